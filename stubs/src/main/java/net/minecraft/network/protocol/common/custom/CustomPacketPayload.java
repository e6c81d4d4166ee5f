package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's custom payload: a payload names its type. */
public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    /** A payload type, known by its id. */
    record Type<T extends CustomPacketPayload>(Identifier id) {}
}
