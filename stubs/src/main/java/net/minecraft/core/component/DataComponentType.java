package net.minecraft.core.component;

/** Stand-in for Minecraft's data component type: a key to a value an item stack carries. */
public class DataComponentType<T> {}
