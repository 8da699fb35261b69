/*
 * Holds the A2DP and headset profile proxies that the system delivers through ServiceListener
 * callbacks, in one shared lazily created instance. Each field stays null until its profile
 * connects and returns to null when it disconnects, so readers check for null before using it.
 */
package app.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

public class ProfileManager implements BluetoothProfile.ServiceListener {
  public volatile static ProfileManager instance = null;

  public ProfileManager() {
  }

  public static ProfileManager getInstance() {
    // Double-checked locking; the volatile field makes the created instance visible to other
    // threads.
    if (instance == null) {
      synchronized (ProfileManager.class) {
        if (instance == null) {
          instance = new ProfileManager();
        }
      }
    }
    return instance;
  }

  public BluetoothA2dp a2dpProfile;
  public BluetoothHeadset headsetProfile;

  @Override
  public void onServiceConnected(int profile, BluetoothProfile proxy) {
    if (profile == BluetoothProfile.A2DP) {
      a2dpProfile = (BluetoothA2dp) proxy;
    } else if (profile == BluetoothProfile.HEADSET) {
      headsetProfile = (BluetoothHeadset) proxy;
    }
  }

  @Override
  public void onServiceDisconnected(int profile) {
    if (profile == BluetoothProfile.A2DP) {
      a2dpProfile = null;
    } else if (profile == BluetoothProfile.HEADSET) {
      headsetProfile = null;
    }
  }
}
