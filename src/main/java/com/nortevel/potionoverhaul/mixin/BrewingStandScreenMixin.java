/*
 * Adds three buttons to the brewing stand screen once vanilla init finishes, stacked just right of
 * the container image. Only the top button acts: it opens the potion shop with this screen as
 * parent, so closing the shop returns here. The other two buttons have empty actions and serve as
 * labels.
 */
package com.nortevel.potionoverhaul.mixin;

import com.nortevel.potionoverhaul.gui.PotionShopScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.BrewingStandScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.BrewingStandMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BrewingStandScreen.class)
public abstract class BrewingStandScreenMixin extends AbstractContainerScreen<BrewingStandMenu> {

    public BrewingStandScreenMixin(BrewingStandMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void potionoverhaul$addButtons(CallbackInfo ci) {
        // Four pixels past the container's right edge and below its top; the buttons sit at y
        // offsets 0, 22 and 36.
        int bx = this.leftPos + this.imageWidth + 4;
        int by = this.topPos + 4;
        this.addRenderableWidget(Button.builder(Component.literal("Potion Shop"), b -> {
            // Cast through Object because the mixin class is not typed as BrewingStandScreen at
            // compile time.
            Minecraft.getInstance().setScreen(new PotionShopScreen((BrewingStandScreen)(Object)this));
        }).bounds(bx, by, 84, 18).build());
        // The empty handler means pressing this does nothing.
        this.addRenderableWidget(Button.builder(Component.literal("Fuel: Blaze Rods"), b -> {}).bounds(bx, by + 22, 84, 12).build());
        this.addRenderableWidget(Button.builder(Component.literal("No Wart Needed!"), b -> {}).bounds(bx, by + 36, 84, 12).build());
    }
}
