// Stand-in for Tinker's PatchResult (not served here): the outcome handed to the result service.
package com.tencent.tinker.lib.service;

public class PatchResult {
    public boolean isSuccess;
    public String rawPatchFilePath;
    public long costTime;
    public Throwable e;
    public String patchVersion;
}
