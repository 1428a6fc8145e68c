// Stand-in for NeoForge (net.neoforged.neoforgespi.language.IModInfo): only what configapi calls.
package net.neoforged.neoforgespi.language;

import java.util.Optional;

/** A mod's entry in neoforge.mods.toml. */
public interface IModInfo {
    String getModId();

    String getDisplayName();

    /** The logoFile entry: a path inside the mod's resources. */
    Optional<String> getLogoFile();

    IModFileInfo getOwningFile();
}
