/*
 * Presents three device lists as one scrolling list for the Bluetooth screen: connected devices
 * first, then paired, then found, with a group title on the first row of each. Positions are
 * mapped onto the lists using their current sizes, so code that changes a list must call
 * notifyDataSetChanged to keep rows in step. Each row's button carries its device as a tag.
 * Clicking it disconnects a connected device through ProfileManager's A2DP or headset proxy, or
 * stops discovery and starts bonding for a found device. Paired rows show no button.
 */
package app.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralretix.clock.R;
import com.ralretix.clock.bluetooth.BlueToothActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class DeviceListAdapter extends RecyclerView.Adapter {
  /**
   * The click handler casts it to BlueToothActivity; BluetoothStateReceiver calls onScanStopped.
   */
  public interface DeviceActionListener {
    void onScanStopped();
  }

  /**
   * When this is null the action buttons do nothing.
   */
  public DeviceActionListener listener;
  /**
   * The three lists are laid out in this order. Other code fills them; for example, the receiver
   * appends to foundDevices.
   */
  public ArrayList<BluetoothDevice> connectedDevices = new ArrayList<>();
  public ArrayList<BluetoothDevice> pairedDevices = new ArrayList<>();
  public ArrayList<BluetoothDevice> foundDevices = new ArrayList<>();

  public DeviceListAdapter() {
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(R.layout.item_bluetooth_list, parent, false);
    return new DeviceViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
    // Example with sizes 2, 3 and 4: position 1 is connectedDevices[1], position 4 is
    // pairedDevices[4-2=2], and position 6 is foundDevices[6-2-3=1].
    int size1 = connectedDevices.size();
    int size2 = pairedDevices.size();
    int size3 = foundDevices.size();

    BluetoothDevice bluetoothDevice;
    if (position < size1) {
      bluetoothDevice = connectedDevices.get(position);
    } else if (position < size1 + size2) {
      bluetoothDevice = pairedDevices.get(position - size1);
    } else {
      bluetoothDevice = foundDevices.get(position - size1 - size2);
    }
    // 设置类型标题
    if (connectedDevices.indexOf(bluetoothDevice) == 0) {
      viewHolder.titleView.setVisibility(View.VISIBLE);
      viewHolder.titleView.setText("已连接的设备");
    } else if (pairedDevices.indexOf(bluetoothDevice) == 0) {
      viewHolder.titleView.setVisibility(View.VISIBLE);
      viewHolder.titleView.setText("已配对的设备");
    } else if (foundDevices.indexOf(bluetoothDevice) == 0) {
      viewHolder.titleView.setVisibility(View.VISIBLE);
      viewHolder.titleView.setText("其他设备");
    } else {
      viewHolder.titleView.setVisibility(View.GONE);
    }
    // 设置名字
    if (TextUtils.isEmpty(bluetoothDevice.getName())) {
      if (TextUtils.isEmpty(bluetoothDevice.getAlias())) {
        viewHolder.nameView.setText(bluetoothDevice.getAddress());
      } else {
        viewHolder.nameView.setText(bluetoothDevice.getAlias());
      }
    } else {
      viewHolder.nameView.setText(bluetoothDevice.getName());
    }
    // 设置按钮状态
    if (connectedDevices.contains(bluetoothDevice)) {
      viewHolder.actionButton.setVisibility(View.VISIBLE);
      viewHolder.actionButton.setText("断开");
    } else if (pairedDevices.contains(bluetoothDevice)) {
      viewHolder.actionButton.setVisibility(View.GONE);
    } else {
      viewHolder.actionButton.setVisibility(View.VISIBLE);
      viewHolder.actionButton.setText("连接");
    }
    // The tag is set again on every bind because a recycled holder keeps the click listener from
    // its creation. The handler reads the device from here, not from a position.
    viewHolder.actionButton.setTag(bluetoothDevice);
  }

  @Override
  public int getItemCount() {
    return connectedDevices.size() + pairedDevices.size() + foundDevices.size();
  }

  /**
   * Non-static, so the click handler can read the adapter's listener and lists.
   */
  public class DeviceViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView nameView;
    public Button actionButton;

    public DeviceViewHolder(@NonNull View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.title);
      nameView = itemView.findViewById(R.id.name);
      actionButton = itemView.findViewById(R.id.btn);
      actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener == null) {
            return;
          }
          Object tag = v.getTag();
          // Skips clicks on a button whose row has not been bound yet.
          if (!(tag instanceof BluetoothDevice)) {
            return;
          }
          BluetoothDevice device = (BluetoothDevice) tag;
          // List membership is checked again at click time, so a device that moved between lists
          // since binding gets the action of its current list.
          if (connectedDevices.contains(device)) {
            ProfileManager profileManager = ProfileManager.getInstance();
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            try {
              // doesClassMatch 和 PROFILE_* 为隐藏接口，需通过反射调用
              Method method = BluetoothClass.class.getMethod("doesClassMatch", int.class);
              // A2DP takes priority over headset. If a reflective lookup or call throws, the
              // attempt ends with no disconnect call made.
              if (profileManager.a2dpProfile != null &&
                      (boolean) method.invoke(bluetoothClass, BluetoothClass.class.getDeclaredField("PROFILE_A2DP").getInt(bluetoothClass))) {
                Method disconnect = BluetoothA2dp.class.getMethod("disconnect", BluetoothDevice.class);
                disconnect.invoke(profileManager.a2dpProfile, device);
              } else if (profileManager.headsetProfile != null &&
                      (boolean) method.invoke(bluetoothClass, BluetoothClass.class.getDeclaredField("PROFILE_HEADSET").getInt(bluetoothClass))) {
                Method disconnect = BluetoothHeadset.class.getMethod("disconnect", BluetoothDevice.class);
                disconnect.invoke(profileManager.headsetProfile, device);
              }
            } catch (Exception ignored) {
            }
          } else if (!pairedDevices.contains(device)) {
            BlueToothActivity activity = ((BlueToothActivity) listener);
            // Discovery is stopped before bonding begins. The null check covers an activity that
            // has no adapter.
            if (activity.bluetoothAdapter != null && activity.bluetoothAdapter.isDiscovering()) {
              activity.bluetoothAdapter.cancelDiscovery();
            }
            // createBond only starts pairing; the result arrives later as
            // ACTION_BOND_STATE_CHANGED, which BluetoothStateReceiver handles.
            device.createBond();
          }
        }
      });
    }
  }

}
