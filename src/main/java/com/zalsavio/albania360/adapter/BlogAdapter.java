/*
 * Lists Post objects as image-and-title rows and opens a post's detail screen when a row is
 * tapped. Binding renders the post's title as HTML and loads its sourceUrl image with Glide. The
 * click listener, set once per holder, looks up the post by the holder's current layout position,
 * records an event through setMixPanelEvent and pushes a BlogDetailsScreen that receives the whole
 * Post as a serializable argument.
 */
package com.zalsavio.albania360.adapter;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.Post;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.databinding.RowBlogResourcesBinding;
import com.zalsavio.albania360.fragments.BlogDetailsScreen;
import com.bumptech.glide.Glide;

import java.util.List;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.ViewHolder> {
    MainActivity mainActivity;
    List<Post> postsList;

    public BlogAdapter(MainActivity mainActivity, List<Post> postsList) {
        this.mainActivity = mainActivity;
        this.postsList = postsList;
    }

    @Override
    public BlogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlogAdapter.ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_blog_resources, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BlogAdapter.ViewHolder holder, int position) {
        Post posts = postsList.get(position);
        // FROM_HTML_MODE_LEGACY turns markup and entities in the rendered title into styled text,
        // so a title of "Tips &amp; Tricks" shows as "Tips & Tricks".
        holder.mBinding.tvTitle.setText(Html.fromHtml(posts.title.rendered, Html.FROM_HTML_MODE_LEGACY));
        Glide.with(mainActivity).load(posts.sourceUrl).into(holder.mBinding.ivMemories);
    }

    @Override
    public int getItemCount() {
        return postsList.size();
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
                    // The position is read at click time with getLayoutPosition, so the post
                    // matches what the row shows now, not what it showed when the holder was
                    // created; the event's blog_title is the raw rendered string, markup included.
                    params.putString("blog_title",postsList.get(getLayoutPosition()).title.rendered);
                    mainActivity.setMixPanelEvent("clicked_blog", params);
                    BlogDetailsScreen fragment = new BlogDetailsScreen();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("post", postsList.get(getLayoutPosition()));
                    fragment.setArguments(bundle);
                    mainActivity.pushFragmentDontIgnoreCurrent(mainActivity.getVisibleFrame(), fragment, 3);
                }
            });
        }

    }
}
