package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** Stand-in for the client's renderer: keeps what a frame drew. */
public class GuiGraphicsExtractor {
    /** A filled rectangle and its colour. */
    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    /** An item drawn at its place. */
    public record DrawnItem(ItemStack stack, int x, int y) {}

    public final List<Fill> fills = new ArrayList<>();
    public final List<DrawnItem> items = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    public void item(ItemStack stack, int x, int y) {
        items.add(new DrawnItem(stack, x, y));
    }
}
