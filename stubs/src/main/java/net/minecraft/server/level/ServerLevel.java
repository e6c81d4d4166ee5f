package net.minecraft.server.level;

import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's server-side level. */
public class ServerLevel extends Level {}
