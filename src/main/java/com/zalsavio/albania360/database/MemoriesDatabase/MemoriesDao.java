/*
 * Room access to the memories table: list all rows, insert or replace one, delete by entity or by
 * id, or delete every row.
 */
package com.zalsavio.albania360.database.MemoriesDatabase;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Synchronous: callers run it off the main thread.
 */
@Dao
public interface MemoriesDao {

    @Query("SELECT * FROM memories")
    List<Memories> getAllMemories();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Memories item);

    @Delete
    void deleteMemories(Memories item);

    /**
     * An id with no matching row deletes nothing.
     */
    @Query("DELETE FROM memories WHERE userMediaId = :userMediaId")
    void deleteMemoriesById(int userMediaId);

    @Query("DELETE FROM memories")
    void deleteAll();
}
