package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** Stand-in for the client's widget: a box with a message; plain widgets take no clicks. */
public abstract class AbstractWidget {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    protected boolean isMouseOver(MouseButtonEvent click) {
        return click.x() >= x && click.y() >= y && click.x() < x + width && click.y() < y + height;
    }

    /**
     * Always false here; the game's widget takes a click inside it when active and visible and
     * calls its onClick.
     */
    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        return false;
    }
}
