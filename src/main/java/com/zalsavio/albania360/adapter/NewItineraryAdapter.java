/*
 * Shows candidate itinerary entries for one day as checkable rows and tracks the checked rows by
 * their index in the list. In normal mode any number of rows can be checked. In select-stay mode
 * at most one row is checked, and checking it records that entry's coordinates and name as the
 * chosen stay. Each tap on a check icon reports the full state to the listener, and
 * setShowDistance turns on a distance line measured from a chosen stay. updateSelectedItems
 * rebuilds the checks from saved day entries, matching by name, and writes those entries into the
 * shared per-day list.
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
import com.zalsavio.albania360.databinding.RowItineraryBinding;
import com.zalsavio.albania360.fragments.SearchDetaillsScreen;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewItineraryAdapter extends RecyclerView.Adapter<NewItineraryAdapter.ViewHolder> {
    private static final double EARTH_RADIUS_MILES = 3958.8;
    List<JsonObject> itineraryList;
    /**
     * Holds the indexes in itineraryList of the checked rows. They refer to positions, so they no
     * longer match if the list is reordered or changed.
     */
    Set<Integer> selectedItems;
    MainActivity mActivity;
    String tabId;
    String key;
    boolean isSelectStayRecyclerView;
    Map<String, Set<Integer>> selectedItemsPerTab;
    private int dayIndex;
    /**
     * Per-day lists owned by the caller; only the slot at dayIndex is written here.
     */
    ArrayList<ArrayList<JsonObject>> selectedItemsPerDay;
    private boolean showDistance = false;
    private Double selectedStayLat = 0.0, selectedStayLon = 0.0;
    private String selectedStay = "";
    public NewItineraryAdapter(MainActivity mActivity, List<JsonObject> itinerarylList, int dayIndex, ArrayList<ArrayList<JsonObject>> selectedItemsPerDay, OnItemSelectedListener listener) {
        this.mActivity = mActivity;
        this.itineraryList = itinerarylList;
        // Selection starts empty, and the listener goes into the field declared near the end of
        // the class.
        this.selectedItems = new HashSet<>();
        this.dayIndex = dayIndex;
        this.selectedItemsPerDay = selectedItemsPerDay;
        this.listener = listener;
    }

    /**
     * Maps each checked index back to its entry, in the set's iteration order rather than list
     * order.
     */
    public ArrayList<JsonObject> getSelectedItems() {
        ArrayList<JsonObject> selectedItemsList = new ArrayList<>();
        selectedItems.forEach(i -> selectedItemsList.add(itineraryList.get(i)));
        Log.e("TAG", "getSelectedItems: " + selectedItems);
        return selectedItemsList;
    }

    /**
     * Each saved entry is matched by its additionalData.name against the entries' name fields, and
     * the first equal name wins. In select-stay mode each match clears the set first, so only the
     * last matched entry stays checked. Saved entries with no match check nothing but are still
     * copied into the day slot.
     */
    public void updateSelectedItems(ArrayList<JsonObject> selectedItemsForDay) {
        selectedItems.clear();

        for (JsonObject selectedItem : selectedItemsForDay) {
            JsonObject additionalData = selectedItem.getAsJsonObject("additionalData");
            String selectedName = additionalData.get("name").getAsString();
            Log.e("TAG", "updateSelectedItems: " + selectedItemsForDay);

            Log.e("TAG", "updateSelectedItems: " + selectedName);

            for (int i = 0; i < itineraryList.size(); i++) {
                if (itineraryList.get(i).get("name").getAsString().equals(selectedName)) {
                    if (isSelectStayRecyclerView) {
                        selectedItems.clear();
                        selectedItems.add(i);
                    }else {
                        selectedItems.add(i);
                    }
                    break;
                }
            }

            Log.e("TAG", "updateSelectedItems: " + selectedItem.getAsJsonObject("additionalData"));
        }

        // The day slot is cleared and refilled with the saved entries as given, not with the
        // matched list items.
        selectedItemsPerDay.get(dayIndex).clear();
        selectedItemsPerDay.get(dayIndex).addAll(selectedItemsForDay);

        notifyDataSetChanged();
    }

    /**
     * Stores the stay that distances are measured from and redraws all rows, since every visible
     * row's distance text changes.
     */
    public void setShowDistance(boolean showDistance,double selectedStayLat,double selectedStayLon,String selectedStay) {
        this.showDistance = showDistance;
        this.selectedStayLat = selectedStayLat;
        this.selectedStayLon = selectedStayLon;
        this.selectedStay = selectedStay;
        notifyDataSetChanged();
    }

    /**
     * Checks or unchecks one index without applying the single-choice rule and without calling the
     * listener. Set has no remove-by-index, so remove(position) boxes the int and removes that
     * index value.
     */
    public void setSelected(int position, boolean selected) {
        if (selected) {

            selectedItems.add(position);
        } else {

            selectedItems.remove(position);
        }
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowItineraryBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_itinerary, parent, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JsonObject jsonObject = itineraryList.get(position);

        // Set the title if the field exists and is not null
        if (jsonObject.has("name") && !jsonObject.get("name").isJsonNull()) {
            holder.mBinding.tvTitle.setText(jsonObject.get("name").getAsString());
        } else {
            holder.mBinding.tvTitle.setText(""); // Set to an empty string if null or not present
        }
        // The bannerImageUrl key must be present, because get is called on it without a presence
        // check, and its value is read as a single string.
        if (!jsonObject.get("bannerImageUrl").isJsonNull()) {
            String url = jsonObject.get("bannerImageUrl").getAsString();
            Glide.with(mActivity).load(url).apply(new RequestOptions().placeholder(R.drawable.room_placeholder)).into(holder.mBinding.ivMemories);
        } else {
            // Load a placeholder image if bannerImageUrl is null
            Glide.with(mActivity).load("").apply(new RequestOptions().placeholder(R.drawable.room_placeholder)).into(holder.mBinding.ivMemories);
        }


        // The check icon is set in both branches on every bind because holders are reused.
        if (selectedItems.contains(position)) {
            holder.mBinding.ivCheck.setImageResource(R.drawable.check_fill);
        } else {
            holder.mBinding.ivCheck.setImageResource(R.drawable.ic_check);
        }
        if (showDistance) {
            holder.mBinding.tvDistance.setVisibility(View.VISIBLE);
            // Measured from the selected stay to the row's own coordinates.
            double distance = MainActivity.calculateDistance(selectedStayLat, selectedStayLon, jsonObject.get("latitude").getAsDouble(), jsonObject.get("longitude").getAsDouble());
            // For example, a distance of 1.25 with the stay named Villa gives "1.3 km from Villa".
            String text = String.format("%.1f", distance) + " km from " + selectedStay;
            holder.mBinding.tvDistance.setText(text);
            Log.e("TAG", "onBindViewHolder: " + text);
        } else {
            holder.mBinding.tvDistance.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so the position it captures is the one this
        // holder was last bound to.
        holder.mBinding.ivCheck.setOnClickListener(v -> {
            // The new state is the opposite of whether the index is checked now.
            boolean isSelected = !selectedItems.contains(position);

            // In stay mode, tapping row 2 while row 0 is checked clears the set, adds 2 and
            // records row 2's latitude, longitude and name. Tapping row 2 again clears the set and
            // adds nothing, so the previous stay values stay in place. A full refresh is needed so
            // the previously checked row redraws its icon.
            if (isSelectStayRecyclerView) {
                selectedItems.clear(); // Remove all previously selected items
                if (isSelected) {
                    selectedItems.add(position); // Add the newly selected item

                    selectedStayLat = jsonObject.get("latitude").getAsDouble();
                    selectedStayLon = jsonObject.get("longitude").getAsDouble();
                    selectedStay = jsonObject.get("name").getAsString();
                }
                notifyDataSetChanged(); // Full refresh for select stay
            } else {
                // Default behavior: Handle multiple selections
                if (isSelected) {
                    selectedItems.add(position);
                } else {
                    selectedItems.remove(position);
                }
                notifyItemChanged(position);
            }

            // The listener is called after the local set changes and the redraw is requested, so
            // it sees the updated selection. It receives the live set and list, not copies.
            listener.onItemSelected(position, isSelected, itineraryList, selectedItems, dayIndex, isSelectStayRecyclerView,selectedStayLat,selectedStayLon,selectedStay);
        });
    }


    @Override
    public int getItemCount() {
        return itineraryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowItineraryBinding mBinding;

        public ViewHolder(@NonNull RowItineraryBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchDetaillsScreen searchDetails=new SearchDetaillsScreen();
                    Bundle nearByLocation = new Bundle();
                    // Passes the same arguments as the nearby list but with the flag false, and
                    // the entry's JSON goes as text.
                    nearByLocation.putInt("position", getLayoutPosition());
                    nearByLocation.putBoolean("isFromNearByLocation",false);
                    nearByLocation.putString("searchList",itineraryList.get(getLayoutPosition()).toString());
                    searchDetails.setArguments(nearByLocation);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(),searchDetails,3);
                }
            });
        }
    }

    private OnItemSelectedListener listener;

    /**
     * Receives every tap on a check icon, together with the day index, the mode and the current
     * stay location and name.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, boolean isSelected, List<JsonObject> itineraryList, Set<Integer> selectedItems, int dayIndex, boolean isSelectStayRecyclerView,double selectedStayLat,double selectedStayLon,String selectedStay);
    }
}
