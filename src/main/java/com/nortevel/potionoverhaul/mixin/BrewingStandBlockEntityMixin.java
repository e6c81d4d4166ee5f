package com.nortevel.potionoverhaul.mixin;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BrewingStandBlockEntity.class)
public abstract class BrewingStandBlockEntityMixin {

    /**
     * Runs every server tick before vanilla brewing logic, so the stand already sees refuelled
     * fuel and converted bases.
     */
    @Inject(method = "serverTick", at = @At("HEAD"))
    private static void potionoverhaul$tickOverride(Level level, BlockPos pos, BlockState state,
                                                     BrewingStandBlockEntity blockEntity, CallbackInfo ci) {
        NonNullList<ItemStack> items = ((BrewingStandBlockEntityAccessor) blockEntity).getItems();
        int currentFuel = ((BrewingStandBlockEntityAccessor) blockEntity).getFuel();

        // Refuel from a blaze rod in the fuel slot (4) once the stand is out of fuel
        ItemStack fuelStack = items.get(4);
        // Refuels only when empty so a rod is not consumed while fuel remains.
        if (currentFuel <= 0 && fuelStack.is(Items.BLAZE_ROD)) {
            fuelStack.shrink(1);
            ((BrewingStandBlockEntityAccessor) blockEntity).setFuel(20); // a blaze rod lasts 20 brews
        }

        // Nether Wart bypass: while an ingredient is present (slot 3),
        // water potions in slots 0-2 are turned into awkward potions
        ItemStack ingredient = items.get(3);
        // Conversion happens only with an ingredient present, so plain water bottles stay water
        // until something is added.
        if (!ingredient.isEmpty()) {
            for (int i = 0; i < 3; i++) {
                ItemStack potionSlot = items.get(i);
                // Only drinkable potions are converted; splash and lingering water are left as
                // they are.
                if (potionSlot.is(Items.POTION) && isWaterPotion(potionSlot)) {
                    // Set to awkward so it works as a base for the ingredient
                    potionSlot.set(DataComponents.POTION_CONTENTS,
                        new PotionContents(Potions.AWKWARD));
                }
            }
        }
    }

    /**
     * A stack with no potion contents, or contents without a potion, is treated as water.
     */
    private static boolean isWaterPotion(ItemStack stack) {
        PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
        if (contents == null) return true; // no potion contents counts as water
        Optional<Holder<Potion>> potion = contents.potion();
        if (potion.isEmpty()) return true;
        return potion.get() == Potions.WATER;
    }
}
