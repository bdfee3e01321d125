/*
 * Defines the closed set of profile failures, each exposing a user-facing message; being sealed, a
 * when over ProfileError can be exhaustive. Variants with fixed text override message as a
 * property, while AvatarRejected and VipRequired take it verbatim from the caller.
 */
package com.yy.myuko.shared.domain.profile.error

import com.yy.myuko.business.base.error.GenericError

/**
 * Profile 域业务错误。
 */
sealed interface ProfileError {
    val message: String

    /** 昵称超过最大长度（chars）。 */
    data class NicknameTooLong(val max: Int) : ProfileError {
        /**
         * The limit is interpolated once at construction, so max = 20 yields a message naming 20.
         */
        override val message: String = "昵称不能超过${max}个字符"
    }

    /** 昵称不能为空。 */
    data object NicknameEmpty : ProfileError {
        override val message: String = "昵称不能为空"
    }

    /** 昵称包含非法字符。 */
    data object NicknameInvalid : ProfileError {
        override val message: String = "昵称包含非法字符"
    }

    /** 昵称包含敏感词。 */
    data object NicknameSensitive : ProfileError {
        override val message: String = "昵称包含敏感词"
    }

    /** 头像格式非法（非 URL / 非头像 ID）。 */
    data class AvatarUrlInvalid(val raw: String) : ProfileError {
        /**
         * raw is kept for the caller but not shown in the message, which stays fixed.
         */
        override val message: String = "头像格式不正确，请传入有效的 URL 或头像 ID"
    }

    /** 头像 ID 非法。 */
    data class AvatarIdInvalid(val raw: String) : ProfileError {
        override val message: String = "无效的头像 ID"
    }

    /** 头像更新被拒绝。 */
    data class AvatarRejected(override val message: String) : ProfileError

    /** 头像已下架或不存在。 */
    data object AvatarNotFound : ProfileError {
        override val message: String = "该头像已下架，请重新选择"
    }

    /** 需要会员。 */
    data class VipRequired(override val message: String) : ProfileError

    /** 未登录。 */
    data object UserNotLoggedIn : ProfileError {
        override val message: String = "请先登录"
    }

    /** 网络请求失败。 */
    data class NetworkFailed(val reason: String) : ProfileError {
        /**
         * reason is appended after the fixed prefix exactly as given.
         */
        override val message: String = "请求失败：$reason"
    }

    /** 兜底：未识别的通用错误。 */
    data class Generic(val error: GenericError) : ProfileError {
        /**
         * Copies the wrapped error's message when this object is created.
         */
        override val message: String = error.message
    }
}
