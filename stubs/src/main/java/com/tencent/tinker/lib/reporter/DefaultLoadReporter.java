// Stand-in for Tinker's DefaultLoadReporter (not served here): the callbacks a patch load reports
// through. The default handling of each is to do nothing; checkAndCleanPatch removes the patch
// directory the stand-in keeps.
package com.tencent.tinker.lib.reporter;

import android.content.Context;

import com.tencent.tinker.lib.tinker.Tinker;

import java.io.File;

public class DefaultLoadReporter {
    protected final Context context;

    public DefaultLoadReporter(Context context) {
        this.context = context;
    }

    public void onLoadPatchVersionChanged(String oldVersion, String newVersion, File patchDirectory, String currentPatchName) {
    }

    public void onLoadPatchInfoCorrupted(String oldVersion, String newVersion, File patchInfoFile) {
    }

    public void onLoadPackageCheckFail(File patchFile, int errorCode) {
    }

    public void onLoadFileNotFound(File file, int fileType, boolean isDirectory) {
    }

    public void onLoadFileMd5Mismatch(File file, int fileType) {
    }

    public void onLoadPatchListenerReceiveFail(File patchFile, int errorCode) {
    }

    public void onLoadResult(File patchDirectory, int loadCode, long cost) {
    }

    public void onLoadException(Throwable e, int errorCode) {
        checkAndCleanPatch();
    }

    public void onLoadInterpret(int type, Throwable e) {
    }

    public void checkAndCleanPatch() {
        Tinker.with(context).cleanPatch();
    }
}
