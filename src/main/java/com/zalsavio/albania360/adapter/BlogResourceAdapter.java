/*
 * Lists blog entries held as JSON objects, each row showing blogName with its blogBannerImageUrl
 * image, and opens the entry's blogUrl in a WebviewScreen on tap. Before navigating, the click
 * records an event carrying the shown title and, when a logged-in user is stored, that user's
 * email. The row layout row_blog_resources is the same one BlogAdapter uses.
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
import com.zalsavio.albania360.databinding.RowBlogResourcesBinding;
import com.zalsavio.albania360.fragments.WebviewScreen;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.List;

public class BlogResourceAdapter extends RecyclerView.Adapter<BlogResourceAdapter.ViewHolder> {
    MainActivity mActivtiy;
    List<JsonObject> blogList;

    public BlogResourceAdapter(MainActivity mainActivity, List<JsonObject> blogList) {
        this.mActivtiy = mainActivity;
        this.blogList = blogList;
    }

    @Override
    public BlogResourceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlogResourceAdapter.ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_blog_resources, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BlogResourceAdapter.ViewHolder holder, int position) {
        JsonObject blog = blogList.get(position);
        String blogName = blog.get("blogName").getAsString();
        String blogImage = blog.get("blogBannerImageUrl").getAsString();


        holder.mBinding.tvTitle.setText(blogName);
        // Glide shows room_placeholder as soon as the load starts, so a recycled row does not keep
        // its previous banner while the new one loads.
        Glide.with(mActivtiy).load(blogImage).placeholder(R.drawable.room_placeholder).into(holder.mBinding.ivMemories);

    }

    @Override
    public int getItemCount() {
        return blogList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowBlogResourcesBinding mBinding;

        public ViewHolder(RowBlogResourcesBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle params = new Bundle();
                    // getLoginUser is called once to test for null and again to read the email;
                    // when no user is stored the event is sent without an email key.
                    if (mActivtiy.getDb().getAppDao().getLoginUser() != null)
                        params.putString("email", mActivtiy.getDb().getAppDao().getLoginUser().email);
                    // The name is read back from the TextView rather than the list, so it is
                    // whatever the last bind wrote.
                    params.putString("blogName", mBinding.tvTitle.getText().toString());
                    mActivtiy.setMixPanelEvent("blog_screen_blogItem_clicked", params);
                    Bundle bundle = new Bundle();
                    // The URL is looked up in the list at the holder's layout position at the
                    // moment of the tap.
                    bundle.putString("url", blogList.get(getLayoutPosition()).get("blogUrl").getAsString());
                    WebviewScreen fragment = new WebviewScreen();
                    fragment.setArguments(bundle);
                    mActivtiy.pushFragmentDontIgnoreCurrent(mActivtiy.getVisibleFrame(), fragment, 3);
                }
            });
        }
    }
}
