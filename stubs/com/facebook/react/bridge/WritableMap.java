// Stand-in for React Native's host: a map that is sent to JS.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface WritableMap {

    void putString(String key, String value);

    void putMap(String key, WritableMap value);

    /** What the JS side reads: the values, with nested maps as maps. */
    HashMap<String, Object> toHashMap();
}
