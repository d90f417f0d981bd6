// Stand-in for React Native's host: a JS array, held as a Java list.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class ReadableNativeArray implements ReadableArray {

    private final List<?> values;

    public ReadableNativeArray(List<?> values) {
        this.values = values;
    }

    public ArrayList<Object> toArrayList() {
        return new ArrayList<>(values);
    }
}
