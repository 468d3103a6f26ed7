/*
 * Lists chat conversations, one row per JSON object, with the place owner's name, the last message
 * and a relative "time ago" label, and opens the chat detail screen for a tapped row. getTimeAgo
 * measures the time from the UTC createdAt to the device clock and picks a single unit for the
 * label. The click handler passes the owner id, the owner name and the categoryRecordId, read from
 * the same list at the row's layout position.
 */
package com.zalsavio.albania360.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.databinding.RowMessageListBinding;
import com.zalsavio.albania360.fragments.ChatDetailScreen;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {
    List<JsonObject> messageList = new ArrayList<>();
    MainActivity mActivity;

    public MessageListAdapter(List<JsonObject> messageList, MainActivity mActivity) {
        this.messageList = messageList;
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowMessageListBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_message_list, parent, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JsonObject jsonObject = messageList.get(position);
        // Gson's get returns null for a missing key, so every object needs placeOwnerName,
        // lastMessage and createdAt, or binding throws.
        holder.mBinding.tvUserName.setText(jsonObject.get("placeOwnerName").getAsString());
        holder.mBinding.tvMessage.setText(jsonObject.get("lastMessage").getAsString());
        String timeAgo = getTimeAgo(jsonObject.get("createdAt").getAsString());
        holder.mBinding.tvDate.setText(timeAgo);
    }

    /**
     * Each unit comes from the one before by integer division, so values are floored, and the
     * first threshold that holds wins: 5,400,000 ms gives 5400 s, then 90 min, then 1 hour, so the
     * label is "1 hour ago".
     */
    private String getTimeAgo(String timestamp) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The same pattern as the chat rows; any text after the seconds is ignored by parse.
            Date pastDate = inputFormat.parse(timestamp);

            if (pastDate != null) {
                long currentTime = System.currentTimeMillis();
                // A timestamp later than the device clock gives a negative difference, so seconds
                // is below 60 and the label is "just now".
                long differenceMillis = currentTime - pastDate.getTime();

                long seconds = differenceMillis / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                long days = hours / 24;
                long weeks = days / 7;

                if (seconds < 60) {
                    return "just now";
                } else if (minutes < 60) {
                    // minutes is between 1 and 59 here and gets no plural form: "1 min ago", "45
                    // min ago".
                    return minutes + " min ago";
                } else if (hours < 24) {
                    return hours + " hour" + (hours > 1 ? "s" : "") + " ago";
                } else if (days < 7) {
                    return days + " day" + (days > 1 ? "s" : "") + " ago";
                } else {
                    // There is no month or year unit: 7 to 13 days give "1 week ago" and 20 days
                    // give "2 weeks ago".
                    return weeks + " week" + (weeks > 1 ? "s" : "") + " ago";
                }
            }
        } catch (Exception e) {
            // Any exception, a parse failure included, falls through to "unknown".
            e.printStackTrace();
        }
        // This line is also reached when parse returns null.
        return "unknown";
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowMessageListBinding mBinding;

        public ViewHolder(@NonNull RowMessageListBinding itemView) {
            super(itemView.getRoot());
            mBinding = itemView;
            itemView.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatDetailScreen fragment = new ChatDetailScreen();
                    Bundle mBundle = new Bundle();
                    // Each value is read with getAsString, so placeOwnerId, placeOwnerName and
                    // categoryRecordId must be present on the clicked object.
                    mBundle.putString("placeOwnerId", messageList.get(getLayoutPosition()).get("placeOwnerId").getAsString());
                    mBundle.putString("title", messageList.get(getLayoutPosition()).get("placeOwnerName").getAsString());
                    // The category record id is passed under the key subcategoryId.
                    mBundle.putString("subcategoryId", messageList.get(getLayoutPosition()).get("categoryRecordId").getAsString());
                    fragment.setArguments(mBundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), fragment, 3);

                }
            });
        }
    }
}
