/*
 * Long-press menu entries; CommentMenu shows them in this declaration order.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment.widget

/** 评论长按菜单项。 */
enum class CommentMenuItem(val label: String) {
    REPLY("回复"),
    COPY("复制"),
    REPORT("举报"),
    DELETE("删除"),
}
