/*
 * One method takes the whole call as a single string, so any parameters arrive packed into params.
 */
package com.telsara.boot;

/**
 * The game's native code calls back into Java through this interface, on any thread.
 */
public interface JniBridge {
    void onJniCall(String params);
}
