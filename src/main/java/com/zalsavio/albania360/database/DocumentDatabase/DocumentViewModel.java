/*
 * Holds the shared DocumentDatabase's DAO and its transaction executor, and queues each write
 * there instead of running it on the caller's thread.
 */
package com.zalsavio.albania360.database.DocumentDatabase;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.concurrent.Executor;

/**
 * Writes for the screens. They are called on the UI thread, so they run in order on the
 * database's transaction executor.
 */
public class DocumentViewModel extends AndroidViewModel {
    private final DocumentDao documentDao;
    private final Executor executor;

    public DocumentViewModel(@NonNull Application application) {
        super(application);
        DocumentDatabase db = DocumentDatabase.getInstance(application);
        documentDao = db.documentDao();
        executor = db.getTransactionExecutor();
    }

    /**
     * Returns at once and the row is written later, so a read right after the call may not see it.
     */
    public void insert(Document item) {
        executor.execute(() -> documentDao.insert(item));
    }

    /** Deletes every row before a refetch. */
    public void clearAllDocument() {
        // Queued like the inserts, so a clear followed by inserts of the refetched items leaves
        // only the new items.
        executor.execute(documentDao::deleteAll);
    }
}
