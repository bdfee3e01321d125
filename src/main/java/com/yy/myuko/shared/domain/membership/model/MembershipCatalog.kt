/*
 * Holds the list of membership levels and answers queries over it: sorting by rank, finding a
 * level by ID, checking for the top rank, and choosing the next paid level above a given rank.
 * nextPaidLevel is built on paidLevels, which is built on the stable sortedByRank.
 */
package com.yy.myuko.shared.domain.membership.model

/**
 * 会员方案目录。
 */
data class MembershipCatalog(
    val configVersion: Long,
    val vipSystemEnabled: Boolean,
    val levels: List<MembershipLevel>,
) {
    /** 按 rank 升序。 */
    fun sortedByRank(): List<MembershipLevel> = levels.sortedBy { it.rank }

    /** 按等级 ID 查找。 */
    fun findById(levelId: String?): MembershipLevel? =
        levelId?.let { id -> levels.firstOrNull { it.levelId == id } }

    /** 当前等级是否为所有等级中 rank 最高的一档。 */
    fun isHighest(levelId: String?): Boolean {
        // An empty list has no maximum rank, so every ID counts as not highest.
        val maxRank = levels.maxOfOrNull { it.rank } ?: return false
        // Levels that share the top rank all count as highest. A null or unknown ID yields null,
        // which never equals maxRank.
        return findById(levelId)?.rank == maxRank
    }

    /** 付费等级(升级目标),按 rank 升序。 */
    fun paidLevels(): List<MembershipLevel> = sortedByRank().filterNot { it.isFree }

    /** 给定等级 rank 的下一个付费等级。 */
    fun nextPaidLevel(afterRank: Int): MembershipLevel? =
        paidLevels().firstOrNull { it.rank > afterRank }
}
