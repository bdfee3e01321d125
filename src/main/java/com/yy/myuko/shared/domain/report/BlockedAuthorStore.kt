package com.yy.myuko.shared.domain.report

/**
 * 本地拉黑作者记录，按账号分开保存(未登录账号为空串)。
 */
interface BlockedAuthorStore {
    /** [accountId] 已拉黑的作者 id。 */
    fun snapshot(accountId: String): Set<String>

    /** 为 [accountId] 记下拉黑 [authorId]。 */
    fun record(accountId: String, authorId: String)

    /** [items] without those whose author [accountId] has blocked. */
    fun <T> filter(accountId: String, items: List<T>, authorOf: (T) -> String?): List<T> {
        val blocked = snapshot(accountId)
        return items.filter { authorOf(it) !in blocked }
    }
}
