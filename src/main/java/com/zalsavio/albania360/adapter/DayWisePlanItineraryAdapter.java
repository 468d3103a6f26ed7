/*
 * Shows a day-by-day itinerary. Each row is one day, and that day's JSON entries are sorted by
 * their integer "slotNumber" into six groups. Each non-empty group goes to its own nested
 * RecyclerView, with a DayWisePlanItineraryDetailsAdapter and a vertical LinearLayoutManager. The
 * nested lists follow slot order: rvMorning, rvActivity1, rvAfternoon, rvActivity2, rvEvening,
 * rvNight. The hosting MainActivity is passed down to every nested adapter, which uses it to load
 * images and open detail screens. The outer list is only read, so the row count and content follow
 * the list the caller passed in.
 */
package com.zalsavio.albania360.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.databinding.RowDayWiseItineraryBinding;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DayWisePlanItineraryAdapter extends RecyclerView.Adapter<DayWisePlanItineraryAdapter.ViewHolder> {

    /**
     * Context for the nested layout managers and adapters. It has to be a MainActivity because the
     * nested adapter's rows navigate through it.
     */
    MainActivity mActivity;
    /**
     * Holds one inner list per day, in display order, so RecyclerView position i is day i. Each
     * inner list holds that day's entries in any slot order.
     */
    List<List<JsonObject>> dayWiseList;
    public DayWisePlanItineraryAdapter(MainActivity mActivity, List<List<JsonObject>> dayList) {
        this.mActivity = mActivity;
        this.dayWiseList = dayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RowDayWiseItineraryBinding mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),R.layout.row_day_wise_itinerary,
                viewGroup,false);
        return new ViewHolder(mBinding);
    }

    /**
     * Rebuilds the whole row on every bind. Holders are recycled between days, so nothing from a
     * previous day may carry over.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        List<JsonObject> dayData = dayWiseList.get(position);
        // The six slot label TextViews are hidden on each bind, and nothing below shows them
        // again, so only the nested lists are visible.
        holder.mBinding.tvMorning.setVisibility(View.GONE);

        holder.mBinding.tvActivity1.setVisibility(View.GONE);
        holder.mBinding.tvLunch.setVisibility(View.GONE);
        holder.mBinding.tvActivity2.setVisibility(View.GONE);
        holder.mBinding.tvDinner.setVisibility(View.GONE);
        holder.mBinding.tvDrinks.setVisibility(View.GONE);

        // One bucket per slot. Within a bucket, entries keep the order they have in dayData.
        List<JsonObject> onePlan = new ArrayList<>();
        List<JsonObject> twoPlan = new ArrayList<>();
        List<JsonObject> threePlan = new ArrayList<>();
        List<JsonObject> fourPlan = new ArrayList<>();
        List<JsonObject> fivePlan = new ArrayList<>();
        List<JsonObject> sixPlan = new ArrayList<>();

        // Group the day's entries by their time slot
        for (JsonObject planItineraryModalVar : dayData) {
            // Entries without "slotNumber", or with a number outside 1 to 6, match no case and are
            // not shown. For example, a day with slots 1, 3, 3 and 7 puts one entry in onePlan and
            // two in threePlan, and the slot-7 entry is dropped.
            if (planItineraryModalVar.has("slotNumber")) {
                switch (planItineraryModalVar.get("slotNumber").getAsInt()) {
                    case 1:
                        onePlan.add(planItineraryModalVar);
                        break;
                    case 2:
                        twoPlan.add(planItineraryModalVar);
                        break;
                    case 3:
                        threePlan.add(planItineraryModalVar);
                        break;
                    case 4:
                        fourPlan.add(planItineraryModalVar);
                        break;
                    case 5:
                        fivePlan.add(planItineraryModalVar);
                        break;
                    case 6:
                        sixPlan.add(planItineraryModalVar);
                        break;
                }
            }
        }

        // A nested list is set only when its slot has entries; an empty slot shows no adapter, so
        // entries from an earlier bind of this recycled holder are cleared first.
        holder.mBinding.rvMorning.setAdapter(null);
        holder.mBinding.rvActivity1.setAdapter(null);
        holder.mBinding.rvAfternoon.setAdapter(null);
        holder.mBinding.rvActivity2.setAdapter(null);
        holder.mBinding.rvEvening.setAdapter(null);
        holder.mBinding.rvNight.setAdapter(null);
        // Each non-empty bucket gets a fresh layout manager and a fresh details adapter built over
        // that bucket. Continuing the example, rvMorning shows one row and rvAfternoon shows two.
        // The other four lists keep the null adapter set above.
        if (!onePlan.isEmpty()) {
            holder.mBinding.rvMorning.setLayoutManager(new LinearLayoutManager(mActivity));
            DayWisePlanItineraryDetailsAdapter adapter = new DayWisePlanItineraryDetailsAdapter( mActivity,onePlan);
            holder.mBinding.rvMorning.setAdapter(adapter);

        }
        if (!twoPlan.isEmpty()) {
            holder.mBinding.rvActivity1.setLayoutManager(new LinearLayoutManager(mActivity));
            DayWisePlanItineraryDetailsAdapter adapter = new DayWisePlanItineraryDetailsAdapter( mActivity,twoPlan);
            holder.mBinding.rvActivity1.setAdapter(adapter);

        }
        if (!threePlan.isEmpty()) {
            holder.mBinding.rvAfternoon.setLayoutManager(new LinearLayoutManager(mActivity));
            DayWisePlanItineraryDetailsAdapter adapter = new DayWisePlanItineraryDetailsAdapter( mActivity,threePlan);
            holder.mBinding.rvAfternoon.setAdapter(adapter);

        }
        if (!fourPlan.isEmpty()) {
            holder.mBinding.rvActivity2.setLayoutManager(new LinearLayoutManager(mActivity));
            DayWisePlanItineraryDetailsAdapter adapter = new DayWisePlanItineraryDetailsAdapter( mActivity,fourPlan);
            holder.mBinding.rvActivity2.setAdapter(adapter);

        }
        if (!fivePlan.isEmpty()) {
            holder.mBinding.rvEvening.setLayoutManager(new LinearLayoutManager(mActivity));
            DayWisePlanItineraryDetailsAdapter adapter = new DayWisePlanItineraryDetailsAdapter( mActivity,fivePlan);
            holder.mBinding.rvEvening.setAdapter(adapter);

        }
        if (!sixPlan.isEmpty()) {
            holder.mBinding.rvNight.setLayoutManager(new LinearLayoutManager(mActivity));
            DayWisePlanItineraryDetailsAdapter adapter = new DayWisePlanItineraryDetailsAdapter( mActivity,sixPlan);
            holder.mBinding.rvNight.setAdapter(adapter);

        }

    }

    /**
     * One row per day, so an empty dayWiseList shows nothing.
     */
    @Override
    public int getItemCount() {
      return dayWiseList.size();
    }


    /**
     * Holds the row's data binding, which gives typed access to the six labels and the six nested
     * lists.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private RowDayWiseItineraryBinding mBinding;

        public ViewHolder(RowDayWiseItineraryBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;

        }
    }

}
