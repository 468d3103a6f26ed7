/*
 * Shows must-try items as image tiles with a name caption, built from JSON objects that carry
 * imageUrl and itemName. Tapping a tile gathers the image URLs and names of the whole list at
 * click time and opens ImageViewScreen at the tapped position, so the viewer can move through
 * every item.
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
import com.zalsavio.albania360.databinding.RowGalleryImagesBinding;
import com.zalsavio.albania360.fragments.ImageViewScreen;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class MustIemTryAdapter extends RecyclerView.Adapter<MustIemTryAdapter.ViewHolder> {
    ArrayList<JsonObject> mustTryList = new ArrayList<>();
    MainActivity mActivity;

    public MustIemTryAdapter(MainActivity mActivity, ArrayList<JsonObject> mustTryList) {
        this.mActivity = mActivity;
        this.mustTryList = mustTryList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowGalleryImagesBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_gallery_images, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JsonObject jsonObject = mustTryList.get(position);

        // The caption is set visible on each bind, so a recycled holder always shows the item
        // name.
        holder.mBinding.tvLocationName.setVisibility(View.VISIBLE);
        // imageUrl and itemName are read here without a has() check, so binding throws for an
        // object that lacks either key.
        String imageUrl = jsonObject.get("imageUrl").getAsString();
        Glide.with(mActivity)
                .load(imageUrl)
                .placeholder(R.drawable.room_placeholder)
                .into(holder.mBinding.ivGallery);
        holder.mBinding.tvLocationName.setText(jsonObject.get("itemName").getAsString());
    }

    @Override
    public int getItemCount() {
        return mustTryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowGalleryImagesBinding mBinding;

        public ViewHolder(@NonNull RowGalleryImagesBinding itemView) {
            super(itemView.getRoot());
            mBinding = itemView;
            itemView.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> imageUrls = new ArrayList<>();
                    ArrayList<String> itemNames = new ArrayList<>();
                    // The lists are rebuilt on every click from the current mustTryList.
                    for (JsonObject j :
                            mustTryList) {
                        // Objects without a key are skipped, so pos matches an index in listImgs
                        // only when every earlier object has imageUrl.
                        if (j.has("imageUrl"))
                            imageUrls.add(j.get("imageUrl").getAsString());
                        if (j.has("itemName"))
                            itemNames.add(j.get("itemName").getAsString());
                    }
                    Bundle mBundle = new Bundle();
                    mBundle.putString("title", "");
                    // pos is the tapped tile's layout position, used as the viewer's starting
                    // index.
                    mBundle.putInt("pos", getLayoutPosition());
                    mBundle.putStringArrayList("listImgs", imageUrls);
                    mBundle.putStringArrayList("listItemNames", itemNames);
                    ImageViewScreen fragment = new ImageViewScreen();
                    fragment.setArguments(mBundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), fragment, 3);
                }
            });
        }
    }
}
