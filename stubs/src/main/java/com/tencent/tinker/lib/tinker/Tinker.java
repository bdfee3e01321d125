// Stand-in for Tinker's Tinker singleton (not served here): holds the patch directory of the
// application and cleans it. The stand-in never loads what it holds.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import java.io.File;

public class Tinker {
    private static Tinker instance;
    private final File patchDirectory;

    private Tinker(Context context) {
        this.patchDirectory = new File(context.getFilesDir(), "tinker");
    }

    public static synchronized Tinker with(Context context) {
        if (instance == null) {
            instance = new Tinker(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public File getPatchDirectory() {
        return patchDirectory;
    }

    /** Removes every stored patch. */
    public void cleanPatch() {
        deleteRecursively(patchDirectory);
    }

    /** Removes the stored copy of the given patch apk. */
    public void cleanPatchByPatchApk(File patchFile) {
        if (patchFile != null) {
            deleteRecursively(new File(patchDirectory, patchFile.getName()));
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
