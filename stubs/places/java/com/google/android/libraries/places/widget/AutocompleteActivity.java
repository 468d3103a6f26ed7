/*
 * Stand-in for the Google Places SDK's AutocompleteActivity: the served Places releases (6.x)
 * lack it, and Google's place search is a server that cannot be reached. The user types a place,
 * Android's Geocoder looks the text up, and the first match (in the country asked for, if any)
 * comes back as RESULT_OK with its Place; a failed lookup comes back as RESULT_ERROR with a
 * Status. The manifest must declare it.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    private EditText etQuery;
    private TextView tvMessage;
    private String country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        country = getIntent().getStringExtra(Autocomplete.EXTRA_COUNTRY);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        etQuery = new EditText(this);
        etQuery.setHint("Search for a place");
        etQuery.setSingleLine(true);
        etQuery.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etQuery.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        Button btnSearch = new Button(this);
        btnSearch.setText("Search");
        btnSearch.setOnClickListener(v -> search());
        tvMessage = new TextView(this);
        layout.addView(etQuery);
        layout.addView(btnSearch);
        layout.addView(tvMessage);
        setContentView(layout);
    }

    /** Looks the typed text up off the main thread; the Geocoder call blocks. */
    private void search() {
        String query = etQuery.getText().toString().trim();
        if (query.isEmpty()) {
            return;
        }
        if (!Geocoder.isPresent()) {
            finishWithError(CommonStatusCodes.ERROR, "No geocoder on this device");
            return;
        }
        tvMessage.setText("Searching…");
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        new Thread(() -> {
            try {
                // The Places SDK lists predictions as the user types and lets the user pick one.
                // Here nothing shows until a search, and of up to five Geocoder results the first
                // with coordinates whose country code equals the one asked for, ignoring case, is
                // returned without a choice.
                List<Address> addresses = geocoder.getFromLocationName(query, 5);
                Address match = null;
                if (addresses != null) {
                    for (Address address : addresses) {
                        if (address.hasLatitude() && address.hasLongitude()
                                && (country == null || country.equalsIgnoreCase(address.getCountryCode()))) {
                            match = address;
                            break;
                        }
                    }
                }
                Address found = match;
                runOnUiThread(() -> {
                    if (found == null) {
                        tvMessage.setText("No place found for \"" + query + "\"");
                    } else {
                        String name = found.getFeatureName() != null ? found.getFeatureName() : query;
                        Place place = new Place(name, new LatLng(found.getLatitude(), found.getLongitude()));
                        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
                        finish();
                    }
                });
            } catch (IOException e) {
                runOnUiThread(() -> finishWithError(CommonStatusCodes.NETWORK_ERROR, e.getMessage()));
            }
        }).start();
    }

    private void finishWithError(int statusCode, String message) {
        setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, new Status(statusCode, message)));
        finish();
    }
}
