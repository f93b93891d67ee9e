// Stand-in for Minecraft's server, under SRG names.
package net.minecraft.server;

public class MinecraftServer {
    // The last 100 tick times in nanoseconds, at the tick's number modulo 100.
    public final long[] field_71311_j = new long[100];
}
