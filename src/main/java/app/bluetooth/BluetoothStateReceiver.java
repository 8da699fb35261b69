/*
 * Reacts to system Bluetooth broadcasts for a BlueToothActivity that it holds only weakly, so
 * events that arrive after that screen is gone are ignored. The start and end of discovery switch
 * the activity's pull-to-refresh spinner on and off. Newly found unpaired audio/video devices are
 * appended to the adapter's found list. A completed bond triggers an automatic A2DP or headset
 * connect through the proxies ProfileManager holds, which only works once ProfileManager has
 * received those proxies.
 */
package app.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralretix.clock.bluetooth.BlueToothActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class BluetoothStateReceiver extends BroadcastReceiver {
    /**
     * Weak so a receiver that is still registered does not keep the activity reachable; onReceive
     * reads it once per broadcast.
     */
    public WeakReference<BlueToothActivity> activityRef;

    @Override
    public void onReceive(Context context, Intent intent) {
        BlueToothActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Only these four actions are handled; any other action passes through with no effect.
        switch (intent.getAction()) {
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED: {
                // 扫描结束 搜索中状态变成false
                activity.swipeRefreshLayout.setRefreshing(false);
                break;
            }
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED: {
                // 可以开启搜索中状态为true
                activity.swipeRefreshLayout.setRefreshing(true);
                break;
            }
            case BluetoothDevice.ACTION_FOUND: {
                // 发现新设备，只收录音视频类设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only audio/video devices that are not paired (a connected one is paired too) are
                // listed here; paired ones have their own section. Duplicates are skipped because
                // BluetoothDevice equality is by address.
                if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO
                        && device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    DeviceListAdapter adapter = activity.deviceAdapter;
                    if (!adapter.foundDevices.contains(device)) {
                        adapter.foundDevices.add(device);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                // 配对状态改变
                // --- BluetoothDevice.BOND_NONE、BluetoothDevice.BOND_BONDING、BluetoothDevice.BOND_BONDED
                // 这里要处理配对成功后自动连接设备逻辑
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A missing extra counts as BOND_NONE. BOND_BONDING takes the default branch and
                // does nothing.
                int value = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                switch(value) {
                    case BluetoothDevice.BOND_NONE: {
                        // Notifies the activity through its listener hook when a bond is removed
                        // or fails.
                        activity.onScanStopped();
                        break;
                    }
                    case BluetoothDevice.BOND_BONDED: {
                        ProfileManager profileManager = ProfileManager.getInstance();
                        BluetoothClass bluetoothClass = device.getBluetoothClass();
                        // Any failure in the reflective lookups or calls lands in the empty catch,
                        // so the device stays bonded and no connect is attempted.
                        try {
                            // doesClassMatch and the PROFILE_* constants are hidden, so they are
                            // reached by reflection. A2DP is tried first, so a device whose class
                            // matches both profiles gets only the A2DP connect.
                            Method method = BluetoothClass.class.getMethod("doesClassMatch", int.class);
                            if (profileManager.a2dpProfile != null &&
                                    (boolean) method.invoke(bluetoothClass, BluetoothClass.class.getDeclaredField("PROFILE_A2DP").getInt(bluetoothClass))) {
                                Method connect = BluetoothA2dp.class.getMethod("connect", BluetoothDevice.class);
                                connect.invoke(profileManager.a2dpProfile, device);
                            } else if (profileManager.headsetProfile != null &&
                                    (boolean) method.invoke(bluetoothClass, BluetoothClass.class.getDeclaredField("PROFILE_HEADSET").getInt(bluetoothClass))) {
                                Method connect = BluetoothHeadset.class.getMethod("connect", BluetoothDevice.class);
                                connect.invoke(profileManager.headsetProfile, device);
                            }
                        } catch (Exception ignored) {}
                        break;
                    }
                    default: {
                        break;
                    }
                }

                break;
            }
        }
    }

    /**
     * The activity passed here supplies the swipeRefreshLayout and deviceAdapter that the handlers
     * update.
     */
    public BluetoothStateReceiver(BlueToothActivity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
