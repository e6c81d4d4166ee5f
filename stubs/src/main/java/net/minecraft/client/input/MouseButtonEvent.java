package net.minecraft.client.input;

/** Stand-in for the client's mouse click: where it fell. */
public record MouseButtonEvent(double x, double y) {}
