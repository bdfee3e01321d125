package com.yy.myuko.shared.domain.login

/**
 * 登录相关事件定义
 *
 * - 认证类：Token 无效、Token 过期
 * - 账号类：封禁、冻结
 * - 设备类：设备封禁、超过安全手机机器数
 * - 其他：已退出、被踢下线、风控拦截、游客激励、普通登录提示
 */
sealed class LoginEvent(
    val title: String,
    val message: String
) {
    // ==================== 认证异常 ====================

    /** 无效token */
    class InvalidToken(message: String) : LoginEvent(
        title = "登录提示",
        message = message.ifBlank { "登录状态异常，请重新登录。" }
    )

    /** token过期 */
    class TokenExpired(message: String) : LoginEvent(
        title = "登录提示",
        message = message.ifBlank { "登录已失效，请重新登录。" }
    )

    // ==================== 账号状态异常 ====================

    /** 账户已被封禁 */
    class AccountBanned(message: String) : LoginEvent(
        title = "账号封禁",
        message = message.ifBlank { "该账号因违规已被封禁，如有疑问请联系客服。" }
    )

    /** 账户已被冻结 */
    class AccountFrozen(message: String) : LoginEvent(
        title = "账号冻结",
        message = message.ifBlank { "该账号已被冻结，请联系客服。" }
    )

    // ==================== 设备异常 ====================

    /** 设备被封禁 */
    class DeviceBanned(message: String) : LoginEvent(
        title = "设备封禁",
        message = message.ifBlank { "当前设备已被封禁，如有疑问请联系客服。" }
    )

    /** 超过最大安全手机机器数 */
    class DeviceLimitExceeded(message: String) : LoginEvent(
        title = "设备数量超限",
        message = message.ifBlank { "登录设备数量已达上限，请移除不常用设备后重试。" }
    )

    // ==================== 其他 ====================

    /** 用户已退出登录 */
    class LoggedOut(message: String) : LoginEvent(
        title = "登录提示",
        message = message.ifBlank { "您已退出登录，请重新登录。" }
    )

    /** 会话已失效（被踢下线） */
    class SessionKicked(message: String) : LoginEvent(
        title = "设备已下线",
        message = message.ifBlank { "您的账号在其他设备登录，当前设备已被强制下线。" }
    )

    /** 风控拦截 */
    class RiskBlocked(message: String) : LoginEvent(
        title = "安全提示",
        message = message.ifBlank { "当前操作存在安全风险，已被系统拦截。" }
    )

    /** 游客登录激励提示 */
    class GuestReward(message: String = "") : LoginEvent(
        title = "登录领取奖励",
        message = message.ifBlank { "登录后完成任务即可领取奖励" }
    )

    /** 普通登录提示 */
    class Generic(message: String) : LoginEvent(
        title = "需要登录",
        message = message
    )
}
