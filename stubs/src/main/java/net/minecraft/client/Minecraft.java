package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.level.Level;

/** Stand-in for the game client: its level, its window size and the screen shown. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public Level level;
    public Screen screen;
    public int width = 427;
    public int height = 240;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Shows the screen, set up anew at the window size. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        // Null leaves no screen; Minecraft shows its title screen without a level.
        if (screen != null) screen.init(width, height);
    }
}
