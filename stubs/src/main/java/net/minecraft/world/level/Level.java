package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

/** Stand-in for Minecraft's Level: the registries it reaches. */
public class Level {
    private final RegistryAccess registryAccess = new RegistryAccess();

    public RegistryAccess registryAccess() {
        return registryAccess;
    }
}
