package net.minecraft.network;

import java.nio.ByteBuffer;

/** Stand-in for Minecraft's packet buffer: bytes written, then read back. */
public class RegistryFriendlyByteBuf {
    /**
     * Fixed at 65536 bytes; Netty's buffer grows.
     */
    public final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
}
