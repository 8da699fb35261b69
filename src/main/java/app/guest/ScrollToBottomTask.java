/*
 * Scrolls the activity's RecyclerView to the end when run; passing Integer.MAX_VALUE lets the list
 * clamp the scroll at its last item.
 */
package app.guest;

import com.ralretix.clock.guest.GuestMessageActivity;

public class ScrollToBottomTask implements Runnable {

    public final GuestMessageActivity activity;

    public ScrollToBottomTask(GuestMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.recyclerView.scrollBy(0, Integer.MAX_VALUE);
    }
}
