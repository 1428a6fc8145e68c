// Stand-in for Fabric Loader (net.fabricmc.loader.api.metadata.ModMetadata): only what configapi calls.
package net.fabricmc.loader.api.metadata;

import java.util.Optional;

public interface ModMetadata {
    String getId();

    String getName();

    Optional<String> getIconPath(int size);
}
