/*
 * Room access to the documents table: read all rows, insert or replace one, delete one row by
 * entity or by id, or delete every row.
 */
package com.zalsavio.albania360.database.DocumentDatabase;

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
public interface DocumentDao {

    @Query("SELECT * FROM documents")
    List<Document> getAllDocuments();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Document item);

    @Delete
    void deleteDocument(Document item);

    /**
     * Deleting an id that has no row changes nothing.
     */
    @Query("DELETE FROM documents WHERE userMediaId = :userMediaId")
    void deleteDocumentById(int userMediaId);

    @Query("DELETE FROM documents")
    void deleteAll();
}
