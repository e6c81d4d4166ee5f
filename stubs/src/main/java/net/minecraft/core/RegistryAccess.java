package net.minecraft.core;

/** Stand-in for Minecraft's RegistryAccess: each registry key here is the game's registry itself. */
public class RegistryAccess {
    /**
     * This never throws, unlike Minecraft's lookup.
     */
    public <T> Registry<T> lookupOrThrow(Registry<T> key) {
        return key;
    }
}
