package com.evladex.configapi.config.network;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record ConfigSyncPacket(class_2540 data) implements class_8710 {
  /**
   * Identifier "configapi:sync" must match on both sides for the payload to route.
   */
  public static final class_8710.class_9154<ConfigSyncPacket> TYPE = class_8710.method_56483("configapi:sync");

  /**
   * The encoder writes the held buffer's bytes, and the decoder reads the incoming payload's
   * remaining bytes into a buffer of the packet's own, as the network buffer is released after
   * decoding.
   */
  public static final class_9139<class_2540, ConfigSyncPacket> CODEC =
      class_9139.method_56437(
          (buf, value) -> buf.method_52975(value.data()),
          buf -> new ConfigSyncPacket(new class_2540(buf.readBytes(buf.readableBytes()))));

  @Override
  public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
    return TYPE;
  }
}
