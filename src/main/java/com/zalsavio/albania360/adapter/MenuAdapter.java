/*
 * Shows menu images from a list of URL strings and opens ImageViewScreen for a tapped image. The
 * viewer gets a copy of the whole URL list plus the tapped index, so it can move through all the
 * images, starting from that one. Each row only loads its URL through Glide, with a placeholder.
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
import com.zalsavio.albania360.databinding.RowMenuBinding;
import com.zalsavio.albania360.fragments.ImageViewScreen;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    MainActivity mActivity;
    /**
     * The list is held as given and read for the count, the binding and the clicks.
     */
    private final List<String> menuImageUrls;

    // Constructor
    public MenuAdapter(MainActivity mActivity, List<String> menuImageUrls) {
        this.mActivity = mActivity;
        this.menuImageUrls = menuImageUrls;
    }

    // Create the ViewHolder
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowMenuBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_menu, parent, false);
        return new ViewHolder(binding);
    }

    // Bind data to the view
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // One URL per row: row n shows menuImageUrls.get(n).
        String imageUrl = menuImageUrls.get(position);

        // Load image into the ImageView using Glide
        Glide.with(mActivity)
                .load(imageUrl)
                .placeholder(R.drawable.room_placeholder)
                .into(holder.mBinding.ivMenu);
    }

    @Override
    public int getItemCount() {
        return menuImageUrls.size();
    }

    // ViewHolder class
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the binding so onBindViewHolder can reach ivMenu without a view lookup.
         */
        private RowMenuBinding mBinding;

        public ViewHolder(@NonNull RowMenuBinding itemBinding) {
            super(itemBinding.getRoot());
            this.mBinding = itemBinding;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle mBundle = new Bundle();
                    // The viewer gets an empty title for menu images.
                    mBundle.putString("title", "");
                    // With three URLs and a tap on the second row, pos is 1 and listImgs holds all
                    // three URLs.
                    mBundle.putInt("pos", getLayoutPosition());
                    // Copied into a new ArrayList because putStringArrayList needs an ArrayList,
                    // while the field is typed as List.
                    mBundle.putStringArrayList("listImgs", new ArrayList<>(menuImageUrls));
                    ImageViewScreen fragment = new ImageViewScreen();
                    fragment.setArguments(mBundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), fragment, 3);
                }
            });
        }
    }
}
