/*
 * Lists hotel or apartment suggestions held as JSON objects, each with a banner, a name and a save
 * icon. A row tap opens SearchDetaillsScreen with the tapped position and the whole JSON object as
 * a string. The save icon sends the place's recordId, subcategoryId, banner URL and name to the
 * bookmark endpoint with the activity's headers. The icon fills only when the server answers with
 * success. The filled icon is not recorded anywhere in the adapter, so binding decides the icon
 * each time a row is shown.
 */
package com.zalsavio.albania360.adapter;

import android.os.Bundle;
import android.util.Log;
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
import com.zalsavio.albania360.databinding.RowSuggetionHotelApartmentBinding;
import com.zalsavio.albania360.fragments.SearchDetaillsScreen;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotelApartmentAdapter extends RecyclerView.Adapter<HotelApartmentAdapter.ViewHolder> {

    MainActivity mainActivity;
    List<JsonObject> list;

    /**
     * The list reference is kept, not copied, so the caller's later changes appear once the
     * adapter is notified.
     */
    public HotelApartmentAdapter(MainActivity mainActivity, List<JsonObject> list) {
        this.mainActivity = mainActivity;
        this.list=list;
    }

    @NonNull
    @Override
    public HotelApartmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        RowSuggetionHotelApartmentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_suggetion_hotel_apartment, parent, false);
        return new HotelApartmentAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HotelApartmentAdapter.ViewHolder holder, int position) {
        // Each object must hold "bannerImageUrl", possibly as JSON null, and "name" as a string; a
        // missing key makes get return null and the bind throws.
        JsonObject direct = list.get(position);
        Log.e("TAG", "onBindViewHolder: " + direct);
        // The banner may be JSON null, so it is checked before loading; when null the row shows
        // the placeholder.
        if (!direct.get("bannerImageUrl").isJsonNull()) {
            Glide.with(mainActivity)
                    .load(direct.get("bannerImageUrl").getAsString())
                    .placeholder(R.drawable.room_placeholder)
                    .into(holder.mBinding.ivMemories);
        } else {
            // Clearing first cancels any Glide load still running for this reused view, so a late
            // image from the previous row cannot replace the placeholder.
            Glide.with(mainActivity).clear(holder.mBinding.ivMemories);
            holder.mBinding.ivMemories.setImageResource(R.drawable.room_placeholder);
        }
        holder.mBinding.tvTitle.setText(direct.get("name").getAsString());
        // The rows do not say what is saved, so a reused row drops the previous place's mark.
        holder.mBinding.ivSave.setImageResource(R.drawable.save);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowSuggetionHotelApartmentBinding mBinding;

        public ViewHolder(RowSuggetionHotelApartmentBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    SearchDetaillsScreen mFragment = new SearchDetaillsScreen();
                    Bundle bundle = new Bundle();
                    // The position is read at tap time, so the detail screen gets the index of the
                    // row now shown.
                    bundle.putInt("position", getLayoutPosition());
                    bundle.putBoolean("isFromNearByLocation", false);
                    // The JSON is passed as its string form, which a Bundle stores directly. The
                    // detail screen receives this one place, not the whole list.
                    bundle.putString("searchList", list.get(getLayoutPosition()).toString());
                    mFragment.setArguments(bundle);
                    mainActivity.pushFragmentDontIgnoreCurrent(mainActivity.getVisibleFrame(), mFragment, 3);
                }
            });
            mBinding.ivSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is taken when the icon is tapped, so the request describes the
                    // row now shown.
                    Integer pos= getLayoutPosition();
                    Map<String, Object> params = new HashMap<>();
                    // recordId, subcategoryId and name must be non-null strings here; only the
                    // banner may be JSON null.
                    params.put("placeId",list.get(pos).get("recordId").getAsString());
                    params.put("subcategoryId",list.get(pos).get("subcategoryId").getAsString());
                    // A null banner is sent as none, as binding shows the placeholder for it.
                    params.put("bannerImageUrl", list.get(pos).get("bannerImageUrl").isJsonNull() ? null : list.get(pos).get("bannerImageUrl").getAsString());
                    params.put("name", list.get(pos).get("name").getAsString());

                    // A new service proxy is built on every tap from the Retrofit object that
                    // RetrofitCall returns.
                    RestApiInterface mInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
                    // enqueue runs the request off the main thread, and on Android Retrofit
                    // delivers callbacks on the main thread, so onResponse can change the icon
                    // directly.
                    mInterface.AddBookmarkDelete(mainActivity.getHeaders(), params).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // Only a save the server accepted fills the icon.
                            if (response.isSuccessful()) mBinding.ivSave.setImageResource(R.drawable.save_fill);
                        }

                        // On a network failure nothing changes, so the icon stays unfilled.
                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {

                        }
                    });

                }
            });
        }
    }
}
