/*
 * Keeps process-wide user defaults in a concurrent map; looking up an absent key returns the
 * caller's fallback.
 */
package ru.pelraro.mrgservice;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the SDK's user defaults for the process.
 */
public final class MRGS {

    private static final Map<String, String> userDefaults = new ConcurrentHashMap<>();

    public static String getUserDefaults(String key, String defaultValue) {
        return userDefaults.getOrDefault(key, defaultValue);
    }

    public static void setUserDefaults(String key, String value) {
        // ConcurrentHashMap throws NullPointerException for a null key or value, so neither may be
        // null.
        userDefaults.put(key, value);
    }
}
