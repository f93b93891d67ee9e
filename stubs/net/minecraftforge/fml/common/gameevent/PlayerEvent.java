// Stand-in for Forge's player events, posted when a player logs in or out.
package net.minecraftforge.fml.common.gameevent;

public class PlayerEvent {
    public static class PlayerLoggedInEvent {
    }

    public static class PlayerLoggedOutEvent {
    }
}
