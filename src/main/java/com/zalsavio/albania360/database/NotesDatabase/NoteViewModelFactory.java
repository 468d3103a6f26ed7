/*
 * Lets ViewModelProvider construct a NoteViewModel with the Application it needs.
 */
package com.zalsavio.albania360.database.NotesDatabase;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class NoteViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public NoteViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked and a NoteViewModel is always returned, so only that type may
        // be requested.
        return (T) new NoteViewModel(application);
    }
}
