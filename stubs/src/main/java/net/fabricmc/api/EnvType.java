// Stand-in for Fabric Loader (net.fabricmc.api.EnvType): only what configapi calls.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
