/*
 * Immutable pair of account flags with value equality, set once through the constructor and read
 * through the getters.
 */
package com.yy.myuko.shared.domain.auth.model;

/**
 * 用户状态（邮箱绑定、新消息）。
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class UserStatus {
    
    /**
     * 是否需要绑定邮箱。
     */
    private final boolean needBindEmail;
    
    /**
     * 是否有新消息。
     */
    private final boolean hasNewMessages;
    
    public UserStatus(boolean needBindEmail, boolean hasNewMessages) {
        super();
        this.needBindEmail = needBindEmail;
        this.hasNewMessages = hasNewMessages;
    }
    
    public final boolean getNeedBindEmail() {
        return needBindEmail;
    }
    
    public final boolean getHasNewMessages() {
        return hasNewMessages;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserStatus)) {
            return false;
        }
        UserStatus status = (UserStatus) other;
        // Both flags must match, so four distinct states are possible.
        if (needBindEmail != status.needBindEmail) {
            return false;
        }
        return hasNewMessages == status.hasNewMessages;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so needBindEmail=true with
        // hasNewMessages=false hashes to 1231*31+1237 = 39398.
        int result = Boolean.hashCode(needBindEmail) * 31;
        return Boolean.hashCode(hasNewMessages) + result;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "UserStatus(needBindEmail=" + needBindEmail + ", hasNewMessages=" + hasNewMessages + ")";
    }
}
