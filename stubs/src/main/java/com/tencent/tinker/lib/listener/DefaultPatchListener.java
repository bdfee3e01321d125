// Stand-in for Tinker's DefaultPatchListener (not served here): accepts a received patch file
// when it exists and is not empty.
package com.tencent.tinker.lib.listener;

import android.content.Context;

import java.io.File;

public class DefaultPatchListener {
    protected final Context context;

    public DefaultPatchListener(Context context) {
        this.context = context;
    }

    /** 0 when the patch may be installed, otherwise the reason it may not. */
    public int onPatchReceived(String path) {
        File file = new File(path);
        return file.isFile() && file.length() > 0 ? 0 : -2;
    }
}
