/*
 * Keeps one Android Network handle each for wifi, sub wifi and cellular, checks each against the
 * capabilities the system reports for it right now, and binds sockets to the chosen one. When no
 * usable network exists or binding throws, the socket falls back to NetworkType.DEFAULT. The
 * process-wide instance is built from the application context and seeds the three handles at
 * construction by scanning all networks; afterwards they change through the update and set methods
 * and the stop methods. Per-type observers are created lazily, added to the shared registry and
 * paired with a request from the requester. Failure flags set by bindSocket make
 * resolveNetworkType downgrade a type to DEFAULT.
 */
package com.heytap.nearx.tap

import android.content.Context
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import com.heytap.common.Logger
import com.heytap.common.network.NetworkType
import com.heytap.nearx.okhttp3.Address
import java.lang.ref.WeakReference
import java.net.Socket

/**
 * 双网管理，维护 wifi、副 wifi 与蜂窝网络，并将 socket 绑定到指定网络.
 */
class DualNetworkManager private constructor(
        private val context: Context,
        private val registry: NetworkRegistry = NetworkRegistry(),
        private val requester: NetworkRequester = NetworkRequester(context, registry)
) {

    @Volatile
    private var wifiNetwork: Network? = null

    @Volatile
    private var subWifiNetwork: Network? = null

    @Volatile
    private var cellularNetwork: Network? = null

    /**
     * Set when binding a socket to cellular throws; while true, resolveNetworkType maps CELLULAR
     * to DEFAULT. Cleared by a successful bind, a non-null updateCellularNetwork or
     * stopCellularObserver.
     */
    @Volatile
    private var cellularFailed = false

    /**
     * Same role as cellularFailed, for WIFI.
     */
    @Volatile
    private var wifiFailed = false

    /**
     * Same role as cellularFailed, for SUB_WIFI.
     */
    @Volatile
    private var subWifiFailed = false


    /**
     * Non-null only from startCellularObserver until stopCellularObserver or releaseObservers;
     * resetCellularObserver acts only while it is set.
     */
    @Volatile
    private var cellularObserver: NetworkObserver? = null

    @Volatile
    private var wifiObserver: NetworkObserver? = null

    @Volatile
    private var subWifiObserver: NetworkObserver? = null

    @Volatile
    private var dualConfig: DualNetworkConfig? = null

    @Volatile
    private var logger: Logger? = null

    /**
     * Seeds the handles only on Lollipop and above, where Network and NetworkCapabilities exist;
     * on older releases all handles stay null unless set from outside.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            refreshNetworks(context)
        }
    }



    /**
     * Rewrites a non-default type on the address in place with what resolveNetworkType allows, so
     * an unusable or failed type becomes DEFAULT; a null address or a DEFAULT type is left alone.
     */
    private fun resolveAddressNetwork(address: Address?) {
        address?.let { addr ->
            if (addr.network != NetworkType.DEFAULT) {
                addr.network = resolveNetworkType(addr.network)
            }
        }
    }

    /**
     * Returns false for a null handle, below Lollipop, without a ConnectivityManager, when
     * capabilities are null, or for any type other than WIFI, CELLULAR and SUB_WIFI.
     */
    private fun isNetworkSatisfied(network: Network?, networkType: NetworkType): Boolean {
        var satisfied = false
        if (network == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false
        }
        NetworkRequester.getConnectivityManager(context)?.let { connectivityManager ->
            var isWifiSatisfied = false
            var isCellularSatisfied = false
            var isSubWifiSatisfied = false
            var isNotRoaming = true
            var isNetConnected = false

            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            networkCapabilities?.let {
                // 能力 30 表示副 wifi 网络
                if (networkCapabilities.hasCapability(30)) {
                    isSubWifiSatisfied = true
                    logger?.debug(TAG, "subwifi is isSatisfied: $isSubWifiSatisfied")
                } else {
                    // A network carrying the capability above counts only as sub wifi, never as
                    // plain wifi, even if its transport is wifi.
                    isWifiSatisfied = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    logger?.debug(TAG, "wifi is isSatisfied: $isWifiSatisfied")
                }
                // Cellular is tested on its own, outside the wifi branch.
                isCellularSatisfied = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                isNetConnected = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    isNotRoaming = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                }
            }
            // Internet capability is required for every type, but not-roaming is required only for
            // CELLULAR. For example, on P and above a roaming wifi network still satisfies WIFI,
            // while a roaming cellular network fails CELLULAR. Below P, isNotRoaming stays true
            // and roaming is not checked.
            if (isNetConnected && (isNotRoaming || networkType != NetworkType.CELLULAR)) {
                when (networkType) {
                    NetworkType.WIFI -> satisfied = isWifiSatisfied
                    NetworkType.CELLULAR -> satisfied = isCellularSatisfied
                    NetworkType.SUB_WIFI -> satisfied = isSubWifiSatisfied
                    else -> { }
                }
            }
        }
        return satisfied
    }

    /**
     * Each network fills at most one slot, tried in the order WIFI, CELLULAR, SUB_WIFI. If several
     * networks satisfy the same type, the last one in allNetworks wins; a slot with no match keeps
     * its previous value.
     */
    private fun refreshNetworks(context: Context) {
        NetworkRequester.getConnectivityManager(context)?.let { connectivityManager ->
            connectivityManager.allNetworks.forEach { network ->
                if (isNetworkSatisfied(network, NetworkType.WIFI)) {
                    wifiNetwork = network
                } else if (isNetworkSatisfied(network, NetworkType.CELLULAR)) {
                    cellularNetwork = network
                } else if (isNetworkSatisfied(network, NetworkType.SUB_WIFI)) {
                    subWifiNetwork = network

                }

            }
        }
    }



    private fun releaseNetwork(network: Network?, networkType: NetworkType) {
        registry.notifyUnavailable(network, networkType)
    }

    /**
     * Example: CELLULAR is requested and cellularNetwork is still satisfied, but the last bind to
     * it threw, so cellularFailed is true and DEFAULT is returned. If the handle is null or no
     * longer satisfied, DEFAULT comes from the first step before the flags are read.
     */
    @Synchronized
    private fun resolveNetworkType(networkType: NetworkType): NetworkType {
        val activeNet = selectNetwork(networkType)
        var targetType = if (activeNet != null) networkType else NetworkType.DEFAULT
        if (targetType == NetworkType.CELLULAR && cellularFailed
                || targetType == NetworkType.WIFI && wifiFailed
                || targetType == NetworkType.SUB_WIFI && subWifiFailed) {
            targetType = NetworkType.DEFAULT
            logger?.debug(TAG, "request network $networkType fall back to default")
        }
        return targetType
    }

    /**
     * Returns the stored handle only if it still satisfies its type; otherwise reports that handle
     * to the registry as unavailable and returns null, without changing the field. For DEFAULT the
     * result is null and nothing is reported.
     */
    @Synchronized
    private fun selectNetwork(networkType: NetworkType): Network? {
        var network: Network? = when (networkType) {
            NetworkType.WIFI -> wifiNetwork
            NetworkType.CELLULAR -> cellularNetwork
            NetworkType.SUB_WIFI -> subWifiNetwork
            else -> null
        }
        if (isNetworkSatisfied(network, networkType)) {
            logger?.debug(TAG, "candidate is available")
        } else {
            when {
                NetworkType.CELLULAR == networkType && cellularNetwork != null -> releaseNetwork(cellularNetwork, NetworkType.CELLULAR)
                NetworkType.WIFI == networkType && wifiNetwork != null -> releaseNetwork(wifiNetwork, NetworkType.WIFI)
                NetworkType.SUB_WIFI == networkType && subWifiNetwork != null -> releaseNetwork(subWifiNetwork, NetworkType.SUB_WIFI)
            }
            network = null
        }
        return network
    }

    /**
     * A repeat call keeps the existing observer but issues the network request again, which is
     * what resetCellularObserver relies on for cellular; the observer reaches this manager through
     * a WeakReference.
     */
    @Synchronized
    private fun startWifiObserver() {
        if (wifiObserver == null) {
            wifiObserver = NetworkObserver(WeakReference(this), NetworkType.WIFI)
                    .also { registry.addObserver(it) }
        }
        requester.requestNetwork(NetworkType.WIFI)
    }

    /**
     * Cancels the request, removes the observer, then clears the handle and failure flag, so a
     * later start begins with no stale wifi state.
     */
    @Synchronized
    private fun stopWifiObserver() {
        requester.cancelRequest(NetworkType.WIFI)
        wifiObserver?.let {
            registry.removeObserver(it)
        }
        wifiObserver = null
        wifiNetwork = null
        wifiFailed = false
    }

    @Synchronized
    private fun startSubWifiObserver() {
        if (subWifiObserver == null) {
            subWifiObserver = NetworkObserver(WeakReference(this), NetworkType.SUB_WIFI)
                    .also { registry.addObserver(it) }
        }
        requester.requestNetwork(NetworkType.SUB_WIFI)
    }

    @Synchronized
    private fun stopSubWifiObserver() {
        requester.cancelRequest(NetworkType.SUB_WIFI)
        subWifiObserver?.let {
            registry.removeObserver(it)
        }
        subWifiObserver = null
        subWifiNetwork = null
        subWifiFailed = false
    }

    @Synchronized
    private fun startCellularObserver() {
        if (cellularObserver == null) {
            cellularObserver = NetworkObserver(WeakReference(this), NetworkType.CELLULAR)
                    .also { registry.addObserver(it) }
        }
        requester.requestNetwork(NetworkType.CELLULAR)
    }

    @Synchronized
    private fun stopCellularObserver() {
        requester.cancelRequest(NetworkType.CELLULAR)
        cellularObserver?.let {
            registry.removeObserver(it)
        }
        cellularObserver = null
        cellularNetwork = null
        cellularFailed = false
    }



    fun getWifiNetwork(): Network? = wifiNetwork

    fun getSubWifiNetwork(): Network? = subWifiNetwork

    fun getCellularNetwork(): Network? = cellularNetwork

    /**
     * With changed false this returns the stored handle unchecked; with true it revalidates
     * through selectNetwork, which may return null and notify the registry while the field keeps
     * its old value.
     */
    fun getWifiNetwork(changed: Boolean): Network? {
        var network: Network? = wifiNetwork
        if (changed) {
            network = selectNetwork(NetworkType.WIFI)
        }
        return network
    }

    fun getSubWifiNetwork(changed: Boolean): Network? {
        var network: Network? = subWifiNetwork
        if (changed) {
            network = selectNetwork(NetworkType.SUB_WIFI)
        }
        return network
    }

    fun getCellularNetwork(changed: Boolean): Network? {
        var network: Network? = cellularNetwork
        if (changed) {
            network = selectNetwork(NetworkType.CELLULAR)
        }
        return network
    }


    /**
     * Returns the type the socket was bound to: the requested type on success, or DEFAULT when no
     * usable handle exists, when binding throws, or below Lollipop, where the socket is left
     * unbound. Failure flags are only written here, never read. Example: WIFI requested and
     * satisfied; if Network.bindSocket succeeds, wifiFailed is cleared and WIFI returned; if it
     * throws, wifiFailed becomes true and DEFAULT is returned.
     */
    fun bindSocket(socket: Socket, networkType: NetworkType): NetworkType {
        var actualNetwork = networkType
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                logger?.debug(TAG, "expected bind network: $networkType")
                val targetNetwork = selectNetwork(networkType)
                if (targetNetwork != null) {
                    targetNetwork.bindSocket(socket)
                    // actualNetwork still equals the requested type here, since it changes only on
                    // the null and error paths.
                    synchronized(this) {
                        if (actualNetwork == NetworkType.CELLULAR) {
                            cellularFailed = false
                        } else if (actualNetwork == NetworkType.WIFI) {
                            wifiFailed = false
                        }else if (actualNetwork == NetworkType.SUB_WIFI) {
                            subWifiFailed = false
                        }
                    }
                    logger?.debug(TAG, "target network bind: $networkType")
                } else {
                    actualNetwork = NetworkType.DEFAULT
                    logger?.debug(TAG, "target network is null: $actualNetwork")
                }
            } catch (throwable: Throwable) {
                logger?.warn(TAG, "bind socket error: $throwable")
                synchronized(this) {
                    if (networkType == NetworkType.CELLULAR) {
                        cellularFailed = true
                    } else if (networkType == NetworkType.WIFI) {
                        wifiFailed = true
                    }else if (networkType == NetworkType.SUB_WIFI) {
                        subWifiFailed = true
                    }
                }
                actualNetwork = NetworkType.DEFAULT
            }
            return actualNetwork
        }
        return NetworkType.DEFAULT
    }

    /**
     * Unlike setWifiNetwork, a non-null handle also clears the wifi failure flag, and the write
     * happens under the instance lock.
     */
    @Synchronized
    fun updateWifiNetwork(network: Network?) {
        this.wifiNetwork = network
        if (network != null) {
            wifiFailed = false
        }
    }

    /**
     * Replaces the handle only; wifiFailed keeps its value.
     */
    fun setWifiNetwork(network: Network?) {
        this.wifiNetwork = network
    }

    @JvmOverloads
    fun hasWifiNetwork(changed: Boolean = false): Boolean {
        return getWifiNetwork(changed) != null
    }

    @Synchronized
    fun updateSubWifiNetwork(network: Network?) {
        this.subWifiNetwork = network
        if (network != null) {
            subWifiFailed = false
        }
    }

    fun setSubWifiNetwork(network: Network?){
        this.subWifiNetwork = network
    }

    @JvmOverloads
    fun hasSubWifiNetwork(changed: Boolean = false): Boolean {
        return getSubWifiNetwork(changed) != null
    }

    @Synchronized
    fun updateCellularNetwork(network: Network?) {
        this.cellularNetwork = network
        if (network != null) {
            cellularFailed = false
        }
    }

    fun setCellularNetwork(network: Network?) {
        this.cellularNetwork = network
    }

    @JvmOverloads
    fun hasCellularNetwork(changed: Boolean = false): Boolean {
        return getCellularNetwork(changed) != null
    }


    /**
     * Re-issues the cellular request only while a cellular observer exists; otherwise it does
     * nothing.
     */
    @Synchronized
    fun resetCellularObserver() {
        logger?.debug(TAG, "resetCellularObserver")
        if (cellularObserver != null) startCellularObserver()
    }

    /**
     * DEFAULT matches no branch and is ignored.
     */
    @Synchronized
    fun startObserver(networkType: NetworkType) {
        when (networkType) {
            NetworkType.WIFI -> startWifiObserver()
            NetworkType.CELLULAR -> startCellularObserver()
            NetworkType.SUB_WIFI -> startSubWifiObserver()
        }
    }

    @Synchronized
    fun stopObserver(networkType: NetworkType) {
        when (networkType) {
            NetworkType.WIFI -> stopWifiObserver()
            NetworkType.CELLULAR -> stopCellularObserver()
            NetworkType.SUB_WIFI -> stopSubWifiObserver()
        }
    }

    /**
     * Clears the registry's observers and cancels requests for every NetworkType value; unlike the
     * stop methods, it leaves the handles and failure flags as they are.
     */
    @Synchronized
    fun releaseObservers() {
        registry.clearObservers()
        NetworkType.values().forEach { requester.cancelRequest(it) }
        cellularObserver = null
        wifiObserver = null
        subWifiObserver = null
    }

    fun setDualConfig(config: DualNetworkConfig) {
        this.dualConfig = config
    }

    fun setLogger(logger: Logger?) {
        this.logger = logger
    }

    fun attachLogger(logger: Logger) {
        this.logger = logger
    }

    fun getContext(): Context {
        return this.context
    }

    fun getLogger(): Logger? {
        return this.logger
    }

    /**
     * Listeners go into the same registry as the per-type observers; a null listener is only
     * logged.
     */
    fun registerObserver(listener: NetworkChangeListener?) {
        logger?.debug(TAG, "registerObserver: ${listener?.name()}")
        listener?.run { registry.addObserver(this) }
    }

    fun unregisterObserver(listener: NetworkChangeListener?) {
        logger?.debug(TAG, "unregisterObserver: ${listener?.name()}")
        listener?.run { registry.removeObserver(this) }
    }

    companion object {

        const val TAG = "DualNetworkManager"

        /**
         * Volatile so the unlocked read in getInstance(Context) sees a fully constructed instance.
         */
        @Volatile
        private var INSTANCE: DualNetworkManager? = null

        /**
         * Returns null until getInstance(Context) has run once.
         */
        @JvmStatic
        fun getInstance(): DualNetworkManager? {
            return INSTANCE
        }

        /**
         * Double-checked creation: the outer check skips the lock once built, and the inner check
         * under the class lock keeps two threads from both constructing. The application context
         * is stored, and later calls ignore their argument.
         */
        @JvmStatic
        fun getInstance(context: Context): DualNetworkManager {
            INSTANCE ?: synchronized(DualNetworkManager::class.java) {
                INSTANCE ?: run {
                    val appContext = context.applicationContext
                    INSTANCE = DualNetworkManager(appContext)
                }
            }
            return INSTANCE!!
        }
    }

}
