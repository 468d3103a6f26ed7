/*
 * Maps one row of the trips table to a Trip and back, and also moves a Trip through Java
 * serialisation. Room stores the scalar fields as plain columns and passes the seven list fields
 * to JsonListConverter. Serialisation runs in two stages that must stay in step. The default pass
 * writes every non-transient field, writeObject then appends one string per day list, and
 * readObject reads those seven strings back in the same order.
 */
package com.zalsavio.albania360.database.TripDatabase;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * A saved itinerary: tripId is the local row id, trip_Id the server's id, and tab N holds the
 * stops of day N. Trips travel between screens in Bundles, so they are Serializable; JsonObject is
 * not, so the day lists are written as JSON text when a Trip is serialised.
 */
@Entity(tableName = "trips")
@TypeConverters(JsonListConverter.class)
public class Trip implements Serializable {
    /**
     * Fixed so that bytes written by one build still load in another while the fields stay
     * compatible. It does not cover the seven trailing strings, so changing their count or order
     * needs a new value.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The anonymous TypeToken keeps the full generic type, so Gson rebuilds each day as an
     * ArrayList of JsonObject instead of guessing the element type.
     */
    private static final Type LIST_TYPE = new TypeToken<ArrayList<JsonObject>>() {}.getType();

    /**
     * With autoGenerate, a Trip whose tripId is still 0 gets the next row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int tripId;
    private String trip_Id;
    private String tripName;
    private int days;
    private int cityId;
    private int month;
    /**
     * Marked transient so the default serialisation pass skips all seven lists; writeObject and
     * readObject carry them instead. The explicit column names keep the columns stable if a field
     * is renamed.
     */
    @ColumnInfo(name = "tab1List") private transient ArrayList<JsonObject> tab1List;
    @ColumnInfo(name = "tab2List") private transient ArrayList<JsonObject> tab2List;
    @ColumnInfo(name = "tab3List") private transient ArrayList<JsonObject> tab3List;
    @ColumnInfo(name = "tab4List") private transient ArrayList<JsonObject> tab4List;
    @ColumnInfo(name = "tab5List") private transient ArrayList<JsonObject> tab5List;
    @ColumnInfo(name = "tab6List") private transient ArrayList<JsonObject> tab6List;
    @ColumnInfo(name = "tab7List") private transient ArrayList<JsonObject> tab7List;

    public int getTripId() { return tripId; }
    public void setTripId(int tripId) { this.tripId = tripId; }
    public String getTrip_Id() { return trip_Id; }
    public void setTrip_Id(String trip_Id) { this.trip_Id = trip_Id; }
    public String getTripName() { return tripName; }
    public void setTripName(String tripName) { this.tripName = tripName; }
    public int getDays() { return days; }
    public void setDays(int days) { this.days = days; }
    public int getCityId() { return cityId; }
    public void setCityId(int cityId) { this.cityId = cityId; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public ArrayList<JsonObject> getTab1List() { return tab1List; }
    public void setTab1List(ArrayList<JsonObject> tab1List) { this.tab1List = tab1List; }
    public ArrayList<JsonObject> getTab2List() { return tab2List; }
    public void setTab2List(ArrayList<JsonObject> tab2List) { this.tab2List = tab2List; }
    public ArrayList<JsonObject> getTab3List() { return tab3List; }
    public void setTab3List(ArrayList<JsonObject> tab3List) { this.tab3List = tab3List; }
    public ArrayList<JsonObject> getTab4List() { return tab4List; }
    public void setTab4List(ArrayList<JsonObject> tab4List) { this.tab4List = tab4List; }
    public ArrayList<JsonObject> getTab5List() { return tab5List; }
    public void setTab5List(ArrayList<JsonObject> tab5List) { this.tab5List = tab5List; }
    public ArrayList<JsonObject> getTab6List() { return tab6List; }
    public void setTab6List(ArrayList<JsonObject> tab6List) { this.tab6List = tab6List; }
    public ArrayList<JsonObject> getTab7List() { return tab7List; }
    public void setTab7List(ArrayList<JsonObject> tab7List) { this.tab7List = tab7List; }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        Gson gson = new Gson();
        // The order is fixed, tab1 to tab7. A null list stays null, while an empty list becomes
        // the text [] and reads back empty. For example, a trip with two stops on day 1 and
        // nothing else writes one JSON array of two objects, then six nulls.
        for (ArrayList<JsonObject> list : new ArrayList[]{tab1List, tab2List, tab3List, tab4List, tab5List, tab6List, tab7List}) {
            out.writeObject(list == null ? null : gson.toJson(list));
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        Gson gson = new Gson();
        // Seven slots, matching the seven writes; reading any other count would misalign the
        // stream for whatever follows.
        ArrayList<JsonObject>[] lists = new ArrayList[7];
        for (int i = 0; i < lists.length; i++) {
            String json = (String) in.readObject();
            lists[i] = json == null ? null : gson.fromJson(json, LIST_TYPE);
        }
        tab1List = lists[0];
        tab2List = lists[1];
        tab3List = lists[2];
        tab4List = lists[3];
        tab5List = lists[4];
        tab6List = lists[5];
        tab7List = lists[6];
    }
}
