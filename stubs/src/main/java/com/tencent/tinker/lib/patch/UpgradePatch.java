// Stand-in for Tinker's UpgradePatch (not served here): the patch step. The stand-in applies no
// patch, so tryPatch always reports that nothing was applied.
package com.tencent.tinker.lib.patch;

import android.content.Context;

public class UpgradePatch {
    public boolean tryPatch(Context context, String patchPath) {
        return false;
    }
}
