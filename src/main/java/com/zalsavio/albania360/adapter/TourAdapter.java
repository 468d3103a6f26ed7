/*
 * Shows one line of text per tour row, taken from "amenityName" when present and otherwise from
 * "locationDetails.locationAddress". The rows have no image and no click handling, and the adapter
 * only reads the shared list by position.
 */
package com.zalsavio.albania360.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.databinding.RowToursBinding;
import com.google.gson.JsonObject;

import java.util.List;

public class TourAdapter extends RecyclerView.Adapter<TourAdapter.ViewHolder> {
    List<JsonObject> tourList;
    MainActivity mActivity;

    public TourAdapter(MainActivity mActivity, List<JsonObject> tourList) {
        this.mActivity = mActivity;
        this.tourList = tourList;
    }

    @Override
    public TourAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowToursBinding binding = DataBindingUtil.inflate((LayoutInflater.from(parent.getContext())), R.layout.row_tours, parent, false);
        return new TourAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TourAdapter.ViewHolder holder, int position) {
        // Neither key is required; when both are absent, this bind does not set the title.
        JsonObject object=tourList.get(position);
        // A "locationDetails" that is not an object (e.g. JSON null) is skipped; a JSON null
        // "locationAddress" still passes the != null check and getAsString then throws.
        if(object.has("locationDetails") && object.get("locationDetails").isJsonObject() &&
                object.get("locationDetails").getAsJsonObject().has("locationAddress")
                && object.get("locationDetails").getAsJsonObject().get("locationAddress")!=null) {
            holder.mBinding.tvTitle.setText(object.get("locationDetails").getAsJsonObject().get("locationAddress").getAsString());
        }
        // Set after the address, so with both present the amenity name wins; for example,
        // {"amenityName":"Pool","locationDetails":{"locationAddress":"X"}} shows "Pool".
        if(object.has("amenityName") && object.get("amenityName")!=null) {
            holder.mBinding.tvTitle.setText(object.get("amenityName").getAsString());
        }
    }

    @Override
    public int getItemCount() {
        return tourList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowToursBinding mBinding;

        /**
         * Only keeps the binding; these rows get no click listener.
         */
        public ViewHolder(@NonNull RowToursBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;

        }
    }
}
