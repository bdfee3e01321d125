// Stand-in for Tinker's ShareTinkerLog (not served here): the log sink the app installs.
package com.tencent.tinker.loader.shareutil;

public class ShareTinkerLog {
    public interface TinkerLogImp {
        void v(String tag, String msg, Object... args);

        void d(String tag, String msg, Object... args);

        void i(String tag, String msg, Object... args);

        void w(String tag, String msg, Object... args);

        void e(String tag, String msg, Object... args);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... args);
    }
}
