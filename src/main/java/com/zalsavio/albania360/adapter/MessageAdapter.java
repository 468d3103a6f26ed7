/*
 * Renders a chat conversation from JSON message objects, choosing a left or right row layout for
 * each message by comparing its senderId with the logged-in user's id. getItemViewType returns 1
 * for the user's own messages and 2 for all others, and onCreateViewHolder maps 2 to row_chat_left
 * and any other value to row_chat_right. Binding sets the message text and converts the UTC
 * createdAt timestamp into a local-time label.
 */
package com.zalsavio.albania360.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.database.Login;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    MainActivity mActivity;
    List<JsonObject> listMessages = new ArrayList<>();
    Login login;

    public MessageAdapter(MainActivity mActivity, List<JsonObject> listMessages) {
        this.mActivity = mActivity;
        this.listMessages = listMessages;
        // The login user is read once, from the activity's database; getItemViewType and
        // onBindViewHolder both read login.userID, so a user must be logged in.
        login = mActivity.getDb().getAppDao().getLoginUser();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 2 ? R.layout.row_chat_left : R.layout.row_chat_right, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        JsonObject jsonObject = listMessages.get(position);

        // The comparison is done on strings, ignoring case, because senderId comes as JSON text
        // and userID is converted with String.valueOf.
        if (jsonObject.get("senderId").getAsString().equalsIgnoreCase(String.valueOf(login.userID))) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JsonObject jsonObject = listMessages.get(position);
        Log.e("TAG", "onBindViewHolder: " + jsonObject.get("senderId").getAsString() + "   " + login.userID);


        // The message, senderId and createdAt keys are read with getAsString, so each object must
        // contain them.
        holder.tvMessage.setText(jsonObject.get("message").getAsString());
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));  // Set to UTC to parse the date correctly
        String inputDateStr = jsonObject.get("createdAt").getAsString();

        // Gives hours and minutes with an AM/PM marker, then the day, the abbreviated month and
        // the year, in the default locale.
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a dd, MMM yyyy", Locale.getDefault());
        outputFormat.setTimeZone(TimeZone.getDefault());  // Set to the local time zone

        // parse(String) reads from the start and does not need to consume the whole text, so a
        // suffix after the seconds, such as a fraction or a zone letter, is ignored.
        try {
            // Parse the input date string into a Date object
            Date date = inputFormat.parse(inputDateStr);
            // Format the Date object into the desired format
            String formattedDate = outputFormat.format(date);
            holder.tvDate.setText(formattedDate);
        } catch (ParseException e) {
            // On a parse failure only the stack trace is printed and tvDate is left unchanged for
            // this bind.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return listMessages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage, tvDate;
        ImageView ivMedia;

        /**
         * The views are looked up once per holder, so binding reuses these references.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            ivMedia = itemView.findViewById(R.id.ivMedia);
            tvDate = itemView.findViewById(R.id.tvDate);

        }
    }
}
