/*
 * Runs on its own thread, taking queued widget updates from the shared deque one at a time in
 * order and posting each to the dashboard URL. Each post sends a small JSON body holding the auth
 * token and the value, then reads and logs the whole response. On any exception it logs the error
 * and sets the shared timeout flag, which ends the loop after the failing post and makes the
 * game-side handlers stop queueing.
 */
package ca.torlerex.dashboard;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class network implements Runnable {

    private void postDashboard(String widget, double value) {
        try {
            final String url = Dashboard.baseUrl + "/widgets/" + widget;
            final URL obj = new URL(url);

            final HttpURLConnection con = (HttpURLConnection) obj.openConnection();

            // The double is concatenated as Java prints it, so a player count of 2 is sent as 2.0.
            String query = "{\"auth_token\":\"" + Dashboard.authToken + "\",\"value\": " + value + " }";

            //add request header
            con.setRequestMethod("POST");

            con.setDoOutput(true);
            con.setRequestProperty("Accept-Charset", Dashboard.CHARSET);

            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + Dashboard.CHARSET);

            OutputStream wr = con.getOutputStream();
            wr.write(query.getBytes(Dashboard.CHARSET));
            wr.close();

            // getInputStream throws an IOException for error status codes, so a rejected post also
            // disables the mod.
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuilder response = new StringBuilder();

            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();

            //print result
            LogHelper.debug(response);

        } catch (Exception ex) {
            LogHelper.error(ex);
            LogHelper.warn("Due to a server connection error this mod has disabled itself");
            Dashboard.dashboardTimeout = true;
        }
    }

    @Override
    public void run() {
        LogHelper.info("Starting Network Thread: Connecting to " + Dashboard.baseUrl);
        while (!Dashboard.dashboardTimeout) {
            tuple value;
            try {
                // Blocks until an update is queued; an interrupt ends the loop without setting the
                // timeout flag.
                value = Dashboard.list.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
            postDashboard(value.txt, value.num);
        }
        LogHelper.info("Stopping Network Thread");
    }


}
