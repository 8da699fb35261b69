/*
 * Carries the GuestMessageActivity that GuestMessageAdapter's click handler casts back to in order
 * to hide the keyboard.
 */
package app.guest;

import com.ralretix.clock.guest.GuestMessageActivity;

public class MessageListener implements GuestMessageAdapter.ItemClickListener {

    public MessageListener(GuestMessageActivity activity) {
        this.activity = activity;
    }

    public final GuestMessageActivity activity;

}
