// Stand-in for Forge (net.minecraftforge.forgespi.locating.IModFile): only what configapi calls.
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

/** The jar (or folder) a mod was loaded from. */
public interface IModFile {
    /** The path of the named entry inside the mod file; it may not exist. */
    Path findResource(String... pathName);
}
