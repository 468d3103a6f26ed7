/*
 * Room queries on the login table: a sign-in stores or replaces the row, a sign-out empties the
 * table, and an update rewrites the row with the same userID.
 */
package com.zalsavio.albania360.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface AppDao {

    /** The stored user, or null for a guest. */
    @Query("SELECT * FROM login LIMIT 1")
    Login getLoginUser();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void login(Login login);

    @Query("DELETE FROM login")
    void logout();

    @Update
    void updateLoginUser(Login login);
}
