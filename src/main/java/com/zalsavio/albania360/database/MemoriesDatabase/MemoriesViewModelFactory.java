/*
 * Lets ViewModelProvider create a MemoriesViewModel with the Application it requires.
 */
package com.zalsavio.albania360.database.MemoriesDatabase;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class MemoriesViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public MemoriesViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored and a MemoriesViewModel is always returned, so request only that
        // type from this factory.
        return (T) new MemoriesViewModel(application);
    }
}
