/*
 * Runs one of five startup or platform calls as a Runnable, chosen by the index given at
 * construction. run discards any return value. Any index of 4 or above, or below 0, runs the
 * Sentry NDK branch.
 */
package app.startup;

import androidx.compose.ui.platform.AndroidComposeView;

import com.czhj.sdk.common.utils.RomUtils;
import com.yy.myuko.business.hotplug.core.TinkerManager;

import io.sentry.android.core.internal.util.AndroidThreadChecker;
import io.sentry.android.ndk.SentryNdk;

public final class InitTask implements Runnable {
    public final int index;

    public InitTask(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: TinkerManager.logRunException(); return;
            case 1: AndroidComposeView.Companion.a(); return;
            case 2: RomUtils.getRomInfo(); return;
            case 3: AndroidThreadChecker.a(); return;
            default: SentryNdk.a(); return;
        }
    }
}
