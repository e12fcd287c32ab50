/*
 * Fan-out hub: NetworkRequester callbacks call notifyAvailable or notifyUnavailable, every
 * registered listener receives the event, and each listener filters by type itself.
 */
package com.heytap.nearx.tap

import android.net.Network
import com.heytap.common.network.NetworkType
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 保存网络变化监听者，并把网络事件告诉每一个.
 */
class NetworkRegistry {

    /**
     * Copy-on-write set: a listener is held at most once, and iteration runs over a snapshot, so a
     * listener may add or remove itself during a notification without a
     * ConcurrentModificationException.
     */
    private val observers = CopyOnWriteArraySet<NetworkChangeListener>()

    fun addObserver(listener: NetworkChangeListener) {
        observers.add(listener)
    }

    fun removeObserver(listener: NetworkChangeListener) {
        observers.remove(listener)
    }

    fun clearObservers() {
        observers.clear()
    }

    fun notifyAvailable(network: Network?, networkType: NetworkType) {
        observers.forEach { it.onAvailable(network, networkType) }
    }

    fun notifyUnavailable(network: Network?, networkType: NetworkType) {
        observers.forEach { it.onUnavailable(network, networkType) }
    }
}
