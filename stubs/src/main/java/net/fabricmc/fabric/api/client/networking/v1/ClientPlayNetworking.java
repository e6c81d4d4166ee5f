package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Stand-in for Fabric API's client networking: a payload crosses to the integrated server as bytes
 * and reaches the receiver of its type.
 */
public class ClientPlayNetworking {
    /** The server player that this client plays as; the host sets it once. */
    public static ServerPlayer serverPlayer;
    private static final MinecraftServer SERVER = new MinecraftServer();

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void send(T payload) {
        StreamCodec<RegistryFriendlyByteBuf, T> codec = (StreamCodec<RegistryFriendlyByteBuf, T>) PayloadTypeRegistry.serverboundPlay().codecs.get(payload.type());
        var receiver = (ServerPlayNetworking.PlayPayloadHandler<T>) ServerPlayNetworking.RECEIVERS.get(payload.type());
        if (codec == null || receiver == null) throw new IllegalStateException("Payload type not registered: " + payload.type());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        codec.encode(buf, payload);
        buf.bytes.flip();
        // Handled at once on the sending thread; Fabric delivers over the connection later.
        receiver.receive(codec.decode(buf), new ServerPlayNetworking.Context(serverPlayer, SERVER));
    }
}
