package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/** Stand-in for the client's text box: typing changes its value and tells its responder. */
public class EditBox extends AbstractWidget {
    private String value = "";
    private String suggestion;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void insertText(String text) {
        // Always appends, with no cap; the game inserts at the cursor, up to 32 characters by
        // default.
        value += text;
        if (responder != null) responder.accept(value);
    }
}
