/*
 * Shows saved memory records as rows, each with a file name and an image loaded by Glide, and
 * opens a document screen for a tapped row. The list is held by reference and replaced through
 * setMemories, which rebinds every row. Click handlers read that same list at the tapped row's
 * layout position, so the list must match what is laid out. A private helper deletes a record
 * through the DAO on a background thread and then removes it from the list on the UI thread.
 */
package com.zalsavio.albania360.adapter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.database.MemoriesDatabase.Memories;
import com.zalsavio.albania360.database.MemoriesDatabase.MemoriesDao;
import com.zalsavio.albania360.databinding.RowDocumentBinding;
import com.zalsavio.albania360.fragments.DocumentScreen;
import com.bumptech.glide.Glide;

import java.util.List;

public class MemoriesAdapter extends RecyclerView.Adapter<MemoriesAdapter.ViewHolder> {
    private List<Memories> memoriesList;
    private MainActivity mActivity;
    private MemoriesDao memoriesDao;

    public MemoriesAdapter(List<Memories> memoriesList, MainActivity mActivity, MemoriesDao memoriesDao) {
        this.memoriesList = memoriesList;
        this.mActivity = mActivity;
        this.memoriesDao = memoriesDao;
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * without per-item animations.
     */
    public void setMemories(List<Memories> memories) {
        this.memoriesList = memories;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowDocumentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_document, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView passes a position below getItemCount, which is memoriesList.size().
        Memories memory = memoriesList.get(position);

        holder.mBinding.fileName.setText(memory.getFileName());
        // Glide shows room_placeholder until the image at the stored path has loaded, and it ties
        // the request to the activity's lifecycle.
        Glide.with(mActivity)
                .load(memory.getImagePath())
                .placeholder(R.drawable.room_placeholder)
                .into(holder.mBinding.imageView);

    }

    @Override
    public int getItemCount() {
        return memoriesList.size();
    }

    /**
     * An inner, non-static class, so the click listener can read the adapter's memoriesList and
     * mActivity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowDocumentBinding mBinding;

        public ViewHolder(@NonNull RowDocumentBinding itemBinding) {
            super(itemBinding.getRoot());
            this.mBinding = itemBinding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DocumentScreen fragment = new DocumentScreen();
                    Bundle mBundle = new Bundle();
                    // getLayoutPosition indexes memoriesList, so the list and the laid-out rows
                    // must agree when the click arrives.
                    mBundle.putString("title", memoriesList.get(getLayoutPosition()).getFileName());
                    mBundle.putString("imagePath", memoriesList.get(getLayoutPosition()).getImagePath());
                    mBundle.putInt("mediaId", memoriesList.get(getLayoutPosition()).getUserMediaId());
                    mBundle.putInt("position", getLayoutPosition());
                    // The arguments are title, image path, media id, row position and a flag
                    // marking this list as the source.
                    mBundle.putBoolean("isFromMemories", true);
                    fragment.setArguments(mBundle);
                    // The new DocumentScreen is pushed through the activity onto the frame that
                    // the activity reports as visible.
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), fragment, 3);

                }
            });
        }
    }

    /**
     * The DAO delete runs off the main thread, then work switches to the UI thread, because
     * RecyclerView changes must happen there; position must still be memory's index when that
     * runnable runs.
     */
    private void deleteDocumentFromRoom(final Memories memory, final int position) {
        // Perform deletion from Room database
        AsyncTask.execute(() -> {
            memoriesDao.deleteMemories(memory);
            mActivity.runOnUiThread(() -> {
                // Remove the document from the list and notify the adapter

                memoriesList.remove(position);
                // notifyItemRemoved, called after the removal, animates only that row and shifts
                // later positions down by one.
                notifyItemRemoved(position);
            });
        });
    }

}
