/*
 * Lays out cities as fixed-size tiles, three across the display, each showing a name and an image,
 * and opens CityDetailsScreen on tap. Tile size is worked out from the display width each time a
 * holder is created, not from the RecyclerView's own width. Views are found by id rather than
 * through data binding, and a tap hands over the tapped city's JSON as a string together with its
 * name.
 */
package com.zalsavio.albania360.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.fragments.CityDetailsScreen;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    MainActivity mActivtiy;
    List<JsonObject> cityList;

    public CityAdapter(MainActivity mainActivity, List<JsonObject> jsonArray) {
        this.mActivtiy = mainActivity;
        this.cityList = jsonArray;
    }

    @NonNull
    @Override
    public CityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_city1, parent, false);

        // Get screen width in pixels
        int screenWidth = parent.getContext().getResources().getDisplayMetrics().widthPixels;

        // getDimension returns the _5sdp size in pixels as a float, which the cast truncates.
        int spacing = (int) parent.getContext().getResources().getDimension(R.dimen._5sdp);

        // Item width for 3 columns, leaving four spacings across the row
        int totalSpacing = spacing * 4;
        // With a display 1080 px wide and a spacing of 10 px, totalSpacing is 40 and itemWidth is
        // (1080 - 40) / 3 = 346, since integer division drops the remainder; the height is then
        // 346 / 10.0 * 7.0 = 242.2, cast to 242.
        int itemWidth = (screenWidth - totalSpacing) / 3;

        // Height is 7/10 of the width
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                itemWidth,
                (int) (itemWidth / 10.0 * 7.0)
        );
        layoutParams.setMargins(spacing, spacing, spacing, spacing);
        view.setLayoutParams(layoutParams);

        return new CityAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityAdapter.ViewHolder holder, int position) {
        JsonObject city = cityList.get(position);
        String cityName = city.get("name").getAsString();
        String cityImage = city.get("cityImageUrl").getAsString();


        holder.tvTitle.setText(cityName);

        // The placeholder covers a recycled tile's old image until the new one has loaded.
        Glide.with(mActivtiy).load(cityImage).placeholder(R.drawable.room_placeholder).into(holder.ivMemories);


    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivMemories;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivMemories = itemView.findViewById(R.id.ivMemories);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle params = new Bundle();
                    if (mActivtiy.getDb().getAppDao().getLoginUser() != null)
                        params.putString("email", mActivtiy.getDb().getAppDao().getLoginUser().email);
                    params.putString("cityName",tvTitle.getText().toString());
                    mActivtiy.setMixPanelEvent("city_screen_citydetails_clicked", params);
                    CityDetailsScreen fragment = new CityDetailsScreen();
                    Bundle bundle = new Bundle();
                    // The title comes from the TextView, so it is the name last bound;
                    // String.valueOf on the JsonObject gives its JSON text, which the detail
                    // screen receives as cityList.
                    bundle.putString("title", tvTitle.getText().toString());
                    bundle.putString("cityList", String.valueOf(cityList.get(getLayoutPosition())));
                    fragment.setArguments(bundle);
                    mActivtiy.pushFragmentDontIgnoreCurrent(mActivtiy.getVisibleFrame(), fragment, 3);

                }
            });

        }
    }
}
