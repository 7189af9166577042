/*
 * getNetworkType reads the active network's info once and maps it to NetworkType.
 * isNetworkAvailable only compares that result with NETWORK_NO.
 */
package network

import android.content.Context
import android.net.ConnectivityManager

/** Connectivity as ConnectivityManager reports it for the active network. */
object NetworkUtils {
    @JvmStatic fun isNetworkAvailable(context: Context): Boolean = getNetworkType(context) != NetworkType.NETWORK_NO

    @JvmStatic fun getNetworkType(context: Context): NetworkType {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = cm?.activeNetworkInfo
        return when {
            // A missing service, no active network, or a network not yet connected all count as
            // NETWORK_NO.
            info == null || !info.isConnected -> NetworkType.NETWORK_NO
            info.type == ConnectivityManager.TYPE_WIFI -> NetworkType.NETWORK_WIFI
            else -> NetworkType.NETWORK_MOBILE
        }
    }
}

enum class NetworkType { NETWORK_WIFI, NETWORK_MOBILE, NETWORK_NO }
