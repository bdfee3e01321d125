package com.yy.myuko.shared.presentation.screen.episode.comment

/**
 * 举报理由(评论与弹幕共用)；[label] 是展示文字，也是上报给服务端的 reason。
 */
enum class ReportReason(val label: String) {
    Spam("垃圾广告"),
    Vulgar("色情低俗"),
    Abuse("人身攻击"),
    Illegal("违法违规"),
    Spoiler("恶意剧透"),
    Other("其他"),
}
