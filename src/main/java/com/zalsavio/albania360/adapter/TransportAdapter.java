/*
 * Lists transport entries in row_city rows, each with a name and its first banner image, and opens
 * TransportDetailsScreen for a tapped row. OnlyAlbaniaAdapter uses the same row layout, but this
 * adapter's binding makes no network call and its clicks log no analytics event. The tap handler
 * reads the record from the shared list at the holder's current adapter position and passes it as
 * JSON text.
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
import com.zalsavio.albania360.databinding.RowCityBinding;
import com.zalsavio.albania360.fragments.TransportDetailsScreen;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;

import java.util.List;

public class TransportAdapter extends RecyclerView.Adapter<TransportAdapter.ViewHolder> {
    /**
     * Held by reference; binding, counting and tap handling all index into it.
     */
    List<JsonObject> transportList;
    MainActivity mActivtiy;

    public TransportAdapter(MainActivity mActivtiy, List<JsonObject> transportList) {
        this.mActivtiy = mActivtiy;
        this.transportList = transportList;
    }

    @Override
    public TransportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        RowCityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.row_city,parent,false);
        return new TransportAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TransportAdapter.ViewHolder holder, int position) {
JsonObject object=transportList.get(position);
        // Each entry must have a "name" string. Only the first "bannerImageUrl" is used, and rows
        // without one show the placeholder.
        holder.mBinding.tvTitle.setText(object.get("name").getAsString());
        if(object.has("bannerImageUrl") && object.getAsJsonArray("bannerImageUrl").size()>0) {
            String url = object.getAsJsonArray("bannerImageUrl").get(0).getAsString();
            Glide.with(mActivtiy)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.room_placeholder)
                    )
                    .into(holder.mBinding.ivMemories);
        } else {
            // Clearing first stops a slow load started for this row's previous record from
            // replacing the placeholder.
            Glide.with(mActivtiy).clear(holder.mBinding.ivMemories);
            holder.mBinding.ivMemories.setImageResource(R.drawable.room_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return transportList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowCityBinding mBinding;

        /**
         * One listener per holder. It reads getAdapterPosition at tap time, so a recycled holder
         * opens the record it currently shows.
         */
        public ViewHolder(@NonNull RowCityBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    TransportDetailsScreen fragment = new TransportDetailsScreen();
                    Bundle mBundle=new Bundle();
                    // Only the record's JSON text is passed. Taps are ignored while the list is
                    // being rebound and the row's position is unknown (-1).
                    mBundle.putString("transportList",String.valueOf(transportList.get(position)));
                    fragment.setArguments(mBundle);
                    mActivtiy.pushFragmentDontIgnoreCurrent(mActivtiy.getVisibleFrame(),
                            fragment, 3);
                }
            });
        }
    }
}
