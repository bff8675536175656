package com.telravio.privacy.service;

import android.app.Notification;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;

import java.util.List;

public class MyDownloadService extends DownloadService {
    public MyDownloadService() {
        // 0 is DownloadService's "no foreground notification" id, so this service is not run in
        // the foreground.
        super(0);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        return null;
    }

    @Nullable
    @Override
    protected Scheduler getScheduler() {
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        return null;
    }
}
