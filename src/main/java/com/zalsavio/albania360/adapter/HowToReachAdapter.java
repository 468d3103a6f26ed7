/*
 * Lists the steps for reaching a place, each with a name and an image loaded by Glide. A step
 * whose name and image URL are both JSON null is not removed from the list; its row is collapsed
 * to a gone, zero-size view, so the item count still includes it. Each holder keeps a copy of its
 * row's starting layout parameters. A recycled row hidden for an empty step is restored to that
 * size when it is bound to a step with data.
 */
package com.zalsavio.albania360.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.databinding.RowHowToReachBinding;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.List;

public class HowToReachAdapter extends RecyclerView.Adapter<HowToReachAdapter.ViewHolder> {
    MainActivity mActivity;

    List<JsonObject> stepList;

    public HowToReachAdapter(MainActivity mActivity, List<JsonObject> stepList) {
        this.mActivity = mActivity;
        // The list reference is kept as given, so its size is the item count, hidden steps
        // included.
        this.stepList = stepList;
    }

    @NonNull
    @Override
    public HowToReachAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowHowToReachBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_how_to_reach, parent, false);
        return new HowToReachAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HowToReachAdapter.ViewHolder holder, int position) {
        JsonObject data = stepList.get(position);

        // Both keys must be present. The row is hidden only when both are JSON null; a step with a
        // name but no image still shows, with the placeholder image.
        if (data.get("howToReachName").isJsonNull() && data.get("howToReachUrl").isJsonNull()) {
            holder.itemView.setVisibility(View.GONE);
            // Zero width and height stop the hidden row from leaving a gap between its neighbours.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else if (holder.itemView.getVisibility() == View.GONE) {
            holder.itemView.setVisibility(View.VISIBLE);
            // A fresh LayoutParams is built from the saved copy, so the stored default is never
            // the object later resized to zero.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(holder.mDefaultParams));
        }

        // A recycled view that was hidden is made visible again above when its new row has data.
        if (!data.get("howToReachName").isJsonNull()) {
            holder.mBinding.tvHotelName.setText(data.get("howToReachName").getAsString());
        }
        if (!data.get("howToReachUrl").isJsonNull()) {
            String imageUrl = data.get("howToReachUrl").getAsString(); // Get the image URL from the JsonObject
            Glide.with(mActivity)
                    .load(imageUrl)
                    .placeholder(R.drawable.room_placeholder)
                    .into(holder.mBinding.ivImage);
        } else {
            // Clearing cancels any load still pending from the view's previous step before the
            // placeholder is set.
            Glide.with(mActivity).clear(holder.mBinding.ivImage);
            holder.mBinding.ivImage.setImageResource(R.drawable.room_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return stepList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowHowToReachBinding mBinding;
        private final RecyclerView.LayoutParams mDefaultParams;

        public ViewHolder(RowHowToReachBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
            // The copy is taken at creation, before any bind can shrink the row. The cast holds
            // because inflating with the RecyclerView as parent gives the root
            // RecyclerView.LayoutParams.
            this.mDefaultParams = new RecyclerView.LayoutParams((RecyclerView.LayoutParams) binding.getRoot().getLayoutParams());

            binding.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }
}
