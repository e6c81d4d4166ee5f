package net.minecraft.world.inventory;

/** Stand-in for Minecraft's brewing stand menu. */
public class BrewingStandMenu {}
