package net.minecraft.world.item.alchemy;

/** Stand-in for Minecraft's potion type. */
public class Potion {}
