/*
 * Client screen that lists every registered potion in four forms as a clickable item grid, with a
 * detail and receipt panel in the right third. init reads the potion registry from the client
 * level, builds the entry list and lays out all widgets from current state. Those widgets hold
 * fixed text, so each selection or purchase calls rebuild, which clears them and reruns init.
 * Search edits replace filteredPotions and reset the scroll. Scrolling, click hit-testing and
 * drawing all index filteredPotions the same way, as scrollOffset + row * cols + col. Buying sends
 * a request through PotionNetworking and adds a local receipt line.
 */
package com.nortevel.potionoverhaul.gui;

import com.nortevel.potionoverhaul.network.PotionNetworking;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;

public class PotionShopScreen extends Screen {

    private final Screen parent;
    private EditBox searchField;
    /**
     * Index into filteredPotions of the slot drawn at the top-left of the grid; reset to 0 by
     * every search change.
     */
    private int scrollOffset = 0;
    private List<PotionEntry> allPotions;
    private List<PotionEntry> filteredPotions;
    /**
     * Kept across rebuilds, since init never clears it.
     */
    private PotionEntry selectedPotion = null;
    /**
     * Purchase history shown in the panel. A line is added as soon as the buy request is sent,
     * with no reply awaited, and only the six newest lines are kept.
     */
    private final List<ReceiptLine> receipt = new ArrayList<>();

    /**
     * One shop slot: the display name with its form prefix, the potion's registry id, its cost in
     * blaze rods, the item for its form, and the potion holder used to build an icon stack.
     */
    private record PotionEntry(String name, Identifier id, int blazeRodCost, Item baseItem, Holder<Potion> potionRef) {}
    private record ReceiptLine(String name, int cost) {}

    public PotionShopScreen(Screen parent) {
        super(Component.literal("Potion Shop"));
        this.parent = parent;
    }

    private static final int SLOT_SIZE = 20;
    private static final int GRID_TOP = 50;
    private static final int GRID_LEFT = 5;

    /**
     * Columns that fit left of the right panel, with a minimum of 4. For example, width 480 gives
     * rightPanelX 320, so (320 - 5 - 5) / 20 = 15 columns.
     */
    private int gridCols() {
        return Math.max(4, (rightPanelX() - GRID_LEFT - 5) / SLOT_SIZE);
    }

    /**
     * The right panel starts two thirds across, and its width leaves a 3-pixel right margin. For
     * example, width 480 gives x 320 and width 157.
     */
    private int rightPanelX() { return width * 2 / 3; }
    private int rightPanelW() { return width - rightPanelX() - 3; }

    /**
     * Builds a fresh stack on each call; rendering calls it for every visible slot on every frame.
     */
    private ItemStack makePotionStack(Item base, Holder<Potion> potion) {
        ItemStack stack = new ItemStack(base);
        stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
        return stack;
    }

