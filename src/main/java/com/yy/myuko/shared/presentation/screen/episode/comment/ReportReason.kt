/*
 * Each reason pairs a label with a distinct code. Renaming a label changes the reason sent for
 * comment reports.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

/**
 * 举报理由(评论与弹幕共用)；[label] 是展示文字，也是上报给服务端的 reason；[reasonType] 是弹幕举报上报的编号。
 */
enum class ReportReason(val label: String, val reasonType: Int) {
    Spam("垃圾广告", 1),
    Vulgar("色情低俗", 2),
    Abuse("人身攻击", 3),
    Illegal("违法违规", 4),
    Spoiler("恶意剧透", 5),
    Other("其他", 6),
}
