/*
 * Shows room images with their names and opens ImageViewScreen with the list's image URLs when an
 * entry is tapped. Binding loads each entry's "roomImageUrl" with a placeholder. The click builds
 * the URL list from the shared list at tap time and passes the tapped row's layout position along
 * with it.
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
import java.util.List;

public class RoomTypeAdapter extends RecyclerView.Adapter<RoomTypeAdapter.ViewHolder> {
    List<JsonObject> roomTypeList;
    MainActivity mActivity;
    /**
     * Boxed Boolean that is unboxed on every bind, so it must not be null.
     */
    Boolean isRoom;

    public RoomTypeAdapter(MainActivity mActivity, List<JsonObject> roomTypeList, Boolean isRoom) {
        this.mActivity = mActivity;
        this.roomTypeList = roomTypeList;
        this.isRoom = isRoom;
    }

    @Override
    public RoomTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowGalleryImagesBinding binding = DataBindingUtil.inflate((LayoutInflater.from(parent.getContext()    )), R.layout.row_gallery_images, parent, false);
        return new RoomTypeAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomTypeAdapter.ViewHolder holder, int position) {
        JsonObject itemData = roomTypeList.get(position);
        // The label is only ever made visible here, never hidden, so when isRoom is false its
        // visibility is whatever the layout defines.
        if (isRoom)
            holder.mBinding.tvLocationName.setVisibility(View.VISIBLE);
        // "roomName" is required here. Entries that lack "roomImageUrl" show the placeholder, and
        // the click handler skips them.
        Glide.with(mActivity).load(itemData.has("roomImageUrl")
                ? itemData.get("roomImageUrl").getAsString() : null).
                placeholder(R.drawable.room_placeholder).into(holder.mBinding.ivGallery);
        holder.mBinding.tvLocationName.setText(itemData.get("roomName").getAsString());
    }

    @Override
    public int getItemCount() {
        return roomTypeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowGalleryImagesBinding mBinding;

        public ViewHolder(@NonNull RowGalleryImagesBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> listImgs = new ArrayList<>();
                    // Walks the whole list at tap time and skips entries without "roomImageUrl";
                    // for example, three rooms where only the second lacks an image give a
                    // two-item list.
                    for (JsonObject obj : roomTypeList) {
                        if (obj.has("roomImageUrl"))
                            listImgs.add(obj.get("roomImageUrl").getAsString());
                    }
                    Bundle mBundle = new Bundle();
                    ImageViewScreen fragment = new ImageViewScreen();
                    mBundle.putString("title", "");
                    // The title is left empty, and the tapped row's layout position is passed as
                    // "pos".
                    mBundle.putInt("pos", getLayoutPosition());
                    mBundle.putStringArrayList("listImgs", listImgs);
                    fragment.setArguments(mBundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(),
                            fragment, 3);
                }
            });
        }
    }
}
