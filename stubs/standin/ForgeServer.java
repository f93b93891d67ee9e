// Stand-in for a Forge 1.11 server: loads one world and the mod as Forge does, then plays the
// commands on standard input as the server's events.
package standin;

import ca.torlerex.dashboard.Dashboard;
import java.io.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.*;
import net.minecraftforge.fml.common.event.*;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.gameevent.*;

public class ForgeServer {
    private final WorldServer world = new WorldServer(new MinecraftServer());
    private final EventBus bus = MinecraftForge.EVENT_BUS = new EventBus();
    private int ticks;

    public ForgeServer(File folder) {
        DimensionManager.worlds = new WorldServer[] {world};
        Dashboard mod = new Dashboard();
        mod.preinit(new FMLPreInitializationEvent(new File(folder, "config/dashboard.cfg")));
        mod.init(new FMLInitializationEvent());
    }

    public void command(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "join":
                world.field_73010_i.add(words[1]);
                // The event here carries no player, unlike Forge's, which holds the player who
                // logged in.
                bus.post(new PlayerEvent.PlayerLoggedInEvent());
                break;
            case "leave":
                bus.post(new PlayerEvent.PlayerLoggedOutEvent());
                world.field_73010_i.remove(words[1]);
                break;
            case "tick":
                for (int i = words.length > 2 ? Integer.parseInt(words[2]) : 1; i > 0; i--) {
                    world.func_73046_m().field_71311_j[ticks++ % 100] = Long.parseLong(words[1]) * 1000000;
                    // This posts one event per tick, unlike Forge, which posts ServerTickEvent
                    // twice per tick, once for the START phase and once for the END phase.
                    bus.post(new TickEvent.ServerTickEvent());
                }
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("log4j2.level", "INFO");
        ForgeServer server = new ForgeServer(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
            server.command(line);
        // The posts are out once the network thread waits on its empty queue, or has stopped.
        do
            Thread.sleep(200);
        while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> !t.isDaemon() && t.getState() == Thread.State.RUNNABLE && t != Thread.currentThread()));
        System.exit(0);
    }
}
