package ru.pelraro.mrgservice;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the SDK's user defaults, the process's own key-value store.
 */
public final class MRGS {

    private static final Map<String, String> userDefaults = new ConcurrentHashMap<>();

    private MRGS() {
    }

    public static String getUserDefaults(String key, String defaultValue) {
        return userDefaults.getOrDefault(key, defaultValue);
    }

    public static void setUserDefaults(String key, String value) {
        userDefaults.put(key, value);
    }
}
