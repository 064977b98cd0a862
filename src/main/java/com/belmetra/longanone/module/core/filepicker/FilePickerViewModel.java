/*
 * Scans every removable storage volume for files whose lowercase path matches a regex the caller
 * supplies, and exposes them to the UI as LiveData. setFilter compiles the pattern and makes sure
 * read permission is held. startScan then runs scanRemovableVolumes on a background executor, and
 * collectFiles walks each volume depth-first, posting the growing list after each accepted file.
 * When the scan ends, main-thread callbacks set the empty flag, show a toast on error and clear
 * the loading flag; a new scan or onCleared cancels the previous future.
 */
package com.belmetra.longanone.module.core.filepicker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.lib.commons.deviceutil.Callback;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.data.ListResult;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FilePickerViewModel extends ViewModel {
    private final MutableLiveData<ListResult<File>> filesLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> emptyLiveData = new MutableLiveData<>(false);
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final IAppExecutors executors;
    private final ActivityTracker navigator;
    /**
     * Reads filterPattern on each call, so a new pattern applies to the next scan without
     * rebuilding the filter.
     */
    private final FileFilter fileFilter = pathname -> FilePickerViewModel.this.acceptFile(pathname);
    /**
     * Null until setFilter runs; while null, acceptFile rejects every file but still lets
     * directories through.
     */
    private Pattern filterPattern;
    /**
     * Future of the running scan, kept so that a newer scan or onCleared can cancel it.
     */
    private ListenableFuture<Boolean> loadFuture;

    public FilePickerViewModel(Context context, IAppExecutors executors, ActivityTracker navigator) {
        this.context = context;
        this.executors = executors;
        this.navigator = navigator;
    }

    /**
     * Runs the callback at once if read permission is already held; otherwise it requests the
     * permission and leaves the decision to onPermissionResult.
     */
    private void checkStoragePermission(Callback callback) {
        if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            callback.call();
        } else {
            PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback((allGranted, grantedList, deniedList, blockedList) -> onPermissionResult(callback, allGranted, grantedList, deniedList, blockedList))
                    .request();
        }
    }

    /**
     * Only a full grant starts the scan; any denial leaves the picker by navigating back.
     */
    private void onPermissionResult(Callback callback, boolean allGranted, List grantedList, List deniedList, List blockedList) {
        if (allGranted) {
            callback.call();
        } else {
            navigator.back();
        }
    }

    /**
     * Directories are always accepted so the walk can descend into them, hidden ones included. A
     * file must not start with a dot, and the pattern must match its whole lowercase path: for
     * example, .*\.m3u accepts /storage/X/List.M3U because that path lowercases to
     * /storage/x/list.m3u.
     */
    private boolean acceptFile(File file) {
        if (file.isDirectory()) {
            return true;
        }

        if (filterPattern == null) {
            return false;
        }

        if (file.getName().startsWith(".")) {
            return false;
        }

        String filePath = file.getPath().toLowerCase();
        return filterPattern.matcher(filePath).matches();
    }

    /**
     * Returns true when at least one matching file was found on any removable volume. It runs on
     * the background executor, so the file updates go out through postValue in collectFiles.
     */
    private Boolean scanRemovableVolumes() throws Exception {
        final StorageManager storageManager = (StorageManager) this.context.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> volumes = storageManager.getStorageVolumes();
        List<File> files = new ArrayList<>();

        for (StorageVolume volume : volumes) {
            if (volume.isRemovable()) {
                File directory;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    directory = volume.getDirectory();
                } else {
                    // Older releases only expose the volume path through a hidden method
                    directory = (File) ReflectUtils.reflect(volume)
                            .method("getPathFile")
                            .get();
                }
                // One list collects files across all removable volumes, so results accumulate
                // rather than replace each other. A volume that is not mounted has no directory
                // and is skipped.
                if (directory != null) {
                    collectFiles(directory, files);
                }
            }
        }
        return !ValueUtil.isListEmpty(files);
    }

    private void onScanResult(Boolean result) {
        // Inverts the scan result: finding no files (false) sets the empty state to true.
        this.emptyLiveData.setValue(!result);
    }

    private void onScanError(Throwable error) {
        this.navigator.showToast(R.string.error);
    }

    private void onScanFinished() {
        // Registered as the finish callback in startScan; it clears the loading flag that
        // startScan set.
        this.loadingLiveData.setValue(false);
    }

    /**
     * Depth-first recursion. listFiles returns null for unreadable or non-directory paths, and
     * those are skipped. A cancelled scan stops walking, so it posts no more files.
     */
    private void collectFiles(File parentDir, List<File> files) {
        File[] children = parentDir.listFiles(fileFilter);
        if (children == null) {
            return;
        }

        for (File child : children) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            if (child.isDirectory()) {
                collectFiles(child, files);
            } else {
                files.add(child);
                // The same growing list is posted after each added file. postValue can merge rapid
                // posts, so observers may see only the latest list.
                this.filesLiveData.postValue(ListResult.of(files));
            }
        }
    }

    private void startScan() {
        // Any scan still running for an earlier filter is cancelled before its state is replaced.
        FutureUtil.cancel(this.loadFuture);
        // The files of an earlier filter are cleared; this scan posts its own as it finds them.
        this.filesLiveData.setValue(ListResult.of(new ArrayList<>()));
        this.loadingLiveData.setValue(true);
        this.loadFuture = this.executors.getNormalExecutor().submit(this::scanRemovableVolumes);
        // The callbacks run on the main thread executor because they use setValue, which must be
        // called on the main thread.
        FutureUtil.create(this.loadFuture)
                .onSuccess(this::onScanResult)
                .onError(this::onScanError)
                .onFinish(this::onScanFinished)
                .action(this.executors.getMainThreadExecutor());
    }

    public LiveData<ListResult<File>> getFiles() {
        return this.filesLiveData;
    }

    public LiveData<Boolean> getLoading() {
        return this.loadingLiveData;
    }

    public LiveData<Boolean> getEmptyState() {
        return this.emptyLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels any scan still in progress when the model is destroyed.
        FutureUtil.cancel(this.loadFuture);
    }

    public void setFilter(String pattern) {
        // The pattern and, later, each path are both lowercased, so letters match regardless of
        // case. A null pattern throws NullPointerException here.
        this.filterPattern = Pattern.compile(pattern.toLowerCase());
        // The scan waits for permission; after a denial no scan starts and the new pattern is only
        // stored.
        checkStoragePermission(this::startScan);
    }
}
