// Stand-in for React Native's host: an array that comes from JS.
package com.facebook.react.bridge;

public interface ReadableArray {
}
