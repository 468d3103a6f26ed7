/*
 * Gives screens the DAO's observed list of notes and queues every write on the database's
 * transaction executor, so each write call returns immediately.
 */
package com.zalsavio.albania360.database.NotesDatabase;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Notes for the screens. Writes are called on the UI thread, so they run in order on the
 * database's transaction executor.
 */
public class NoteViewModel extends AndroidViewModel {
    private final NoteDao noteDao;
    private final Executor executor;

    public NoteViewModel(@NonNull Application application) {
        super(application);
        NoteDatabase db = NoteDatabase.getInstance(application);
        noteDao = db.noteDao();
        executor = db.getTransactionExecutor();
    }

    public LiveData<List<Note>> getAllNotes() {
        // The same LiveData stays live, so the queued inserts, updates and deletes reach observers
        // through it without a new call.
        return noteDao.getAllNotes();
    }

    public void insert(Note note) {
        executor.execute(() -> noteDao.insert(note));
    }

    /**
     * Matched by note_id; an update for an id that is not in the table changes nothing.
     */
    public void update(Note note) {
        executor.execute(() -> noteDao.update(note));
    }

    public void deleteNoteById(int noteId) {
        executor.execute(() -> noteDao.deleteNoteById(noteId));
    }

    public void clearAllNotes() {
        // Because the writes are serial, a clear queued before inserts runs before them.
        executor.execute(noteDao::clearAllNotes);
    }
}
