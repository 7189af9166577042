/*
 * Turns connectivity-change broadcasts into a connected or disconnected callback for registered
 * listeners. One shared receiver lives in InstanceHolder; register and unregister attach it to a
 * Context, and addListener and removeListener edit its listener list. On each CONNECTIVITY_ACTION
 * broadcast, onReceive asks NetworkUtils for the current type, and dispatchNetworkState reports it
 * to every listener.
 */
package com.drasabex.app.news.mrkw.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

import network.NetworkStateListener;
import network.NetworkType;
import network.NetworkUtils;

/**
 * 网络变化监听工具类
 */
public class NetManager extends BroadcastReceiver {

    /**
     * The JVM creates the instance once, when InstanceHolder is first used.
     */
    public static class InstanceHolder {
        public final static NetManager instance = new NetManager();

        public static NetManager getInstance() {
            return instance;
        }
    }

    public static void register(Context context) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(InstanceHolder.getInstance(), intentFilter);
    }

    public static void unregister(Context context) {
        // Android throws IllegalArgumentException if this receiver is not registered on this
        // Context, so call this only after register.
        context.unregisterReceiver(InstanceHolder.getInstance());
    }

    public List<NetworkStateListener> listeners = new ArrayList<>();

    public static void addListener(Context context, NetworkStateListener listener) {
        if (listener == null) {
            return;
        }

        // A listener already present (compared by equals) is not added again, so each listener is
        // called once per change.
        if (!InstanceHolder.getInstance().listeners.contains(listener)) {
            InstanceHolder.getInstance().listeners.add(listener);
        }

    }

    public static void removeListener(Context context, NetworkStateListener listener) {
        if (listener == null) {
            return;
        }
        if (InstanceHolder.getInstance().listeners == null) {
            return;
        }
        InstanceHolder.getInstance().listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other actions are ignored, so listeners hear only connectivity changes.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkType networkType = NetworkUtils.getNetworkType(context);

            networkType.toString();
            dispatchNetworkState(networkType);
        }
    }

    public final void dispatchNetworkState(NetworkType networkType) {
        // Only NETWORK_NO reports false; every other NetworkType value reports true.
        if (networkType == NetworkType.NETWORK_NO) {
            for (NetworkStateListener listener : listeners) {
                listener.onNetworkStateChange(false);
            }
        } else {
            for (NetworkStateListener listener : listeners) {
                listener.onNetworkStateChange(true);
            }
        }
    }
}
