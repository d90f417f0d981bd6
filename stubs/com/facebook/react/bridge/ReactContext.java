// Stand-in for React Native's host: an Android context that reaches the JS side's modules.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

public class ReactContext extends ContextWrapper {

    private final Map<Class<?>, Object> jsModules = new HashMap<>();

    public ReactContext(Context base) {
        super(base);
    }

    /** The host's side: plugs in the JS side's object for a JS module interface. */
    public <T> void setJSModule(Class<T> jsInterface, T jsModule) {
        jsModules.put(jsInterface, jsModule);
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(jsModules.get(jsInterface));
    }
}
