/*
 * Shows the user's notes in a list and keeps a local note store, reached through NoteViewModel, in
 * step with a REST server. On view creation getNotes loads the notes: online, it fetches them from
 * the server, rebuilds the local table and fills noteList; offline, refreshNotes observes the
 * local store instead. Adding, editing (through the adapter's onEditNote callback) and
 * swipe-deleting each write to the local store first and then call the server. Add and edit
 * replies trigger a fresh getNotes, while the offline paths fall back to refreshNotes. The login
 * user read in onViewCreated supplies the userId for add and update requests, so it must be loaded
 * before any of those clicks can run.
 */
package com.zalsavio.albania360.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.NotesAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.database.NotesDatabase.Note;
import com.zalsavio.albania360.database.NotesDatabase.NoteViewModel;
import com.zalsavio.albania360.database.NotesDatabase.NoteViewModelFactory;
import com.zalsavio.albania360.databinding.DialogAddNoteBinding;
import com.zalsavio.albania360.databinding.FragmentAddnotesScreenBinding;
import com.zalsavio.albania360.utils.InternetConnection;
import com.zalsavio.albania360.utils.SwipeHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNotesScreen extends BaseFragment implements NotesAdapter.NotesClickListener {
    /**
     * View binding set in onCreateView; every later view access goes through it, so nothing may
     * touch it before that.
     */
    FragmentAddnotesScreenBinding binding;
    NotesAdapter notesAdapter;
    /**
     * Handed to the adapter at construction; getNotes fills it in place and notifies, while
     * refreshNotes swaps in the list emitted by the view model, so the field may stop being the
     * same object the adapter was built with.
     */
    List<Note> noteList = new ArrayList<>();
    NoteViewModel noteViewModel;
    /**
     * Logged-in user, read from the app database in onViewCreated; its userID is sent with every
     * add and update request.
     */
    Login login;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Re-hides the bottom bar whenever the fragment is shown again, since other screens such as
     * BlogAndResourceScreen turn it on.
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


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ADJUST_PAN makes the soft keyboard pan the window instead of resizing it, keeping the
        // dialog inputs in view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentAddnotesScreenBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded before setClicks so the add and edit handlers can read login.userID.
        login = getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();
        String myNotesTitle = getString(R.string.my_notes);
        binding.inclAppBar.tvTitle.setText(myNotesTitle);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        binding.rvNotes.setLayoutManager(linearLayoutManager);
        notesAdapter = new NotesAdapter(noteList, getmActivity(), this);
        binding.rvNotes.setAdapter(notesAdapter);

        // Scoped to this fragment and built with the Application by the factory; it must exist
        // before getNotes, since both load branches use it.
        noteViewModel = new ViewModelProvider(this, new NoteViewModelFactory(requireActivity().getApplication())).get(NoteViewModel.class);
        getNotes();

        // Adds a red "Delete" underlay button to each swiped row; SwipeHelper is given the
        // RecyclerView and draws the button behind the row.
        SwipeHelper swipeHelper = new SwipeHelper(requireContext(), binding.rvNotes) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                // NO_POSITION is returned while the row is being removed or awaiting layout, and
                // in that case no button is added.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The note id is read when the button is built, so the click deletes the note
                    // that was under the row at swipe time.
                    int noteId = notesAdapter.getNoteAtPosition(position).getNote_id();
                    underlayButtons.add(new UnderlayButton(
                            "Delete",
                            0,
                            Color.parseColor("#E83A2D"),
                            String.valueOf(noteId),
                            new UnderlayButtonClickListener() {
                                @Override
                                public void onClick(int pos, String id) {
                                    // Order is local store, then the in-memory list and a
                                    // single-row adapter update, then the server; the server reply
                                    // only hides the progress dialog.
                                    noteViewModel.deleteNoteById(noteId);
                                    noteList.remove(position);
                                    notesAdapter.notifyItemRemoved(position);
                                    // Offline, the list is rebuilt from the local store; online,
                                    // no reload follows a delete.
                                    if (!InternetConnection.checkConnection(requireContext())) {
                                        refreshNotes();
                                    }
                                    deleteNoteApi(noteId);
                                }
                            }
                    ));
                }
            }
        };
    }

    /**
     * Loads notes from the server when a connection is available, otherwise from the local store.
     */
    private void getNotes() {
        if (InternetConnection.checkConnection(getmActivity())) {
            // Cleared up front, but the adapter is only notified once a response with data has
            // been parsed.
            noteList.clear();
            // The local table is cleared only once the server reply holds a "data" array, so a
            // failed request leaves the local notes in place.
            getmActivity().showProgressDialog();
            RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
            Call<JsonObject> call = restApiInterface.getNotes(getmActivity().getHeaders());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    getmActivity().hideProgressDialog();
                    if (response.isSuccessful() && response.body() != null) {

                        // Expected shape: body.apiReturnModel.data, an array of objects with
                        // noteID, title and an optional "descrption" key (spelled that way); a
                        // missing description becomes "".
                        JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                        if (apiReturnModel != null && apiReturnModel.has("data")) {
                            // Wiping and reinserting each note makes the local table mirror the
                            // server list exactly.
                            noteViewModel.clearAllNotes();
                            for (int i = 0; i < apiReturnModel.getAsJsonArray("data").size(); i++) {
                                JsonObject jsonObject = apiReturnModel.getAsJsonArray("data").get(i).getAsJsonObject();
                                int noteId = jsonObject.get("noteID").getAsInt();
                                String noteTitle = jsonObject.get("title").getAsString();
                                String noteDescription = jsonObject.has("descrption") ? jsonObject.get("descrption").getAsString() : "";
                                Note note = new Note(noteId, noteTitle, noteDescription);
                                noteList.add(note);
                                noteViewModel.insert(note);
                            }
                            // The empty-state label is shown only when the server returned zero
                            // notes.
                            if (noteList.isEmpty()) {
                                binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvNoRecordFound.setVisibility(View.GONE);
                            }
                            notesAdapter.notifyDataSetChanged();

                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    getmActivity().hideProgressDialog();
                }
            });
        } else {
            // No connection: show whatever the local store holds.
            refreshNotes();
        }
    }

    /**
     * Asks the server to delete the note by id; the response body is not read, and either outcome
     * only hides the progress dialog.
     */
    private void deleteNoteApi(int noteId) {
        getmActivity().showProgressDialog();
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.deleteNote(getmActivity().getHeaders(), String.valueOf(noteId));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }


    /**
     * Wires the add-note button, which opens a fresh dialog on each tap, and the toolbar back
     * arrow.
     */
    private void setClicks() {
        binding.ivAddNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogAddNoteBinding dialogBinding = DialogAddNoteBinding.inflate(LayoutInflater.from(requireContext()));
                Dialog dialog = new Dialog(requireContext(), R.style.CustomDialogTheme);
                dialog.setContentView(dialogBinding.getRoot());
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(window.getAttributes());
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    // Dialog size comes from screen width alone: with a 1080 px width, the dialog
                    // is (int)(1080 × 0.9) = 972 px wide and (int)(1080 × 1.4) = 1512 px tall.
                    layoutParams.width = (int) (displayMetrics.widthPixels * 0.9);
                    double portraitHeight = displayMetrics.widthPixels * 1.4;
                    layoutParams.height = (int) portraitHeight;

                    window.setAttributes(layoutParams);
                }
                dialogBinding.btnContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String noteTitle = dialogBinding.etNoteTitle.getText().toString();
                        String noteDescription = dialogBinding.etNoteDescription.getText().toString();
                        // Both fields are required; the note is stored locally without an id, then
                        // sent to the server.
                        if (!noteTitle.isEmpty() && !noteDescription.isEmpty()) {
                            Note note = new Note(noteTitle, noteDescription);
                            noteViewModel.insert(note);
                            callApi(noteTitle, noteDescription);
                            dialogBinding.etNoteTitle.setText("");
                            dialogBinding.etNoteDescription.setText("");
                            dialog.dismiss();
                            // Online, callApi's reply calls getNotes, which replaces the local
                            // copy with the server list; offline, the local store is observed
                            // instead.
                            if (!InternetConnection.checkConnection(mActivity)) {
                                refreshNotes();
                            }
                        } else {
                            // Title is checked first, so only one toast appears even when both
                            // fields are empty.
                            if (noteTitle.isEmpty()) {
                                toast("Please enter title");
                            } else if (noteDescription.isEmpty()) {
                                toast("Please enter description");
                            }
                        }
                    }
                });

                dialogBinding.ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();

            }
        });
    }


    /**
     * Sends a new note to the server. Every response, successful or not, triggers a full reload; a
     * failed request hides the progress dialog.
     */
    private void callApi(String title, String description) {
        // Request body carries userId, title and description; login must be non-null here.
        getmActivity().showProgressDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("userId", login.userID);
        param.put("title", title);
        param.put("description", description);
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.AddNote(getmActivity().getHeaders(), param);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                getNotes();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });

    }

    /**
     * Observes all local notes for the view's lifecycle; each emission replaces noteList and
     * passes the list to the adapter through setNotes.
     */
    private void refreshNotes() {
        noteViewModel.getAllNotes().observe(getViewLifecycleOwner(), new Observer<List<Note>>() {
            @Override
            public void onChanged(List<Note> notes) {
                noteList = notes;
                notesAdapter.setNotes(notes);
            }
        });
    }

    /**
     * Adapter callback that reuses the add dialog layout and sizing, relabels it for updating, and
     * prefills the fields from the tapped note.
     */
    @Override
    public void onEditNote(int position, List<Note> noteList) {
        DialogAddNoteBinding dialogBinding = DialogAddNoteBinding.inflate(LayoutInflater.from(requireContext()));
        Dialog dialog = new Dialog(requireContext(), R.style.CustomDialogTheme);
        dialog.setContentView(dialogBinding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            layoutParams.width = (int) (displayMetrics.widthPixels * 0.9);
            double portraitHeight = displayMetrics.widthPixels * 1.4;
            layoutParams.height = (int) portraitHeight;

            window.setAttributes(layoutParams);
        }
        dialogBinding.tvAddNote.setText("Update Note");
        dialogBinding.btnContinue.setText("Update Note");

        dialogBinding.etNoteTitle.setText(noteList.get(position).getTitle());
        dialogBinding.etNoteDescription.setText(noteList.get(position).getDescription());

        dialogBinding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String noteTitle = dialogBinding.etNoteTitle.getText().toString();
                String noteDescription = dialogBinding.etNoteDescription.getText().toString();
                // The id is read from the list the adapter passed in, at the position given when
                // the dialog opened.
                int note_id = noteList.get(position).getNote_id();
                if (!noteTitle.isEmpty() && !noteDescription.isEmpty()) {

                    // Built with the existing id so the local update replaces that note rather
                    // than adding a new one.
                    Note updatedNote = new Note(note_id, noteTitle, noteDescription);
                    noteViewModel.update(updatedNote);
                    updatedNoteApi(note_id, noteTitle, noteDescription);
                    dialogBinding.etNoteTitle.setText("");
                    dialogBinding.etNoteDescription.setText("");
                    dialog.dismiss();

                    // Same pattern as add: online, the server reply triggers a reload; offline,
                    // the local store is observed.
                    if (!InternetConnection.checkConnection(mActivity)) {
                        refreshNotes();
                    }
                } else {
                    if (noteTitle.isEmpty()) {
                        toast("Please enter title");
                    } else if (noteDescription.isEmpty()) {
                        toast("Please enter description");
                    }
                }

            }
        });

        dialogBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sends the edited note through the same AddNote call as callApi, adding noteId to the body;
     * any reply reloads the list through getNotes, and a failure only hides the progress dialog.
     */
    private void updatedNoteApi(Integer noteId, String title, String description) {
        getmActivity().showProgressDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("userId", login.userID);
        param.put("noteId", noteId);
        param.put("title", title);
        param.put("description", description);
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.AddNote(getmActivity().getHeaders(), param);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                getNotes();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }
}
