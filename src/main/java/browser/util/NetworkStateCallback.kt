/*
 * Translates ConnectivityManager network callbacks into NetworkState values posted to a
 * NetworkConnectivityObserver: a network becoming available posts Available, while a lost network
 * or an unmet request posts Unavailable.
 */
package browser.util

import android.net.ConnectivityManager
import android.net.Network
import com.drasabex.app.news.mrkw.ui.webviewtoapp.NetworkConnectivityObserver

class NetworkStateCallback(private val observer: NetworkConnectivityObserver) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        observer.postValue(NetworkState.Available)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        observer.postValue(NetworkState.Unavailable)
    }

    /**
     * onUnavailable fires only when a requested network is not found before the request's timeout.
     */
    override fun onUnavailable() {
        super.onUnavailable()
        observer.postValue(NetworkState.Unavailable)
    }
}
