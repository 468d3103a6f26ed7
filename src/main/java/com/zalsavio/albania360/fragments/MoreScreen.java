/*
 * Builds the More hub: rows that push other screens, dial shortcuts, and a city picker whose
 * choice is saved and broadcast. On view creation it registers a local broadcast receiver, reads
 * the signed-in user, wires the clicks and loads the city list from the API into cityNames and
 * cityNameToIdMap. A chosen city name is turned into city_id by getCityIdByName, and the category
 * rows pass that id on as an argument. Rows for personal data check login and push the sign-in
 * screen for guests.
 */
package com.zalsavio.albania360.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentMoreScreenBinding;
import com.zalsavio.albania360.utils.SharedPrefHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreScreen extends BaseFragment {
    FragmentMoreScreenBinding binding;
     List<String> cityNames = new ArrayList<>();
    /**
     * Filled only by getCity. Until the response arrives it is empty, and every name lookup
     * returns null.
     */
    private Map<String, String> cityNameToIdMap = new HashMap<>();
    private Map<String, Integer> maxDaysMap = new HashMap<>();
     List<String> cityIds = new ArrayList<>();
    Bundle bundle;
    Login login;
    /**
     * Holds the last picked or received city name. It is reloaded from preferences each time the
     * dialog opens.
     */
    private String selectedCity = "";
    /**
     * Id of the shown city, passed to the category screens. It stays empty until a name resolves,
     * and it becomes null when a name is not in the loaded list.
     */
    private String city_id="";
    /**
     * Runs for every CITY_CHANGED local broadcast while the view exists, including the one this
     * screen sends from its own dialog, which then repeats the same title, id and name updates.
     * The id lookup uses whatever city list is loaded at that moment.
     */
    private final BroadcastReceiver cityChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String selectedCity = intent.getStringExtra("selectedCity");
            Log.d("Receiver", "New city selected: " + selectedCity);

            // Update the UI using the received city
            binding.inclAppBar.tvCityName.setText(selectedCity);
            city_id =  getCityIdByName(selectedCity);
            MoreScreen.this.selectedCity = selectedCity;
        }
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentMoreScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setActivityViews();
            // The analytics bundle built in onViewCreated is not rebuilt here, so events keep the
            // email that was known when the view was created.
            login = getmActivity().getDb().getAppDao().getLoginUser();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(true);
    }

    private void getCity() {
        // Both callbacks hide the dialog first, whatever the outcome of the request.
        getmActivity().showProgressDialog();
        Call<JsonObject> cityCall = RetrofitCall.getRetrofit().create(RestApiInterface.class).getCity(getmActivity().getHeaders());
        cityCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // A non-success response or an empty body only hides the dialog. The lists, the
                // title and city_id keep their previous values.
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    JsonArray dataArray = apiReturnModel.getAsJsonArray("data");

                    // Clearing first means a repeat load replaces the lists instead of appending
                    // duplicates. A name that appears twice keeps the last id in the map.
                    cityNames.clear();
                    cityIds.clear();
                    cityNameToIdMap.clear();
                    for (JsonElement element : dataArray) {
                        JsonObject cityObject = element.getAsJsonObject();
                        String cityName = cityObject.get("name").getAsString();
                        String cityId = cityObject.get("cityId").getAsString();
                        int maxNumberOfDays = cityObject.get("maxNumberOfDays").getAsInt();

                        cityNames.add(cityName);
                        cityIds.add(cityId);
                        cityNameToIdMap.put(cityName, cityId);
                        maxDaysMap.put(cityId, maxNumberOfDays);
                    }

                    // The saved city is restored only after the map is filled, because
                    // getCityIdByName needs it. With no saved city, the title prompts for a choice
                    // and city_id is left unchanged.
                    if (SharedPrefHelper.getCity(getmActivity()) != null) {
                        binding.inclAppBar.tvCityName.setText(SharedPrefHelper.getCity(getmActivity()));
                        city_id =  getCityIdByName(SharedPrefHelper.getCity(getmActivity()));
                    } else {
                        binding.inclAppBar.tvCityName.setText("Choose city");
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }
    /**
     * Compares normalized forms instead of calling get on the map directly, so a name written with
     * or without diacritics still finds its id. It scans the keys in map order and returns the
     * first match. It returns null for null input, an empty map or no match. Example: input
     * "Durrës" and key "Durres" both normalize to "durres", so that key's id is returned.
     */
    private String getCityIdByName(String name) {
        if (name == null) return null;

        String normalizedInput = normalizeString(name);

        for (String cityName : cityNameToIdMap.keySet()) {
            String normalizedCityName = normalizeString(cityName);
            if (normalizedCityName.equals(normalizedInput)) {
                return cityNameToIdMap.get(cityName);
            }
        }

        return null;
    }

    // Maps Albanian city spellings to plain forms so differently written names compare equal
    private String normalizeString(String input) {
        if (input == null) return null;

        // The replacements match only the exact capitalisation listed, because lowercasing runs
        // afterwards. "Vlorë" becomes "vlora", but "VLORË" becomes "vlorë" and does not equal
        // "vlora".
        input = input.replace("Tiranë", "Tirana")
                .replace("Lushnjë", "Lushnje")
                .replace("Durrës", "Durres")
                .replace("Gjirokastër", "Gjirokaster")
                .replace("Himarë", "Himara")
                .replace("Kavajë", "Kavaja")
                .replace("Korçë", "Korca")
                .replace("Krujë", "Kruja")
                .replace("Lezhë", "Lezhe")
                .replace("Përmet", "Permet")
                .replace("Sarandë", "Saranda")
                .replace("Shkodër", "Shkoder")
                .replace("Tepelenë", "Tepelena")
                .replace("Tropojë", "Tropoja")
                .replace("Kukës", "Kukes")
                .replace("Vlorë", "Vlora")
                .replace("Ersekë", "Erseka");

        return input.toLowerCase().trim();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so each created view holds one
        // registration and a destroyed view's binding is not updated by later broadcasts.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(cityChangedReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This action string must match the one sent from showCitySelectionDialog, or the dialog's
        // choice never reaches this receiver.
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(cityChangedReceiver, new IntentFilter("com.albania.CITY_CHANGED"));
        // The login is read here and again each time the screen is shown, so a sign-in made on
        // a screen above it is seen by the click handlers.
        login = getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();
        getCity();

        // One bundle serves every analytics event on this screen. It carries the email only if a
        // user was signed in when the view was created; otherwise it is empty.
        bundle = new Bundle();
        if (login != null) {
            bundle.putString("email", login.email);
        }


        String more = getString(R.string.more);
        binding.inclAppBar.materialToolBar.setTitle("");
        binding.inclAppBar.tvTitle.setText(more);
        // This row is the entry point for showCitySelectionDialog, so it is made visible here.
        binding.inclAppBar.lnSelectCity.setVisibility(View.VISIBLE);

    }

    private void showCitySelectionDialog() {
        // Starting from the saved city means that pressing OK without tapping a row saves and
        // broadcasts that same value again, which may be null.
        selectedCity= SharedPrefHelper.getCity(getmActivity());
        String[] citiesArray = cityNames.toArray(new String[0]);

        // A value of -1 leaves no row checked. For example, with cityNames [Tirana, Durres] and a
        // saved "Durres", checkedItem is 1. An exact match is needed here, unlike the normalized
        // lookup. If the list has not loaded, the dialog shows no rows.
        int checkedItem = -1;
        if (selectedCity != null && !selectedCity.isEmpty() && cityNames.contains(selectedCity)) {
            checkedItem = cityNames.indexOf(selectedCity);
        }
        new AlertDialog.Builder(requireContext())
                .setTitle("Select City")
                .setSingleChoiceItems(citiesArray, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking an item only chooses the city; OK saves and broadcasts it, and
                        // Cancel leaves the saved city as it was.
                        selectedCity = citiesArray[which];
                    }
                })
                .setNegativeButton("Cancel", null)
                .setPositiveButton("OK", (dialog, which) -> {
                    // Saving the city makes it the preselected row in the next dialog and the
                    // title that is restored after the next getCity load.
                    dialog.dismiss();
                    binding.inclAppBar.tvCityName.setText(selectedCity);
                    city_id =  getCityIdByName(selectedCity);
                    SharedPrefHelper.saveCity(getmActivity(), selectedCity);
                    // Send broadcast with selected city
                    Intent intent = new Intent("com.albania.CITY_CHANGED");
                    intent.putExtra("selectedCity", selectedCity);
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
                })
                .show();
    }

    private void setClicks() {
        binding.inclAppBar.lnSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCitySelectionDialog();
            }
        });
        binding.lnCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://www.currency.wiki/getwidget";
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                WebviewScreen webviewScreen = new WebviewScreen();
                webviewScreen.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new CurrencyScreen(), 3);
            }
        });
        binding.ivPolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + "129"));
                startActivity(callIntent);
            }
        });
        binding.ivAmbulance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + "127"));
                startActivity(callIntent);
            }
        });
        binding.ivFire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + "128"));
                startActivity(callIntent);
            }
        });
        binding.ivEmergency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + "125"));
                startActivity(callIntent);
            }
        });
        binding.lnMyItineraries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the login check, so it is recorded for guests too.
                // Without a login, the sign-in screen is pushed instead.
                getmActivity().setMixPanelEvent("more_screen_myitineraries_clicked", bundle);
                if (login != null) {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new MyItineraryScreen(), 3);
                } else {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new SigninScreen(), 3);
                }
            }
        });
        binding.lnBookmarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().setMixPanelEvent("more_screen_bookmark_clicked", bundle);
                if (login != null) {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new BookmarkScreen(), 3);
                } else {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new SigninScreen(), 3);
                }
            }
        });
        binding.lnMyMemories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (login != null) {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new MyMemoriesScreen(), 3);
                } else {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new SigninScreen(), 3);
                }
            }
        });

        binding.lnStays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event uses the field bundle, because the local bundle is declared after this
                // call. The local bundle carries only city_id, which may be empty or null if no
                // city has resolved.
                getmActivity().setMixPanelEvent("more_screen_accommodation_clicked", bundle);
                StaysScreen staysScreen=new StaysScreen();
                Bundle bundle=new Bundle();
                bundle.putString("city_id", city_id);
                staysScreen.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), staysScreen, 3);
            }
        });
        binding.lnEats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().setMixPanelEvent("more_screen_eats_drinks_clicked", bundle);
                EatsScreen eatsScreen=new EatsScreen();
                Bundle bundle=new Bundle();
                bundle.putString("city_id", city_id);
                eatsScreen.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), eatsScreen, 3);
            }
        });
        // Messages, memories and notes log no event; they only check login.
        binding.lnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (login != null) {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new ChatListScreen(), 3);
                }else {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new SigninScreen(), 3);
                }
            }
        });
        binding.lnMyDocuments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().setMixPanelEvent("more_screen_my_document_clicked", bundle);
                if (login != null) {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new MyDocumentScreen(), 3);
                } else {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new SigninScreen(), 3);
                }
            }
        });
        binding.lnNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (login != null) {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new AddNotesScreen(), 3);
                } else {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new SigninScreen(), 3);
                }
            }
        });
        // Signed-in users get their profile. Guests get a separate guest profile screen instead of
        // the sign-in screen.
        binding.inclAppBar.imgPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (login != null) {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new MyProfileScreen(), 3);
                } else {
                   getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new ContinueAsGuestProfileScreen(), 3);
                }
            }
        });
        // Cities, blogs and getting-around are pushed without city_id, unlike the category rows.
        binding.lnCities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().setMixPanelEvent("more_screen_cities_clicked", bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new CityScreen(), 3);
            }
        });
        binding.lnNature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().setMixPanelEvent("more_screen_nature_clicked", bundle);
                NatureScreen natureScreen=new NatureScreen();
                Bundle bundle=new Bundle();
                bundle.putString("city_id", city_id);
                natureScreen.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), natureScreen, 3);
            }
        });
        binding.lnFun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().setMixPanelEvent("more_screen_fun_clicked", bundle);
                FunScreen funScreen=new FunScreen();
                Bundle bundle=new Bundle();
                bundle.putString("city_id", city_id);
                funScreen.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), funScreen, 3);
            }
        });
        binding.lnBlogsAndResources.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().setMixPanelEvent("more_screen_blogresource_clicked", bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new BlogAndResourceScreen(), 3);
            }
        });
        binding.lnOnlyInAlbania.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().setMixPanelEvent("more_screen_onlyinalbania_clicked", bundle);
                OnlyInAlbaniaScreen onlyInAlbaniaScreen=new OnlyInAlbaniaScreen();
                Bundle bundle=new Bundle();
                bundle.putString("city_id", city_id);
                onlyInAlbaniaScreen.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), onlyInAlbaniaScreen, 3);

            }
        });
        binding.lnGettingAround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new GettingAroundScreen(), 3);
            }
        });
    }

}
