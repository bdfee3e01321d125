/*
 * Groups exchange plans under one key, level and display name.
 */
package com.yy.myuko.shared.domain.welfare.model

data class ExchangePlanGroup(
    val key: String,
    val levelId: String,
    val name: String,
    val plans: List<ExchangePlan>,
)
