/*
 * Singleton that starts the system package installer for an APK at a given path. It checks that
 * the file exists, exposes it through a FileProvider URI and opens it with a VIEW intent.
 */
package com.yy.myuko.business.hotplug.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

final class AndroidBaseApkInstaller implements BaseApkInstaller {
    public static final AndroidBaseApkInstaller INSTANCE = new AndroidBaseApkInstaller();

    private AndroidBaseApkInstaller() {
    }

    @Override
    public Object install(Context context, String apkFilePath,  Continuation<? super Unit> $completion) throws FileNotFoundException {
        File apkFile = new File(apkFilePath);
        // Fails fast with FileNotFoundException before any URI or intent is built.
        if (!apkFile.exists()) {
            throw new FileNotFoundException("APK 文件不存在：" + apkFilePath);
        }

        // The authority is the package name followed by ".hotplug.fileprovider", so a FileProvider
        // with that exact authority must be declared, or getUriForFile throws.
        Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".hotplug.fileprovider", apkFile);

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the installer read the content URI.
        intent.addFlags(1);
        // The value 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed because the context may
        // not be an Activity.
        intent.addFlags(268435456);
        context.startActivity(intent);
        // Returns Unit directly, so the suspend call finishes without suspending once the
        // installer has been launched.
        return Unit.INSTANCE;
    }
}
