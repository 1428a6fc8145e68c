/*
 * Holds an immutable namespace and path pair, filling in the minecraft namespace when a string has
 * no colon, and converts to and from ResourceLocation. The static location methods build a
 * ResourceLocation directly, without an instance.
 */
package com.evladex.configapi.api;

import net.minecraft.resources.ResourceLocation;

/**
 * Simple resourceLocation Class with default Minecraft group
 */
public final class SimpleResourceLocation {
  private final String nameSpace;
  private final String path;

  public SimpleResourceLocation(ResourceLocation resourceLocation) {
    this.nameSpace = resourceLocation.getNamespace();
    this.path = resourceLocation.getPath();
  }

  public SimpleResourceLocation(String nameSpace, String path) {
    this.nameSpace = nameSpace;
    this.path = path;
  }

  /**
   * Example: "c:ingots" gives namespace c and path ingots, while "stone" gives minecraft and
   * stone. Nothing is validated here; ResourceLocation checks the parts only when get() builds
   * one.
   */
  public SimpleResourceLocation(String pathOrResourceLocation) {
    if (pathOrResourceLocation.contains(":")) {
      String[] data = pathOrResourceLocation.split(":");
      this.nameSpace = data[0];
      this.path = data[1];
    } else {
      this.nameSpace = "minecraft";
      this.path = pathOrResourceLocation;
    }
  }

  public String getNameSpace() {
    return this.nameSpace;
  }

  public String getPath() {
    return this.path;
  }

  public ResourceLocation get() {
    return location(getNameSpace(), getPath());
  }

  @Override
  public String toString() {
    return getNameSpace() + ":" + getPath();
  }

  public static ResourceLocation location(String nameSpace, String path) {
    return ResourceLocation.fromNamespaceAndPath(nameSpace, path);
  }

  /**
   * Strings with a colon are parsed in full; others get the default minecraft namespace, so
   * "stone" becomes minecraft:stone.
   */
  public static ResourceLocation location(String pathOrResourceLocation) {
    if (pathOrResourceLocation.contains(":")) {
      return ResourceLocation.parse(pathOrResourceLocation);
    }
    return ResourceLocation.withDefaultNamespace(pathOrResourceLocation);
  }
}
