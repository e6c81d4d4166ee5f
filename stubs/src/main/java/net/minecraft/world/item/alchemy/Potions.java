package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's potion list: the base potions the mod names, in the potion registry. */
public class Potions {
    public static final Holder<Potion> WATER = Registries.POTION.register(Identifier.parse("water"), new Potion());
    public static final Holder<Potion> AWKWARD = Registries.POTION.register(Identifier.parse("awkward"), new Potion());
}
