/*
 * Feeds a list of message strings into a RecyclerView, inflating one item_guest_message_list row
 * per message. The public messages list is read directly on every bind and count, so whoever
 * changes it must notify the adapter afterwards. The last row reveals its empty-seat view, and
 * tapping a row's text reaches the GuestMessageActivity through the listener and hides the
 * keyboard.
 */
package app.guest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralretix.clock.R;
import com.ralretix.clock.guest.GuestMessageActivity;

import java.util.ArrayList;
import java.util.List;

public class GuestMessageAdapter extends RecyclerView.Adapter {

    /**
     * Must hold a MessageListener when set, because the click handler casts it to that class to
     * reach the activity; null turns the tap into a no-op.
     */
    public ItemClickListener listener;

    public List<String> messages = new ArrayList<>();


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        // Guards against a position past the list end, in which case the row keeps whatever text
        // it already had.
        if (position < messages.size()) {
            viewHolder.contentText.setText(messages.get(position));
        }
        // Only the final row shows the empty seat: with 3 messages, positions 0 and 1 hide it and
        // position 2 shows it.
        if (position < messages.size() - 1) {
            viewHolder.emptySeatView.setVisibility(View.GONE);
        } else {
            viewHolder.emptySeatView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guest_message_list, parent, false);
        return new MessageViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView contentText;
        public View emptySeatView;
    
        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.contentText = itemView.findViewById(R.id.tv_content);
            this.emptySeatView = itemView.findViewById(R.id.empty_seat);
    
            this.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击关闭输入法
                    if (GuestMessageAdapter.this.listener != null) {
                        // Reads the activity fresh on each tap, so the listener can be swapped
                        // without rebuilding holders.
                        GuestMessageActivity act = ((MessageListener) GuestMessageAdapter.this.listener).activity;
                        act.hideKeyboard(act.inputEdit);
                    }
                }
            });
    
        }
    }

    public interface ItemClickListener {
    }
}
