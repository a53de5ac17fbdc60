/*
 * Loads config.properties from the classpath once, when the single instance is created, and
 * answers lookups from it. A missing file or a load error leaves it empty, so getString then
 * returns null.
 */
package sdk.base.util.util.config;

import java.io.InputStream;
import java.util.Properties;

public class ConfigStore {
    private static final ConfigStore instance = new ConfigStore();
    private final Properties properties = new Properties();

    private ConfigStore() {
        try (InputStream in = ConfigStore.class.getClassLoader().getResourceAsStream("config.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (Exception e) {
        }
    }

    public static ConfigStore getInstance() {
        return instance;
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }
}
