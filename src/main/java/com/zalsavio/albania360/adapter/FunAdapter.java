/*
 * Lists fun places as rows with a name, the first banner image, and view and bookmark counts. Each
 * bind also posts the item's "funId" and "subcategoryId" to addViewCountForCategoryRecord through
 * Retrofit. The counts come from that call's reply, so they appear only after the network round
 * trip. The item object is stored as the row view's tag, which lets a late reply check that the
 * row still shows the item it was sent for. Tapping a row logs an analytics event and opens
 * FunDetailsScreen with the item's JSON.
 */
package com.zalsavio.albania360.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.databinding.RowCityBinding;
import com.zalsavio.albania360.fragments.FunDetailsScreen;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FunAdapter extends RecyclerView.Adapter<FunAdapter.ViewHolder> {

    MainActivity mActivtiy;
    /**
     * Items need "name", "funId" and "subcategoryId". When "bannerImageUrl" is present it must be
     * a JSON array.
     */
    List<JsonObject> funList;

    public FunAdapter(MainActivity mActivtiy, List<JsonObject> funList) {
        this.mActivtiy = mActivtiy;
        this.funList = funList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RowCityBinding mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()), R.layout.row_city,
                viewGroup, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        JsonObject jsonObject = funList.get(i);
        holder.mBinding.tvTitle.setText(jsonObject.get("name").getAsString());
        // This tag is checked in onResponse and compared by reference, so it matches only the
        // exact object bound here.
        holder.itemView.setTag(jsonObject);

        // "bannerImageUrl" is read as an array and only its first URL is used; an empty array
        // shows the placeholder.
        if (jsonObject.has("bannerImageUrl") && jsonObject.getAsJsonArray("bannerImageUrl").size() > 0) {
            // Only the first array entry is used. For example, an array of three URLs loads just
            // the first, and an empty array falls through to the placeholder branch.
            String imageUrl = jsonObject.getAsJsonArray("bannerImageUrl").get(0).getAsString();
            Glide.with(mActivtiy).load(imageUrl).apply(new RequestOptions().placeholder(R.drawable.room_placeholder)).into(holder.mBinding.ivMemories);
        } else {
            Glide.with(mActivtiy).clear(holder.mBinding.ivMemories);
            holder.mBinding.ivMemories.setImageResource(R.drawable.room_placeholder);
        }

        // The request body sends funId as a string under "categoryRecordId" and subcategoryId as
        // an int. One request goes out on every bind, including when the same item is rebound
        // after scrolling.
        JsonObject dataObject = new JsonObject();
        dataObject.addProperty("categoryRecordId", funList.get(i).get("funId").getAsString());
        dataObject.addProperty("subcategoryId", funList.get(i).get("subcategoryId").getAsInt());

        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).addViewCountForCategoryRecord(mActivtiy.getHeaders(), dataObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The reply may arrive after the holder is rebound to another item; it is then
                // ignored so the counts are not written onto the wrong row.
                if (holder.itemView.getTag() != jsonObject)
                    return;
                // The reply is read from apiReturnModel.data. It needs "totalViews", while
                // "totalBookmarks" is optional and defaults to 0. For example, data {totalViews:
                // 12} shows 12 views and 0 bookmarks.
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject ApiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    JsonObject data = ApiReturnModel.getAsJsonObject("data");
                    int totalViews = data.get("totalViews").getAsInt();
                    int totalBookmarks = 0;
                    if (data.has("totalBookmarks"))
                        totalBookmarks = data.get("totalBookmarks").getAsInt();

                    holder.mBinding.tvViews.setText("" + totalViews);
                    holder.mBinding.tvBookmarks.setText("" + totalBookmarks);
                }
            }

            // A failed call changes nothing, so tvViews and tvBookmarks keep whatever text they
            // already had.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return funList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowCityBinding mBinding;

        public ViewHolder(RowCityBinding It) {
            super(It.getRoot());
            this.mBinding = It;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the item is being removed or
                    // the adapter is updating. The tap is then ignored instead of reading funList
                    // at that index.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    if (mActivtiy.getDb().getAppDao().getLoginUser() != null)
                        bundle.putString("email", mActivtiy.getDb().getAppDao().getLoginUser().email);

                    // The analytics bundle stores the displayed title under the key "place name",
                    // plus the user's email when a logged-in user exists.
                    bundle.putString("place name", It.tvTitle.getText().toString());
                    mActivtiy.setMixPanelEvent("fun_screen_fundetails_clicked", bundle);

                    FunDetailsScreen screen = new FunDetailsScreen();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", It.tvTitle.getText().toString());
                    // The item is sent as its JSON text, picked by the position checked above. The
                    // screen title is the row's displayed name.
                    bundle1.putString("funList", String.valueOf(funList.get(position)));
                    screen.setArguments(bundle1);
                    mActivtiy.pushFragmentDontIgnoreCurrent(mActivtiy.getVisibleFrame(), screen, 3);
                }
            });
        }
    }

}
