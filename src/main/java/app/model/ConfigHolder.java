/*
 * Holds a Config built once at class load, plus a settable config that starts as null.
 */
package app.model;

import config.Config;

public abstract class ConfigHolder {
    public static final Config defaultConfig;
    public static Config config = null;

    static {
        defaultConfig = new Config(null, null, null, 19);
    }
}
