/*
 * Lists the entries of one itinerary time slot. Each row shows a fixed time range chosen from the
 * entry's "slotNumber", a display name, and a banner image loaded with Glide. The slot is always
 * read from the top-level entry, while name, prefix and banner come from its "additionalData"
 * object when that key exists. Tapping a row opens SearchDetaillsScreen with the whole top-level
 * entry serialized as JSON text, pushed through the shared MainActivity.
 */
package com.zalsavio.albania360.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.databinding.RowDayWisePlanItineraryBinding;
import com.zalsavio.albania360.fragments.SearchDetaillsScreen;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

public class DayWisePlanItineraryDetailsAdapter extends RecyclerView.Adapter<DayWisePlanItineraryDetailsAdapter.ViewHolder> {

    MainActivity mActivity;
    /**
     * Entries of a single slot, as built by DayWisePlanItineraryAdapter. Items are only ever read
     * by position.
     */
    List<JsonObject> list;

    public DayWisePlanItineraryDetailsAdapter(MainActivity mActivity, List<JsonObject> list) {
        this.mActivity = mActivity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RowDayWisePlanItineraryBinding mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()), R.layout.row_day_wise_plan_itinerary,
                viewGroup, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        JsonObject dataObject = list.get(position);

        // The slot value is compared as a string, so a JSON number 2 and a string "2" both give
        // the second range. A value outside "1" to "6" leaves the label visible but sets no text
        // during this bind. A missing "slotNumber" hides the label.
        if (dataObject.has("slotNumber")) {
            holder.mBinding.tvTime.setVisibility(View.VISIBLE);
            if (Objects.equals(dataObject.get("slotNumber").getAsString(), "1"))
                holder.mBinding.tvTime.setText("8:30 AM - 9:30 AM");
            else if (Objects.equals(dataObject.get("slotNumber").getAsString(), "2"))
                holder.mBinding.tvTime.setText("9:30 AM - Noon");
            else if (Objects.equals(dataObject.get("slotNumber").getAsString(), "3"))
                holder.mBinding.tvTime.setText("12:30 PM - 2:00 PM");
            else if (Objects.equals(dataObject.get("slotNumber").getAsString(), "4"))
                holder.mBinding.tvTime.setText("2:30 PM - 5:00 PM");
            else if (Objects.equals(dataObject.get("slotNumber").getAsString(), "5"))
                holder.mBinding.tvTime.setText("5:30 PM - 8:00 PM");
            else if (Objects.equals(dataObject.get("slotNumber").getAsString(), "6"))
                holder.mBinding.tvTime.setText("8:00 PM - ");
        } else
            holder.mBinding.tvTime.setVisibility(View.GONE);

        // From here on, dataObject may point at the nested "additionalData" object. Name, prefix
        // and banner then come from it, while the click handler still sends the outer entry.
        if (list.get(position).has("additionalData"))
            dataObject = list.get(position).getAsJsonObject("additionalData");

        // "name" is read without a has() check, so every entry, or its "additionalData", must
        // carry it.
        String name = dataObject.get("name").getAsString();

        // A non-null "prefix" is placed before the name with one space, so prefix "Hotel" and name
        // "Blue" give "Hotel Blue". A missing or JSON null prefix shows the name alone.
        if (dataObject.has("prefix")) {
            if (!dataObject.get("prefix").isJsonNull())
                holder.mBinding.tvName.setText(dataObject.get("prefix").getAsString() + " " + name);
            else
                holder.mBinding.tvName.setText(name);
        }
        else
            holder.mBinding.tvName.setText(name);

        Log.e("TAG", "dataObject: "+list );
        // "bannerImageUrl" must be present; when it is JSON null the row shows the placeholder.
        if (! dataObject.get("bannerImageUrl").isJsonNull()) {
            Glide.with(mActivity).load(dataObject.get("bannerImageUrl").getAsString()).placeholder(R.drawable.room_placeholder).into(holder.mBinding.ivBannerImage);
        } else {
            // Clearing the Glide request first stops an earlier load for this recycled view from
            // replacing the placeholder later.
            Glide.with(mActivity).clear(holder.mBinding.ivBannerImage);
            holder.mBinding.ivBannerImage.setImageResource(R.drawable.room_placeholder);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowDayWisePlanItineraryBinding mBinding;

        public ViewHolder(RowDayWisePlanItineraryBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;

            // The listener is set once per holder and finds the current item through
            // getLayoutPosition at click time. This keeps it correct after the holder is rebound
            // to another entry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    SearchDetaillsScreen screen = new SearchDetaillsScreen();
                    Bundle bundle = new Bundle();
                    // The detail screen receives the row index and the top-level entry as JSON
                    // text, with isFromNearByLocation set to false.
                    bundle.putInt("position", getLayoutPosition());
                    bundle.putBoolean("isFromNearByLocation", false);
                    bundle.putString("searchList", list.get(getLayoutPosition()).toString());
                    screen.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), screen, 3);
                }
            });
        }
    }
}
