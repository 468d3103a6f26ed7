/*
 * Shows place records as rows with a name, banner image and view and bookmark counts, and opens a
 * SearchDetaillsScreen on tap. During bind, rows whose eventDate is already past are collapsed to
 * zero size, and they are re-expanded when the holder is reused for another item. For each row
 * that stays visible, bind posts a view-count request and writes the returned totals into the row
 * once the reply arrives. The title given to the constructor chooses between "City" and other
 * behaviour: which field identifies the record in the request, and which event a tap records.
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
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.databinding.RowStaysBinding;
import com.zalsavio.albania360.fragments.SearchDetaillsScreen;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.ViewHolder> {
    MainActivity mActivity;
    List<JsonObject> bookmarkList;
    String title;

    public BookmarkAdapter(MainActivity mainActivity, List<JsonObject> bookmarkList, String title) {
        this.mActivity = mainActivity;
        this.bookmarkList = bookmarkList;
        this.title = title;
    }

    @NonNull
    @Override
    public BookmarkAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookmarkAdapter.ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_stays, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkAdapter.ViewHolder holder, int position) {
        JsonObject bookmark = bookmarkList.get(position);

        // A holder collapsed for a past event still has GONE and zero-size params, so it is
        // restored from the params saved at creation before new data is shown.
        if (holder.itemView.getVisibility() == View.GONE) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(holder.originalParams);
        }

        // Set title
        if (bookmark.has("name") && !bookmark.get("name").isJsonNull()) {
            holder.mBinding.tvTitle.setText(bookmark.get("name").getAsString());
        } else {
            holder.mBinding.tvTitle.setText("");
        }

        // Load image using bannerImageUrl
        if (bookmark.has("bannerImageUrl") && bookmark.get("bannerImageUrl").isJsonPrimitive()) {
            String imageUrl = bookmark.get("bannerImageUrl").getAsString();
            Glide.with(mActivity)
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.room_placeholder))
                    .into(holder.mBinding.ivStays);
        } else {
            holder.mBinding.ivStays.setImageResource(R.drawable.room_placeholder);
        }

        if (bookmark.has("eventDate")) {
            String eventDateString = bookmark.get("eventDate").getAsString();


            try {
                // The pattern carries no zone, so the date is read in the device's default time
                // zone; parse reads only a leading match, so extra text after the seconds still
                // parses.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                Date eventDate = sdf.parse(eventDateString);
                long currentTime = System.currentTimeMillis();

                // The 0x0 params make the row take no space in the list, and returning here skips
                // the view-count request for hidden rows.
                if (eventDate != null && eventDate.getTime() < currentTime) {
                    holder.itemView.setVisibility(View.GONE);
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Record a view for this item and show its view and bookmark counts
        JsonObject body = new JsonObject();
        // City rows identify the record by recordId and the others by placeId; subcategoryId is
        // sent as an int in both cases.
        if (title.equals("City")) {
            body.addProperty("categoryRecordId", bookmarkList.get(position).get("recordId").getAsString());
            body.addProperty("subcategoryId", bookmarkList.get(position).get("subcategoryId").getAsInt());
        } else {
            body.addProperty("categoryRecordId", bookmarkList.get(position).get("placeId").getAsString());
            body.addProperty("subcategoryId", bookmarkList.get(position).get("subcategoryId").getAsInt());
        }


        // The request is sent on every bind, so a row that scrolls back into view requests again;
        // the headers come from the activity.
        RetrofitCall.getRetrofit().create(RestApiInterface.class)
                .addViewCountForCategoryRecord(mActivity.getHeaders(), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The reply can arrive after the holder has been recycled for another row,
                        // so it is dropped unless the holder still shows this position.
                        if (holder.getAdapterPosition() != position)
                            return;
                        if (response.isSuccessful() && response.body() != null) {
                            // The counts sit under apiReturnModel.data, and totalBookmarks falls
                            // back to 0 when it is absent, so a data object holding only
                            // totalViews 12 shows 12 views and 0 bookmarks.
                            JsonObject apiData = response.body().getAsJsonObject("apiReturnModel");
                            JsonObject dataObj = apiData.getAsJsonObject("data");

                            int totalViews = dataObj.get("totalViews").getAsInt();
                            int totalBookmarks = 0;

                            if (dataObj.has("totalBookmarks"))
                                totalBookmarks = dataObj.get("totalBookmarks").getAsInt();

                            // Bind to TextViews
                            holder.mBinding.tvViews.setText("" + totalViews);
                            holder.mBinding.tvBookmarks.setText("" + totalBookmarks);
                        }
                    }

                    // A failed call changes nothing, so the count views keep their current text.
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                    }
                });

    }

    @Override
    public int getItemCount() {
        return bookmarkList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowStaysBinding mBinding;
        private final ViewGroup.LayoutParams originalParams;

        public ViewHolder(RowStaysBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            originalParams = itemView.getLayoutParams();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle params = new Bundle();
                    if (mActivity.getDb().getAppDao().getLoginUser() != null)
                        params.putString("email", mActivity.getDb().getAppDao().getLoginUser().email);
                    params.putString("place name", mBinding.tvTitle.getText().toString());
                    // City rows record city_data_item_clicked and all others record
                    // bookmark_screen_item_clicked; the place name is read from the TextView.
                    if (title.equals("City"))
                        mActivity.setMixPanelEvent("city_data_item_clicked", params);
                    else
                        mActivity.setMixPanelEvent("bookmark_screen_item_clicked", params);

                    SearchDetaillsScreen fragment = new SearchDetaillsScreen();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", getLayoutPosition());
                    bundle.putBoolean("isFromNearByLocation", false);
                    // The detail screen receives the tapped JSON object as text from toString,
                    // along with its layout position and isFromNearByLocation set to false.
                    bundle.putString("searchList", bookmarkList.get(getLayoutPosition()).toString());
                    fragment.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), fragment, 3);
                }
            });

        }

    }

}
