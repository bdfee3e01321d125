/*
 * Receives the outcome of a Tinker patch attempt. A null result is logged as an error and ignored.
 * Otherwise the result is logged, mapped into a HotplugLoadEvent and emitted through
 * HotplugEventManager. After that the patch service process is killed, and on success the raw
 * patch file is deleted.
 */
package com.yy.myuko.business.hotplug.core;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.yy.myuko.business.hotplug.event.HotplugLoadEvent;
import com.yy.myuko.business.hotplug.mapper.PatchMapper_androidKt;
import com.yy.myuko.core.platform.LoggerKt;


import java.io.File;

public final class TinkerResultService extends DefaultTinkerResultService {

    private final Logger logger;

    public TinkerResultService() {
        Logger logger = LoggerKt.logger("Hotplug");
        this.logger = logger;
    }

    @Override
    public void onPatchResult(PatchResult result) {
        // Returns before emitting any event, so listeners receive nothing when the result is null.
        if (result == null) {
            Logger logger = this.logger;
            String message = "补丁结果回调收到空结果：result=null";
            String tag = logger.getTag();
            Severity severity = Severity.Error;
            if (logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
                logger.processLog(severity, tag, null, message);
            }
            return;
        } else {
            Logger logger = this.logger;
            String message = "收到补丁结果：success=" + result.isSuccess + ", rawPatchFilePath=" + result.rawPatchFilePath;
            String tag = logger.getTag();
            Severity severity = Severity.Debug;
            if (logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
                logger.processLog(severity, tag, null, message);
            }

            // The event is emitted before the patch process is killed and before any file is
            // deleted, so listeners see every non-null result, whether it succeeded or failed.
            HotplugLoadEvent.PatchResult event = new HotplugLoadEvent.PatchResult(PatchMapper_androidKt.toHotplugPatchResult(result));
            HotplugEventManager.INSTANCE.emitLoadEvent(event);

            TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

            // A failed patch keeps its raw file on disk; only a successful one has
            // rawPatchFilePath removed.
            if (result.isSuccess) {
                File file = new File(result.rawPatchFilePath);

                deleteRawPatchFile(file);
            }

        }

    }
}
