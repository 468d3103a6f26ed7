/*
 * Immutable Room row for the notes table. Room uses the three-argument constructor, and the
 * @Ignore two-argument one is for callers creating new notes.
 */
package com.zalsavio.albania360.database.NotesDatabase;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A note; server notes keep the server's id, a note written offline gets a local one.
 */
@Entity(tableName = "notes")
public class Note {
    @PrimaryKey(autoGenerate = true)
    private final int note_id;
    private final String title;
    private final String description;

    public Note(int note_id, String title, String description) {
        this.note_id = note_id;
        this.title = title;
        this.description = description;
    }

    @Ignore
    public Note(String title, String description) {
        this(0, title, description);
    }

    public int getNote_id() {
        return note_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
