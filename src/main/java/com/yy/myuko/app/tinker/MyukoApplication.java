package com.yy.myuko.app.tinker;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * The application Tinker runs: it hosts {@link AppLike}, which does the app's start-up work.
 */
public final class MyukoApplication extends TinkerApplication {
    /** Tinker's TINKER_ENABLE_ALL: dex, native libraries and resources may be patched. */
    private static final int TINKER_ENABLE_ALL = 0x7;

    public MyukoApplication() {
        super(TINKER_ENABLE_ALL, "com.yy.myuko.app.tinker.AppLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
