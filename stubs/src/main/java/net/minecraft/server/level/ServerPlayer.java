package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's server player: keeps what it was sent and what it dropped. */
public class ServerPlayer {
    public final List<String> systemMessages = new ArrayList<>();
    public final List<String> overlayMessages = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private final ServerLevel level = new ServerLevel();

    public Inventory getInventory() {
        return inventory;
    }

    public ServerLevel level() {
        return level;
    }

    public void sendSystemMessage(Component message) {
        systemMessages.add(message.getString());
    }

    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message.getString());
    }

    /**
     * This stub ignores randomly and only records the stack, where Minecraft spawns it into the
     * world.
     */
    public void drop(ItemStack stack, boolean randomly) {
        dropped.add(stack);
    }
}
