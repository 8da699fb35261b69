/*
 * Drives BlueToothActivity under Robolectric, with the A2DP and headset proxies and device bonding
 * replaced by shadows. The tests check the screen's path: the BLE feature check, the request to
 * enable Bluetooth, the permission request, discovery, the three-section device list, and the
 * connect and disconnect buttons. Each shadow records the profile or bond call the screen makes as
 * one text line in the shared calls list, so tests can compare what was asked, in order. setUp
 * runs before every test and empties that list, resets the ProfileManager singleton and installs
 * fresh proxies on the adapter. open() then builds the activity with every permission already
 * granted.
 */
package com.ralretix.clock.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralretix.clock.R;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothA2dp;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothHeadset;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.bluetooth.BluetoothStateReceiver;
import app.bluetooth.DeviceListAdapter;
import app.bluetooth.ProfileManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BlueToothActivityTest.A2dpStack.class, BlueToothActivityTest.HeadsetStack.class,
        BlueToothActivityTest.DeviceStack.class})
public class BlueToothActivityTest {

    /** The Bluetooth stack's part: what the screen asks of the devices. */
    public static final List<String> calls = new ArrayList<>();

    // Replaces the A2DP proxy's connect and disconnect, so the screen's requests reach no real
    // stack. Each request is recorded as "a2dp connect" or "a2dp disconnect" plus the device
    // address, and reports success because ArrayList.add returns true.
    @Implements(BluetoothA2dp.class)
    public static class A2dpStack extends ShadowBluetoothA2dp {
        @Implementation
        protected boolean connect(BluetoothDevice device) {
            return calls.add("a2dp connect " + device.getAddress());
        }

        @Implementation
        protected boolean disconnect(BluetoothDevice device) {
            return calls.add("a2dp disconnect " + device.getAddress());
        }
    }

    // Only connect is replaced here, so the only headset line a test can see is "headset connect"
    // plus the address.
    @Implements(BluetoothHeadset.class)
    public static class HeadsetStack extends ShadowBluetoothHeadset {
        @Implementation
        protected boolean connect(BluetoothDevice device) {
            return calls.add("headset connect " + device.getAddress());
        }
    }

    // The @RealObject field is the BluetoothDevice this shadow sits behind, so createBond can
    // record that device's own address. The replacement does not change the device's bond state.
    @Implements(BluetoothDevice.class)
    public static class DeviceStack extends ShadowBluetoothDevice {
        @RealObject
        BluetoothDevice device;

        @Implementation
        protected boolean createBond() {
            return calls.add("bond " + device.getAddress());
        }
    }

    // Order matters: the permission test compares the requested array with assertArrayEquals,
    // which checks the entries position by position.
    private static final String[] PERMISSIONS = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /** Headphones: audio/video, A2DP. */
    private static final int HEADPHONES = 0x240418;
    /** A wearable headset: audio/video, headset profile only. */
    private static final int HEADSET = 0x200404;
    /** A phone: not audio/video. */
    private static final int PHONE = 0x5a020c;

    private Application app;
    private BluetoothAdapter adapter;
    private BluetoothA2dp a2dp;
    private BluetoothHeadset headset;

    @Before
    public void setUp() {
        calls.clear();
        // Without this reset, the activity could reuse a ProfileManager from an earlier test that
        // is still tied to that test's proxies.
        ProfileManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        // BLE is reported as present by default; the first test turns it off again to reach the
        // unsupported path.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // Shadow.newInstanceOf builds the proxy objects without their real constructors.
        // setProfileProxy makes the adapter hand them out when the screen asks for the A2DP or
        // headset profile.
        a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
    }

