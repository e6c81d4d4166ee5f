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
    private static final String[] FORMS = {"Potion", "Splash", "Lingering", "Arrow"};
    private static final int[] FORM_COST = {0, 1, 2, 1};
    private final Minecraft client = Minecraft.getInstance();
    private final ServerPlayer player = Game.newPlayer();
    private final BrewingStandScreen brewing = new BrewingStandScreen(new BrewingStandMenu(), new Inventory(), Component.literal("Brewing Stand"));

    private List<String> texts() {
        return client.screen.children().stream().map(w -> w.getMessage().getString()).toList();
    }

    private void click(double x, double y) {
        client.screen.mouseClicked(new MouseButtonEvent(x, y), false);
    }

    private void press(String label) {
        AbstractWidget button = client.screen.children().stream().filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
        click(button.x + 1, button.y + 1);
    }

    private void clickSlot(int index) {
        click(5 + index % 13 * 20 + 10, 50 + index / 13 * 20 + 10);
    }

    private GuiGraphicsExtractor frame() {
        GuiGraphicsExtractor frame = new GuiGraphicsExtractor();
        client.screen.extractRenderState(frame, 0, 0, 0);
        return frame;
    }

    private PotionShopScreen openShop(int width, int height) {
        client.width = width;
        client.height = height;
        client.setScreen(brewing);
        press("Potion Shop");
        return assertInstanceOf(PotionShopScreen.class, client.screen);
    }

    @Test
    void brewingStandButtonsOpenTheShop() {
        client.setScreen(brewing);
        int containerRight = (client.width - 176) / 2 + 176;
        for (String label : List.of("Potion Shop", "Fuel: Blaze Rods", "No Wart Needed!")) {
            assertTrue(client.screen.children().stream().anyMatch(w -> w.getMessage().getString().equals(label) && w.x > containerRight), label);
        }
        openShop(427, 240);
    }

    @Test
    void shopListsEveryFormOfEachPotionWithItsPrice() {
        openShop(427, 240);
        assertTrue(texts().containsAll(List.of("Potion Shop - 12 potions", "12 results")));
        List<GuiGraphicsExtractor.DrawnItem> drawn = frame().items;
        assertEquals(12, drawn.size());
        String[] names = {"Swiftness", "Long Swiftness", "Strong Healing"};
        for (int i = 0; i < 12; i++) {
            assertTrue(Game.potionOf(drawn.get(i).stack()) != Game.WATER);
            clickSlot(i);
            String form = FORMS[i % 4];
            assertTrue(texts().containsAll(List.of(form + ": " + names[i / 4], 3 + i / 4 + FORM_COST[i % 4] + " Blaze Rods")), texts().toString());
        }
        openShop(120, 120); // four columns of two rows show 8 of the 12 entries
        client.screen.mouseScrolled(0, 0, 0, -1);
        client.screen.mouseScrolled(0, 0, 0, -1);
        assertEquals(List.of(Game.LONG_SWIFTNESS, Game.STRONG_HEALING), frame().items.stream().map(d -> Game.potionOf(d.stack())).distinct().toList());
        client.width = 427;
        client.height = 240;
    }

    @Test
    void searchKeepsMatchingNamesIgnoringCase() {
        openShop(427, 240);
        client.screen.children().stream().filter(w -> w instanceof EditBox).map(w -> (EditBox) w).findFirst().orElseThrow().insertText("SPLASH");
        assertTrue(frame().items.stream().allMatch(d -> d.stack().is(Items.SPLASH_POTION)));
        assertEquals(3, frame().items.size());
    }

    @Test
    void selectingAndBuyingFillsPanelAndReceipt() {
        openShop(427, 240);
        press("Buy");
        assertTrue(texts().contains("No purchases yet"));
        player.getInventory().setItem(0, new ItemStack(Items.BLAZE_ROD, 64));
        clickSlot(5);
        assertTrue(texts().containsAll(List.of("Splash: Long Swiftness", "Type: Splash", "5 Blaze Rods")));
        assertTrue(frame().fills.stream().anyMatch(f -> f.x1() == 105 && f.y1() == 50 && f.color() == 0xFF44AA44));
        press("Buy");
        assertTrue(player.getInventory().getItem(1).is(Items.SPLASH_POTION));
        assertTrue(texts().containsAll(List.of("Splash: Long Sw.. 5r", "Total: 5 rods")));
        for (int i = 0; i < 6; i++) press("Buy");
        assertEquals(6, texts().stream().filter(t -> t.endsWith(" 5r")).count());
        assertTrue(texts().contains("Total: 30 rods"));
        assertEquals(29, player.getInventory().getItem(0).getCount());
    }

    @Test
    void closeReturnsToTheBrewingStand() {
        openShop(427, 240);
        press("Close");
        assertSame(brewing, client.screen);
        assertEquals(1, texts().stream().filter("Potion Shop"::equals).count());
    }
}
