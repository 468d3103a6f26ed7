/*
 * Shows places a user can pick for one itinerary day, either as stays with a single choice or as
 * itinerary items with several choices, as set by isSelectStayRecyclerView. Selections are kept as
 * row positions: the check icon toggles them, updateSelectedItems rebuilds them by matching names,
 * and getSelectedItems turns them back into JSON objects. Every check tap reports the new state
 * through OnItemSelectedListener, with this adapter's day index and the chosen stay's coordinates
 * and name. When setShowDistance is on, each row with coordinates shows its distance from the
 * chosen stay, computed by MainActivity.calculateDistance. Tapping elsewhere on a row opens
 * SearchDetaillsScreen for that place.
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

public class ItineraryAdapter extends RecyclerView.Adapter<ItineraryAdapter.ViewHolder> {
    private static final double EARTH_RADIUS_MILES = 3958.8;

    MainActivity mActivity;
    List<JsonObject> itineraryList;
    /**
     * The set holds indices into itineraryList, not objects, so the indices mean something only
     * while that list keeps its order and size.
     */
    final Set<Integer> selectedItems; // Selected item positions
    boolean isSelectStayRecyclerView;
    /**
     * NaN in either coordinate means the chosen stay has no coordinates, and onBindViewHolder then
     * hides every distance label.
     */
    private Double selectedStayLat=0.0;
    private Double selectedStayLon=0.0;
    private String selectedStay ="";
    private boolean showDistance = false;
    private final OnItemSelectedListener listener;
    /**
     * This day's slot in selectedItemsPerDay, written by updateSelectedItems and passed to the
     * listener.
     */
    private final int dayIndex; // Track the day for each adapter
    /**
     * The outer list is shared with the caller, so writing the inner list at dayIndex updates the
     * caller's record for this day directly.
     */
    ArrayList<ArrayList<JsonObject>> selectedItemsPerDay; // Pass the shared structure
    Map<String, Set<Integer>> selectedItemsPerTab;
    String tabId,key;

    public ItineraryAdapter(MainActivity mActivity, List<JsonObject> itineraryList, boolean isSelectStayRecyclerView, int index, ArrayList<ArrayList<JsonObject>> selectedItemsPerDay,
                            OnItemSelectedListener listener,  String key) {
        this.mActivity = mActivity;
        this.itineraryList = itineraryList;
        this.selectedItems = new HashSet<>();
        this.isSelectStayRecyclerView = isSelectStayRecyclerView;
        this.dayIndex = index;
        this.selectedItemsPerDay = selectedItemsPerDay;
        this.listener = listener;
        this.key = key;
    }

    /**
     * Order follows the HashSet's iteration, not the order in which rows were picked. Every stored
     * index must still be valid in itineraryList, or get throws.
     */
    public ArrayList<JsonObject> getSelectedItems() {
        ArrayList<JsonObject> selectedItemsList = new ArrayList<>();
        selectedItems.forEach(integer -> selectedItemsList.add(itineraryList.get(integer)));
        Log.e("TAG", "getSelectedItems: "+selectedItems);
     return selectedItemsList;
    }

    /**
     * Matching is by "name": passing one object named "Castle" selects the first row in
     * itineraryList named "Castle", and objects with no matching name select nothing. In stay mode
     * each match clears the set, so only the last matched object stays selected.
     */
    public void updateSelectedItems(ArrayList<JsonObject> selectedItems) {
        this.selectedItems.clear(); // Clear existing selections

        for (JsonObject selectedItem : selectedItems) {
            String selectedName = selectedItem.get("name").getAsString();
            Log.e("TAG", "updateSelectedItems: "+selectedItems);
            Log.e("TAG", "updateSelectedItems: "+selectedName);

            // Find the index in itineraryList
            for (int i = 0; i < itineraryList.size(); i++) {
                if (itineraryList.get(i).get("name").getAsString().equals(selectedName)) {
                    if (isSelectStayRecyclerView) {
                        // Allow only one selection
                        this.selectedItems.clear(); // Clear previous selections
                        this.selectedItems.add(i);
                    } else {
                        // Allow multiple selections
                        this.selectedItems.add(i);
                    }
                    // Stopping at the first match means duplicate names select only the earliest
                    // row.
                    break; // Exit inner loop
                }
            }

            Log.e("TAG", "updateSelectedItems: "+selectedItem);
        }

        // Update the existing reference instead of creating a new list
        selectedItemsPerDay.get(dayIndex).clear(); // Clear previous items
        selectedItemsPerDay.get(dayIndex).addAll(selectedItems); // Add new selected items
        // A full refresh is needed because any row's check icon may have changed.
        notifyDataSetChanged();
    }

    /**
     * The stay values are stored and all rows are rebound. NaN coordinates keep the distance
     * labels hidden even when show is true.
     */
    public void setShowDistance(boolean show, double selectedStayLat, double selectedStayLon, String selectedStay) {
        this.showDistance = show;
        this.selectedStayLat = selectedStayLat;
        this.selectedStayLon = selectedStayLon;
        this.selectedStay = selectedStay;
        notifyDataSetChanged();
    }

    /**
     * This changes the set without calling the listener and without the single-choice rule of stay
     * mode, and it redraws only that one row.
     */
    public void setSelected(int position, boolean isSelected) {
        if (isSelected) {
            selectedItems.add(position);
        } else {
            selectedItems.remove(position);
        }
        notifyItemChanged(position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, boolean isSelected, List<JsonObject> itineraryList, Set<Integer> selectedItems, int dayIndex, boolean isSelectStayRecyclerView, double selectedStayLat, double selectedStayLon, String selectedStay);
    }

    @NonNull
    @Override
    public ItineraryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowItineraryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_itinerary, parent, false);
        return new ItineraryAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItineraryAdapter.ViewHolder holder, int position) {
        JsonObject data = itineraryList.get(position);
        // Set the title
        if (data.has("name") && !data.get("name").isJsonNull()) {
            holder.mBinding.tvTitle.setText(data.get("name").getAsString());
        } else {
            holder.mBinding.tvTitle.setText(""); // Handle missing or null name
        }
        // Load the banner image
        String imageUrl = data.has("bannerImageUrl") && !data.get("bannerImageUrl").isJsonNull()
                ? data.get("bannerImageUrl").getAsString() : null;
        // With missing coordinates no distance is shown for this row.
        double lat = 0.00;
        double lon = 0.00;
        boolean hasCoords = false;
        // Both keys must be present, possibly as JSON null; a missing key makes get return null
        // and the bind throws.
        if (!data.get("latitude").isJsonNull() && !data.get("longitude").isJsonNull()) {
            lat = data.get("latitude").getAsDouble();
            lon = data.get("longitude").getAsDouble();
            hasCoords = true;
        }
        // Glide treats a null URL as a failed load and, with no error or fallback image set, shows
        // the placeholder.
        Glide.with(mActivity)
                .load(imageUrl)
                .apply(new RequestOptions().placeholder(R.drawable.room_placeholder))
                .into(holder.mBinding.ivMemories);

        // Update the UI based on whether the item is selected
        if (selectedItems.contains(position)) {
            holder.mBinding.ivCheck.setImageResource(R.drawable.check_fill);
        } else {
            holder.mBinding.ivCheck.setImageResource(R.drawable.ic_check);
        }

        // A distance appears only when distances are switched on, this row has coordinates and the
        // chosen stay has non-NaN coordinates.
        if (showDistance && hasCoords && !Double.isNaN(selectedStayLat) && !Double.isNaN(selectedStayLon)) {
            holder.mBinding.tvDistance.setVisibility(View.VISIBLE);
            double distance = MainActivity.calculateDistance(selectedStayLat, selectedStayLon, lat, lon);
            // The result is labelled km and rounded to one decimal in the default locale, so
            // 12.345 becomes "12.3 km from " plus the stay name.
            String text = String.format("%.1f", distance) + " km from "+selectedStay;
            holder.mBinding.tvDistance.setText(text);
            Log.e("TAG", "onBindViewHolder: "+text );
        } else {
            holder.mBinding.tvDistance.setVisibility(View.GONE);
        }

        // Handle click events
        holder.mBinding.ivCheck.setOnClickListener(v -> {
            // A tap flips the row's state: a checked row becomes unchecked, and an unchecked row
            // becomes checked.
            boolean isSelected = !selectedItems.contains(position);
            if (isSelectStayRecyclerView) {
                // Single selection for "Select Stay"
                selectedItems.clear(); // Clear previous selections
                if (isSelected) {
                    selectedItems.add(position);
                    // A stay without coordinates gives no distance labels.
                    selectedStayLat = data.get("latitude").isJsonNull() ? Double.NaN : data.get("latitude").getAsDouble();
                    selectedStayLon = data.get("longitude").isJsonNull() ? Double.NaN : data.get("longitude").getAsDouble();
                    // "name" must be a non-null string here, unlike the title binding above, which
                    // tolerates a missing name.
                    selectedStay = data.get("name").getAsString();
                }
                // A full refresh is needed because the previously checked stay, which may be any
                // row, must lose its mark.
                notifyDataSetChanged(); // Update all items
            } else {
                // Multi-selection logic for "Select Itineraries"
                if (isSelected) {
                    selectedItems.add(position);
                } else {
                    selectedItems.remove(position);
                }
                notifyItemChanged(position); // Update only the clicked item
            }

            // The listener receives the live set, not a copy, so it sees later changes and can
            // make its own.
            listener.onItemSelected(position, isSelected, itineraryList, selectedItems, dayIndex,  isSelectStayRecyclerView, selectedStayLat, selectedStayLon, selectedStay);
        });
    }

    @Override
    public int getItemCount() {
        return itineraryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private RowItineraryBinding mBinding;
        public ViewHolder(RowItineraryBinding binding) {
            super(binding.getRoot());
            this.mBinding=binding;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchDetaillsScreen mFragment=new SearchDetaillsScreen();
                    Bundle bundle=new Bundle();
                    // The position is read at tap time, so the detail screen gets the row now
                    // shown.
                    bundle.putInt("position",getLayoutPosition());
                    bundle.putBoolean("isFromNearByLocation",false);
                    // The place goes as its JSON string, the form the detail screen reads from
                    // "searchList".
                    bundle.putString("searchList",itineraryList.get(getLayoutPosition()).toString());
                    mFragment.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(),mFragment,3);
                }
            });

        }
    }
}
