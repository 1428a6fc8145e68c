/*
 * Holds a namespace and path pair as plain strings, built from a class_2960, from two strings, or
 * from one string split at a colon. The get method and the static location helpers turn the pair
 * or a string back into a class_2960, and toString joins the parts with a colon. Both fields are
 * final, so an instance never changes after construction.
 */
package com.evladex.api;

import net.minecraft.class_2960;

public final class SimpleResourceLocation {
    private final String nameSpace;
    private final String path;

    public SimpleResourceLocation(class_2960 resourceLocation) {
        this.nameSpace = resourceLocation.method_12836();
        this.path = resourceLocation.method_12832();
    }

    public SimpleResourceLocation(String nameSpace, String path) {
        this.nameSpace = nameSpace;
        this.path = path;
    }

    public SimpleResourceLocation(String pathOrResourceLocation) {
        if(pathOrResourceLocation.contains(":")) {
            // Only the first two pieces are kept, so "a:b:c" gives namespace "a" and path "b".
            String[] parts = pathOrResourceLocation.split(":");
            this.nameSpace = parts[0];
            this.path = parts[1]; 
        } else {
            // With no colon the namespace defaults to "minecraft", so "stone" becomes
            // minecraft:stone.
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

    public class_2960 get() {
        return location(this.getNameSpace(), this.getPath());
    }

    @Override
    public String toString() {
        // Produces the namespace:path form that the single-string constructor parses back.
        return this.getNameSpace() + ":" + this.getPath();
    }

    public static class_2960 location(String nameSpace, String path) {
        return class_2960.method_60655(nameSpace, path);
    }

    public static class_2960 location(String pathOrResourceLocation) {
        // The colon test picks the factory: strings that carry a namespace go to method_60654,
        // bare paths go unchanged to method_60656.
        if(pathOrResourceLocation.contains(":")) {
            return class_2960.method_60654(pathOrResourceLocation);
        } else {
            return class_2960.method_60656(pathOrResourceLocation);
        }
    }
}
