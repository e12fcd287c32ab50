/*
 * Forwards registry events for one network type into a DualNetworkManager. Events of any other
 * type are ignored. An available network is stored in the manager's matching slot, and a lost one
 * sets that slot to null. The manager is held weakly, so once it has been collected, updates stop
 * without error.
 */
package com.heytap.nearx.tap

import android.net.Network
import com.heytap.common.network.NetworkType
import java.lang.ref.WeakReference

/**
 * 监听一种网络，把可用的网络放进管理器对应的位置，网络丢失时清空.
 */
class NetworkObserver(
        private val manager: WeakReference<DualNetworkManager>,
        private val networkType: NetworkType
) : NetworkChangeListener {

    override fun name(): String = "NetworkObserver-$networkType"

    override fun onAvailable(network: Network?, networkType: NetworkType) {
        if (networkType == this.networkType) update(network)
    }

    override fun onUnavailable(network: Network?, networkType: NetworkType) {
        if (networkType == this.networkType) update(null)
    }

    private fun update(network: Network?) {
        val dualNetworkManager = manager.get() ?: return
        // DEFAULT has no slot in the manager, so an observer of that type never changes anything.
        when (networkType) {
            NetworkType.WIFI -> dualNetworkManager.updateWifiNetwork(network)
            NetworkType.SUB_WIFI -> dualNetworkManager.updateSubWifiNetwork(network)
            NetworkType.CELLULAR -> dualNetworkManager.updateCellularNetwork(network)
            else -> { }
        }
    }
}
