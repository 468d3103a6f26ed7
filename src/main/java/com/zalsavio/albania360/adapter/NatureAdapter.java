/*
 * Shows nature places, each a JSON object, as rows with a name and the first banner image. On
 * every bind it asks the server to add a view for that place, then writes the returned view and
 * bookmark totals into the row if the row still shows that place. Tapping a row logs an analytics
 * event and opens a details screen, passing the row's title and its JSON as text. The adapter
 * keeps the caller's list by reference and does not copy it.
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
import com.zalsavio.albania360.fragments.NatureDetailsScreen;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NatureAdapter extends RecyclerView.Adapter<NatureAdapter.ViewHolder>{
    /**
     * Host activity, used for Glide, request headers, the login lookup, analytics and fragment
     * navigation.
     */
    MainActivity mActivtiy;
    List<JsonObject> natureList;
    public NatureAdapter(MainActivity mActivity,List<JsonObject> natureList){
        this.mActivtiy=mActivity;
        this.natureList=natureList;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowCityBinding mBinding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_city,parent,false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JsonObject jsonObject=natureList.get(position);
        // Every item needs a name field, because it is read without a presence check.
        holder.mBinding.tvTitle.setText(jsonObject.get("name").getAsString());
        // The banner image is only loaded when the array has at least one entry; otherwise the row
        // shows the placeholder.
        if(jsonObject.has("bannerImageUrl") && jsonObject.getAsJsonArray("bannerImageUrl").size()>0){
            String url=jsonObject.getAsJsonArray("bannerImageUrl").get(0).getAsString();
            // Only index 0 of the array is used, and the placeholder shows while that image loads.
            Glide.with(mActivtiy).load(url).apply(new RequestOptions().placeholder(R.drawable.room_placeholder)).into(holder.mBinding.ivMemories);
        }else{
            // Clearing cancels any load still pending for this reused view, so an image meant for
            // an earlier row cannot land after the placeholder is set.
            Glide.with(mActivtiy).clear(holder.mBinding.ivMemories);
            holder.mBinding.ivMemories.setImageResource(R.drawable.room_placeholder);
        }

        // The view-count request body holds the place's natureId as a string and its subcategoryId
        // as an int, and both must be present. The request is sent on every bind, including when a
        // row scrolls back into view.
        JsonObject addViewCount=new JsonObject();
        addViewCount.addProperty("categoryRecordId",natureList.get(position).get("natureId").getAsString());
        addViewCount.addProperty("subcategoryId",natureList.get(position).get("subcategoryId").getAsInt());
        RestApiInterface apiInterface=RetrofitCall.getRetrofit().create(RestApiInterface.class);
        // Retrofit's enqueue runs the call in the background and delivers the callback on the main
        // thread on Android, so the views can be set directly inside it.
        apiInterface.addViewCountForCategoryRecord(mActivtiy.getHeaders(),addViewCount)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if(response.isSuccessful() && response.body()!=null){
                            JsonObject restResponse = response.body();
                            // The totals sit under apiReturnModel.data: totalViews is required,
                            // while a missing totalBookmarks shows as 0.
                            JsonObject apiReturnModel = restResponse.getAsJsonObject("apiReturnModel");
                            JsonObject dataRest = apiReturnModel.getAsJsonObject("data");
                            int totalViews = dataRest.get("totalViews").getAsInt();
                            int totalBookmark = dataRest.has("totalBookmarks") ? dataRest.get("totalBookmarks").getAsInt() : 0;
                            // The reply is dropped unless the holder still shows this position.
                            if (holder.getAdapterPosition() != position)
                                return;
                            holder.mBinding.tvViews.setText(""+totalViews);
                            holder.mBinding.tvBookmarks.setText(""+totalBookmark);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                    }
                });

    }

    @Override
    public int getItemCount() {
        return natureList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private RowCityBinding mBinding;
        public ViewHolder(@NonNull RowCityBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding=mBinding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is being removed or the data was just refreshed,
                    // so the tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The analytics bundle carries the logged-in user's email only when a user
                    // record exists, plus the displayed title.
                    Bundle  bundle=new Bundle();
                    if(mActivtiy.getDb().getAppDao().getLoginUser()!=null){
                        bundle.putString("email",mActivtiy.getDb().getAppDao().getLoginUser().email);
                    }
                    bundle.putString("place name",mBinding.tvTitle.getText().toString());
                    mActivtiy.setMixPanelEvent("nature_screen_naturedetails_clicked",bundle);
                    NatureDetailsScreen natureDetailsScreen=new NatureDetailsScreen();
                    Bundle bundle1=new Bundle();
                    bundle1.putString("title",mBinding.tvTitle.getText().toString());
                    // The item's JSON is passed in its string form, so the details screen receives
                    // text, not the object.
                    bundle1.putString("natureList",String.valueOf(natureList.get(position)));
                    natureDetailsScreen.setArguments(bundle1);
                    mActivtiy.pushFragmentDontIgnoreCurrent(mActivtiy.getVisibleFrame(),natureDetailsScreen,3);
                }
            });
        }
    }
}
