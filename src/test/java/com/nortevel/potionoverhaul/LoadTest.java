/*
 * Checks that the loader, run by Game's initialisation, has patched the game classes with the
 * mod's mixins and registered the buy payload's codec and server receiver.
 */
package com.nortevel.potionoverhaul;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortevel.potionoverhaul.mixin.BrewingStandBlockEntityAccessor;
import com.nortevel.potionoverhaul.network.PotionNetworking.BuyPotionPayload;

import java.util.Arrays;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.gui.screens.inventory.BrewingStandScreen;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;

import org.junit.jupiter.api.Test;

/** Job 1: the loader applies the mod's mixins and runs its entrypoints. */
class LoadTest {
    @Test
    void mixinsApplyAndEntrypointsRegisterTheBuyPayload() {
        // Touching Game forces that initialisation, and with it the loader, before anything below
        // runs.
        assertNotNull(Game.SWIFTNESS);
        assertTrue(BrewingStandBlockEntityAccessor.class.isAssignableFrom(BrewingStandBlockEntity.class));
        for (Class<?> target : new Class<?>[] {PotionBrewing.class, BrewingStandBlockEntity.class, BrewingStandScreen.class}) {
            // A declared method whose name contains potionoverhaul$ counts as merged by a mixin;
            // the failure message names the class lacking one.
            assertTrue(Arrays.stream(target.getDeclaredMethods()).anyMatch(m -> m.getName().contains("potionoverhaul$")), target.getName());
        }
        assertNotNull(PayloadTypeRegistry.serverboundPlay().codecs.get(BuyPotionPayload.TYPE));
        // Without either entry, ClientPlayNetworking.send throws IllegalStateException for this
        // payload type.
        assertNotNull(ServerPlayNetworking.RECEIVERS.get(BuyPotionPayload.TYPE));
    }
}