    @Override
    protected void init() {
        // The list is rebuilt on every init, including each rebuild. With no level loaded, the
        // shop stays empty.
        allPotions = new ArrayList<>();
        Minecraft client = Minecraft.getInstance();
        if (client.level != null) {
            Registry<Potion> potionReg = client.level.registryAccess().lookupOrThrow(Registries.POTION);
            potionReg.stream().forEach(entry -> {
                Identifier id = potionReg.getKey(entry);
                String path = id.getPath();
                // Skips base potions by path alone, so these paths are skipped in any namespace.
                if (path.equals("water") || path.equals("mundane") || path.equals("thick") || path.equals("awkward")) return;
                // Title-cases the path: "long_night_vision" becomes "Long Night Vision".
                String name = path.replace("_", " ");
                String[] words = name.split(" ");
                StringBuilder sb = new StringBuilder();
                for (String w : words) {
                    if (!w.isEmpty()) sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1)).append(" ");
                }
                name = sb.toString().trim();
                // The base cost is 3 rods, 5 for strong_ and 4 for long_ variants. Each form then
                // adds its own surcharge, so "strong_healing" costs 5, 6, 7 and 6 for potion,
                // splash, lingering and arrow.
                int cost = 3;
                if (path.startsWith("strong_")) cost = 5;
                else if (path.startsWith("long_")) cost = 4;
                allPotions.add(new PotionEntry("Potion: "+name, id, cost, Items.POTION, potionReg.wrapAsHolder(entry)));
                allPotions.add(new PotionEntry("Splash: "+name, id, cost+1, Items.SPLASH_POTION, potionReg.wrapAsHolder(entry)));
                allPotions.add(new PotionEntry("Lingering: "+name, id, cost+2, Items.LINGERING_POTION, potionReg.wrapAsHolder(entry)));
                allPotions.add(new PotionEntry("Arrow: "+name, id, cost+1, Items.TIPPED_ARROW, potionReg.wrapAsHolder(entry)));
            });
        }
        // Each init resets the filter to the full list, and the new search box created below
        // starts empty, so a rebuild drops any search.
        filteredPotions = new ArrayList<>(allPotions);
        int rx = rightPanelX();
        int rw = rightPanelW();

        // The count is of entries, which is four per potion.
        addRenderableWidget(new StringWidget(0, 2, width, 12, Component.literal("Potion Shop - " + allPotions.size() + " potions"), this.font));

        searchField = new EditBox(this.font, 10, 18, rx - 5 - 10, 16, Component.literal(""));
        searchField.setResponder(this::onSearchChanged);
        searchField.setSuggestion("Search potions...");
        this.addRenderableWidget(searchField);

        // This label is fixed when init runs and does not follow typing, because onSearchChanged
        // does not rebuild.
        this.addRenderableWidget(new StringWidget(5, 36, 150, 10, Component.literal(filteredPotions.size() + " results"), this.font));

        // buySelected ignores presses while nothing is selected.
        this.addRenderableWidget(Button.builder(Component.literal("Buy"), b -> buySelected())
            .bounds(5, height - 22, 60, 18).build());

        this.addRenderableWidget(Button.builder(Component.literal("Close"), b -> onClose())
            .bounds(rx + rw / 2 - 25, height - 22, 50, 18).build());

        // ry is a running y cursor for the right panel. Each block advances it, so the receipt's
        // height, which depends on its line count, pushes the tips down.
        int ry = 18;
        if (selectedPotion != null) {
            this.addRenderableWidget(new StringWidget(rx, ry, rw, 10, Component.literal("Selected:"), this.font)); ry += 12;
            this.addRenderableWidget(new StringWidget(rx, ry, rw, 10, Component.literal(selectedPotion.name()), this.font)); ry += 12;
            // The form is chosen by comparing the base item; any other item is shown as "Potion".
            String type = selectedPotion.baseItem() == Items.SPLASH_POTION ? "Splash" : selectedPotion.baseItem() == Items.LINGERING_POTION ? "Lingering" : selectedPotion.baseItem() == Items.TIPPED_ARROW ? "Tipped Arrow" : "Potion";
            this.addRenderableWidget(new StringWidget(rx, ry, rw, 10, Component.literal("Type: " + type), this.font)); ry += 12;
            this.addRenderableWidget(new StringWidget(rx, ry, rw, 10, Component.literal(selectedPotion.blazeRodCost() + " Blaze Rods"), this.font)); ry += 16;
        } else {
            this.addRenderableWidget(new StringWidget(rx, ry, rw, 10, Component.literal("Click a potion"), this.font)); ry += 16;
        }

        this.addRenderableWidget(new StringWidget(rx, ry, rw, 10, Component.literal("-- Receipt --"), this.font)); ry += 12;
        if (receipt.isEmpty()) {
            this.addRenderableWidget(new StringWidget(rx, ry, rw, 10, Component.literal("No purchases yet"), this.font)); ry += 12;
        } else {
            int totalSpent = 0;
            for (ReceiptLine r : receipt) {
                // Names over 16 characters are cut to 15 characters plus "..", so "Lingering: Long
                // Night Vision" shows as "Lingering: Long..".
                String label = r.name(); if (label.length() > 16) label = label.substring(0, 15) + "..";
                this.addRenderableWidget(new StringWidget(rx + 2, ry, rw - 4, 10, Component.literal(label + " " + r.cost() + "r"), this.font));
                totalSpent += r.cost(); ry += 11;
            }
            this.addRenderableWidget(new StringWidget(rx, ry, rw, 10, Component.literal("Total: " + totalSpent + " rods"), this.font)); ry += 14;
        }

        // Drawn 4 pixels below ry; ry then moves down 18 to leave room.
        this.addRenderableWidget(new StringWidget(rx, ry + 4, rw, 10, Component.literal("-- Tips --"), this.font)); ry += 18;
        this.addRenderableWidget(new StringWidget(rx, ry, rw, 10, Component.literal("No Nether Wart!"), this.font)); ry += 10;
        this.addRenderableWidget(new StringWidget(rx, ry, rw, 10, Component.literal("Blaze Rod = fuel"), this.font));
    }

    /**
     * Recreates every widget from current state. It is needed after a selection or purchase
     * because the panel labels are fixed text.
     */
    private void rebuild() {
        this.clearWidgets();
        this.init();
    }

    private void onSearchChanged(String query) {
        // Case-insensitive substring match on the display name, so "splash" matches every splash
        // entry.
        String lower = (query == null || query.isEmpty()) ? "" : query.toLowerCase();
        filteredPotions = lower.isEmpty() ? new ArrayList<>(allPotions) :
            allPotions.stream().filter(p -> p.name().toLowerCase().contains(lower)).collect(Collectors.toList());
        scrollOffset = 0;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int cols = gridCols();
        int total = filteredPotions.size();
        int perPage = getVisibleRows() * cols;
        // Lets the last page be full: 100 entries with 60 per page give a maxScroll of 40.
        int maxScroll = Math.max(0, total - perPage);
        // The cast happens before the multiply. With 15 columns and offset 30, an amount of 1.0
        // moves to 15, while amounts between -1 and 1 move nothing. The result is clamped to the
        // range 0 to maxScroll.
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) verticalAmount * cols));
        return true;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        // Widgets get the click first, so buttons and the search box take priority over the grid.
        if (super.mouseClicked(click, doubled)) return true;
        int cols = gridCols();
        int gridBottom = GRID_TOP + getVisibleRows() * SLOT_SIZE;
        double mx = click.x();
        double my = click.y();
        // Check if click is in potion grid area
        if (mx >= GRID_LEFT && mx < GRID_LEFT + cols * SLOT_SIZE &&
            my >= GRID_TOP && my < gridBottom) {
            int col = (int)((mx - GRID_LEFT) / SLOT_SIZE);
            int row = (int)((my - GRID_TOP) / SLOT_SIZE);
            if (col >= 0 && col < cols) {
                // Same index formula as rendering, so the clicked slot matches the drawn item.
                // Empty slots past the list end fall through and return false.
                int idx = scrollOffset + row * cols + col;
                if (idx >= 0 && idx < filteredPotions.size()) {
                    selectedPotion = filteredPotions.get(idx);
                    rebuild();
                    return true;
                }
            }
        }
        return false;
    }

    private void buySelected() {
        if (selectedPotion == null) return;
        // Form key for the request, chosen by base item the same way as the type label in init.
        String itemType = selectedPotion.baseItem() == Items.SPLASH_POTION ? "splash" : selectedPotion.baseItem() == Items.LINGERING_POTION ? "lingering" : selectedPotion.baseItem() == Items.TIPPED_ARROW ? "arrow" : "normal";
        // Request format is "<namespace>:<path>|<form>" with form one of normal, splash, lingering
        // or arrow; quantity is always 1.
        PotionNetworking.sendBuyPotion(selectedPotion.id() + "|" + itemType, 1);
        receipt.add(new ReceiptLine(selectedPotion.name(), selectedPotion.blazeRodCost()));
        // Drops the oldest line once a seventh is added.
        if (receipt.size() > 6) receipt.removeFirst();
        rebuild();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // The background and panel fills are drawn before super so widgets appear on top; the grid
        // and icons are drawn after.
        context.fill(0, 0, width, height, 0xFF101010);
        int rx = rightPanelX(); int rw = rightPanelW();
        context.fill(rx - 2, 15, rx + rw, height - 25, 0xFF1A1A1A);
        super.extractRenderState(context, mouseX, mouseY, delta);

        int cols = gridCols();
        int visibleRows = getVisibleRows();
        for (int row = 0; row < visibleRows; row++) {
            for (int col = 0; col < cols; col++) {
                int idx = scrollOffset + row * cols + col;
                // The break ends only this row. Later rows start even further past the end, so
                // each of them draws nothing.
                if (idx >= filteredPotions.size()) break;
                PotionEntry p = filteredPotions.get(idx);
                int x = GRID_LEFT + col * SLOT_SIZE;
                int y = GRID_TOP + row * SLOT_SIZE;
                // Compared as values: each click rebuilds the list with new entries.
                boolean sel = p.equals(selectedPotion);
                // The fill is one pixel short of the slot size, which leaves a gap between slots.
                // The selected slot is green.
                context.fill(x, y, x + SLOT_SIZE - 1, y + SLOT_SIZE - 1, sel ? 0xFF44AA44 : 0xFF333333);
                context.item(makePotionStack(p.baseItem(), p.potionRef()), x + 2, y + 2);
            }
        }
        if (selectedPotion != null) {
            // Preview icon and blaze rod icon at fixed positions in the right panel, next to the
            // selection labels.
            context.item(makePotionStack(selectedPotion.baseItem(), selectedPotion.potionRef()), rx + 4, 18);
            context.item(new ItemStack(Items.BLAZE_ROD), rx + rw - 20, 42);
        }
    }

    private int getVisibleRows() {
        // Rows between GRID_TOP and a 28-pixel bottom strip that holds the buttons. For example,
        // height 270 gives (270 - 50 - 28) / 20 = 9 rows.
        return (height - GRID_TOP - 28) / SLOT_SIZE;
    }

    @Override
    public void onClose() {
        // Returns to the screen that opened the shop.
        this.minecraft.setScreen(parent);
    }
}
