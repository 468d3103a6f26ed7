/*
 * Shows an itinerary one day per row, splitting each day's entries into six time-slot sections,
 * and each section gets its own nested ItineraryDetailsAdapter list. The outer list holds one
 * inner list per day. Bind sorts that day's objects by slotNumber into six buckets and attaches a
 * vertical list to each section that has entries. Nested adapters and layout managers are created
 * afresh on every bind rather than kept in the holder.
 */
package com.zalsavio.albania360.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.databinding.RowDayWiseItineraryBinding;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DayWiseItineraryAdapter extends RecyclerView.Adapter<DayWiseItineraryAdapter.ViewHolder> {
    MainActivity mActivity;
    List<List<JsonObject>> dayWiseList;

    public DayWiseItineraryAdapter(MainActivity mActivity, List<List<JsonObject>> dayWiseList) {
        this.mActivity = mActivity;
        this.dayWiseList = dayWiseList;
    }

    @Override
    public DayWiseItineraryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayWiseItineraryAdapter.ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_day_wise_itinerary, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DayWiseItineraryAdapter.ViewHolder holder, int position) {
        // The outer index is the day; an empty inner list leaves all six sections cleared.
        List<JsonObject> list = dayWiseList.get(position);

        List<JsonObject> list1 = new ArrayList<>();
        List<JsonObject> list2 = new ArrayList<>();
        List<JsonObject> list3 = new ArrayList<>();
        List<JsonObject> list4 = new ArrayList<>();
        List<JsonObject> list5 = new ArrayList<>();
        List<JsonObject> list6 = new ArrayList<>();

        // Objects keep their relative order within a bucket; entries without slotNumber, or with a
        // value outside 1 to 6, are dropped. For example, a day with slots 1, 3, 1 and 7 gives two
        // entries in rvMorning and one in rvAfternoon, shows the slot-7 entry nowhere, and clears
        // the other four sections.
        for (JsonObject object : list) {
            if (object.has("slotNumber")) {
                switch (object.get("slotNumber").getAsInt()) {
                    case 1:
                        list1.add(object);
                        break;

                    case 2:
                        list2.add(object);
                        break;

                    case 3:
                        list3.add(object);
                        break;

                    case 4:
                        list4.add(object);
                        break;

                    case 5:
                        list5.add(object);
                        break;

                    case 6:
                        list6.add(object);
                        break;


                }
            }
        }
        // An empty slot clears that section's list, so a recycled row does not show the previous
        // day's items for that slot.
        if (!list1.isEmpty()) {
            // Slot numbers map to sections in order: 1 rvMorning, 2 rvActivity1, 3 rvAfternoon, 4
            // rvActivity2, 5 rvEvening, 6 rvNight.
            holder.mBinding.rvMorning.setLayoutManager(new LinearLayoutManager(mActivity));
            holder.mBinding.rvMorning.setAdapter(new ItineraryDetailsAdapter(mActivity, list1));
        } else {
            // Only the adapter is removed; any layout manager from an earlier bind stays and is
            // replaced the next time this slot has items.
            holder.mBinding.rvMorning.setAdapter(null);
        }
        if (!list2.isEmpty()) {
            holder.mBinding.rvActivity1.setLayoutManager(new LinearLayoutManager(mActivity));
            holder.mBinding.rvActivity1.setAdapter(new ItineraryDetailsAdapter(mActivity, list2));

        } else {
            holder.mBinding.rvActivity1.setAdapter(null);
        }
        if (!list3.isEmpty()) {
            holder.mBinding.rvAfternoon.setLayoutManager(new LinearLayoutManager(mActivity));
            holder.mBinding.rvAfternoon.setAdapter(new ItineraryDetailsAdapter(mActivity, list3));

        } else {
            holder.mBinding.rvAfternoon.setAdapter(null);
        }
        if (!list4.isEmpty()) {
            holder.mBinding.rvActivity2.setLayoutManager(new LinearLayoutManager(mActivity));
            holder.mBinding.rvActivity2.setAdapter(new ItineraryDetailsAdapter(mActivity, list4));

        } else {
            holder.mBinding.rvActivity2.setAdapter(null);
        }
        if (!list5.isEmpty()) {
            holder.mBinding.rvEvening.setLayoutManager(new LinearLayoutManager(mActivity));
            holder.mBinding.rvEvening.setAdapter(new ItineraryDetailsAdapter(mActivity, list5));
        } else {
            holder.mBinding.rvEvening.setAdapter(null);
        }
        if (!list6.isEmpty()) {
            holder.mBinding.rvNight.setLayoutManager(new LinearLayoutManager(mActivity));
            holder.mBinding.rvNight.setAdapter(new ItineraryDetailsAdapter(mActivity, list6));

        } else {
            holder.mBinding.rvNight.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return dayWiseList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowDayWiseItineraryBinding mBinding;

        public ViewHolder(RowDayWiseItineraryBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
