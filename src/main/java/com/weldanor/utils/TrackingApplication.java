package com.weldanor.utils;

import android.util.Log;

/**
 * Stand-in for the analytics service, which is not rebuilt here: an event is only written to the
 * log, nothing is sent anywhere.
 */
public class TrackingApplication {

    public static void trackerEvent(String category, String action, String label) {
        Log.i("TrackingApplication", category + " | " + action + " | " + label);
    }
}
