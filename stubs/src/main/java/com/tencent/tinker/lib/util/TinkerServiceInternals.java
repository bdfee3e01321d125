// Stand-in for Tinker's TinkerServiceInternals (not served here). The stand-in runs no separate
// patch process, so there is nothing to end.
package com.tencent.tinker.lib.util;

import android.content.Context;

public class TinkerServiceInternals {
    public static void killTinkerPatchServiceProcess(Context context) {
    }
}
