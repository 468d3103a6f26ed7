/*
 * Shows one image for a document or a memory, with its title, and lets the user replace or delete
 * it from the toolbar's overflow menu. onViewCreated reads the title, image path, media id and
 * memories flag from the arguments, and setClicks wires the menu. Both menu actions branch on that
 * flag. Replacing pops this screen and pushes the matching save screen with the camera or gallery
 * choice. Deleting asks for confirmation and calls one of two delete methods, which send the same
 * server request with a different boolean. On success each posts a fragment result, removes the
 * local row off the main thread, then closes the screen.
 */
package com.zalsavio.albania360.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.DocumentDatabase.DocumentDatabase;
import com.zalsavio.albania360.database.MemoriesDatabase.MemoriesDatabase;
import com.zalsavio.albania360.databinding.FragmentDocumentScreenBinding;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentScreen extends BaseFragment {

    FragmentDocumentScreenBinding binding;
    String title,imagePath;
    /**
     * mediaId identifies the item in the delete request and in the local table, and is passed on
     * to the save screens. getInt gives 0 when the key is absent.
     */
    int mediaId,position;
    /**
     * Boxed flag taken from the "isFromMemories" argument. It picks the memories or the documents
     * branch in both the update and the delete actions.
     */
    Boolean isFromMemories;

    public DocumentScreen() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The soft-input mode is set on the activity's window, so it stays in force for later
        // screens until another one sets it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentDocumentScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setActivityViews();
        }
    }

    /**
     * Hides the activity's bottom bar. This runs when the view is created and again whenever the
     * fragment is shown after being hidden, because a hide/show does not re-run onViewCreated.
     */
    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActivityViews();
        setClicks();
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.imgMore.setVisibility(View.VISIBLE);
        // Without arguments the fields keep their defaults and no title or image is shown.
        if(getArguments()!=null){
            title=getArguments().getString("title");
            imagePath=getArguments().getString("imagePath");
            mediaId=getArguments().getInt("mediaId");
            position=getArguments().getInt("position");
            isFromMemories=getArguments().getBoolean("isFromMemories");
            binding.inclAppBar.tvTitle.setText(title);
            // Glide loads the image asynchronously and sets it on ivDocument when ready, so the
            // view can stay empty for a moment.
            Glide.with(requireContext()).load(imagePath).into(binding.ivDocument);
        }
    }

    private void setClicks() {

        binding.inclAppBar.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on each tap, anchored to the more icon, so its listener
                // reads the field values current at that moment.
                PopupMenu popupMenu = new PopupMenu(mActivity, binding.inclAppBar.imgMore);
                popupMenu.getMenuInflater().inflate(R.menu.menu_options, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(item -> {
                    // Handle menu item clicks
                    if (item.getItemId() == R.id.menu_update) {
                        // The -1 passed below means no option starts checked, so pressing OK
                        // without picking one does nothing.
                        String[] ChooseItem = {"Camera", "Gallery"};
                        new AlertDialog.Builder(requireContext()).setTitle("Select").setIcon(R.mipmap.ic_launcher_round).setSingleChoiceItems(ChooseItem, -1, null).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // user clicked OK
                                dialog.dismiss();
                                ListView list = ((AlertDialog) dialog).getListView();
                                // Choosing Camera gives index 0, so isCamera is true; Gallery
                                // gives 1 and false. With nothing checked the position is -1 and
                                // the branch is skipped.
                                int index = list.getCheckedItemPosition();
                                if (index >= 0) {
                                    // This screen is popped before the save screen is pushed, so
                                    // getVisibleFrame is read after the pop and the save screen
                                    // replaces this one.
                                    getmActivity().onBackPressedMethod();
                                    if (isFromMemories) {
                                        SaveMemoriesScreen saveMemoriesScreen = new SaveMemoriesScreen();
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isCamera", (index == 0));
                                        bundle.putString("title", title);
                                        bundle.putInt("mediaId", mediaId);
                                        saveMemoriesScreen.setArguments(bundle);
                                        getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), saveMemoriesScreen, 3);
                                    } else {
                                        SaveDocumentScreen saveDocumentScreen = new SaveDocumentScreen();
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isCamera", (index == 0));
                                        bundle.putString("title", title);
                                        bundle.putInt("mediaId", mediaId);
                                        saveDocumentScreen.setArguments(bundle);
                                        getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), saveDocumentScreen, 3);
                                    }
                                }
                            }
                        }).show();
                    } else if (item.getItemId() == R.id.menu_delete) {
                        // Deletion needs a confirmation that names the title in both the heading
                        // and the message.
                        new AlertDialog.Builder(mActivity).setTitle("Delete " + title + "?").setMessage("Do you really want to delete '" + title + "'?").setIcon(R.mipmap.ic_launcher_round).setPositiveButton("Yes, Delete", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // user confirmed the deletion
                                if (isFromMemories) {
                                    deleteMemoriesApi();
                                } else {
                                    deleteDocumentApi();
                                }
                                // The dialog closes right after the request is queued. The
                                // progress dialog shown by the delete method covers the wait.
                                dialog.dismiss();
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                    // Returning false reports the click as not consumed; the chosen action has
                    // already been started by this point.
                    return false;
                });
                popupMenu.show();

            }
        });


        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow uses the activity's own back handling, the same call that closes
                // this screen after a delete or before a save screen is pushed.
                getmActivity().onBackPressedMethod();
            }
        });

    }

    /**
     * Deletes the memory on the server first, then locally. The progress dialog shown here is
     * hidden in both callbacks, and the screen closes only after the local delete has run.
     */
    private void deleteMemoriesApi() {
        getmActivity().showProgressDialog();
        RestApiInterface api = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        // The only difference from the request in deleteDocumentApi is this false, where that
        // method passes true.
        Call<JsonObject> call = api.deleteDocument(getmActivity().getHeaders(), mediaId, false);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only a successful HTTP response posts the result and removes the local row; an
                // error status just hides the progress dialog.
                getmActivity().hideProgressDialog();
                if (!response.isSuccessful()) {
                    return;
                }
                Bundle result = new Bundle();
                result.putBoolean("isMemoriesSaved", true);
                // The result goes to the parent fragment manager under "memoriesSavedKey", so a
                // listener registered there for that key receives it. It is sent before the local
                // row is removed.
                getParentFragmentManager().setFragmentResult("memoriesSavedKey", result);
                // A single-thread executor runs the database delete off the main thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        MemoriesDatabase.getInstance(getmActivity()).memoriesDao().deleteMemoriesById(mediaId);
                        // Closing the screen is posted back to the UI thread because fragment
                        // navigation must run on the main thread.
                        getmActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getmActivity().onBackPressedMethod();
                            }
                        });
                    }
                });
            }

            // On failure the progress dialog is hidden and the screen stays open.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }

        });
    }

    /**
     * Same flow as deleteMemoriesApi, but for documents. It passes true to the endpoint, posts
     * "documentSavedKey", and removes the row from DocumentDatabase. An error status or a failure
     * only hides the progress dialog.
     */
    private void deleteDocumentApi() {
        getmActivity().showProgressDialog();
        RestApiInterface api = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = api.deleteDocument(getmActivity().getHeaders(), mediaId, true);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (!response.isSuccessful()) {
                    return;
                }
                Bundle result = new Bundle();
                result.putBoolean("isDocumentSaved", true);
                getParentFragmentManager().setFragmentResult("documentSavedKey", result);
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        DocumentDatabase.getInstance(getmActivity()).documentDao().deleteDocumentById(mediaId);
                        getmActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getmActivity().onBackPressedMethod();
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }

        });
    }
}
