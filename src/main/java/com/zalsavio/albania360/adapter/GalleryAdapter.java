/*
 * Shows a list of image URLs, loading each with Glide, and opens a full image viewer when a row is
 * tapped. The adapter keeps the caller's list reference, so its item count and the viewer's list
 * follow whatever that list holds at bind or click time. A tap builds a Bundle with an empty
 * title, the tapped position and a copy of the whole URL list, then pushes ImageViewScreen onto
 * the activity's visible frame.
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

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    /**
     * The activity serves as the Glide context and pushes the viewer fragment.
     */
    MainActivity mActivity;
    private final List<String> galleryImageUrls;

    public  GalleryAdapter(MainActivity mActivity, List<String> galleryImageUrls) {
        this.mActivity = mActivity;
        this.galleryImageUrls = galleryImageUrls;  // Initialize with actual image URLs
    }

    @NonNull
    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself when it lays
        // the row out.
        RowGalleryImagesBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_gallery_images, parent, false);
        return new GalleryAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryAdapter.ViewHolder holder, int position) {
        // Dynamically load the image from URL using Glide
        String imageUrl = galleryImageUrls.get(position);
        // The request is tied to the activity's lifecycle. The placeholder shows until the URL
        // loads, and a new request into a reused view replaces that view's earlier one.
        Glide.with(mActivity)
                .load(imageUrl)
                .placeholder(R.drawable.room_placeholder) // Set a placeholder
                .into(holder.mBinding.ivGallery);
    }

    @Override
    public int getItemCount() {
        return galleryImageUrls.size();  // Return the number of items dynamically
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowGalleryImagesBinding mBinding;

        public ViewHolder(RowGalleryImagesBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;

            // Handle click action
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Prepare Bundle for image viewing fragment
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "");
                    // The position is read at click time rather than captured at bind, so it
                    // matches the row now shown; tapping the third row sends pos 2.
                    int pos = getLayoutPosition();
                    bundle.putInt("pos", pos);
                    // A new ArrayList is needed because putStringArrayList takes an ArrayList,
                    // while the field may be any List.
                    bundle.putStringArrayList("listImgs", new ArrayList<>(galleryImageUrls));

                    // Navigate to ImageViewScreen
                    ImageViewScreen mFragment = new ImageViewScreen();
                    mFragment.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), mFragment, 3);
                }
            });
        }
    }
}
