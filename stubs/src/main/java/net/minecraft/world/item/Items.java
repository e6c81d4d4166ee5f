package net.minecraft.world.item;

/** Stand-in for Minecraft's item list: the items the mod names. */
public class Items {
    public static final Item POTION = new Item();
    public static final Item SPLASH_POTION = new Item();
    public static final Item LINGERING_POTION = new Item();
    public static final Item TIPPED_ARROW = new Item();
    public static final Item BLAZE_ROD = new Item();
}
