/*
 * Lists Bluetooth devices: onCreate checks for BLE support, wires the RecyclerView adapter and
 * swipe-to-refresh, then either asks the system to enable Bluetooth (request 100) or goes to
 * checkPermissions. checkPermissions either requests four permissions (request 101) or calls
 * startScan directly, and both result callbacks re-enter that same path, so startScan runs only
 * once Bluetooth is on and permissions are granted. startScan asks for A2DP and headset proxies,
 * with the shared ProfileManager singleton as their listener, registers BluetoothStateReceiver
 * once and starts discovery; one second later it fills the adapter's connected and paired lists.
 * onPause cancels discovery, and onDestroy unregisters the receiver and closes both proxies.
 */
package com.ralretix.clock.bluetooth;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralretix.clock.R;

import app.bluetooth.BluetoothStateReceiver;
import app.bluetooth.DeviceListAdapter;
import app.bluetooth.ProfileManager;
import app.bluetooth.RefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Bluetooth list
 */
public class BlueToothActivity extends Activity implements DeviceListAdapter.DeviceActionListener {
    /**
     * Created lazily by startScan and registered at most once; onDestroy unregisters it only if it
     * was created.
     */
    public BluetoothStateReceiver deviceReceiver;
    /**
     * Set in onCreate from the BluetoothManager and null when the device has no adapter; every
     * scan path starts after that assignment.
     */
    public BluetoothAdapter bluetoothAdapter;

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;

    /**
     * Holds the connectedDevices and pairedDevices lists that startScan's delayed task replaces
     * wholesale; its listener is this activity.
     */
    public DeviceListAdapter deviceAdapter;

    public static final int DEFAULT_VALUE = 0;

    /**
     * getProfileProxy connects asynchronously and hands the proxies to ProfileManager as listener,
     * so a2dpProfile and headsetProfile may still be null right after these calls.
     */
    public final void startScan() {
        ProfileManager profileManager = ProfileManager.getInstance();
        Context context = getApplicationContext();
        if (bluetoothAdapter != null) {
            bluetoothAdapter.getProfileProxy(context, profileManager, BluetoothProfile.A2DP);
            bluetoothAdapter.getProfileProxy(context, profileManager, BluetoothProfile.HEADSET);
        }

        // The null check keeps repeated calls to startScan from registering the same receiver a
        // second time.
        if (deviceReceiver == null) {
            deviceReceiver = new BluetoothStateReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

            registerReceiver(deviceReceiver, intentFilter);
        }

        bluetoothAdapter.startDiscovery();

        // The list is read one second later on the view's handler so the proxies requested above
        // have had time to connect; a proxy still missing then counts as null.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ProfileManager profileManager = ProfileManager.getInstance();
                BluetoothA2dp a2dp = profileManager.a2dpProfile;
                List<BluetoothDevice> devices;
                // A2DP takes precedence: if its proxy exists, headset devices are not consulted
                // even when A2DP reports none; with neither proxy the connected list becomes
                // empty.
                if (a2dp != null) {
                    devices = a2dp.getConnectedDevices();
                } else {
                    BluetoothHeadset headset = profileManager.headsetProfile;
                    devices = headset != null ? headset.getConnectedDevices() : new ArrayList<BluetoothDevice>();
                }

                // Both lists are cleared and refilled so each refresh replaces rather than
                // appends, and one notifyDataSetChanged then redraws both.
                deviceAdapter.connectedDevices.clear();
                deviceAdapter.connectedDevices.addAll(devices);

                Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                ArrayList<BluetoothDevice> list = new ArrayList<>(pairedDevices);

                deviceAdapter.pairedDevices.clear();
                deviceAdapter.pairedDevices.addAll(list);

                deviceAdapter.notifyDataSetChanged();
            }
        }, 1000);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);

        // Without BLE the activity closes at once; the return skips the rest of setup, so no
        // views, adapter or Bluetooth objects are created.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


        swipeRefreshLayout = findViewById(R.id.swipeLayout);
        recyclerView = findViewById(R.id.rv);

        deviceAdapter = new DeviceListAdapter();
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.listener = this;

        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        // A null adapter and a disabled one both lead to the enable request; its answer comes back
        // in onActivityResult with code 100.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            checkPermissions();
        } else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 100);
        }
    }


    @Override
    public void onDestroy() {
        if (deviceReceiver != null) {
            unregisterReceiver(deviceReceiver);
        }

        ProfileManager profileManager = ProfileManager.getInstance();
        // Releases the two proxies requested in startScan, taking them from the ProfileManager
        // singleton where they were stored.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, profileManager.a2dpProfile);
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, profileManager.headsetProfile);
        }

        super.onDestroy();
    }


    @Override
    public void onPause() {
        // Stop scanning when the app goes to background
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }

        super.onPause();
    }


    /**
     * If any one of the four permissions is missing, all four are requested together, and the
     * answer arrives in onRequestPermissionsResult with code 101.
     */
    public final void checkPermissions() {
        int checkSelfPermission1 = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH);
        int checkSelfPermission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN);
        int checkSelfPermission3 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int checkSelfPermission4 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        if (checkSelfPermission1 != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission2 != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission3 != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission4 != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    },
                    101);
        } else {
            startScan();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful enable request continues; if the user declines, nothing further runs
        // and the list stays empty.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            checkPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 101) {
            // Scanning starts only if no entry is PERMISSION_DENIED: results {GRANTED, GRANTED,
            // DENIED, GRANTED} break at the third and skip startScan, while an empty grantResults
            // array leaves the flag true.
            boolean isPermissionGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isPermissionGranted = false;
                    break;
                }
            }

            if (isPermissionGranted) {
                startScan();
            }
        }
    }

    /**
     * Required by DeviceListAdapter.DeviceActionListener and left with an empty body here.
     */
    @Override
    public void onScanStopped() {
    }
}
