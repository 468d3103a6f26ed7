/*
 * Room implements these calls against the trips table; the write methods block, so callers run
 * them off the main thread.
 */
package com.zalsavio.albania360.database.TripDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TripDao {

    @Query("SELECT * FROM trips")
    LiveData<List<Trip>> getAllTrips();

    /**
     * Uses Room's default ABORT conflict rule.
     */
    @Insert
    void insertTrip(Trip trip);

    @Update
    void updateTrip(Trip trip);

    @Query("DELETE FROM trips")
    void clearAllTrips();

    @Query("DELETE FROM trips WHERE tripId = :tripId")
    void deleteTripById(int tripId);
}
