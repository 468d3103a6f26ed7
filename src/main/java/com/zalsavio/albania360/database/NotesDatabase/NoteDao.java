/*
 * Room access to the notes table. getAllNotes returns LiveData, which Room re-queries and re-emits
 * whenever the table changes, while the writes are synchronous.
 */
package com.zalsavio.albania360.database.NotesDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface NoteDao {

    @Query("SELECT * FROM notes")
    LiveData<List<Note>> getAllNotes();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Note note);

    /**
     * Matches the row by note_id; a note whose id is not in the table changes nothing.
     */
    @Update
    void update(Note note);

    @Query("DELETE FROM notes WHERE note_id = :noteId")
    void deleteNoteById(int noteId);

    @Query("DELETE FROM notes")
    void clearAllNotes();
}
