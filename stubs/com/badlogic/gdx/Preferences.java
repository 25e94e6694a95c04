/* Stand-in for libGDX: Preferences, kept as a properties file in the folder named by the system property
 * prefs.dir (default: .prefs in the user's home). */
package com.badlogic.gdx;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public class Preferences {
    private final Properties values = new Properties();
    private final Path file;

    public Preferences(String name) {
        file = Paths.get(System.getProperty("prefs.dir", System.getProperty("user.home") + "/.prefs"), name);
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                values.load(reader);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public int getInteger(String key) {
        return Integer.parseInt(values.getProperty(key, "0"));
    }

    public long getLong(String key) {
        return Long.parseLong(values.getProperty(key, "0"));
    }

    public String getString(String key) {
        return values.getProperty(key, "");
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return contains(key) ? Boolean.parseBoolean(values.getProperty(key)) : defaultValue;
    }

    public void putInteger(String key, int value) {
        values.setProperty(key, String.valueOf(value));
    }

    public void putLong(String key, long value) {
        values.setProperty(key, String.valueOf(value));
    }

    public void putString(String key, String value) {
        values.setProperty(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.setProperty(key, String.valueOf(value));
    }

    public void clear() {
        values.clear();
    }

    public void flush() {
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                // Stored as plain properties text; libGDX's desktop backends write these files as
                // XML.
                values.store(writer, null);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
