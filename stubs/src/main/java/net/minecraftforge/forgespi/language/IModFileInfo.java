// Stand-in for Forge (net.minecraftforge.forgespi.language.IModFileInfo): only what configapi calls.
package net.minecraftforge.forgespi.language;

import net.minecraftforge.forgespi.locating.IModFile;

public interface IModFileInfo {
    IModFile getFile();
}
