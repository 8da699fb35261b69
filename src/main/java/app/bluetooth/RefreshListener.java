/*
 * Starts a fresh Bluetooth scan on the activity whenever the user pulls the list down to refresh.
 */
package app.bluetooth;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralretix.clock.bluetooth.BlueToothActivity;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final BlueToothActivity activity;

  public RefreshListener(BlueToothActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.startScan();
  }
}
