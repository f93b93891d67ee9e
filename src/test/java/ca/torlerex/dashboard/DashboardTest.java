package ca.torlerex.dashboard;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Properties;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.*;

@Timeout(10)
class DashboardTest {
    @TempDir
    File folder;
    DashboardServer dashboard;

    @BeforeEach
    void setUp() throws Exception {
        // A previous test may have set this static flag through a rejected post, and it would
        // still be set here.
        Dashboard.dashboardTimeout = false;
        // Port 0 lets the system pick a free port, which start reads back through getAddress.
        dashboard = new DashboardServer(0, "secret");
    }

    ForgeServer start(String settings) throws Exception {
        new File(folder, "config").mkdir();
        // Properties keeps the last value of a repeated key, so settings such as
        // "AuthenticationToken=wrong" override the defaults written before them.
        Files.write(new File(folder, "config/dashboard.cfg").toPath(), ("DashboardUrl=http://localhost:"
                + dashboard.http.getAddress().getPort() + "\nAuthenticationToken=secret\n" + settings).getBytes());
        return new ForgeServer(folder);
    }

    double next(String widget) throws Exception {
        // take blocks until a post arrives; if none comes, the class-wide 10-second timeout fails
        // the test.
        String[] line = dashboard.received.take().split(" ");
        assertEquals(widget, line[0]);
        return Double.parseDouble(line[1]);
    }

    @Test
    void settingsComeFromTheConfigFile() throws Exception {
        start("PlayerWidgetName=online");
        assertEquals(0, next("online"));
        Properties written = new Properties();
        written.load(new FileReader(new File(folder, "config/dashboard.cfg")));
        assertEquals("tps", written.get("TpsWidgetName"));
    }

    @Test
    void initSendsZeroPlayersAndRegistersTheMod() throws Exception {
        ForgeServer server = start("");
        assertEquals(0, next("players"));
        server.command("tick 50");
        assertEquals(20, next("tps"));
    }

    @Test
    void joinSendsThePlayerCount() throws Exception {
        start("").command("join alice");
        // This skips the zero that init posts.
        next("players");
        assertEquals(1, next("players"));
    }

    @Test
    void leaveSendsTheCountLessOneButNotBelowZero() throws Exception {
        ForgeServer server = start("");
        server.command("join alice");
        server.command("leave alice");
        server.command("leave ghost");
        next("players");
        next("players");
        // "leave" posts before it removes the name: alice leaves 1 - 1 = 0, and ghost leaves 0 -
        // 1, which is kept at 0.
        assertEquals(0, next("players"));
        assertEquals(0, next("players"));
    }

    @Test
    void tpsIsSentOnAMoveOverOneAndAfter201Ticks() throws Exception {
        ForgeServer server = start("");
        next("players");
        server.command("tick 40");
        assertEquals(20, next("tps"));
        server.command("tick 40 200");
        server.command("join alice");
        assertEquals(1, next("players"));
        // 100 ticks of 40 ms: 25 TPS, capped.
        server.command("tick 40");
        assertEquals(20, next("tps"));
        // Mean ticks of 52 ms (19.2 TPS), then 100 ms.
        server.command("tick 1240");
        server.command("tick 4840");
        // The mean of the last 100 ticks is (99*40+1240)/100 = 52 ms, then (98*40+1240+4840)/100 =
        // 100 ms.
        assertEquals(10, next("tps"), 1e-9);
    }

    @Test
    void aRejectedPostDisablesTheMod() throws Exception {
        ForgeServer server = start("AuthenticationToken=wrong");
        // The loop waits until the mod has seen the 401 answer.
        while (!Dashboard.dashboardTimeout)
            Thread.sleep(10);
        server.command("join alice");
        assertEquals(0, Dashboard.list.size());
    }
}
