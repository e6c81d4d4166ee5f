package com.nortevel.potionoverhaul;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client entry point; all behaviour is registered from the common initializer instead.
 */
public class PotionOverhaulClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // No special client-side setup needed
    }
}
