/*
 * Holds the shared MemoriesDatabase's DAO and transaction executor, and hands every write to that
 * executor instead of the caller's thread.
 */
package com.zalsavio.albania360.database.MemoriesDatabase;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.concurrent.Executor;

/**
 * Writes for the screens. They are called on the UI thread, so they run in order on the
 * database's transaction executor.
 */
public class MemoriesViewModel extends AndroidViewModel {
    private final MemoriesDao memoriesDao;
    private final Executor executor;

    public MemoriesViewModel(@NonNull Application application) {
        super(application);
        MemoriesDatabase db = MemoriesDatabase.getInstance(application);
        memoriesDao = db.memoriesDao();
        executor = db.getTransactionExecutor();
    }

    public void insert(Memories item) {
        // Returns immediately and the insert happens later, so a read made right after may not yet
        // see the row.
        executor.execute(() -> memoriesDao.insert(item));
    }

    /** Deletes every row before a refetch. */
    public void clearAllDocument() {
        // Runs in the same queue as inserts, so clearing and then inserting refetched items ends
        // with only those items.
        executor.execute(memoriesDao::deleteAll);
    }
}
