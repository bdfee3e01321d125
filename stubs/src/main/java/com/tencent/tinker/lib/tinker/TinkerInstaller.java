// Stand-in for Tinker's TinkerInstaller (not served here). install keeps the app's reporters and
// reports the start-up load through them; the stand-in loads no patch, so every load result says
// none was loaded. onReceiveUpgradePatch runs the install steps through the same reporters and
// the result service: the patch is checked, not applied, and reported as not applied.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import java.io.File;

public class TinkerInstaller {
    /** Load code reported when no patch is loaded (a successful load reports 0). */
    public static final int LOAD_NO_PATCH = -3;

    /** Told when the patch machinery fails while running. */
    public interface OperationListener {
        void onRunException();
    }

    private static DefaultLoadReporter loadReporter;
    private static DefaultPatchReporter patchReporter;
    private static DefaultPatchListener patchListener;
    private static Class<? extends DefaultTinkerResultService> resultServiceClass;
    private static UpgradePatch upgradePatch;
    private static ShareTinkerLog.TinkerLogImp log;
    private static OperationListener operationListener;

    public static void install(ApplicationLike applicationLike, DefaultLoadReporter loadReporter,
                               DefaultPatchReporter patchReporter, DefaultPatchListener listener,
                               Class<? extends DefaultTinkerResultService> resultServiceClass,
                               UpgradePatch upgradePatch) {
        TinkerInstaller.loadReporter = loadReporter;
        TinkerInstaller.patchReporter = patchReporter;
        TinkerInstaller.patchListener = listener;
        TinkerInstaller.resultServiceClass = resultServiceClass;
        TinkerInstaller.upgradePatch = upgradePatch;
        long start = System.currentTimeMillis();
        File patchDirectory = Tinker.with(applicationLike.getApplication()).getPatchDirectory();
        loadReporter.onLoadResult(patchDirectory, LOAD_NO_PATCH, System.currentTimeMillis() - start);
    }

    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        File patchFile = new File(patchLocation);
        int check = patchListener == null ? -1 : patchListener.onPatchReceived(patchLocation);
        if (check != 0) {
            if (loadReporter != null) loadReporter.onLoadPatchListenerReceiveFail(patchFile, check);
            return;
        }
        long start = System.currentTimeMillis();
        patchReporter.onPatchServiceStart(null);
        boolean success = upgradePatch.tryPatch(context, patchLocation);
        long cost = System.currentTimeMillis() - start;
        patchReporter.onPatchResult(patchFile, success, cost);
        PatchResult result = new PatchResult();
        result.isSuccess = success;
        result.rawPatchFilePath = patchLocation;
        result.costTime = cost;
        try {
            resultServiceClass.getDeclaredConstructor().newInstance().onPatchResult(result);
        } catch (ReflectiveOperationException e) {
            if (operationListener != null) operationListener.onRunException();
        }
    }

    public static void cleanPatch(Context context) {
        Tinker.with(context).cleanPatch();
    }

    public static void setLogIml(ShareTinkerLog.TinkerLogImp imp) {
        log = imp;
    }

    public static void setOperationListener(Context context, OperationListener listener) {
        operationListener = listener;
    }
}
