/*
 * Declares one callback whose only argument is the new connected state.
 */
package network

/** Told by NetManager whenever connectivity changes. */
interface NetworkStateListener {
    fun onNetworkStateChange(connected: Boolean)
}
