// Stand-in for Tinker's ShareTinkerInternals (not served here): names a patch file type for logs.
package com.tencent.tinker.loader.shareutil;

public class ShareTinkerInternals {
    public static String getTypeString(int type) {
        return "type-" + type;
    }
}
