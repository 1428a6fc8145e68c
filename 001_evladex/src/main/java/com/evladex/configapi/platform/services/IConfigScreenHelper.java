/*
 * Platform hooks for a mod's logo location and opening config screens.
 */
package com.evladex.configapi.platform.services;

import net.minecraft.resources.ResourceLocation;

public interface IConfigScreenHelper {
    ResourceLocation getModLogoLocation(String modId);
    boolean createConfigScreen();
}
