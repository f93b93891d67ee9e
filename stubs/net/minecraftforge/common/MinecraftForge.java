// Stand-in for Forge's MinecraftForge: the bus of the server's events; not final, so each server stand-in has its own.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    public static EventBus EVENT_BUS = new EventBus();
}
