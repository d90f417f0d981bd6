// Stand-in for React Native's host: a native view's manager, and the host's side that drives it.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ViewManager<T extends View> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }

    /** The host's side: makes a view whose id is its React tag. */
    public T createView(int tag, ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        view.setId(tag);
        return view;
    }

    /** The host's side: sets each prop, in order, through the setter of that @ReactProp name. */
    public void updateProperties(T view, Map<String, Object> props) {
        Map<String, Method> setters = new HashMap<>();
        for (Method method : getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop != null) {
                setters.put(prop.name(), method);
            }
        }
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            Method setter = setters.get(entry.getKey());
            if (setter == null) {
                continue;
            }
            Object value = entry.getValue();
            Class<?> type = setter.getParameterTypes()[1];
            if (type == int.class) {
                // A null value throws here, while React Native sets an int prop to its
                // annotation's defaultInt instead.
                value = ((Number) value).intValue();
            } else if (type == ReadableArray.class && value != null) {
                value = new ReadableNativeArray((List<?>) value);
            }
            try {
                setter.invoke(this, view, value);
            } catch (InvocationTargetException e) {
                // The setter's own exception surfaces unchanged, while React Native wraps it in an
                // error naming the prop and the view manager.
                throw e.getCause() instanceof RuntimeException
                        ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