    // getRemoteDevice gives the device object for an address. The class set here is what the tests
    // rely on to mark a device as audio/video headphones, headset-only or a phone, per the
    // constants above.
    private BluetoothDevice device(String address, int deviceClass) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setBluetoothClass(new BluetoothClass(deviceClass));
        return device;
    }

    // Granting first means setup() reaches resume with nothing left to ask for, and the scan tests
    // expect discovery to be running straight away.
    private ActivityController<BlueToothActivity> open() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(BlueToothActivity.class).setup();
    }

    // Both extras go on every broadcast, even for actions that ignore them; a null device just
    // gives a null extra. Idling the main looper delivers the broadcast to registered receivers
    // before the helper returns.
    private void broadcast(String action, BluetoothDevice device, int bondState) {
        app.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, bondState));
        ShadowLooper.idleMainLooper();
    }

    // Counts only BluetoothStateReceiver registrations, so other receivers in the app don't change
    // the number. The tests expect 1 while the screen is open and 0 after destroy.
    private int receivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof BluetoothStateReceiver) {
                count++;
            }
        }
        return count;
    }

    // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
    // only pass positions that the current lists fill.
    private View row(BlueToothActivity activity, int position) {
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void withoutBleToastsAndCloses() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        BlueToothActivity activity = Robolectric.buildActivity(BlueToothActivity.class).setup().get();
        assertEquals(app.getString(R.string.ble_not_supported), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bluetoothOffAsksToEnableThenForPermissionsThenScans() {
        shadowOf(adapter).setEnabled(false);
        BlueToothActivity activity = Robolectric.buildActivity(BlueToothActivity.class).setup().get();
        ShadowActivity.IntentForResult enable = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        assertEquals(100, enable.requestCode);
        // Bluetooth is switched on before the enable result is delivered, so the screen sees it on
        // when it carries on to the permission step.
        shadowOf(adapter).setEnabled(true);
        shadowOf(activity).receiveResult(enable.intent, Activity.RESULT_OK, null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertFalse(adapter.isDiscovering());
        shadowOf(app).grantPermissions(PERMISSIONS);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so this result
        // reports every permission granted. The shadow grant above agrees with it.
        int[] granted = new int[PERMISSIONS.length];
        activity.onRequestPermissionsResult(101, PERMISSIONS, granted);
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void scanListsConnectedPairedAndFoundDevicesInTitledSections() {
        BluetoothDevice connected = device("00:00:00:00:00:01", HEADPHONES);
        BluetoothDevice paired = device("00:00:00:00:00:02", HEADPHONES);
        BluetoothDevice found = device("00:00:00:00:00:03", HEADPHONES);
        shadowOf(a2dp).addDevice(connected, BluetoothProfile.STATE_CONNECTED);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(paired)));
        BlueToothActivity activity = open().get();
        assertTrue(adapter.isDiscovering());
        // Exactly one state receiver should be registered once the screen is open.
        assertEquals(1, receivers());
        broadcast(BluetoothDevice.ACTION_FOUND, found, BluetoothDevice.BOND_NONE);
        // Runs main-looper tasks posted up to one second ahead, so any delayed list refresh has
        // finished before the lists are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DeviceListAdapter list = activity.deviceAdapter;
        assertEquals(Arrays.asList(connected), list.connectedDevices);
        assertEquals(Arrays.asList(paired), list.pairedDevices);
        assertEquals(Arrays.asList(found), list.foundDevices);
        // With one device in each section, rows 0, 1 and 2 are each the first row of their
        // section, so each one carries its section title.
        String[] titles = {"已连接的设备", "已配对的设备", "其他设备"};
        String[] buttons = {"断开", null, "连接"};
        for (int i = 0; i < 3; i++) {
            View row = row(activity, i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
            Button button = row.findViewById(R.id.btn);
            assertEquals(buttons[i] == null ? View.GONE : View.VISIBLE, button.getVisibility());
            if (buttons[i] != null) {
                assertEquals(buttons[i], button.getText().toString());
            }
        }
    }

    @Test
    public void positionsMapIntoTheThreeSections() {
        BlueToothActivity activity = open().get();
        DeviceListAdapter list = activity.deviceAdapter;
        List<BluetoothDevice> all = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // Addresses run from 00:00:00:00:01:00 to 00:00:00:00:01:08. These devices have no
            // name, and the test expects the name view to show the address instead.
            all.add(device("00:00:00:00:01:0" + i, HEADPHONES));
        }
        // The lists are filled by hand after open(), so the counts stay exact whatever the scan
        // adds.
        list.connectedDevices.addAll(all.subList(0, 2));
        list.pairedDevices.addAll(all.subList(2, 5));
        list.foundDevices.addAll(all.subList(5, 9));
        assertEquals(9, list.getItemCount());
        DeviceListAdapter.DeviceViewHolder holder = (DeviceListAdapter.DeviceViewHolder) list.createViewHolder(activity.recyclerView, 0);
        String titles = "";
        for (int position = 0; position < 9; position++) {
            list.bindViewHolder(holder, position);
            assertEquals(all.get(position).getAddress(), holder.nameView.getText().toString());
            titles += holder.titleView.getVisibility() == View.VISIBLE ? holder.titleView.getText() + "@" + position + " " : "";
        }
        assertEquals("已连接的设备@0 已配对的设备@2 其他设备@5 ", titles);
    }

    @Test
    public void connectedListFallsBackToTheHeadsetProxy() {
        BluetoothDevice device = device("00:00:00:00:00:04", HEADSET);
        shadowOf(headset).addConnectedDevice(device);
        BlueToothActivity activity = open().get();
        // the A2DP service goes away before the lists are read
        ProfileManager.getInstance().onServiceDisconnected(BluetoothProfile.A2DP);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(device), activity.deviceAdapter.connectedDevices);
    }

    @Test
    public void foundDevicesAreAudioVideoOnlyAndOnce() {
        BlueToothActivity activity = open().get();
        BluetoothDevice speaker = device("00:00:00:00:00:05", HEADPHONES);
        broadcast(BluetoothDevice.ACTION_FOUND, speaker, BluetoothDevice.BOND_NONE);
        broadcast(BluetoothDevice.ACTION_FOUND, speaker, BluetoothDevice.BOND_NONE);
        broadcast(BluetoothDevice.ACTION_FOUND, device("00:00:00:00:00:06", PHONE), BluetoothDevice.BOND_NONE);
        // a paired device in range is listed once, under the paired devices
        BluetoothDevice paired = device("00:00:00:00:00:0C", HEADPHONES);
        // Sets the device's own bond state so it matches the BOND_BONDED extra on the broadcast.
        shadowOf(paired).setBondState(BluetoothDevice.BOND_BONDED);
        broadcast(BluetoothDevice.ACTION_FOUND, paired, BluetoothDevice.BOND_BONDED);
        assertEquals(Arrays.asList(speaker), activity.deviceAdapter.foundDevices);
    }

    @Test
    public void discoveryStartAndFinishDriveTheSpinner() {
        BlueToothActivity activity = open().get();
        // Discovery start and finish carry no device, so a null device extra is enough here.
        broadcast(BluetoothAdapter.ACTION_DISCOVERY_STARTED, null, BluetoothDevice.BOND_NONE);
        assertTrue(activity.swipeRefreshLayout.isRefreshing());
        broadcast(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null, BluetoothDevice.BOND_NONE);
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void bondedDeviceIsConnectedThroughA2dpOrHeadset() {
        open();
        broadcast(BluetoothDevice.ACTION_BOND_STATE_CHANGED, device("00:00:00:00:00:07", HEADPHONES), BluetoothDevice.BOND_BONDED);
        broadcast(BluetoothDevice.ACTION_BOND_STATE_CHANGED, device("00:00:00:00:00:08", HEADSET), BluetoothDevice.BOND_BONDED);
        broadcast(BluetoothDevice.ACTION_BOND_STATE_CHANGED, device("00:00:00:00:00:09", HEADPHONES), BluetoothDevice.BOND_NONE);
        assertEquals(Arrays.asList("a2dp connect 00:00:00:00:00:07", "headset connect 00:00:00:00:00:08"), calls);
    }

    @Test
    public void connectBondsAFoundDeviceAndDisconnectDropsAConnectedOne() {
        BluetoothDevice connected = device("00:00:00:00:00:0A", HEADPHONES);
        BluetoothDevice found = device("00:00:00:00:00:0B", HEADPHONES);
        shadowOf(a2dp).addDevice(connected, BluetoothProfile.STATE_CONNECTED);
        BlueToothActivity activity = open().get();
        broadcast(BluetoothDevice.ACTION_FOUND, found, BluetoothDevice.BOND_NONE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(activity, 1).findViewById(R.id.btn).performClick();
        assertFalse(adapter.isDiscovering());
        row(activity, 0).findViewById(R.id.btn).performClick();
        assertEquals(Arrays.asList("bond 00:00:00:00:00:0B", "a2dp disconnect 00:00:00:00:00:0A"), calls);
    }

    @Test
    public void pullScansAgainPauseStopsDiscoveryDestroyCleansUp() throws Exception {
        ActivityController<BlueToothActivity> controller = open();
        BlueToothActivity activity = controller.get();
        // Discovery is cancelled first, so the isDiscovering check after the pull proves that the
        // refresh started it again.
        adapter.cancelDiscovery();
        // SwipeRefreshLayout has no getter for its refresh listener, so the private field is read
        // by reflection. This depends on the library keeping the field name mListener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefreshLayout)).onRefresh();
        assertTrue(adapter.isDiscovering());
        assertEquals(1, receivers());
        // Pausing should stop discovery. Stopping and destroying should unregister the state
        // receiver and release both profile proxies.
        controller.pause();
        assertFalse(adapter.isDiscovering());
        controller.stop().destroy();
        assertEquals(0, receivers());
        assertFalse(shadowOf(adapter).hasActiveProfileProxy(BluetoothProfile.A2DP));
        assertFalse(shadowOf(adapter).hasActiveProfileProxy(BluetoothProfile.HEADSET));
    }
}
