/*
 * Lets ViewModelProvider build a DocumentViewModel with the Application it needs.
 */
package com.zalsavio.albania360.database.DocumentDatabase;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class DocumentViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public DocumentViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Ignores modelClass and always returns a DocumentViewModel, so it must only be asked for
        // that type.
        return (T) new DocumentViewModel(application);
    }
}
