/*
 * Lists nearby places or events as image rows, each with a name and its distance from a stay whose
 * coordinates are fixed at construction. Rows whose eventDate has already passed are collapsed to
 * zero size instead of removed, so row positions still match indexes in the data list. Tapping a
 * row opens a search-details screen with the row's position, a nearby-location flag set to true
 * and the row's JSON as text.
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
import com.zalsavio.albania360.databinding.RowGalleryImagesBinding;
import com.zalsavio.albania360.fragments.SearchDetaillsScreen;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NearByLocationAdapter extends RecyclerView.Adapter<NearByLocationAdapter.ViewHolder>{
    private final List<JsonObject> nearByLocationImageUrls;
    MainActivity mActivity;
    double selectedStayLat;
    double selectedStayLon;
    String selectedStay;
    public NearByLocationAdapter(MainActivity mActivity,List<JsonObject> nearByLocationImageUrls,double selectedStayLat,double selectedStayLon,String selectedStay){
        this.mActivity=mActivity;
        this.nearByLocationImageUrls=nearByLocationImageUrls;
        this.selectedStayLat=selectedStayLat;
        this.selectedStayLon=selectedStayLon;
        this.selectedStay=selectedStay;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowGalleryImagesBinding mBinding=DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_gallery_images,parent,false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JsonObject locationImageUrls = nearByLocationImageUrls.get(position);
        // Visibility, layout params and the name label are reset first because holders are reused.
        // Without this, a holder collapsed for a past event would stay hidden when bound to a
        // current row.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.itemView.setLayoutParams(holder.originalLayoutParams);
        holder.mBinding.tvLocationName.setVisibility(View.VISIBLE);
        // When there is no bannerUrl array, no image load starts for this bind.
        JsonArray bannerUrl=locationImageUrls.getAsJsonArray("bannerUrl");
        if(bannerUrl!=null){
            // Each load targets the same view, and Glide cancels the earlier request for a view
            // when a new one starts, so the last URL in the array is the one that is shown.
            for(JsonElement url:bannerUrl){
                Glide.with(mActivity).load(url.getAsString()).placeholder(R.drawable.room_placeholder).into(holder.mBinding.ivGallery);
            }
        }
        // Every item needs a locationName field, because it is read without a presence check.
        holder.mBinding.tvLocationName.setText(locationImageUrls.get("locationName").getAsString());
        if(locationImageUrls.has("eventDate")) {
            String dateStr = locationImageUrls.get("eventDate").getAsString();

            try {
                // The pattern has no zone or offset, so the text is read in the device's default
                // time zone and compared against the current instant.
                Date eventDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(dateStr);
                long now = System.currentTimeMillis();

                if (eventDate != null && (eventDate.getTime() < now)) {
                    // Hide passed events
                    holder.itemView.setVisibility(View.GONE);
                    // GONE alone would still leave a RecyclerView slot for the item, so zero-size
                    // params make it take no space. The early return also skips the distance line.
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Every row that is shown needs latitude and longitude fields.
        double nearByLat=locationImageUrls.get("latitude").getAsDouble();
        double nearByLon=locationImageUrls.get("longitude").getAsDouble();
        holder.mBinding.tvDistance.setVisibility(View.VISIBLE);
        // The distance is formatted to one decimal in the default locale, so a computed 2.46
        // becomes "2.5". The km label is fixed text.
        String distance = String.format("%.1f", MainActivity.calculateDistance(selectedStayLat, selectedStayLon, nearByLat, nearByLon));
        holder.mBinding.tvDistance.setText("( "+distance+" km away"+" )");
    }

    @Override
    public int getItemCount() {
        return nearByLocationImageUrls.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private RowGalleryImagesBinding mBinding;
        private final ViewGroup.LayoutParams originalLayoutParams;
        public ViewHolder(@NonNull RowGalleryImagesBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding=mBinding;
            // The params are saved from the inflated view so onBindViewHolder can undo a collapse
            // to 0 by 0.
            this.originalLayoutParams=itemView.getLayoutParams();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchDetaillsScreen searchDetails=new SearchDetaillsScreen();
                    Bundle nearByLocation = new Bundle();
                    // The position is the layout position at the time of the tap, and it indexes
                    // the same list whose item is sent.
                    nearByLocation.putInt("position", getLayoutPosition());
                    nearByLocation.putBoolean("isFromNearByLocation",true);
                    nearByLocation.putString("searchList",String.valueOf(nearByLocationImageUrls.get(getLayoutPosition())));
                    searchDetails.setArguments(nearByLocation);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(),searchDetails,3);
                }
            });
        }
    }
}
