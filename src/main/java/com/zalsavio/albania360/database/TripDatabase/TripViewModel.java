/*
 * Gives screens the trip list as LiveData and turns each write into a task on the database's
 * executor, so callers never block.
 */
package com.zalsavio.albania360.database.TripDatabase;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Trips for the screens. Writes are called on the UI thread, so they run in order on the
 * database's transaction executor.
 */
public class TripViewModel extends AndroidViewModel {
    private final TripDao tripDao;
    private final Executor executor;

    public TripViewModel(@NonNull Application application) {
        super(application);
        TripDatabase db = TripDatabase.getInstance(application);
        tripDao = db.tripDao();
        // Taken from the same database instance as the DAO, so writes from every TripViewModel
        // share one queue.
        executor = db.getTransactionExecutor();
    }

    public LiveData<List<Trip>> getAllTrips() {
        // Not wrapped in the executor: Room runs the LiveData query itself when it is observed,
        // and again after each change to trips.
        return tripDao.getAllTrips();
    }

    public void insertTrip(Trip trip) {
        executor.execute(() -> tripDao.insertTrip(trip));
    }

    public void updateTrip(Trip trip) {
        executor.execute(() -> tripDao.updateTrip(trip));
    }

    public void clearAllTrips() {
        executor.execute(tripDao::clearAllTrips);
    }

    /** Deletes the trip with this local id (the name is the callers'). */
    public void deleteNoteById(int tripId) {
        executor.execute(() -> tripDao.deleteTripById(tripId));
    }
}
