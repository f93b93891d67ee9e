/*
 * Reads dashboard settings from the Forge config, then watches player logins, logouts and server
 * ticks and queues widget updates for a background network thread to post. Game-side handlers only
 * offer widget-name and value pairs to the shared static deque, and the thread started in init
 * takes them in order. Player counts are queued on each login or logout. TPS is queued when it
 * moves by more than one from the previous tick, or after more than 200 ticks with no send. Once
 * the network side sets the shared timeout flag, every handler returns at once.
 */
package ca.torlerex.dashboard;

import java.util.concurrent.LinkedBlockingDeque;

import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@Mod(modid = Dashboard.MODID, version = Dashboard.VERSION, acceptableRemoteVersions = "*", acceptedMinecraftVersions = "[1.11]")
public class Dashboard {

    public static final String MODID = "dashboard";
    public static final String VERSION = "1.0-12-gbcb0f08";
    public final static String CHARSET = "UTF-8";
    /**
     * Set to true by the network thread after any failed post; checked first by each handler and
     * by the network loop.
     */
    static boolean dashboardTimeout = false;
    static String authToken;
    static String baseUrl;
    static LinkedBlockingDeque<tuple> list;
    /**
     * Ticks since the last TPS update was queued; reset on every TPS send.
     */
    private static int delayCounter = 0;
    private static String tpsWidget;
    private static String playerWidget;
    /**
     * The reading from the previous tick, not the last value sent, so a drift of under one per
     * tick never triggers a change-based send.
     */
    private static double lastTps;

    public Dashboard() {
        // The static deque is created when the mod instance is built, so it exists before init
        // starts the thread that takes from it.
        list = new LinkedBlockingDeque<>();
    }

    @Mod.EventHandler
    public void preinit(FMLPreInitializationEvent event) {
        Configuration config = new Configuration(event.getSuggestedConfigurationFile());
        config.load();
        Property token = config.get(Configuration.CATEGORY_GENERAL, "AuthenticationToken", "YOUR_AUTH_TOKEN");
        authToken = token.getString();
        Property dash_url = config.get(Configuration.CATEGORY_GENERAL, "DashboardUrl", "http://example.com:3030");
        baseUrl = dash_url.getString();
        Property tps_widget_name = config.get(Configuration.CATEGORY_GENERAL, "TpsWidgetName", "tps");
        tpsWidget = tps_widget_name.getString();
        Property player_widget_name = config.get(Configuration.CATEGORY_GENERAL, "PlayerWidgetName", "players");
        playerWidget = player_widget_name.getString();
        // Saving writes any missing keys back with their defaults so they appear in the config
        // file.
        config.save();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Started after preinit has loaded baseUrl and authToken, which the thread reads; it
        // blocks on the empty deque until something is offered.
        new Thread(new network()).start();
        LogHelper.info("Raar");

        // The literal 0 selects the Integer constructor, queueing an initial player count of zero.
        list.offer(new tuple(playerWidget, 0));

        MinecraftForge.EVENT_BUS.register(this);
        // Starting from zero makes the first tick with a reading above 1 queue a TPS update.
        lastTps = 0;

    }

    @SubscribeEvent
    public void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
        if (dashboardTimeout) return;
        LogHelper.info("Player Leave");
        // Subtracts one from the count but never goes below zero: three counted players posts 2,
        // zero posts 0.
        int players = getNumPlayers();
        if (players > 0) {
            players--;
        } else {
            players = 0;
        }
        list.offer(new tuple(playerWidget, players));
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (dashboardTimeout) return;
        LogHelper.info("Player Join");
        list.offer(new tuple(playerWidget, getNumPlayers()));
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (dashboardTimeout) return;

        delayCounter++;
        double current_tps = getTps();
        // Queues when the reading differs from the previous tick by more than one: last 19.5 and
        // current 18.2 gives 19.2 < 19.5, so it is sent.
        if ((current_tps + 1 < lastTps) || (current_tps - 1 > lastTps)) {
            list.offer(new tuple(tpsWidget, current_tps));
            delayCounter = 0;
        }
        lastTps = current_tps;
        // With no change-triggered send, the counter passes 200 on the 201st tick and the current
        // value is sent anyway.
        if (delayCounter > 200) {
            //10 seconds
            list.offer(new tuple(tpsWidget, current_tps));
            delayCounter = 0;
        }
    }

    private int getNumPlayers() {
        int numPlayers = 0;
        for (WorldServer worldServer : DimensionManager.getWorlds())
            numPlayers += worldServer.field_73010_i.size();
        return numPlayers;
    }


    private double getTps() {

        long totalTick = 0;
        // With no worlds loaded this stays zero and the long division throws ArithmeticException.
        int samples = 0;

        for (WorldServer world : DimensionManager.getWorlds()) {
            for (long tick : world.func_73046_m().field_71311_j) {
                totalTick += tick;
                samples++;
            }
        }

        // The long division truncates before scaling by 1.0E-6: a mean of 50,000,000 gives 50.0,
        // so 1000/50 = 20; a mean of 100,000,000 gives 10.
        double meanTick = (totalTick / samples) * 1.0E-6D;
        // A truncated mean of zero gives 1000.0/0.0 = Infinity, which the cap of 20 also turns
        // into 20.
        return Math.min(1000.0 / meanTick, 20);
    }

}
