/*
 * Buys potions through PotionNetworking.sendBuyPotion with an "id|form" request, which the stub
 * networking encodes, decodes and hands to the server receiver for Game.newPlayer's player. Each
 * test checks the rods left, where the potion went and the messages.
 */
package com.nortevel.potionoverhaul;

import static com.nortevel.potionoverhaul.Game.potionOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortevel.potionoverhaul.network.PotionNetworking;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** Job 10: a buy request crosses to the server, which takes blaze rods and gives the potion. */
class BuyTest {
    private final ServerPlayer player = Game.newPlayer();
    private final Inventory inventory = player.getInventory();

    @Test
    void saleTakesRodsFromTheLowestSlotsFirst() {
        inventory.setItem(0, new ItemStack(Items.BLAZE_ROD, 4));
        inventory.setItem(1, new ItemStack(Items.BLAZE_ROD, 4));
        inventory.setItem(2, new ItemStack(Items.BLAZE_ROD, 4));
        // Strong healing as a splash costs 6: slot 0 gives its 4 and slot 1 gives two more, so the
        // counts left are 0, 2 and 4.
        PotionNetworking.sendBuyPotion("minecraft:strong_healing|splash", 1);
        assertEquals(List.of(2, 4), List.of(inventory.getItem(1).getCount(), inventory.getItem(2).getCount()));
        ItemStack bought = inventory.getItem(0); // the emptied slot is the first free one
        assertTrue(bought.is(Items.SPLASH_POTION));
        assertSame(Game.STRONG_HEALING, potionOf(bought));
        assertEquals(List.of("Bought potion for 6 Blaze Rods!"), player.overlayMessages);
    }

    @Test
    void tooFewRodsOrAnUnknownPotionTakeNothing() {
        inventory.setItem(0, new ItemStack(Items.BLAZE_ROD, 4));
        // Long swiftness as lingering costs 6, two more than the 4 held.
        PotionNetworking.sendBuyPotion("minecraft:long_swiftness|lingering", 1);
        PotionNetworking.sendBuyPotion("minecraft:nothing|normal", 1);
        assertEquals(List.of("Not enough Blaze Rods! Need 6", "Unknown potion!"), player.systemMessages);
        // Neither failed request may take rods or give a potion.
        assertEquals(4, inventory.getItem(0).getCount());
        assertTrue(inventory.getItem(1).isEmpty());
        assertTrue(player.overlayMessages.isEmpty());
    }

    @Test
    void fullInventoryDropsThePotion() {
        // Fills every slot but 0 with a filler of its own new Item.
        for (int i = 1; i < inventory.getContainerSize(); i++) inventory.setItem(i, new ItemStack(new Item()));
        inventory.setItem(0, new ItemStack(Items.BLAZE_ROD, 64));
        PotionNetworking.sendBuyPotion("minecraft:swiftness|arrow", 1);
        // Swiftness as an arrow costs 4, so 60 rods remain in slot 0; with no slot freed, the
        // arrow must be dropped.
        assertEquals(60, inventory.getItem(0).getCount());
        assertTrue(player.dropped.getFirst().is(Items.TIPPED_ARROW));
    }
}
