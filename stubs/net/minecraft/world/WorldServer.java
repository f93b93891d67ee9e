// Stand-in for Minecraft's server world, under SRG names: its players and its server.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class WorldServer {
    public final List<String> field_73010_i = new ArrayList<>();
    private final MinecraftServer server;

    public WorldServer(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer func_73046_m() {
        return server;
    }
}
