/*
 * Builds a TripViewModel with the Application it was given. create ignores modelClass, and the
 * unchecked cast checks nothing, so the factory is only fit for requests for TripViewModel.
 */
package com.zalsavio.albania360.database.TripDatabase;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class TripViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public TripViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new TripViewModel(application);
    }
}
