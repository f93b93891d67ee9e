// Stand-in for Forge's tick events, posted on every server tick.
package net.minecraftforge.fml.common.gameevent;

public class TickEvent {
    public static class ServerTickEvent {
    }
}
