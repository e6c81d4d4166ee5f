/*
 * Lets a client buy a potion item with blaze rods. The client sends a payload holding an id string
 * and a quantity. The server receiver hands the work to the server thread. There it prices the
 * request, checks the player's blaze rods, looks up the potion, removes the rods and gives a
 * potion, splash, lingering or tipped-arrow stack. Payment is taken only after both checks pass.
 * The serverbound type must be registered before any payload arrives.
 */
package com.nortevel.potionoverhaul.network;

import com.nortevel.potionoverhaul.PotionOverhaulMod;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;

public class PotionNetworking {

    // ── Custom payload: client → server ───────────────────────────────────────
    public record BuyPotionPayload(String potionId, int quantity) implements CustomPacketPayload {
        /**
         * Both sides must share this type, which names the payload under the mod's namespace with
         * the path buy_potion.
         */
        public static final Type<BuyPotionPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath(PotionOverhaulMod.MOD_ID, "buy_potion"));

        /**
         * Writes potionId as a UTF-8 string and then quantity as an int, and reads them back in
         * that same order into the record constructor.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, BuyPotionPayload> CODEC =
            StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, BuyPotionPayload::potionId,
                ByteBufCodecs.INT, BuyPotionPayload::quantity,
                BuyPotionPayload::new
            );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** Registers the buy payload type and its server-side receiver */
    public static void registerServerPackets() {
        // The receiver below can only get this payload once its codec is registered for the
        // serverbound play phase.
        PayloadTypeRegistry.serverboundPlay().register(BuyPotionPayload.TYPE, BuyPotionPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(
            BuyPotionPayload.TYPE,
            (payload, context) -> {
                ServerPlayer player = context.player();
                // Queues the handler on the server thread so that inventory and registry access
                // happen there, not on the network thread that delivered the packet.
                context.server().execute(() -> {
                    // Parse potionId (may have |type suffix for item type)
                    String rawId = payload.potionId();
                    String potionId = rawId;
                    String itemType = "normal";
                    if (rawId.contains("|")) {
                        // The limit of 2 keeps any later bars in the suffix, so
                        // "minecraft:strong_swiftness|splash" gives potionId
                        // "minecraft:strong_swiftness" and itemType "splash".
                        String[] parts = rawId.split("\\|", 2);
                        potionId = parts[0];
                        itemType = parts[1];
                    }

                    // Compute the blaze rod cost
                    int cost = 3;
                    // Worked costs: strong_ with splash is 5+1=6, long_ with lingering is 4+2=6,
                    // and a plain id with no suffix is 3. An unknown suffix adds nothing.
                    if (potionId.contains("strong_")) cost = 5;
                    else if (potionId.contains("long_")) cost = 4;
                    if (itemType.equals("splash")) cost += 1;
                    else if (itemType.equals("lingering")) cost += 2;
                    else if (itemType.equals("arrow")) cost += 1;

                    int blazeRodCount = 0;
                    // Totals rods across every slot, since they may be split over several stacks.
                    // A player who is short is rejected before anything is taken.
                    for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                        var stack = player.getInventory().getItem(i);
                        if (stack.is(Items.BLAZE_ROD)) blazeRodCount += stack.getCount();
                    }

                    if (blazeRodCount < cost) {
                        player.sendSystemMessage(Component.literal("Not enough Blaze Rods! Need " + cost));
                        return;
                    }

                    // Look up the potion before taking any payment
                    Identifier id = Identifier.parse(potionId);
                    Registry<Potion> potionReg = player.level().registryAccess().lookupOrThrow(Registries.POTION);
                    // The lookup comes before removal, so an unknown id costs the player nothing.
                    var potionEntry = potionReg.get(id);
                    if (potionEntry.isEmpty()) {
                        player.sendSystemMessage(Component.literal("Unknown potion!"));
                        return;
                    }

                    // Remove blaze rods
                    int remaining = cost;
                    // Takes rods from the lowest slots first and stops at zero. The earlier count
                    // was at least the cost, so remaining always reaches 0.
                    for (int i = 0; i < player.getInventory().getContainerSize() && remaining > 0; i++) {
                        var stack = player.getInventory().getItem(i);
                        if (stack.is(Items.BLAZE_ROD)) {
                            int toRemove = Math.min(stack.getCount(), remaining);
                            stack.shrink(toRemove);
                            remaining -= toRemove;
                        }
                    }

                    // Give the potion
                    Item baseItem = switch (itemType) {
                        case "splash" -> Items.SPLASH_POTION;
                        case "lingering" -> Items.LINGERING_POTION;
                        case "arrow" -> Items.TIPPED_ARROW;
                        // Covers "normal" and any unrecognized suffix.
                        default -> Items.POTION;
                    };
                    var potionStack = new ItemStack(baseItem);
                    // This component is what gives the stack the chosen potion's effects.
                    potionStack.set(DataComponents.POTION_CONTENTS, new PotionContents(potionEntry.get()));

                    // If the inventory has no room, the stack is dropped at the player so the
                    // purchase is not lost.
                    if (!player.getInventory().add(potionStack)) {
                        player.drop(potionStack, false);
                    }
                    // Success appears as an overlay message, while both failure messages go to
                    // chat.
                    player.sendOverlayMessage(Component.literal("Bought potion for " + cost + " Blaze Rods!"));
                });
            }
        );
    }

    /** Client-only: nothing needed here — ClientPlayNetworking.send is called directly */
    public static void registerClientPackets() {
    }

    /** Sends a buy request to the server */
    public static void sendBuyPotion(String potionId, int quantity) {
        // The id may carry a |splash, |lingering or |arrow suffix to choose the item form.
        ClientPlayNetworking.send(new BuyPotionPayload(potionId, quantity));
    }
}
