/*
 * Serves both eats and stays lists through one row layout. Comparing the title with "Eats" picks
 * the id key, the analytics event name and the details screen. Each bind shows the name and the
 * first banner image, then posts the record's id and subcategory to addViewCountForCategoryRecord.
 * The returned view and bookmark totals are written into the row only if the holder still shows
 * the same record object. updateData swaps the whole list, and because positions can then point at
 * other records, the reply check compares records by reference.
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
import com.zalsavio.albania360.fragments.RestaurantDetailsScreen;
import com.zalsavio.albania360.fragments.StaysDetailsScreen;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaysAdapter extends RecyclerView.Adapter<StaysAdapter.ViewHolder> {
    /**
     * Holds whichever list was given. For titles other than "Eats", its records are read as stays,
     * using "stayId" instead of "eatId".
     */
    List<JsonObject> eatsList;
    MainActivity mActivtiy;
    /**
     * Compared case-sensitively with "Eats", and any other value takes the stays branch. It must
     * not be null, since equals is called on it during binding and clicks.
     */
    String title;

    public StaysAdapter(MainActivity mActivtiy, String title, List<JsonObject> eatsList) {
        this.mActivtiy = mActivtiy;
        this.title = title;
        this.eatsList = eatsList;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row rebinds and
     * sends a new view-count request.
     */
    public void updateData(List<JsonObject> eatsList) {
        this.eatsList = eatsList;
        notifyDataSetChanged();
    }

    @Override
    public StaysAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowStaysBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_stays, parent, false);
        return new StaysAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull StaysAdapter.ViewHolder holder, int position) {
        JsonObject object = eatsList.get(position);
        String name = object.get("name").getAsString();
        holder.mBinding.tvTitle.setText(name);

        // Only the first banner URL is used. Rows without one show the placeholder.
        if (object.has("bannerImageUrl") && object.getAsJsonArray("bannerImageUrl").size() > 0) {
            String url = object.getAsJsonArray("bannerImageUrl").get(0).getAsString();
            Glide.with(mActivtiy)
                    .load(url)
                    .apply(new RequestOptions()
                                    .placeholder(R.drawable.room_placeholder)
                    )
                    .into(holder.mBinding.ivStays);
        } else {
            Glide.with(mActivtiy).clear(holder.mBinding.ivStays);
            holder.mBinding.ivStays.setImageResource(R.drawable.room_placeholder);
        }
        // Captured for the async callback. A record at the same index that is a different object,
        // even with identical content, fails the identity check in onResponse.
        final JsonObject boundRecord = object;
        // Register a view for this record and show the returned view/bookmark counters
        JsonObject jsonObject = new JsonObject();
        // Sends "eatId" for "Eats" and "stayId" otherwise. The chosen key must exist, or get
        // returns null and getAsString throws.
        if (title.equals("Eats")) {
            jsonObject.addProperty("categoryRecordId", eatsList.get(position).get("eatId").getAsString());
            jsonObject.addProperty("subcategoryId", eatsList.get(position).get("subcategoryId").getAsInt());
        } else {
            jsonObject.addProperty("categoryRecordId", eatsList.get(position).get("stayId").getAsString());
            jsonObject.addProperty("subcategoryId", eatsList.get(position).get("subcategoryId").getAsInt());
        }
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> callApi = apiInterface.addViewCountForCategoryRecord(mActivtiy.getHeaders(), jsonObject);
        callApi.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Counts are shown only if the holder still shows the record that was sent.
                int pos = holder.getAdapterPosition();
                // The size check guards the get after updateData has shrunk the list; for example,
                // pos 4 with a new 3-item list is dropped before indexing.
                if (pos == RecyclerView.NO_POSITION || pos >= eatsList.size() || eatsList.get(pos) != boundRecord) {
                    return;
                }
                if ((response.isSuccessful())) {
                    if (response.body() != null) {
                        JsonObject object = response.body().getAsJsonObject("apiReturnModel").getAsJsonObject("data");
                        int data = object.get("totalViews").getAsInt();
                        int totalBookmarks = 0;
                        if (object.has("totalBookmarks"))
                            totalBookmarks = object.get("totalBookmarks").getAsInt();
                        // Appending "" makes text; an int argument would be read as a string
                        // resource id.
                        holder.mBinding.tvViews.setText(data + "");
                        holder.mBinding.tvBookmarks.setText(totalBookmarks + "");
                    }
                }
            }

            // On failure the counters are left as they are.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return eatsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowStaysBinding mBinding;

        public ViewHolder(RowStaysBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record comes from the current list at tap time, so after updateData the
                    // tapped row opens the new list's entry.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Each branch logs its own event and opens its own screen, but both pass the
                    // record under the key "eatsList".
                    if (title.equals("Eats")) {
                        Bundle bundle = new Bundle();
                        if (mActivtiy.getDb().getAppDao().getLoginUser() != null) {
                            bundle.putString("email", mActivtiy.getDb().getAppDao().getLoginUser().email);
                        }
                        bundle.putString("place name", mBinding.tvTitle.getText().toString());
                        mActivtiy.setMixPanelEvent("eats_screen_eatsdetails_clicked", bundle);

                        RestaurantDetailsScreen fragment = new RestaurantDetailsScreen();
                        Bundle mBundle = new Bundle();
                        mBundle.putString("title", mBinding.tvTitle.getText().toString());
                        // String.valueOf on a JsonObject yields its JSON text, which the details
                        // screen receives as a string argument.
                        mBundle.putString("eatsList", String.valueOf(eatsList.get(position)));
                        fragment.setArguments(mBundle);
                        mActivtiy.pushFragmentDontIgnoreCurrent(mActivtiy.getVisibleFrame(),
                                fragment, 3);
                    } else {
                        Bundle bundle = new Bundle();
                        if (mActivtiy.getDb().getAppDao().getLoginUser() != null) {
                            bundle.putString("email", mActivtiy.getDb().getAppDao().getLoginUser().email);
                        }
                        bundle.putString("place name", mBinding.tvTitle.getText().toString());
                        mActivtiy.setMixPanelEvent("stays_screen_staysdetails_clicked", bundle);
                        StaysDetailsScreen fragment = new StaysDetailsScreen();
                        Bundle mBundle = new Bundle();
                        mBundle.putString("title", mBinding.tvTitle.getText().toString());
                        mBundle.putString("eatsList", String.valueOf(eatsList.get(position)));
                        fragment.setArguments(mBundle);
                        mActivtiy.pushFragmentDontIgnoreCurrent(mActivtiy.getVisibleFrame(),
                                fragment, 3);
                    }
                }
            });
        }
    }
}
