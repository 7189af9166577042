package com.drasabex.app.news.mrkw.ui.webviewtoapp

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import browser.util.NetworkState
import browser.util.NetworkStateCallback
import network.NetworkUtils

/**
 * LiveData of NetworkState that follows the default network only while it has active observers.
 */
class NetworkConnectivityObserver(private val context: Context) : LiveData<NetworkState>() {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    init {
        // The request is built but never registered; onActive uses the default network callback.
        val builder = NetworkRequest.Builder()
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        builder.build()
    }

    private val networkCallback = NetworkStateCallback(this)

    /** Public so the network callback can post from its own thread. */
    public override fun postValue(value: NetworkState) = super.postValue(value)

    override fun onActive() {
        super.onActive()

        // The first value comes from the active network: a connected one posts Available. The
        // callback registered next supplies later values.
        if (NetworkUtils.isNetworkAvailable(context)) {
            postValue(NetworkState.Available)
        } else {
            postValue(NetworkState.Unavailable)
        }

        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        super.onInactive()

        // Pairs with the registration in onActive. LiveData alternates the two calls, so the
        // callback is not registered twice.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
