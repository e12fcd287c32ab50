/*
 * Asks ConnectivityManager for an internet-capable network of one type and keeps one callback per
 * type. The system's onAvailable and onLost calls are relayed to the NetworkRegistry under that
 * type. Requesting a type again first unregisters its previous callback, and cancelRequest undoes
 * a request. Nothing happens when the connectivity service cannot be obtained.
 */
package com.heytap.nearx.tap

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.heytap.common.network.NetworkType
import java.util.concurrent.ConcurrentHashMap

/**
 * 向系统申请指定类型的网络，网络的可用与丢失交给 registry.
 */
class NetworkRequester(private val context: Context, private val registry: NetworkRegistry) {

    private val callbacks = ConcurrentHashMap<NetworkType, ConnectivityManager.NetworkCallback>()

    fun requestNetwork(networkType: NetworkType) {
        val connectivityManager = getConnectivityManager(context) ?: return
        val builder = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // DEFAULT returns here before any existing request is cancelled, so it is never requested
        // and an earlier request of another type is untouched.
        when (networkType) {
            NetworkType.WIFI -> builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            NetworkType.CELLULAR -> builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            // 能力 30 表示副 wifi 网络
            NetworkType.SUB_WIFI -> builder.addCapability(30)
            else -> return
        }
        // Cancelling before registering keeps at most one live callback per type, so a repeated
        // request does not leave an old callback that would report every event twice.
        cancelRequest(networkType)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                registry.notifyAvailable(network, networkType)
            }

            override fun onLost(network: Network) {
                registry.notifyUnavailable(network, networkType)
            }
        }
        // The callback is stored before the request is made so that a later cancelRequest can find
        // and unregister it.
        callbacks[networkType] = callback
        connectivityManager.requestNetwork(builder.build(), callback)
    }

    fun cancelRequest(networkType: NetworkType) {
        // Removing from the map first means a second cancel for the same type finds nothing and
        // returns.
        val callback = callbacks.remove(networkType) ?: return
        getConnectivityManager(context)?.unregisterNetworkCallback(callback)
    }

    companion object {
        @JvmStatic
        fun getConnectivityManager(context: Context): ConnectivityManager? =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }
}
