/*
 * Builds a map marker's popup from the JSON object stored as the marker's tag, reusing one
 * inflated view for every marker. The title given to the constructor picks the fields: "City"
 * reads name and bannerImageUrl, any other title reads locationName and the first bannerUrl entry.
 * Images load through Picasso, and loadImage redraws the popup when an image that wasn't cached
 * arrives.
 */
package com.zalsavio.albania360.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class CustomInfoWindowAdapter extends BaseFragment implements GoogleMap.InfoWindowAdapter {
    private final View mView;
    MainActivity mainActivity;
    String title;

    CustomInfoWindowAdapter(MainActivity mainActivity, String title) {
        mView = LayoutInflater.from(mainActivity).inflate(R.layout.marker_info_screen, null);
        this.mainActivity = mainActivity;
        this.title = title;
    }


    @Nullable
    @Override
    public View getInfoContents(@NonNull Marker marker) {
        // When both methods return null, as for untagged markers, the map shows its default popup.
        return null;
    }

    @Override
    public View getInfoWindow(@NonNull Marker marker) {
        JsonObject data = (JsonObject) marker.getTag();
        if (data == null) {
            return null;
        }

        TextView name = mView.findViewById(R.id.tvMarkerName);
        ImageView image = mView.findViewById(R.id.ivMarkerImage);

        if (title.equals("City")) {
            name.setText(data.get("name").getAsString());
            loadImage(marker, data.get("bannerImageUrl").getAsString(), image);
        } else {
            name.setText(data.get("locationName").getAsString());
            // An empty bannerUrl array shows the placeholder.
            if (data.get("bannerUrl").getAsJsonArray().size() > 0) {
                loadImage(marker, data.get("bannerUrl").getAsJsonArray().get(0).getAsString(), image);
            } else {
                // The view is shared, so a load still pending for an earlier marker is cancelled
                // before it overwrites the placeholder.
                Picasso.get().cancelRequest(image);
                image.setImageResource(R.drawable.room_placeholder);
            }
        }

        return mView;
    }

    private void loadImage(Marker marker, String url, ImageView image) {
        // Picasso calls onSuccess inside into() for a memory-cached image while this flag is
        // false, so no redraw happens. Only a later success re-shows the popup, and that pass
        // finds the image cached, which ends the cycle.
        final boolean[] rendered = {false};
        Picasso.get().load(url).placeholder(R.drawable.room_placeholder).into(image, new Callback() {
            @Override
            public void onSuccess() {
                // The popup is a snapshot, so redraw it once an image that was not cached arrives.
                if (rendered[0] && marker.isInfoWindowShown()) {
                    marker.showInfoWindow();
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
        rendered[0] = true;
    }
}
