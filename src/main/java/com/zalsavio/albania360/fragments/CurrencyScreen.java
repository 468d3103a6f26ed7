/*
 * Converts an amount between two currencies picked from country labels and shows the result with
 * the date of the last successful lookup. When the view is created, labels built from the device's
 * locales fill one adapter that backs both spinners. A change to either spinner, an edit to the
 * amount or a tap on the swap button calls fetchExchangeRate. That method takes the codes out of
 * the labels, requests the rate table for the source currency and multiplies the amount by the
 * target's entry when the reply arrives. Every handler and the network callback update the screen
 * through the shared view binding.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.databinding.FragmentCurrencyBinding;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrencyScreen extends BaseFragment {

    FragmentCurrencyBinding binding;
    /**
     * Maps each label "Country (CODE)" to its code. TreeMap keeps labels sorted and merges
     * repeats, since many locales share one country; loading again after the view is recreated
     * only overwrites equal keys.
     */
    private TreeMap<String, String> countryCurrencyMap = new TreeMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Affects the whole activity window: it pans instead of resizing when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentCurrencyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Screens switched by hide/show don't get onViewCreated again, so the bottom bar is hidden
        // again on each reveal.
        if (!hidden) {
            setActivityViews();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);
    }

    /**
     * Records each installed locale's country display name, in the device language, with its
     * currency. Locales without a country give an empty name and are skipped. Currency.getInstance
     * returns null for regions with no currency and throws for unknown country codes; both are
     * passed over. Example: a locale for Albania gives key "Albania (ALL)" with value "ALL".
     */
    private void loadCountryCurrencyData() {
        Locale[] locales = Locale.getAvailableLocales();
        for (Locale locale : locales) {
            try {
                String countryName = locale.getDisplayCountry();
                if (!countryName.isEmpty()) {
                    Currency currency = Currency.getInstance(locale);
                    if (currency != null) {
                        String countryCurrencyName = countryName + " (" + currency.getCurrencyCode() + ")";
                        countryCurrencyMap.put(countryCurrencyName, currency.getCurrencyCode());
                    }
                }
            } catch (Exception e) {
                // Some locales don't have valid currency data
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActivityViews();

        loadCountryCurrencyData();

        // The adapter copies the keys, so the map must be loaded first. Both spinners share it, so
        // a position means the same label in each, which swapSpinnerItems relies on.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                new ArrayList<>(countryCurrencyMap.keySet()));

        binding.spinnerFrom.setAdapter(adapter);
        binding.spinnerTo.setAdapter(adapter);


        binding.inclAppBar.tvTitle.setText("Currency Converter");
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);

        binding.spinnerFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fetchExchangeRate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();
            }
        });


        binding.spinnerTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fetchExchangeRate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.btnRefresh.setOnClickListener(v -> {
            swapSpinnerItems();
        });

        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fetchExchangeRate();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        fetchExchangeRate();
    }

    /**
     * Exchanges the selections by position. A changed position also fires the item-selected
     * listeners, which fetch again; the direct call covers equal positions, where no listener
     * fires.
     */
    private void swapSpinnerItems() {
        int fromPosition = binding.spinnerFrom.getSelectedItemPosition();
        int toPosition = binding.spinnerTo.getSelectedItemPosition();

        binding.spinnerFrom.setSelection(toPosition);
        binding.spinnerTo.setSelection(fromPosition);

        fetchExchangeRate();
    }

    /**
     * Returns the text between the first "(" and the first ")", or the whole label. Example:
     * "Albania (ALL)" has "(" at 8 and ")" at 12, so substring(9, 12) is "ALL".
     */
    private String extractCurrencyCode(String selectedItem) {
        if (selectedItem.contains("(") && selectedItem.contains(")")) {
            return selectedItem.substring(selectedItem.indexOf("(") + 1, selectedItem.indexOf(")"));
        }
        return selectedItem;
    }

    private void fetchExchangeRate() {
        String fromCurrencyCode = "";
        String toCurrencyCode = "";

        String fromSelection = binding.spinnerFrom.getSelectedItem().toString();
        String toSelection = binding.spinnerTo.getSelectedItem().toString();
        fromCurrencyCode = extractCurrencyCode(fromSelection);
        toCurrencyCode = extractCurrencyCode(toSelection);

        binding.tvCurrencySymbol.setText(fromCurrencyCode);

        double amount;
        try {
            // An empty or non-numeric field throws here, so "Invalid amount" shows and no request
            // is made.
            amount = Double.parseDouble(binding.etAmount.getText().toString());
        } catch (NumberFormatException e) {
            binding.tvResult.setText("Invalid amount");
            return;
        }


        RestApiInterface apiInterface = RetrofitCall.getExchangeRateClient().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getExchangeRates(fromCurrencyCode);


        // toCurrencyCode is assigned twice, so the anonymous callback can't capture it; it reads
        // these copies.
        String finalToCurrencyCode = toCurrencyCode;
        double finalAmount = amount;

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    Log.e("TAG", "onResponse: " + response.body());
                    // Without a "conversion_rates" object the result text stays as it was, yet the
                    // date is still updated.
                    if (jsonObject.getAsJsonObject("conversion_rates") != null) {
                        JsonObject rates = jsonObject.getAsJsonObject("conversion_rates");
                        if (rates.has(finalToCurrencyCode)) {
                            double rate = rates.get(finalToCurrencyCode).getAsDouble();
                            // Example: amount 100 at rate 0.5 gives "50.00 EUR"; Locale.US keeps a
                            // dot as the decimal separator.
                            double result = finalAmount * rate;
                            binding.tvResult.setText(String.format(Locale.US, "%.2f %s", result, finalToCurrencyCode));
                        } else {
                            binding.tvResult.setText("Rate not available for " + finalToCurrencyCode);
                        }
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    binding.tvDate.setText(sdf.format(new Date()));
                } else {
                    binding.tvResult.setText("Failed to fetch rates");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The activity, which stays when the screen was left before the failure arrived.
                Toast.makeText(getmActivity(), "API Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
