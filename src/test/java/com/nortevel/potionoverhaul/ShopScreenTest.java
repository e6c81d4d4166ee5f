/*
 * Drives the potion shop through the stub client. The shared Minecraft instance holds the shown
 * screen, clicks go to the first widget that takes them, and a new GuiGraphicsExtractor records
 * what one frame draws. Every test starts at the brewing stand screen and reaches the shop by its
 * button; the client outlives each test, so a resize must be undone.
 */
package com.nortevel.potionoverhaul;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortevel.potionoverhaul.gui.PotionShopScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.BrewingStandScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.BrewingStandMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** Jobs 5 to 9: from the brewing stand's buttons through the shop to a receipt and back. */
class ShopScreenTest {
    private final Minecraft client = Minecraft.getInstance();
    private final ServerPlayer player = Game.newPlayer();
    private final BrewingStandScreen brewing = new BrewingStandScreen(new BrewingStandMenu(), new Inventory(), Component.literal("Brewing Stand"));

    private List<String> texts() {
        // Messages of the current screen's widgets, in the order they were added.
        return client.screen.children().stream().map(w -> w.getMessage().getString()).toList();
    }

    private AbstractWidget widget(String text) {
        return client.screen.children().stream().filter(w -> w.getMessage().getString().equals(text)).findFirst().orElseThrow();
    }

    private void click(double x, double y) {
        client.screen.mouseClicked(new MouseButtonEvent(x, y), false);
    }

    private void press(String label) {
        // One pixel in from the top-left corner, which is inside the bounds whenever width and
        // height exceed one.
        click(widget(label).x + 1, widget(label).y + 1);
    }

    private GuiGraphicsExtractor frame() {
        GuiGraphicsExtractor frame = new GuiGraphicsExtractor();
        client.screen.extractRenderState(frame, 0, 0, 0);
        return frame;
    }

    private void openShop() {
        client.setScreen(brewing);
        press("Potion Shop");
        assertInstanceOf(PotionShopScreen.class, client.screen);
    }

    @Test
    void brewingStandButtonsOpenTheShop() {
        client.setScreen(brewing);
        // The 176-wide container is centred in 427: (427 - 176) / 2 = 125, so its right edge is at
        // 301.
        int containerRight = (client.width - 176) / 2 + 176;
        for (String label : List.of("Potion Shop", "Fuel: Blaze Rods", "No Wart Needed!")) assertTrue(widget(label).x > containerRight);
        openShop();
    }

    @Test
    void shopListsEveryFormOfEachPotionWithItsPrice() {
        openShop();
        assertTrue(texts().containsAll(List.of("Potion Shop - 12 potions", "12 results")));
        assertEquals(12, frame().items.size());
        String[] names = {"Swiftness", "Long Swiftness", "Strong Healing"};
        String[] forms = {"Potion", "Splash", "Lingering", "Arrow"};
        // Extra rods per form; the expected price is 3, plus the potion's index, plus this.
        int[] formCost = {0, 1, 2, 1};
        for (int i = 0; i < 12; i++) {
            // Entries sit 20 apart from x = 15 in potion order, four forms each: i = 5 is the
            // splash Long Swiftness, costing 3 + 1 + 1 = 5 rods.
            click(15 + i * 20, 60);
            assertTrue(texts().containsAll(List.of(forms[i % 4] + ": " + names[i / 4], 3 + i / 4 + formCost[i % 4] + " Blaze Rods")));
        }
        client.width = client.height = 120; // four columns of two rows show 8 of the 12 entries
        openShop();
        // Restores the size for later tests; the open shop keeps its 120 layout because it is not
        // set up again.
        client.width = 427;
        client.height = 240;
        client.screen.mouseScrolled(0, 0, 0, -1);
        client.screen.mouseScrolled(0, 0, 0, -1);
        // Scrolling down twice must end with the last two rows in view, one potion to a row.
        assertEquals(List.of(Game.LONG_SWIFTNESS, Game.STRONG_HEALING), frame().items.stream().map(d -> Game.potionOf(d.stack())).distinct().toList());
    }

    @Test
    void searchKeepsMatchingNamesIgnoringCase() {
        openShop();
        ((EditBox) client.screen.children().stream().filter(w -> w instanceof EditBox).findFirst().orElseThrow()).insertText("SPLASH");
        assertEquals(3, frame().items.stream().filter(d -> d.stack().is(Items.SPLASH_POTION)).count());
        assertEquals(3, frame().items.size());
    }

    @Test
    void selectingAndBuyingFillsPanelAndReceipt() {
        openShop();
        // With nothing selected, Buy sends nothing and the receipt stays empty.
        press("Buy");
        assertTrue(texts().contains("No purchases yet") && player.systemMessages.isEmpty());
        player.getInventory().setItem(0, new ItemStack(Items.BLAZE_ROD, 64));
        click(115, 60);
        assertTrue(texts().containsAll(List.of("Splash: Long Swiftness", "Type: Splash", "5 Blaze Rods")));
        // The chosen entry is marked by a fill starting at 105, 50, which is 10 up and to the left
        // of the click point.
        assertTrue(frame().fills.stream().anyMatch(f -> f.x1() == 105 && f.y1() == 50 && f.color() == 0xFF44AA44));
        press("Buy");
        // Slot 0 still holds rods, so the potion lands in slot 1.
        assertTrue(player.getInventory().getItem(1).is(Items.SPLASH_POTION));
        assertTrue(texts().containsAll(List.of("Splash: Long Sw.. 5r", "Total: 5 rods")));
        for (int i = 0; i < 6; i++) press("Buy");
        assertEquals(6, texts().stream().filter(t -> t.endsWith(" 5r")).count());
        assertTrue(texts().contains("Total: 30 rods"));
        // Seven buys took 35 rods (64 - 35 = 29), yet the receipt shows six lines and 30 rods, so
        // it keeps and totals only six purchases.
        assertEquals(29, player.getInventory().getItem(0).getCount());
    }

    @Test
    void closeReturnsToTheBrewingStand() {
        openShop();
        press("Close");
        assertSame(brewing, client.screen);
        // Showing the brewing screen again rebuilds its widgets, so its shop button appears once,
        // not twice.
        assertEquals(1, texts().stream().filter("Potion Shop"::equals).count());
    }
}
