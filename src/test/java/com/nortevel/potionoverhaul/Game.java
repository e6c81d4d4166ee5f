/*
 * Sets up the game the tests share: class initialisation registers three potions, runs the
 * loader's main to call the mod's entrypoints, then gives the client a level. This happens once
 * per JVM, on first use of Game. The helpers make the player the client sends as, build a potion
 * stack and read its potion back.
 */
package com.nortevel.potionoverhaul;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;

/** The game the tests play in: the mod loaded once, three potions beside water and awkward. */
final class Game {
    /**
     * Static fields initialise in source order, so these potions are registered before the static
     * block runs the entrypoints.
     */
    static final Holder<Potion> SWIFTNESS = register("swiftness");
    static final Holder<Potion> LONG_SWIFTNESS = register("long_swiftness");
    static final Holder<Potion> STRONG_HEALING = register("strong_healing");

    static {
        try {
            Launcher.main(new String[0]);
        } catch (Exception e) {
            // Wrapped so that a failing load stops class initialisation, and tests then fail on
            // first use of Game.
            throw new IllegalStateException(e);
        }
        Minecraft.getInstance().level = new Level();
    }

    private static Holder<Potion> register(String path) {
        return Registries.POTION.register(Identifier.parse(path), new Potion());
    }

    /** A new server player that the client plays as. */
    static ServerPlayer newPlayer() {
        // Replaces the single player that ClientPlayNetworking.send hands to receivers, so the
        // newest player made is the buyer.
        ClientPlayNetworking.serverPlayer = new ServerPlayer();
        return ClientPlayNetworking.serverPlayer;
    }

    static ItemStack bottle(Item item, Holder<Potion> potion) {
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
        return stack;
    }

    static Holder<Potion> potionOf(ItemStack stack) {
        return stack.get(DataComponents.POTION_CONTENTS).potion().orElseThrow();
    }
}
