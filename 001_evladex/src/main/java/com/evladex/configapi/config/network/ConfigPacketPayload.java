/*
 * Carries one config file across the network as a custom payload under the id configapi:sync,
 * holding a file path and the file's raw bytes. CODEC writes the path as a UTF-8 string and then
 * the byte array, and it reads them back in the same order into the constructor.
 */
package com.evladex.configapi.config.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public class ConfigPacketPayload implements CustomPacketPayload {
    public static final Type<ConfigPacketPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("configapi", "sync"));

    public static final StreamCodec<FriendlyByteBuf, ConfigPacketPayload> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8, ConfigPacketPayload::getFilePath,
                    ByteBufCodecs.BYTE_ARRAY, ConfigPacketPayload::getContents,
                    ConfigPacketPayload::new
            );


    private final String filePath;
    /**
     * The array is stored as passed, and getContents returns that same array, so changing it
     * afterwards changes the payload.
     */
    private final byte[] contents;


    public ConfigPacketPayload(String filePath, byte[] contents) {
        this.filePath = filePath;
        this.contents = contents;
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public byte[] getContents() {
        return contents;
    }

    public String getFilePath() {
        return filePath;
    }
}
