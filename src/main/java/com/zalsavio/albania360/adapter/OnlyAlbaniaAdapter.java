/*
 * Binds a list of JSON place records to row_city rows showing a name and a banner image, and opens
 * OnlyAlbaniaDetailsScreen when a row is tapped. Each bind also posts the record's id and
 * subcategory to addViewCountForCategoryRecord. When the reply arrives and the holder is still at
 * the same position, it writes the returned view and bookmark totals into that row. The list is
 * held by reference and read by binding, counting and click handling alike. A tap logs an
 * analytics event, adding the logged-in user's email when there is one, before the details
 * fragment is pushed.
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
import com.zalsavio.albania360.databinding.RowCityBinding;
import com.zalsavio.albania360.fragments.OnlyAlbaniaDetailsScreen;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlyAlbaniaAdapter extends RecyclerView.Adapter<OnlyAlbaniaAdapter.ViewHolder> {
    /**
     * Records shown in order; each must carry "name", "onlyInAlbaniaId" and "subcategoryId",
     * because binding reads them with no presence checks.
     */
    List<JsonObject> funList;
    MainActivity mActivtiy;

    /**
     * Keeps the caller's list reference itself, so changes the caller makes to it later are what
     * this adapter binds and counts.
     */
    public OnlyAlbaniaAdapter(MainActivity mActivtiy, List<JsonObject> funList) {
        this.mActivtiy = mActivtiy;
        this.funList = funList;
    }


    @Override
    public OnlyAlbaniaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        RowCityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_city, parent, false);
        return new OnlyAlbaniaAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OnlyAlbaniaAdapter.ViewHolder holder, int position) {
        // The record's "name" must be a JSON string, or getAsString throws.
        JsonObject object = funList.get(position);
        holder.mBinding.tvTitle.setText(object.get("name").getAsString());
        // The image is loaded only when there is a non-empty "bannerImageUrl" array, and only its
        // first URL is used. Otherwise any pending load is cleared and the placeholder is shown.
        if (object.has("bannerImageUrl") && object.getAsJsonArray("bannerImageUrl").size() > 0) {
            String url = object.getAsJsonArray("bannerImageUrl").get(0).getAsString();
            Glide.with(mActivtiy)
                    .load(url)
                    .apply(new RequestOptions()
                                    .placeholder(R.drawable.room_placeholder)
                    )
                    .into(holder.mBinding.ivMemories);
        } else {
            // Clearing cancels any load still running for the record this recycled row showed
            // before, so it cannot replace the placeholder later.
            Glide.with(mActivtiy).clear(holder.mBinding.ivMemories);
            holder.mBinding.ivMemories.setImageResource(R.drawable.room_placeholder);
        }
        // Register a view for this record and show the returned view/bookmark counters
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("categoryRecordId", funList.get(position).get("onlyInAlbaniaId").getAsString());
        jsonObject.addProperty("subcategoryId", funList.get(position).get("subcategoryId").getAsInt());

        // A new service proxy and a new request are made on every bind, so a row scrolled back
        // into view sends its view count again.
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        // Headers come from the activity; the body holds only the record id and the subcategory.
        Call<JsonObject> callApi = apiInterface.addViewCountForCategoryRecord(mActivtiy.getHeaders(), jsonObject);
        callApi.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The reply arrives later; it is dropped if the holder now shows another position.
                if (holder.getAdapterPosition() != position) {
                    return;
                }
                if ((response.isSuccessful())) {
                    if (response.body() != null) {
                        // Counts are read from apiReturnModel.data: "totalViews" is required,
                        // while "totalBookmarks" defaults to 0, so {"totalViews":12} shows 12
                        // views and 0 bookmarks.
                        JsonObject object = response.body().getAsJsonObject("apiReturnModel").getAsJsonObject("data");
                        int data = object.get("totalViews").getAsInt();
                        int totalBookmarks = 0;
                        if (object.has("totalBookmarks"))
                            totalBookmarks = object.get("totalBookmarks").getAsInt();
                        // Appending "" turns the int into text; passing the int alone would be
                        // taken as a string resource id.
                        holder.mBinding.tvViews.setText(data + "");
                        holder.mBinding.tvBookmarks.setText(totalBookmarks + "");
                    }
                }
            }

            // On failure the row's counters are left unchanged.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });


    }

    @Override
    public int getItemCount() {

        return funList.size();
    }

    /**
     * Holds the row binding and installs one click listener per holder. The listener looks up the
     * record at the holder's current adapter position when tapped, not the record it was first
     * bound with.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowCityBinding mBinding;

        public ViewHolder(RowCityBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The user lookup runs twice. The email is added only when a user is logged
                    // in; otherwise the event carries just the place name.
                    if (mActivtiy.getDb().getAppDao().getLoginUser() != null) {
                        bundle.putString("email", mActivtiy.getDb().getAppDao().getLoginUser().email);
                    }
                    // The place name is read back from the row's title view, which
                    // onBindViewHolder filled from "name".
                    bundle.putString("place name", mBinding.tvTitle.getText().toString());
                    mActivtiy.setMixPanelEvent("onlyInAlbania_screen_onlyInAlbaniaDetails_clicked", bundle);

                    OnlyAlbaniaDetailsScreen fragment = new OnlyAlbaniaDetailsScreen();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("title", mBinding.tvTitle.getText().toString());
                    // The record is passed to the details screen as JSON text. Taps are ignored
                    // while the list is being rebound and the row's position is unknown (-1).
                    mBundle.putString("albaniaList", String.valueOf(funList.get(position)));
                    fragment.setArguments(mBundle);
                    mActivtiy.pushFragmentDontIgnoreCurrent(mActivtiy.getVisibleFrame(),
                            fragment, 3);
                }
            });
        }
    }
}
