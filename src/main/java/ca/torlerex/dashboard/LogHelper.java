/*
 * Forwards messages at four levels to one Log4j logger named after Dashboard.MODID, so all of the
 * mod's output shares that logger; each method passes its argument on unchanged.
 */
package ca.torlerex.dashboard;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LogHelper {

    private static final Logger LOGGER = LogManager.getLogger(Dashboard.MODID);

    public static void info(Object message) {
        LOGGER.info(message);
    }

    public static void debug(Object message) {
        LOGGER.debug(message);
    }

    public static void warn(Object message) {
        LOGGER.warn(message);
    }

    public static void error(Object message) {
        LOGGER.error(message);
    }

}
