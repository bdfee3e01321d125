package com.yy.myuko.shared.domain.guide.model

/** A membership promotion shown on the home page: one paid level to upgrade to. */
data class Guide(
    val id: String,
    val title: String,
    val description: String,
)

data class GuidesResult(
    val guides: List<Guide>,
)
