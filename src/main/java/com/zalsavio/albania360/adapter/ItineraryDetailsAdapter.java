/*
 * Lists the places of an itinerary with name, category, subcategory and banner, and opens
 * SearchDetaillsScreen for a tapped row. A list entry may wrap its place data in an
 * "additionalData" object, and binding then reads that object instead of the entry itself. The
 * click passes the whole entry, wrapper included, as a JSON string along with its position.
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
import com.zalsavio.albania360.databinding.RowItineraryDetailsBinding;
import com.zalsavio.albania360.fragments.SearchDetaillsScreen;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.List;

public class ItineraryDetailsAdapter extends RecyclerView.Adapter<ItineraryDetailsAdapter.ViewHolder> {

    MainActivity mActivity;
    List<JsonObject> list;

    /**
     * The list reference is kept as given, and its size is the item count.
     */
    public ItineraryDetailsAdapter(MainActivity mActivity, List<JsonObject> list) {
        this.mActivity = mActivity;
        this.list = list;
    }

    @NonNull
    @Override
    public ItineraryDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowItineraryDetailsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_itinerary_details, parent, false);
        return new ItineraryDetailsAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItineraryDetailsAdapter.ViewHolder holder, int position) {

        JsonObject dataObject = list.get(position);
        // When "additionalData" is present it must be a JSON object, since getAsJsonObject casts
        // it. The outer entry's own fields are then not used for display.
        if (list.get(position).has("additionalData")) {
        dataObject = list.get(position).getAsJsonObject("additionalData");
        }

        // "name" and "subcategoryName" must be non-null strings in the chosen object;
        // "bannerImageUrl" must be present but may be JSON null.
        String name = dataObject.get("name").getAsString();
        String subCategoryName = dataObject.get("subcategoryName").getAsString();
        String categoryName;
        // Both spellings of the category key are accepted, "categoryName" first, so
        // {"categoryname":"Beach"} shows Beach. With neither key, the category text is blank.
        if (dataObject.has("categoryName")) {
            categoryName = dataObject.get("categoryName").getAsString();
        } else if (dataObject.has("categoryname")) {
            categoryName = dataObject.get("categoryname").getAsString();
        } else {
            categoryName = "";
        }
        // This logs the whole list on every bind, not just this row.
        Log.e("TAG", "dataObject: " + list);

        // Set the parsed data to the views
        holder.mBinding.tvName.setText(name);
        holder.mBinding.tvCategoryName.setText(categoryName);
        holder.mBinding.tvSubCategoryName.setText(subCategoryName);

        // Load the image using Glide
        if (!dataObject.get("bannerImageUrl").isJsonNull()) {
            Glide.with(mActivity)
                    .load(dataObject.get("bannerImageUrl").getAsString())
                    .placeholder(R.drawable.room_placeholder)
                    .into(holder.mBinding.ivBannerImage);
        } else {
            // Clearing cancels any load still pending from the view's previous row before the
            // placeholder is set.
            Glide.with(mActivity).clear(holder.mBinding.ivBannerImage);
            holder.mBinding.ivBannerImage.setImageResource(R.drawable.room_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowItineraryDetailsBinding mBinding;

        public ViewHolder(RowItineraryDetailsBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchDetaillsScreen mFragment = new SearchDetaillsScreen();
                    Bundle bundle = new Bundle();
                    // The position is read at tap time, so it matches the row now shown.
                    bundle.putInt("position", getLayoutPosition());
                    bundle.putBoolean("isFromNearByLocation", false);
                    // The outer entry is sent, not its additionalData part, so the detail screen
                    // receives the shape this list holds.
                    bundle.putString("searchList", list.get(getLayoutPosition()).toString());
                    mFragment.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), mFragment, 3);
                }
            });
        }
    }
}
