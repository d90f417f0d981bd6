// Stand-in for React Native's host: a module that JS reaches by its name.
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();
}
