package net.minecraft.core;

/** Stand-in for Minecraft's Holder: the one reference a registry keeps for each value. */
public record Holder<T>(T value) {}
