/*
 * Keeps an in-memory string map shared across the process through static methods. The singleton
 * instance holds no state of its own, and the values last only as long as the process.
 */
package com.baidu.waimai.rider.base.helper;

import java.util.HashMap;
import java.util.Map;

public final class KeyValueStore {
    /**
     * A plain HashMap: put on an existing key overwrites the old value, and get returns null for a
     * key that is absent.
     */
    private static final Map<String, String> store = new HashMap<>();
    private static final KeyValueStore INSTANCE = new KeyValueStore();

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public static void put(String key, String value) {
        store.put(key, value);
    }

    public static String get(String key) {
        return store.get(key);
    }

    public static boolean contains(String key) {
        return store.containsKey(key);
    }
}
