/*
 * Stand-in for the Google Places SDK's Autocomplete: the served Places releases (6.x) lack the
 * widget package, and Google's place search cannot be reached. Only what HomeScreen, PlanScreen
 * and PlanMyDayScreen call is here. The intent starts AutocompleteActivity, which finds the typed
 * place through Android's Geocoder.
 */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {
    static final String EXTRA_PLACE = "places/place";
    static final String EXTRA_STATUS = "places/status";
    static final String EXTRA_COUNTRY = "places/country";

    private Autocomplete() {
    }

    /** The place of a RESULT_OK answer. */
    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    /** The failure of a RESULT_ERROR answer, or null. */
    public static Status getStatusFromIntent(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra(EXTRA_STATUS);
    }

    /**
     * The mode given to the constructor is ignored: in the Places SDK it chooses an overlay or a
     * full-screen search, while here AutocompleteActivity always looks the same.
     */
    public static class IntentBuilder {
        private String country;

        /** Every place found carries its name and position, whatever fields are asked for. */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        /** Keeps only places in this country (ISO 3166-1 alpha-2 code). */
        public IntentBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class).putExtra(EXTRA_COUNTRY, country);
        }
    }
}
