/*
 * Shows a list of amenity JSON objects as rows of row_amenities, one row per list element, each
 * row showing only the object's amenityName text. The adapter keeps the caller's list reference,
 * so the item count and bound items follow that list as it is whenever RecyclerView asks.
 */
package com.zalsavio.albania360.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.databinding.RowAmenitiesBinding;
import com.google.gson.JsonObject;

import java.util.List;

public class AmenitiesAdapter extends RecyclerView.Adapter<AmenitiesAdapter.ViewHolder> {
    MainActivity mActivity;
    List<JsonObject> amenitiesList;

    public AmenitiesAdapter(MainActivity mActivity, List<JsonObject> list) {
        this.mActivity=mActivity;
        this.amenitiesList=list;
    }

    @Override
    public AmenitiesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated through data binding with attachToRoot false so RecyclerView attaches the row
        // itself; the binding is kept in the holder for later binds.
        return new AmenitiesAdapter.ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_amenities, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AmenitiesAdapter.ViewHolder holder, int position) {
        JsonObject amenity = amenitiesList.get(position);
        // When the key is absent or JSON null, tvTitle is not touched at all rather than being
        // cleared.
        if (amenity.has("amenityName") && !amenity.get("amenityName").isJsonNull()) {
            holder.mBinding.tvTitle.setText(amenity.get("amenityName").getAsString());
        }

    }

    @Override
    public int getItemCount() {
        return amenitiesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowAmenitiesBinding mBinding;

        public ViewHolder(RowAmenitiesBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
