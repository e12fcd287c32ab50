/*
 * Robolectric tests of DualNetworkManager against a shadow ConnectivityManager. Static helpers
 * reset the device and the private singleton, build capability sets and add connected networks;
 * DualNetworkExample reuses them. setUp gives each test a wifi network (101, internet) and a
 * cellular one (102, internet, not roaming) before any manager exists. Each test then creates the
 * manager through getInstance(Context), so it sees whatever networks are present at that moment.
 * The tests check its slots, socket binding, system callback registrations and listener events.
 */
package com.heytap.nearx.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.heytap.common.network.NetworkType;

import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DualNetworkManagerTest {

    static final int INTERNET = NetworkCapabilities.NET_CAPABILITY_INTERNET;
    static final int NOT_ROAMING = NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING;
    /**
     * Raw capability value: getInstancePutsEachNetworkInItsSlot expects a wifi network with
     * INTERNET and this value in the sub-wifi slot, not in the wifi one.
     */
    static final int SUB_WIFI = 30;

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Leaves the device with no network and no manager, as at an app's first start. */
    static void newDevice() throws ReflectiveOperationException {
        shadowOf(connectivity()).clearAllNetworks();
        // Nulling the private static INSTANCE makes the next getInstance(Context) build a fresh
        // manager; without it, a manager holding earlier networks and callbacks could carry over
        // between tests.
        Field instance = DualNetworkManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Starts from an empty capability set each time, so passing the result to
     * setNetworkCapabilities replaces a network's capabilities. With no extra values, the network
     * has only its transport.
     */
    static NetworkCapabilities capabilities(int transport, int... capabilities) {
        NetworkCapabilities networkCapabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(networkCapabilities).addTransportType(transport);
        for (int capability : capabilities) {
            shadowOf(networkCapabilities).addCapability(capability);
        }
        return networkCapabilities;
    }

    static Network addNetwork(int netId, int transport, int... capabilities) {
        Network network = ShadowNetwork.newInstance(netId);
        // Every network is reported with a connected TYPE_WIFI NetworkInfo, even the cellular one,
        // so the slots the tests expect can only come from the transport and capabilities set
        // next.
        shadowOf(connectivity()).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(connectivity()).setNetworkCapabilities(network, capabilities(transport, capabilities));
        return network;
    }

    static ConnectivityManager.NetworkCallback onlyCallback() {
        // Demanding exactly one registration also catches a manager that left an old callback
        // registered.
        assertEquals(1, shadowOf(connectivity()).getNetworkCallbacks().size());
        return shadowOf(connectivity()).getNetworkCallbacks().iterator().next();
    }

    Network wifi;
    Network cellular;
    /**
     * Assigned inside each test, after any extra networks are added, because the manager picks up
     * the networks present when getInstance(Context) runs.
     */
    DualNetworkManager manager;

    @Before
    public void setUp() throws ReflectiveOperationException {
        newDevice();
        wifi = addNetwork(101, NetworkCapabilities.TRANSPORT_WIFI, INTERNET);
        cellular = addNetwork(102, NetworkCapabilities.TRANSPORT_CELLULAR, INTERNET, NOT_ROAMING);
    }

    @Test
    public void getInstancePutsEachNetworkInItsSlot() {
        // Wifi without INTERNET: the wifi slot must still hold network 101, not this later one.
        addNetwork(103, NetworkCapabilities.TRANSPORT_WIFI);
        Network subWifi = addNetwork(104, NetworkCapabilities.TRANSPORT_WIFI, INTERNET, SUB_WIFI);
        manager = DualNetworkManager.getInstance(RuntimeEnvironment.getApplication());
        assertSame(wifi, manager.getWifiNetwork());
        assertSame(cellular, manager.getCellularNetwork());
        assertSame(subWifi, manager.getSubWifiNetwork());
        assertSame(manager, DualNetworkManager.getInstance());
    }

    @Test
    public void bindSocketBindsToTheAskedNetworkOrDefault() {
        manager = DualNetworkManager.getInstance(RuntimeEnvironment.getApplication());
        Socket socket = new Socket();
        assertEquals(NetworkType.WIFI, manager.bindSocket(socket, NetworkType.WIFI));
        assertTrue(shadowOf(wifi).isSocketBound(socket));
        Socket other = new Socket();
        // No sub-wifi network exists here, so the socket stays unbound on both networks and the
        // call reports DEFAULT.
        assertEquals(NetworkType.DEFAULT, manager.bindSocket(other, NetworkType.SUB_WIFI));
        assertFalse(shadowOf(wifi).isSocketBound(other));
        assertFalse(shadowOf(cellular).isSocketBound(other));
    }

    @Test
    public void cellularObserverFollowsTheSystemCallback() throws ReflectiveOperationException {
        // Clears the networks setUp added, so the cellular slot can only be filled through the
        // callback below.
        newDevice();
        manager = DualNetworkManager.getInstance(RuntimeEnvironment.getApplication());
        // With no observer started yet, a reset registers nothing.
        manager.resetCellularObserver();
        assertTrue(shadowOf(connectivity()).getNetworkCallbacks().isEmpty());
        manager.startObserver(NetworkType.CELLULAR);
        ConnectivityManager.NetworkCallback callback = onlyCallback();
        callback.onAvailable(cellular);
        assertSame(cellular, manager.getCellularNetwork());
        callback.onLost(cellular);
        assertNull(manager.getCellularNetwork());

        // After a start, a reset swaps the callback: exactly one is still registered, but it is a
        // new object.
        manager.resetCellularObserver();
        ConnectivityManager.NetworkCallback again = onlyCallback();
        assertNotSame(callback, again);
        manager.releaseObservers();
        assertTrue(shadowOf(connectivity()).getNetworkCallbacks().isEmpty());
        manager.startObserver(NetworkType.CELLULAR);
        again = onlyCallback();
        again.onAvailable(cellular);
        assertSame(cellular, manager.getCellularNetwork());
        // Stopping unregisters the callback and also clears the cellular slot.
        manager.stopObserver(NetworkType.CELLULAR);
        assertTrue(shadowOf(connectivity()).getNetworkCallbacks().isEmpty());
        assertNull(manager.getCellularNetwork());
    }

    @Test
    public void registeredListenerHearsWhenKeptNetworkNoLongerSatisfies() {
        manager = DualNetworkManager.getInstance(RuntimeEnvironment.getApplication());
        final List<String> heard = new ArrayList<>();
        NetworkChangeListener listener = new NetworkChangeListener() {
            @Override
            public String name() {
                return "test";
            }

            @Override
            public void onAvailable(Network network, NetworkType networkType) {
                heard.add("available " + networkType);
            }

            @Override
            public void onUnavailable(Network network, NetworkType networkType) {
                heard.add("unavailable " + networkType + " " + (network == wifi));
            }
        };
        manager.registerObserver(listener);
        // Passing true checks the kept network again; it still has INTERNET, so it comes back and
        // the listener hears nothing.
        assertSame(wifi, manager.getWifiNetwork(true));
        // A transport-only set takes INTERNET away from the wifi network.
        shadowOf(connectivity()).setNetworkCapabilities(wifi, capabilities(NetworkCapabilities.TRANSPORT_WIFI));
        assertNull(manager.getWifiNetwork(true));
        assertEquals(List.of("unavailable WIFI true"), heard);
        manager.unregisterObserver(listener);
        // The result is not asserted; this only shows that an unregistered listener hears nothing
        // more.
        manager.getWifiNetwork(true);
        assertEquals(1, heard.size());
    }

    @Test
    public void hasNetworkChecksAgainOnlyWhenAsked() {
        Network subWifi = addNetwork(104, NetworkCapabilities.TRANSPORT_WIFI, INTERNET, SUB_WIFI);
        manager = DualNetworkManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(manager.hasWifiNetwork(true) && manager.hasSubWifiNetwork(true) && manager.hasCellularNetwork(true));

        // Roaming fails only the cellular type.
        shadowOf(connectivity()).setNetworkCapabilities(wifi, capabilities(NetworkCapabilities.TRANSPORT_WIFI, INTERNET));
        shadowOf(connectivity()).setNetworkCapabilities(cellular,
                capabilities(NetworkCapabilities.TRANSPORT_CELLULAR, INTERNET));
        // Sub-wifi loses INTERNET here, so it too fails a recheck.
        shadowOf(connectivity()).setNetworkCapabilities(subWifi, capabilities(NetworkCapabilities.TRANSPORT_WIFI, SUB_WIFI));
        assertTrue(manager.hasWifiNetwork(true));
        // Without true, the answer is the one kept from the last check, so the now-roaming
        // cellular network still counts.
        assertTrue(manager.hasCellularNetwork());
        assertFalse(manager.hasCellularNetwork(true));
        assertTrue(manager.hasSubWifiNetwork());
        assertFalse(manager.hasSubWifiNetwork(true));
    }
}
