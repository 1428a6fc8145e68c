// Stand-in for Minecraft (net.minecraft.network.codec.ByteBufCodecs): only what configapi calls.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.network.VarInt;

public interface ByteBufCodecs {
    int MAX_STRING_LENGTH = 32767;

    StreamCodec<ByteBuf, Long> LONG = new StreamCodec<>() {
        @Override
        public Long decode(ByteBuf buffer) {
            return buffer.readLong();
        }

        @Override
        public void encode(ByteBuf buffer, Long value) {
            buffer.writeLong(value);
        }
    };

    // A VarInt length, then the bytes.
    StreamCodec<ByteBuf, byte[]> BYTE_ARRAY = new StreamCodec<>() {
        @Override
        public byte[] decode(ByteBuf buffer) {
            int length = VarInt.read(buffer);
            if (length > buffer.readableBytes()) {
                // Minecraft throws Netty's DecoderException with this message, not
                // IndexOutOfBoundsException, so a catch of DecoderException will not see this
                // stub's failure.
                throw new IndexOutOfBoundsException("ByteArray with size " + length + " is bigger than allowed " + buffer.readableBytes());
            }
            byte[] bytes = new byte[length];
            buffer.readBytes(bytes);
            return bytes;
        }

        @Override
        public void encode(ByteBuf buffer, byte[] value) {
            VarInt.write(buffer, value.length);
            buffer.writeBytes(value);
        }
    };

    StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(MAX_STRING_LENGTH);

    // A VarInt byte count, then the UTF-8 bytes; at most maxLength characters.
    static StreamCodec<ByteBuf, String> stringUtf8(int maxLength) {
        return new StreamCodec<>() {
            @Override
            public String decode(ByteBuf buffer) {
                int length = VarInt.read(buffer);
                // Minecraft reports these failures with Netty's DecoderException on reading and
                // EncoderException on writing, not the exception types thrown here.
                if (length > maxLength * 3 || length > buffer.readableBytes()) {
                    throw new IndexOutOfBoundsException("The received encoded string buffer length is not allowed: " + length);
                }
                String value = buffer.readCharSequence(length, StandardCharsets.UTF_8).toString();
                if (value.length() > maxLength) {
                    throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + value.length() + " > " + maxLength + ")");
                }
                return value;
            }

            @Override
            public void encode(ByteBuf buffer, String value) {
                if (value.length() > maxLength) {
                    throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
                }
                byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
                VarInt.write(buffer, bytes.length);
                buffer.writeBytes(bytes);
            }
        };
    }
}
