// Stand-in for Minecraft (net.minecraft.client.multiplayer.ClientLevel): only what configapi calls.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(RegistryAccess registryAccess) {
        super(registryAccess, true);
    }
}
