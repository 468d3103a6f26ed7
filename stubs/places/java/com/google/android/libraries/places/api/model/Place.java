/*
 * Stand-in for the Google Places SDK's Place (com.google.android.libraries.places). The only
 * Places releases served here (6.x) lack the members HomeScreen, PlanScreen and PlanMyDayScreen
 * call, and Google's place search is a server that cannot be reached. Only what those screens
 * use is here: the Field constants, getName() and getLatLng(). AutocompleteActivity fills it from
 * Android's Geocoder.
 */
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class Place implements Parcelable {

    /** The place fields a search may ask for. */
    public enum Field {
        /**
         * The Places SDK's Place.Field has many more constants, such as PHONE_NUMBER or
         * OPENING_HOURS; only these four exist here.
         */
        ID, NAME, ADDRESS, LAT_LNG
    }

    private final String name;
    private final LatLng latLng;

    public Place(String name, LatLng latLng) {
        this.name = name;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(latLng.latitude);
        dest.writeDouble(latLng.longitude);
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in.readString(), new LatLng(in.readDouble(), in.readDouble()));
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
