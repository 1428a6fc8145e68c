// Stand-in for Forge (net.minecraftforge.forgespi.language.IModInfo): only what configapi calls.
package net.minecraftforge.forgespi.language;

import java.util.Optional;

/** A mod's entry in mods.toml. */
public interface IModInfo {
    String getModId();

    String getDisplayName();

    /** The logoFile entry: a path inside the mod's resources. */
    Optional<String> getLogoFile();

    IModFileInfo getOwningFile();
}
