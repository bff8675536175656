/*
 * Forwards Aria download-task callbacks to the DownloadTaskListener stored by setListener, one
 * handler per event. Each handler calls the stored listener directly, so setListener must run
 * before the scheduler delivers any event.
 */
package com.telravio.privacy.util;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import unnamed.DownloadTaskListener;

public final class DownLoadManager$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DownloadTaskListener listener;

  @Override
  public void setListener(Object listener) {
    // The cast throws ClassCastException if the argument is not a DownloadTaskListener.
    this.listener = (DownloadTaskListener)listener;
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    listener.onTaskCancel(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    listener.onTaskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception exception) {
    // Only the task is forwarded; the exception argument is not passed on.
    listener.onTaskFail(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    listener.onTaskRunning(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    listener.onTaskStop(task);
  }
}
