/*
 * Edits one note. The arguments fill the title and description fields, and the Edit button saves
 * the change locally through NoteViewModel and then sends it to the server. The local update
 * happens first and stays whatever the server answers. updatedNoteApi only sends the request for a
 * logged-in user, and on success it closes this screen and opens AddNotesScreen.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.database.NotesDatabase.Note;
import com.zalsavio.albania360.database.NotesDatabase.NoteViewModel;
import com.zalsavio.albania360.database.NotesDatabase.NoteViewModelFactory;
import com.zalsavio.albania360.databinding.FragmentEditnotesScreenBinding;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditNotesScreen extends BaseFragment {
    FragmentEditnotesScreenBinding binding;
    Login login;
    private NoteViewModel noteViewModel;

    /**
     * Stays 0 when no arguments are given, and getInt also gives 0 for a missing "note_id". This
     * id is used by both the local update and the server request.
     */
    Integer note_id=0;
    String note_title, note_description;
    public EditNotesScreen() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentEditnotesScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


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
        // Read once here; updatedNoteApi reads login.userID, so a guest with a null login only
        // saves locally.
        login = getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();
        // The view model is scoped to this fragment and built by a factory that receives the
        // Application.
        noteViewModel = new ViewModelProvider(this, new NoteViewModelFactory(requireActivity().getApplication())).get(NoteViewModel.class);
        binding.inclAppBar.tvTitle.setText("Edit Notes");
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        if (getArguments() != null) {
            note_id = getArguments().getInt("note_id");
            note_title = getArguments().getString("note_title");
            note_description = getArguments().getString("note_description");
            binding.etNoteTitle.setText(note_title);
            binding.etNoteDesc.setText(note_description);
        }
    }

    private void setClicks() {
        binding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = binding.etNoteTitle.getText().toString();
                String description = binding.etNoteDesc.getText().toString();

                // Both fields must be non-empty. A blank title or description makes the button do
                // nothing and shows no message.
                if (!title.isEmpty() && !description.isEmpty()) {
                    // The note keeps the id from the arguments, so the local update and the
                    // request refer to the same note.
                    Note note = new Note(note_id, title, description);
                    noteViewModel.update(note);
                    // The local update stays in place if the request below fails, is refused, or
                    // is skipped for a guest.
                    updatedNoteApi(note_id, title, description);
                }

            }
        });

        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes the screen without saving anything typed.
                getmActivity().onBackPressedMethod();
            }
        });

    }

    /**
     * Sends userId, noteId, title and description as one map to the AddNote endpoint. The note id
     * is included in the request.
     */
    private void updatedNoteApi(Integer note_id, String title, String description) {
        if (login == null) {
            return;
        }
        getmActivity().showProgressDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("userId", login.userID);
        param.put("noteId", note_id);
        param.put("title", title);
        param.put("description", description);

        RestApiInterface api = RetrofitCall.getRetrofit()
                .create(RestApiInterface.class);
        Call<JsonObject> call = api.AddNote(getmActivity().getHeaders(), param);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // Once the server has saved the edit, the edit screen is popped and a new
                // AddNotesScreen is pushed in its place. A refusal leaves the screen open, as a
                // failure does.
                if (response.isSuccessful()) {
                    getmActivity().onBackPressedMethod();
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new AddNotesScreen(), 3);
                }

            }

            // On failure the progress dialog is hidden and the screen is not closed.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }

        });
    }


}
