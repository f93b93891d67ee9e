// Stand-in for Forge's config file, kept as plain key=value lines (java.util.Properties).
package net.minecraftforge.common.config;

import java.io.*;
import java.util.Properties;

public class Configuration {
    public static final String CATEGORY_GENERAL = "general";
    private final Properties values = new Properties();
    private final File file;

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    // The file's value, else the default, kept for save.
    public Property get(String category, String key, String defaultValue) {
        // The category argument is ignored here, unlike Forge, which keeps each key under its
        // category in the file.
        values.putIfAbsent(key, defaultValue);
        return new Property(values.getProperty(key));
    }

    public void save() {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
