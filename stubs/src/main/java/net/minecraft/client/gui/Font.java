package net.minecraft.client.gui;

/** Stand-in for the client's font. */
public class Font {}
