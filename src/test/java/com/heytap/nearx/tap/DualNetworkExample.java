/*
 * Prints, rather than asserts, what a host sees from DualNetworkManager. After resetting the
 * device and the singleton and adding one wifi network with internet, it binds a socket to wifi
 * and starts the cellular observer. It then feeds a cellular network to every registered system
 * callback and prints whether the manager now has one.
 */
package com.heytap.nearx.tap;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.heytap.common.network.NetworkType;

import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

/** The host's part: a device with a wifi network, a bound socket, then a cellular network reported. */
@RunWith(RobolectricTestRunner.class)
public class DualNetworkExample {

    @Test
    public void bindAndObserve() throws ReflectiveOperationException {
        DualNetworkManagerTest.newDevice();
        DualNetworkManagerTest.addNetwork(101, NetworkCapabilities.TRANSPORT_WIFI, DualNetworkManagerTest.INTERNET);
        DualNetworkManager manager = DualNetworkManager.getInstance(RuntimeEnvironment.getApplication());
        System.out.println("socket bound to: " + manager.bindSocket(new Socket(), NetworkType.WIFI));
        manager.startObserver(NetworkType.CELLULAR);
        // Net id 102 is never added to the shadow ConnectivityManager, so the callback is the only
        // way the manager learns of it.
        Network cellular = ShadowNetwork.newInstance(102);
        for (ConnectivityManager.NetworkCallback callback
                : shadowOf(DualNetworkManagerTest.connectivity()).getNetworkCallbacks()) {
            callback.onAvailable(cellular);
        }
        System.out.println("hasCellularNetwork: " + manager.hasCellularNetwork());
    }
}
