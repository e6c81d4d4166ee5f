/*
 * Exposes the brewing stand block entity's item list and fuel counter. The tick mixin casts block
 * entities to this interface to read slots and to read and refill fuel.
 */
package com.nortevel.potionoverhaul.mixin;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BrewingStandBlockEntity.class)
public interface BrewingStandBlockEntityAccessor {
    @Accessor("items")
    NonNullList<ItemStack> getItems();

    @Accessor("fuel")
    int getFuel();

    @Accessor("fuel")
    void setFuel(int fuel);
}
