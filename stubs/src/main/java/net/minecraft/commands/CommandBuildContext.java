// Stand-in for Minecraft's CommandBuildContext: the registries the arguments of the commands being built look up (the stand-in's arguments look up none).
package net.minecraft.commands;

public interface CommandBuildContext {
}
