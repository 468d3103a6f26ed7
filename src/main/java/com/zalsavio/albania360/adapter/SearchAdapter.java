/*
 * Displays search results, each row showing a name, a subcategory name and one banner image, and
 * opens SearchDetaillsScreen for the tapped result. Binding reads the record's fields directly.
 * The click handler takes the record at the holder's current adapter position in the shared list
 * and hands it over as JSON text, together with that position.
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
import com.zalsavio.albania360.databinding.RowSearchBinding;
import com.zalsavio.albania360.fragments.SearchDetaillsScreen;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    /**
     * Results in display order; each needs "name", "subcategoryName" and "bannerImageUrl" keys,
     * since binding reads them unchecked.
     */
    List<JsonObject> searchList;
    MainActivity mActivity;

    public SearchAdapter(MainActivity mActivity, List<JsonObject> searchList) {
        this.mActivity = mActivity;
        this.searchList = searchList;
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowSearchBinding binding = DataBindingUtil.inflate((LayoutInflater.from(parent.getContext())), R.layout.row_search, parent, false);
        return new SearchAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchAdapter.ViewHolder holder, int position) {
        final JsonObject object = searchList.get(position);
        // Both values must be JSON strings; a JSON null here makes getAsString throw.
        holder.mBinding.tvHotelName.setText(object.get("name").getAsString());
        holder.mBinding.tvCategory.setText(object.get("subcategoryName").getAsString());
        // "bannerImageUrl" must be present here, but it may be JSON null. When it is null, no
        // image is loaded and the row shows the placeholder.
        if (!object.get("bannerImageUrl").isJsonNull()) {
            // Here "bannerImageUrl" is a single string, unlike the array that the other list
            // adapters read the first entry from.
            String imageUrl = object.get("bannerImageUrl").getAsString();
            Glide.with(mActivity).load(imageUrl).
                    placeholder(R.drawable.room_placeholder).into(holder.mBinding.ivImage);
        } else {
            // Clearing cancels any load left over from the record this recycled row showed before.
            Glide.with(mActivity).clear(holder.mBinding.ivImage);
            holder.mBinding.ivImage.setImageResource(R.drawable.room_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowSearchBinding mBinding;

        public ViewHolder(@NonNull RowSearchBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    SearchDetaillsScreen fragment = new SearchDetaillsScreen();
                    Bundle mBundle = new Bundle();
                    // The position and the record's JSON text are both passed. Taps are ignored
                    // while the list is being rebound and the row's position is unknown (-1).
                    mBundle.putInt("position", position);
                    // This adapter always passes false for this flag.
                    mBundle.putBoolean("isFromNearByLocation", false);
                    mBundle.putString("searchList", searchList.get(position).toString());
                    fragment.setArguments(mBundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(),
                            fragment, 3);
                }
            });
        }
    }
}
