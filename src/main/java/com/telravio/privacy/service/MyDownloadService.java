/*
 * Runs media downloads through an ExoPlayer DownloadService. Fetched data goes into a SimpleCache
 * in a "downloads" folder under the app's cache directory, and download state goes into a
 * standalone database. Data is fetched over HTTP with the default data source. The service
 * supplies neither a foreground notification nor a scheduler.
 */
package com.telravio.privacy.service;

import android.app.Notification;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.List;

public class MyDownloadService extends DownloadService {
    public MyDownloadService() {
        // Passing 0, the library's "no foreground notification" id, makes the base service run
        // without posting one, in line with getForegroundNotification returning null.
        super(0);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        // DownloadService.onCreate asks once per process for the manager: downloads go to the app's cache.
        StandaloneDatabaseProvider database = new StandaloneDatabaseProvider(this);
        // One database provider backs both the cache index and the download index.
        // NoOpCacheEvictor never evicts, so downloaded content stays until it is removed.
        // Runnable::run makes the executor run each submitted task directly on the thread that
        // submits it.
        return new DownloadManager(this, database, new SimpleCache(new File(getCacheDir(), "downloads"),
                new NoOpCacheEvictor(), database), new DefaultHttpDataSource.Factory(), Runnable::run);
    }

    @Nullable
    @Override
    protected Scheduler getScheduler() {
        // Returning null registers no Scheduler with the base service for later requirement
        // changes.
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        return null;
    }
}
