/*
 * Lists events as rows showing the "eventName" text and a Glide-loaded "bannerImageUrl" image. A
 * tap first records an analytics event through MainActivity.setMixPanelEvent, adding the logged-in
 * user's email when the app database returns one. It then opens EventDetailsScreen with the tapped
 * event's JSON. Both steps use the row's current title text, so the logged name and the screen
 * title match what is displayed.
 */
package com.zalsavio.albania360.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.fragments.EventDetailsScreen;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {

    MainActivity mActivtiy;
    /**
     * Event JSON objects. Each one needs "eventName" and a non-null string "bannerImageUrl", both
     * read without a has() check.
     */
    List<JsonObject> eventList;

    public EventAdapter(MainActivity mActivtiy, List<JsonObject> eventList) {
        this.mActivtiy = mActivtiy;
        this.eventList = eventList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.row_events, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Binding only sets the title and starts the image load. The click handler later reads the
        // title back from tvTitle, so it relies on this text being set.
        JsonObject jsonElement = eventList.get(i);
        String eventName = jsonElement.get("eventName").getAsString();
        holder.tvTitle.setText(eventName);

        Glide.with(mActivtiy).load(jsonElement.get("bannerImageUrl").getAsString()).placeholder(R.drawable.room_placeholder).into(holder.ivMemories);
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView ivMemories;

        public ViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            ivMemories = v.findViewById(R.id.ivMemories);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bundle bundle = new Bundle();
                    // The email is added only when getLoginUser returns a user. A tap with no
                    // logged-in user still logs the event, just without the email.
                    if (mActivtiy.getDb().getAppDao().getLoginUser() != null)
                        bundle.putString("email", mActivtiy.getDb().getAppDao().getLoginUser().email);

                    bundle.putString("eventName", tvTitle.getText().toString());
                    mActivtiy.setMixPanelEvent("event_screen_eventdetail_screen", bundle);

                    EventDetailsScreen screen = new EventDetailsScreen();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", tvTitle.getText().toString());
                    bundle1.putBoolean("isFromEvent", true);
                    // The event is passed as its JSON text, looked up with getLayoutPosition at
                    // click time, together with isFromEvent set to true.
                    bundle1.putString("eventList", String.valueOf(eventList.get(getLayoutPosition())));
                    screen.setArguments(bundle1);
                    mActivtiy.pushFragmentDontIgnoreCurrent(mActivtiy.getVisibleFrame(), screen, 3);
                }
            });
        }
    }

}
