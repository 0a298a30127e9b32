/*
 * Rechecks connectivity on each broadcast and hands the result to one static listener; isConnected
 * performs the same check using the app context.
 */
package com.dalrodor.foodswitch.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.net.type.NetWorkCheck;

/**
 * Receives connectivity changes and passes them to the listener FoodSwitchApp registers.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static and shared, so only one listener is held, and setting another replaces it; while it
     * is null, broadcasts are ignored.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            // The intent's extras are not read; the state is checked live at the moment the
            // broadcast arrives.
            connectivityReceiverListener.onNetworkConnectionChanged(NetWorkCheck.checkNow(context));
        }
    }

    /**
     * Uses the app-wide context, so it can be called without a Context.
     */
    public static boolean isConnected() {
        return NetWorkCheck.checkNow(FoodSwitchApp.getAppContext());
    }
}
