/*
 * Exercises potion rules through the game's own calls: PotionBrewing.hasMix on a table, and the
 * stand's static serverTick run with null level, position and state on a stand whose slots the
 * tests reach through the mod's accessor. JUnit makes a new instance for each test, so each test
 * gets a new stand.
 */
package com.nortevel.potionoverhaul;

import static com.nortevel.potionoverhaul.Game.bottle;
import static com.nortevel.potionoverhaul.Game.potionOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortevel.potionoverhaul.mixin.BrewingStandBlockEntityAccessor;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;

import org.junit.jupiter.api.Test;

/** Jobs 2, 3 and 4: the brewing table and the brewing stand's tick, as the game calls them. */
class BrewingTest {
    private final Item sugar = new Item();
    private final BrewingStandBlockEntity stand = new BrewingStandBlockEntity();
    /**
     * The cast holds only if the mixin has made the stand implement the accessor, which LoadTest
     * checks.
     */
    private final BrewingStandBlockEntityAccessor access = (BrewingStandBlockEntityAccessor) stand;
    /**
     * Slots 0 to 2 hold bottles, 3 the ingredient and 4 the fuel; the ticks below must see writes
     * made here.
     */
    private final NonNullList<ItemStack> items = access.getItems();

    @Test
    void anyPotionMixesWithAnyIngredient() {
        PotionBrewing brewing = new PotionBrewing();
        // Only awkward plus sugar is registered, yet the next line expects splash strong healing
        // to mix with sugar.
        brewing.addMix(Potions.AWKWARD, sugar, Game.SWIFTNESS);
        ItemStack splash = bottle(Items.SPLASH_POTION, Game.STRONG_HEALING);
        assertTrue(brewing.hasMix(splash, new ItemStack(sugar)));
        assertFalse(brewing.hasMix(splash, ItemStack.EMPTY));
        assertFalse(brewing.hasMix(splash, new ItemStack(new Item())));
        assertFalse(brewing.hasMix(bottle(Items.TIPPED_ARROW, Game.STRONG_HEALING), new ItemStack(sugar)));
    }

    @Test
    void blazeRodRefuelsOnlyAnEmptyStand() {
        items.set(4, new ItemStack(Items.BLAZE_ROD, 2));
        BrewingStandBlockEntity.serverTick(null, null, null, stand);
        // One of the two rods becomes 20 fuel, leaving one.
        assertEquals(20, access.getFuel());
        assertEquals(1, items.get(4).getCount());
        // With fuel left, the next tick must not burn the remaining rod.
        access.setFuel(5);
        BrewingStandBlockEntity.serverTick(null, null, null, stand);
        assertEquals(1, items.get(4).getCount());
    }

    @Test
    void plainWaterTurnsAwkwardOnlyWithAnIngredient() {
        items.set(0, bottle(Items.POTION, Potions.WATER));
        items.set(1, bottle(Items.SPLASH_POTION, Potions.WATER));
        items.set(2, bottle(Items.POTION, Game.SWIFTNESS));
        BrewingStandBlockEntity.serverTick(null, null, null, stand);
        assertSame(Potions.WATER, potionOf(items.get(0)));
        items.set(3, new ItemStack(sugar));
        BrewingStandBlockEntity.serverTick(null, null, null, stand);
        // One tick with sugar turns only the plain water bottle awkward; splash water and the
        // brewed swiftness stay as they were.
        assertSame(Potions.AWKWARD, potionOf(items.get(0)));
        assertSame(Potions.WATER, potionOf(items.get(1)));
        assertSame(Game.SWIFTNESS, potionOf(items.get(2)));
    }
}
