/*
 * Immutable Room row for the memories table, built by Room through the constructor whose
 * parameters match the field names and read through the getters.
 */
package com.zalsavio.albania360.database.MemoriesDatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved memory: the server's media id (0 for a row saved before upload, which then gets a local
 * id), its name, and the image path or URL.
 */
@Entity(tableName = "memories")
public class Memories {
    /**
     * Any non-zero value is kept as given, and under the DAO's REPLACE insert it overwrites the
     * row that already has that id.
     */
    @PrimaryKey(autoGenerate = true)
    private final int userMediaId;
    private final String fileName;
    private final String imagePath;

    public Memories(int userMediaId, String fileName, String imagePath) {
        this.userMediaId = userMediaId;
        this.fileName = fileName;
        this.imagePath = imagePath;
    }

    public int getUserMediaId() {
        return userMediaId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getImagePath() {
        return imagePath;
    }
}
