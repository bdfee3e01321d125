// Stand-in for Tinker's ApplicationLike (Tinker is not served by any registry here): the
// application delegate the app's Tinker setup is handed. Only the members the app calls.
package com.tencent.tinker.entry;

import android.app.Application;

public abstract class ApplicationLike {
    private final Application application;

    protected ApplicationLike(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
