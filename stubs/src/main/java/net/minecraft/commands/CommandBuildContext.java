// Stand-in for Minecraft (net.minecraft.commands.CommandBuildContext): only what configapi calls.
package net.minecraft.commands;

public interface CommandBuildContext {
}
