/*
 * Sends SDK messages to Android's verbose log under one fixed tag.
 */
package ru.pelraro.mrgservice;

import android.util.Log;

/**
 * Writes the SDK's messages to Android's log.
 */
public final class MRGSLog {

    private static final String TAG = "MRGS";

    public static void vp(String message) {
        Log.v(TAG, message);
    }
}
