// Stand-in for NeoForge (net.neoforged.neoforgespi.language.IModFileInfo): only what configapi calls.
package net.neoforged.neoforgespi.language;

import net.neoforged.neoforgespi.locating.IModFile;

public interface IModFileInfo {
    IModFile getFile();
}
