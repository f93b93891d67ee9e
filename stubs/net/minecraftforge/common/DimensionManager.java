// Stand-in for Forge's DimensionManager: the worlds that the server has loaded.
package net.minecraftforge.common;

import net.minecraft.world.WorldServer;

public class DimensionManager {
    public static WorldServer[] worlds = {};

    public static WorldServer[] getWorlds() {
        return worlds;
    }
}
