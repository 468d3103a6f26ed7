/*
 * Lists blog entries held as JSON objects, showing each blog's name and banner image, and opens
 * the blog's page in WebviewScreen when a row is tapped. Binding reads "blogName" and
 * "blogBannerImageUrl", and the click reads "blogUrl" from the same list entry. Each object
 * therefore needs all three as string members; a missing member makes get return null, and a JSON
 * null value makes getAsString throw.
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
import com.zalsavio.albania360.databinding.RowHomeBlogsBinding;
import com.zalsavio.albania360.fragments.WebviewScreen;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.List;

public class HomeBlogsAdapter extends RecyclerView.Adapter<HomeBlogsAdapter.ViewHolder> {

    /**
     * The activity is the Glide context and pushes the web view fragment.
     */
    MainActivity mActivtiy;
    List<JsonObject> blogList;

    public HomeBlogsAdapter(MainActivity mActivtiy, List<JsonObject> blogList) {
        this.mActivtiy = mActivtiy;
        this.blogList = blogList;
    }

    @NonNull
    @Override
    public HomeBlogsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        RowHomeBlogsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_home_blogs, parent, false);
        return new HomeBlogsAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeBlogsAdapter.ViewHolder holder, int position) {
        JsonObject list = blogList.get(position);
        String btitle = list.get("blogName").getAsString();
        String bimage = list.get("blogBannerImageUrl").getAsString();

        holder.mBinding.tvTitle.setText(btitle);

        // The placeholder shows until the banner loads, and a new load into a reused view replaces
        // its earlier request.
        Glide.with(mActivtiy)
                .load(bimage)
                .placeholder(R.drawable.room_placeholder)
                .into(holder.mBinding.ivMemories);
    }

    @Override
    public int getItemCount() {
        return blogList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowHomeBlogsBinding mBinding;

        public ViewHolder(RowHomeBlogsBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's current layout position is read at tap time, so the opened page
                    // matches the row the user sees.
                    int pos = getLayoutPosition();
                    Bundle bundle = new Bundle();
                    // Only the URL goes into the Bundle, so the web view screen gets no title or
                    // other blog fields.
                    bundle.putString("url", blogList.get(pos).get("blogUrl").getAsString());
                    WebviewScreen mFragment = new WebviewScreen();
                    mFragment.setArguments(bundle);
                    // The push uses the visible frame and 3, the same arguments the other adapters
                    // here use to open their detail screens.
                    mActivtiy.pushFragmentDontIgnoreCurrent(mActivtiy.getVisibleFrame(), mFragment, 3);
                }
            });
        }
    }
}
