/*
 * Lists upcoming events with a name, a description and a date shown as year-month-day. On every
 * bind, the "futureEventEventDate" string is parsed and reformatted with two SimpleDateFormat
 * instances created for that call, so no formatter is shared between binds.
 */
package com.zalsavio.albania360.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.databinding.RowFutureEventBinding;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class FutureEventAdapter extends RecyclerView.Adapter<FutureEventAdapter.ViewHolder> {

    MainActivity mActivity;
    List<JsonObject> futureEventList;

    public FutureEventAdapter(MainActivity mActivity,List<JsonObject> futureEventList) {
        this.mActivity = mActivity;
        this.futureEventList = futureEventList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RowFutureEventBinding mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()), R.layout.row_future_event,
                viewGroup, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        JsonObject futureEventObj = futureEventList.get(i);

        // Both text fields are read with getAsString and no has() check, so each item must carry
        // them, along with "futureEventEventDate".
        holder.mBinding.tvEventName.setText(futureEventObj.get("futureEventName").getAsString());
        holder.mBinding.tvEventDesc.setText(futureEventObj.get("futureEventDescription").getAsString());

        // The parse format has no zone of its own, so it reads the timestamp in the device's
        // default zone. The output format uses that same zone, so the day never shifts: the shown
        // text is the part before the 'T'. parse(String) reads from the start and ignores trailing
        // text, so fractional seconds or a zone suffix after the seconds are skipped.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        localFormat.setTimeZone(TimeZone.getDefault());

        try {
            Date date = utcFormat.parse(futureEventObj.get("futureEventEventDate").getAsString());
            String localDateString = localFormat.format(date);
            holder.mBinding.tvDate.setText(localDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return futureEventList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private RowFutureEventBinding mBinding;

        public ViewHolder(RowFutureEventBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }
    }
}
