/*
 * Lists the two orders that comment and reply lists can request.
 */
package com.yy.myuko.shared.domain.comment.repository

/**
 * 评论排序：最热(按赞数)与最新(按时间)；[value] 是接口参数 sort 的取值。
 */
enum class CommentSortType(val value: String, val label: String) {
    HOT("hot", "最热"),
    NEW("new", "最新"),
}
