package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.alchemy.Potion;

/** Stand-in for Minecraft's registry keys; the key is the registry itself here. */
public class Registries {
    public static final Registry<Potion> POTION = new Registry<>();
}
