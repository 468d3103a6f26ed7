/*
 * Lists saved documents. Each row shows the file name and an image loaded with Glide from the
 * document's stored image path. The list can be swapped at any time through setDocuments, which
 * redraws every row. Both binding and click handling read documentList by position, so whichever
 * list is current decides what is shown. Tapping a row opens DocumentScreen with that document's
 * name, image path, media id and row index, pushed through the hosting MainActivity.
 */
package com.zalsavio.albania360.adapter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.database.DocumentDatabase.Document;
import com.zalsavio.albania360.database.DocumentDatabase.DocumentDao;
import com.zalsavio.albania360.databinding.RowDocumentBinding;
import com.zalsavio.albania360.fragments.DocumentScreen;
import com.bumptech.glide.Glide;

import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ViewHolder> {

    private MainActivity mActivity;
    private List<Document> documentList;
    private DocumentDao documentDao;

    public DocumentAdapter(MainActivity mActivity, List<Document> documentList, DocumentDao documentDao) {
        this.mActivity = mActivity;
        this.documentList = documentList;
        this.documentDao = documentDao;
    }

    /**
     * Replaces the list reference instead of editing the old list. notifyDataSetChanged then makes
     * every visible row rebind, because no per-item difference is worked out.
     */
    public void setDocuments(List<Document> documentList) {
        this.documentList = documentList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RowDocumentBinding mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()), R.layout.row_document,
                viewGroup, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Document document = documentList.get(position);
        holder.mBinding.fileName.setText(document.getFileName());
        // Glide loads from getImagePath and shows the room placeholder until the image is ready.
        // Rebinding a recycled holder starts a new load into the same ImageView.
        Glide.with(mActivity).load(document.getImagePath()).placeholder(R.drawable.room_placeholder).into(holder.mBinding.imageView);

    }

    @Override
    public int getItemCount() {
        return documentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RowDocumentBinding mBinding;

        public ViewHolder(RowDocumentBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;

            // The position is read with getLayoutPosition when the tap happens. The bundle
            // therefore describes the document this holder shows now, even after setDocuments has
            // replaced the list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    DocumentScreen screen = new DocumentScreen();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", (documentList.get(getLayoutPosition()).getFileName()));
                    bundle.putString("imagePath", (documentList.get(getLayoutPosition()).getImagePath()));
                    // Besides title and imagePath, the screen gets mediaId from getUserMediaId,
                    // the row position, and isFromMemories set to false.
                    bundle.putInt("mediaId", (documentList.get(getLayoutPosition()).getUserMediaId()));
                    bundle.putInt("position", getLayoutPosition());
                    bundle.putBoolean("isFromMemories", false);
                    screen.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), screen, 3);
                }
            });
        }
    }

    private void deleteDocumentFromRoom(Document document, int position) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Delete from Room database
                documentDao.deleteDocument(document);

                mActivity.runOnUiThread(() -> {
                    documentList.remove(position);
                    notifyItemRemoved(position);
                });

                return null;
            }


        }.execute();
    }
}
