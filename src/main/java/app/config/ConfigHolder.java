/*
 * Shared singleton whose getValue reads a fresh int from ValueSource on each call.
 */
package app.config;

import source.ValueSource;

public final class ConfigHolder {

    public final static ConfigHolder instance = new ConfigHolder();

    public final int getValue() {
        return ValueSource.getInt();
    }
}
