/*
 * Contract through which network availability events reach each listener, tagged with their
 * NetworkType, while name() gives the listener a label.
 */
package com.heytap.nearx.tap

import android.net.Network
import com.heytap.common.network.NetworkType

/**
 * 网络变化监听.
 */
interface NetworkChangeListener {

    fun name(): String

    /** A network of [networkType] has become available. */
    fun onAvailable(network: Network?, networkType: NetworkType)

    /** A network of [networkType] is unavailable. */
    fun onUnavailable(network: Network?, networkType: NetworkType)
}
