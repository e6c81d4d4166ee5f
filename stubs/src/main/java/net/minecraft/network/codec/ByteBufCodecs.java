package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;

import net.minecraft.network.RegistryFriendlyByteBuf;

/** Stand-in for Minecraft's basic codecs: a length-prefixed UTF-8 string and a four-byte int. */
public interface ByteBufCodecs {
    StreamCodec<RegistryFriendlyByteBuf, Integer> INT = StreamCodec.of((buf, value) -> buf.bytes.putInt(value), buf -> buf.bytes.getInt());

    /**
     * The length is a four-byte int here, unlike Minecraft's VarInt prefix with its length cap.
     */
    StreamCodec<RegistryFriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, value) -> {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        buf.bytes.putInt(utf8.length).put(utf8);
    }, buf -> {
        byte[] utf8 = new byte[buf.bytes.getInt()];
        buf.bytes.get(utf8);
        return new String(utf8, StandardCharsets.UTF_8);
    });
}
