/*
 * Shows the logged-in user's documents in a two-column grid. When a connection is available it
 * fetches them from the server; otherwise it reads the Room copy. onViewCreated sets up the
 * toolbar, grid and adapter, then picks a source. getDocuments rebuilds both the in-memory list
 * and the local table from the server response. loadDocuments queries the table on a background
 * thread and posts the rows to the UI thread. A fragment result under "documentSavedKey" repeats
 * the same online/offline choice. The add button opens a Camera/Gallery picker that pushes
 * SaveDocumentScreen with an isCamera flag.
 */
package com.zalsavio.albania360.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.DocumentAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.DocumentDatabase.Document;
import com.zalsavio.albania360.database.DocumentDatabase.DocumentDao;
import com.zalsavio.albania360.database.DocumentDatabase.DocumentDatabase;
import com.zalsavio.albania360.database.DocumentDatabase.DocumentViewModel;
import com.zalsavio.albania360.database.DocumentDatabase.DocumentViewModelFactory;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentMydocumentScreenBinding;
import com.zalsavio.albania360.utils.InternetConnection;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDocumentScreen extends BaseFragment {
    FragmentMydocumentScreenBinding binding;

    DocumentAdapter adapter;
    DocumentViewModel documentViewModel;
    Login login;
    /**
     * Filled by getDocuments and then handed to the adapter as its list. It is emptied at the
     * start of every fetch.
     */
    List<Document> documents=new ArrayList<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Sets the soft-input mode on the host activity's window, so it affects the whole activity
        // and not just this fragment's views.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentMydocumentScreenBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * Runs only when a show/hide transaction changes visibility, not on the first add. That is why
     * onViewCreated also calls setActivityViews itself.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Fragment is visible, hide elements
            setActivityViews();

        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDocuments reads login.userID, so a user row must be returned here before any fetch is
        // started.
        login=getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();
        documentViewModel = new ViewModelProvider(this, new DocumentViewModelFactory(requireActivity().getApplication()))
                .get(DocumentViewModel.class);
        String myDocuments = getString(R.string.my_documents);
        binding.inclAppBar.tvTitle.setText(myDocuments);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        // The DAO is handed to the adapter together with the activity.
        DocumentDao documentDao = DocumentDatabase.getInstance(requireContext()).documentDao();


        // Set up RecyclerView
        GridLayoutManager grid = new GridLayoutManager(requireContext(), 2);
        // The adapter starts with an empty list. Both loaders later replace its contents through
        // setDocuments.
        adapter = new DocumentAdapter(getmActivity(),new ArrayList<>(), documentDao);
        binding.rvDocument.setAdapter(adapter);
        binding.rvDocument.setLayoutManager(grid);
        // Each connectivity check is made separately. Offline, the Room copy is loaded here;
        // online, the server fetch further down runs instead.
        if (!InternetConnection.checkConnection(requireContext())) {
            loadDocuments();

        }
        // The listener is tied to this fragment's lifecycle. getBoolean returns false when the
        // flag is absent, so only an explicit true refreshes the grid.
        getParentFragmentManager().setFragmentResultListener("documentSavedKey", this, (requestKey, result) -> {
            boolean isDocumentSaved = result.getBoolean("isDocumentSaved");
            if (isDocumentSaved) {
                // Refresh the list, from the local database when offline
                if (!InternetConnection.checkConnection(requireContext())) {
                    loadDocuments();

                }
                else
                    getDocuments();
            }
        });
        // Offline the local documents are kept and shown instead
        if (InternetConnection.checkConnection(requireContext())) {
            getDocuments();
        }

    }

    /**
     * Replaces the local cache with the server's list. The cache is cleared only when a successful
     * response arrives, so if the call fails, the local copy is kept.
     */
    private void getDocuments() {
        // The progress dialog is hidden again in both onResponse and onFailure.
        getmActivity().showProgressDialog();
        documents.clear();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        java.util.Map<String, String> token=getmActivity().getHeaders();
        Call<JsonArray> call=apiInterface.getUserMedia(token,login.userID,true);
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null){
                    JsonArray jsonArray = response.body().getAsJsonArray();
                    // Empties the local table before the inserts below, so after a successful call
                    // it holds exactly the rows of this response.
                    documentViewModel.clearAllDocument();

                    for (JsonElement element : jsonArray) {
                        JsonObject obj = element.getAsJsonObject();

                        int userMediaId = obj.get("userMediaId").getAsInt();
                        String userMediaName = obj.get("userMediaName").getAsString();

                        // Only the last URL is kept. For example, mediaUrls ["a","b","c"] stores
                        // "c". A missing or empty array stores "".
                        if (obj.has("mediaUrls") && obj.getAsJsonArray("mediaUrls").size() > 0) {
                            JsonArray mediaUrls = obj.getAsJsonArray("mediaUrls");
                            String lastMediaUrl = mediaUrls.get(mediaUrls.size() - 1).getAsString();

                            // Create Document object with media URL
                            Document document = new Document(userMediaId, userMediaName, lastMediaUrl);
                            documents.add(document);
                            documentViewModel.insert(document);
                        } else {
                            // Create Document object with empty media URL
                            Document document = new Document(userMediaId, userMediaName, "");
                            documents.add(document);
                            documentViewModel.insert(document);
                        }
                    }

                    // Passes the same list object that was filled above, then redraws every cell.
                    adapter.setDocuments(documents);
                    adapter.notifyDataSetChanged();
                    if (documents.isEmpty()) {
                        binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvNoRecordFound.setVisibility(View.GONE);
                    }
                }
                else {
                    // This branch covers a non-success status or an empty body. onFailure only
                    // hides the dialog and leaves the grid as it was.
                    binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    /**
     * Reads every stored document without touching the network, for offline use.
     */
    private void loadDocuments() {
        // Load documents from Room DB in background
        Context appContext = requireContext().getApplicationContext();
        // Room refuses queries on the main thread by default, so the read runs on a plain thread.
        new Thread(() -> {
            List<Document> docs = DocumentDatabase.getInstance(appContext).documentDao().getAllDocuments();
            // Nothing is shown if the fragment has been detached before the query returns.
            android.app.Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Adapter and view updates are posted back to the UI thread, since views may only be
            // touched there.
            activity.runOnUiThread(() -> {
                adapter.setDocuments(docs);
                adapter.notifyDataSetChanged();
                if (docs.isEmpty()) {
                    binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                } else {
                    binding.tvNoRecordFound.setVisibility(View.GONE);
                }
            });
        }).start();
    }

    private void setClicks() {
        binding.ivAddDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options for the dialog
                String[] items = {"Camera", "Gallery"};

                // Create the Dialog
                new AlertDialog.Builder(requireContext())
                        .setTitle("Select")
                        .setIcon(R.mipmap.ic_launcher_round) // App icon
                        .setSingleChoiceItems(items, -1, null) // No initial selection (-1)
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

                                // Get selected position
                                AlertDialog alertDialog = (AlertDialog) dialog;
                                // Returns the checked row, or a negative value when none was
                                // chosen. Pressing OK with no choice therefore does nothing.
                                int selectedPosition = alertDialog.getListView().getCheckedItemPosition();

                                if (selectedPosition >= 0) {
                                    SaveDocumentScreen saveDocumentScreen = new SaveDocumentScreen();
                                    Bundle bundle = new Bundle();
                                    // Position 0 is "Camera", so it sends isCamera true; position
                                    // 1, "Gallery", sends false.
                                    bundle.putBoolean("isCamera", selectedPosition == 0);
                                    saveDocumentScreen.setArguments(bundle);
                                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), saveDocumentScreen, 3);

                                }
                            }
                        })
                        .show();
            }
        });


        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow goes through the activity's own back handling.
                getmActivity().onBackPressedMethod();
            }
        });
    }
}
