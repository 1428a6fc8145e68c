/*
 * Carries one config file across the network as a custom payload: the file's path paired with its
 * raw bytes. TYPE identifies the payload under configapi:sync, and CODEC writes the path as a
 * UTF-8 string followed by the byte array, then reads them back in that order into the
 * constructor.
 */
package com.evladex.configapi.config.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public class ConfigPacketPayload implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ConfigPacketPayload> TYPE;
    public static final StreamCodec<FriendlyByteBuf, ConfigPacketPayload> CODEC;
    private final String filePath;
    private final byte[] contents;

    public ConfigPacketPayload(String filePath, byte[] contents) {
        this.filePath = filePath;
        this.contents = contents;
    }

    @NotNull
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public byte[] getContents() {
        return this.contents;
    }

    public String getFilePath() {
        return this.filePath;
    }

    static {
        TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("configapi", "sync"));
        // The codec's field order, path then contents, must match the constructor's parameter
        // order and be the same on both ends of the connection, or packets are misread.
        CODEC = StreamCodec.composite(ByteBufCodecs.STRING_UTF8, ConfigPacketPayload::getFilePath, ByteBufCodecs.BYTE_ARRAY, ConfigPacketPayload::getContents, ConfigPacketPayload::new);
    }
}
