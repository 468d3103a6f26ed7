/*
 * Lists saved trips with a title, a day count, a city name and a banner image, and gives each row
 * an edit action and a detail view. City names come from a reverse lookup in a name-to-id map
 * supplied by the caller. The edit icon opens GeneratePlanItineraryScreen in update mode with the
 * trip's fields. Tapping the row first sends an analytics event through the activity and then
 * opens MyItinereryDetailsScreen with the trip and its city name. setTrips replaces the list and
 * rebinds all rows, and getTripAtPosition gives callers the trip for a row.
 */
package com.zalsavio.albania360.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.database.TripDatabase.Trip;
import com.zalsavio.albania360.databinding.RowMyItineraryBinding;
import com.zalsavio.albania360.fragments.GeneratePlanItineraryScreen;
import com.zalsavio.albania360.fragments.MyItinereryDetailsScreen;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyitineraryAdapter extends RecyclerView.Adapter<MyitineraryAdapter.ViewHolder> {
    MainActivity mActivity;
    List<Trip> tripList = new ArrayList<>();
    /**
     * Keys are city names and values are their ids as strings; getCityNameById searches the
     * values.
     */
    private Map<String, String> cityNameToIdMap;
    /**
     * Overwritten on each bind with the name found last; only onBindViewHolder reads it.
     */
    String cityName;

    public MyitineraryAdapter(MainActivity mActivity, List<Trip> tripList, Map<String, String> cityNameToIdMap) {
        this.mActivity = mActivity;
        this.tripList = tripList;
        this.cityNameToIdMap = cityNameToIdMap;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowMyItineraryBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_my_itinerary, parent, false);
        return new ViewHolder(mBinding);
    }

    /**
     * There is no bounds check; a position outside the list throws IndexOutOfBoundsException.
     */
    public Trip getTripAtPosition(int position) {
        return tripList.get(position);
    }

    public void setTrips(List<Trip> trips) {
        this.tripList = trips;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Trip tripObject = tripList.get(position);
        Log.e("TAG", "tripObject: "+tripObject );
        // A name containing "-" is shown in full, with days and city cleared.
        if (tripObject.getTripName().contains("-")) {
            holder.mBinding.tvTitle.setText(tripObject.getTripName());
            holder.mBinding.tvDays.setText("");
            holder.mBinding.tvCityName.setText("");
        } else {
            // The " - " suffix lets the title, days and city read as one line, for example
            // "Weekend - 3 Days".
            holder.mBinding.tvTitle.setText(tripObject.getTripName() + " - ");
            // Only exactly 1 gets the singular, so 0 prints "0 Days".
            if (tripObject.getDays() == 1)
                holder.mBinding.tvDays.setText(tripObject.getDays() + " Day");
            else
                holder.mBinding.tvDays.setText(tripObject.getDays() + " Days");
            // The numeric id becomes a string so it can match the map values, for example 12
            // becomes "12".
            String cityId = String.valueOf(tripObject.getCityId());
            cityName = getCityNameById(cityId);
            Log.e("TAG", "City ID: " + cityId + ", City Name: " + cityName);

            // When no id matches, getCityNameById returns "City Not Found", and that text is
            // shown; the view is hidden only when the map holds an empty name for the id.
            if (cityName.isEmpty()) {
                holder.mBinding.tvCityName.setVisibility(View.GONE);
            } else {
                holder.mBinding.tvCityName.setText(cityName + " - ");
            }
        }

        Log.e("TAG", "onBindViewHolder: "+tripObject.getTab1List() );
        // A null or empty tab-1 list sets the placeholder directly, without Glide.
        if (tripObject.getTab1List() != null && !tripObject.getTab1List().isEmpty()) {
            // Uses the first tab-1 entry's banner; a missing additionalData or bannerImageUrl
            // throws, and a null banner shows the placeholder.
            JsonElement banner = ((JsonObject) tripObject.getTab1List().get(0)).get("additionalData").getAsJsonObject().get("bannerImageUrl");
            String imageUrl = banner.isJsonNull() ? null : banner.getAsString();
            Glide.with(mActivity)
                    .load(imageUrl)
                    .placeholder(R.drawable.room_placeholder)
                    .into(holder.mBinding.ivItinerary);
        } else
            holder.mBinding.ivItinerary.setImageResource(R.drawable.room_placeholder);

    }

    /**
     * Scans every entry in turn and returns the first key whose value equals cityId. If two names
     * share an id, the one first in the map's iteration order wins, and a null value in the map
     * throws.
     */
    private String getCityNameById(String cityId) {
        String cityName = "City Not Found";

        for (Map.Entry<String, String> entry : cityNameToIdMap.entrySet()) {
            Log.e("TAG", "Checking entry: " + entry.getKey() + " with ID " + entry.getValue());
            if (entry.getValue().equals(cityId)) {
                cityName = entry.getKey();
                break;
            }
        }
        return cityName;
    }

    @Override
    public int getItemCount() {
        return tripList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowMyItineraryBinding mBinding;

        public ViewHolder(@NonNull RowMyItineraryBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // Set once per holder; the trip is read at the current layout position when the icon
            // is clicked.
            mBinding.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GeneratePlanItineraryScreen fragment = new GeneratePlanItineraryScreen();
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("plan_screen", false);
                    String tripName = tripList.get(getLayoutPosition()).getTripName();
                    // A name containing "-" is cut at the first hyphen and trimmed, so "Beach - 3
                    // Days" is passed as "Beach".
                    mBundle.putString("trip_name", tripName.contains("-") ? tripName.split("-")[0].trim() : tripList.get(getLayoutPosition()).getTripName());
                    mBundle.putInt("days", tripList.get(getLayoutPosition()).getDays());
                    mBundle.putInt("cityId", tripList.get(getLayoutPosition()).getCityId());
                    mBundle.putBoolean("is_update", true);
                    mBundle.putString("trip_id", tripList.get(getLayoutPosition()).getTrip_Id());
                    // The whole Trip goes in through putSerializable next to its individual
                    // fields.
                    mBundle.putSerializable("tripList", tripList.get(getLayoutPosition()));
                    fragment.setArguments(mBundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), fragment, 3);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    // The email is added only when a login user exists; getLoginUser is queried
                    // twice for it.
                    if (mActivity.getDb().getAppDao().getLoginUser() != null)
                        mBundle.putString("email", mActivity.getDb().getAppDao().getLoginUser().email);
                    // These values are the texts shown on screen, so place name keeps its " - "
                    // suffix, and days is empty for names that contain a hyphen.
                    mBundle.putString("place name", mBinding.tvTitle.getText().toString());
                    mBundle.putString("days", mBinding.tvDays.getText().toString());
                    mBundle.putString("cityName", getCityNameById(String.valueOf(tripList.get(getLayoutPosition()).getCityId())));
                    // The analytics event is sent before the details screen is pushed.
                    mActivity.setMixPanelEvent("my_Itinerary_item_clicked",mBundle);
                    MyItinereryDetailsScreen fragment = new MyItinereryDetailsScreen();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("trip_list", tripList.get(getLayoutPosition()));
                    // The city name is looked up again from the trip's id rather than read from
                    // the row view.
                    bundle.putString("cityName", getCityNameById(String.valueOf(tripList.get(getLayoutPosition()).getCityId())));
                    bundle.putInt("month", tripList.get(getLayoutPosition()).getMonth());
                    fragment.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), fragment, 3);
                }
            });
        }
    }
}
