/*
 * Lists four side modes, each carrying a lowercase name. getSideMode and getSerializedName return
 * the same string, so the StringRepresentable form used for saving or encoding matches the enum's
 * own name.
 */
package com.evladex.api.transmission;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum SideMode implements StringRepresentable {
    NONE("none"),
    INPUT("input"),
    OUTPUT("output"),
    INPUT_AND_OUTPUT("input_and_output");

    private final String sideMode;

    SideMode(String sideMode) {
        this.sideMode = sideMode;
    }

    public String getSideMode() {
        return sideMode;
    }

    @Override
    public @NotNull String getSerializedName() {
        return this.sideMode;
    }
}
