/*
 * Shows the logged-in user's saved media items in a two-column grid. The items come from a server
 * endpoint when the device is online and from the local memories database when it is not.
 * onViewCreated reads the login row, builds the adapter and then picks a source by connectivity.
 * getMemories replaces both the stored rows and the in-memory list with the server's reply, while
 * loadDocuments reads the stored rows on a worker thread and hands them to the adapter on the UI
 * thread. A fragment result under "memoriesSavedKey" whose "isMemoriesSaved" flag is true reloads
 * by the same rule, and the add button asks for Camera or Gallery before pushing
 * SaveMemoriesScreen.
 */
package com.zalsavio.albania360.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.MemoriesAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.database.MemoriesDatabase.Memories;
import com.zalsavio.albania360.database.MemoriesDatabase.MemoriesDao;
import com.zalsavio.albania360.database.MemoriesDatabase.MemoriesDatabase;
import com.zalsavio.albania360.database.MemoriesDatabase.MemoriesViewModel;
import com.zalsavio.albania360.database.MemoriesDatabase.MemoriesViewModelFactory;
import com.zalsavio.albania360.databinding.FragmentMemoriesScreenBinding;
import com.zalsavio.albania360.utils.InternetConnection;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMemoriesScreen extends BaseFragment {

    /**
     * Assigned in onCreateView, so every other method here assumes the view already exists.
     */
    FragmentMemoriesScreenBinding binding;
    /**
     * Stored login row; getMemories reads its userID, so it has to be loaded in onViewCreated
     * before the first request goes out.
     */
    Login login;
    MemoriesAdapter memoriesAdapter;
    MemoriesViewModel memoriesViewModel;
    /**
     * Holds only server results built by getMemories. loadDocuments fills the adapter from its own
     * local list, so after an offline load this field stays empty and onFailure treats the screen
     * as having no rows.
     */
    List<Memories> memories =new ArrayList<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity appCompatActivity = getActivity();
        // The pan mode is set on the activity window, so it stays in effect for other fragments
        // hosted in that window.
        appCompatActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentMemoriesScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Runs when a hide/show transaction reveals this fragment again, so the bottom bar is hidden
     * again even if another screen turned it on meanwhile.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            setActivityViews();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        login= getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();

        // Scoped to this fragment; the factory passes the Application to the view model.
        memoriesViewModel = new ViewModelProvider(this, new MemoriesViewModelFactory(requireActivity().getApplication())).get(MemoriesViewModel.class);

        String title= getString(R.string.my_memories);
        // Set the title text in the app bar
        binding.inclAppBar.tvTitle.setText(title);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        // The adapter gets the DAO directly, separate from the view model that clears and inserts
        // rows.
        MemoriesDao memoriesDao = MemoriesDatabase.getInstance(requireContext()).memoriesDao();

        // Two columns per row.
        GridLayoutManager layoutManager =new GridLayoutManager(requireContext(),2);

        // Starts empty; both loading paths later replace its contents through setMemories.
        memoriesAdapter= new MemoriesAdapter(new ArrayList<>(), getmActivity(), memoriesDao);
        binding.rvMemories.setAdapter(memoriesAdapter);

        binding.rvMemories.setLayoutManager(layoutManager);

        // Offline, the cached rows are shown; online, getMemories below fetches them.
        if (!InternetConnection.checkConnection(requireContext())) {
            loadDocuments();
        }

        // Tied to this fragment's lifecycle, so a result is delivered once it is at least started
        // and the listener is dropped when it is destroyed. A missing "isMemoriesSaved" reads as
        // false and nothing reloads.
        getParentFragmentManager().setFragmentResultListener("memoriesSavedKey", this, (requestKey, result) -> {
            boolean isMemoriesSaved = result.getBoolean("isMemoriesSaved");
            if (isMemoriesSaved) {
                if (!InternetConnection.checkConnection(requireContext())) {
                    loadDocuments();
                }else{
                    getMemories();
                }

            }
        });


        if (InternetConnection.checkConnection(requireContext())) {
            getMemories();
        }
    }

    /**
     * Wipes the local copy and the in-memory list only once a successful response arrives. A
     * failed request keeps both as they were, and onFailure hides the progress dialog.
     */
    private void getMemories() {
        // The dialog stays up until one of the two callbacks hides it.
        getmActivity().showProgressDialog();
        // The call is queued asynchronously; on Android, Retrofit runs both callbacks on the main
        // thread, which is why they touch views directly.
        RetrofitCall.getRetrofit().create(RestApiInterface.class).getUserMedia(getmActivity().getHeaders(),login.userID,false).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                getmActivity().hideProgressDialog();

                // On an error code or an empty body, the old grid and the cache stay as they were
                // and only the no-record label is shown.
                if (response.isSuccessful() && response.body() != null) {
                    JsonArray dataArray = response.body().getAsJsonArray();
                    // Stored rows are wiped before any insert, so the cache ends up mirroring this
                    // reply; an empty array leaves both the cache and the list empty.
                    memoriesViewModel.clearAllDocument();
                    memories.clear();

                    // for loop to iterate over the array elements
                    for (JsonElement element : dataArray) {
                        JsonObject dataObject = element.getAsJsonObject();
                        // Each element is expected to carry userMediaId and userMediaName; without
                        // them get returns null and this line throws inside the callback.
                        int userMediaId = dataObject.get("userMediaId").getAsInt();
                        String userMediaName = dataObject.get("userMediaName").getAsString();
                        String mediaUrl = "";

                        // When several URLs exist, the last one is kept: for ["a.jpg","b.jpg"] the
                        // size is 2 and index 1 gives "b.jpg". Items with no URLs are still
                        // stored, with an empty URL.
                        if (dataObject.has("mediaUrls") && dataObject.getAsJsonArray("mediaUrls").size() > 0) {
                            JsonArray mediaUrl1 = dataObject.getAsJsonArray("mediaUrls");
                            mediaUrl = mediaUrl1.get(mediaUrl1.size()-1).getAsString();
                            Memories memories1= new Memories(userMediaId,userMediaName,mediaUrl);
                            memories.add(memories1);
                            memoriesViewModel.insert(memories1);
                        }else {
                            // add empty element here if mediaUrls is empty or doesn't exist
                            Memories memories1= new Memories(userMediaId,userMediaName,mediaUrl);
                            memories.add(memories1);
                            memoriesViewModel.insert(memories1);
                        }

                    }

                    // Passes the rebuilt list and redraws the whole grid, since rows may have been
                    // added, removed or changed at once.
                    memoriesAdapter.setMemories(memories);
                    memoriesAdapter.notifyDataSetChanged();

                    // A successful but empty reply shows the label over an empty grid.
                    if (memories.isEmpty()){
                        binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                    }else {
                        binding.tvNoRecordFound.setVisibility(View.GONE);
                    }

                }else {
                    binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                getmActivity().hideProgressDialog();
                // The label follows whatever list is still held from the last successful load.
                binding.tvNoRecordFound.setVisibility(memories.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });

    }
    /**
     * Reads every stored row on a new plain thread, keeping the database query off the main
     * thread. The no-record label is left as it was on this path.
     */
    private void loadDocuments() {
        // Run the database query on a background thread
        FragmentActivity activity = requireActivity();
        new Thread(() -> {
            // The activity is captured before this thread runs, so a later detach does not throw.
            MemoriesDao mmeoriesDao = MemoriesDatabase.getInstance(activity).memoriesDao();
            // This local list shadows the field, so the field is not updated here.
            List<Memories> memories = mmeoriesDao.getAllMemories();

            // Post UI update to the main thread
            activity.runOnUiThread(() -> {
                // Runs on the UI thread because the adapter and RecyclerView may only be touched
                // there.
                memoriesAdapter.setMemories(memories);
                memoriesAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    private void setClicks() {

        // Opens a single-choice dialog; the choice is read only when OK is pressed.
        binding.ivAddMemories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position order matters: index 0 is Camera and index 1 is Gallery, and the OK
                // handler relies on this.
                final String[] choices = {"Camera", "Gallery"};

                new AlertDialog.Builder(requireContext())
                        .setTitle("Select")
                        .setIcon(R.mipmap.ic_launcher_round)
                        .setSingleChoiceItems(choices, -1, null)
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                // getCheckedItemPosition returns -1 when nothing was tapped, so
                                // pressing OK without a choice just closes the dialog.
                                int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                                if (selectedPosition >= 0) {
                                    SaveMemoriesScreen saveMemoriesScreen = new SaveMemoriesScreen();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isCamera", selectedPosition == 0); // Camera if 0, otherwise Gallery
                                    saveMemoriesScreen.setArguments(bundle);
                                    // The new screen is pushed onto the currently visible frame,
                                    // with the bundle as its arguments.
                                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), saveMemoriesScreen, 3);
                                }
                            }
                        })
                        .show();
            }
        });
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();
            }
        });

    }
}
