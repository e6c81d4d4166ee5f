/*
 * Mod entry point. When it runs, it logs a start message, then calls
 * PotionNetworking.registerServerPackets to register the server-side packet handlers, then logs
 * completion. LOGGER is public and named after MOD_ID.
 */
package com.nortevel.potionoverhaul;

import com.nortevel.potionoverhaul.network.PotionNetworking;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PotionOverhaulMod implements ModInitializer {
	public static final String MOD_ID = "potionoverhaul";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Potion Overhaul initializing...");

		// Register all server-side packet handlers
		PotionNetworking.registerServerPackets();

		LOGGER.info("Potion Overhaul initialized!");
	}
}
