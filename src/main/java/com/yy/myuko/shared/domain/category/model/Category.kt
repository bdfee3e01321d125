package com.yy.myuko.shared.domain.category.model

/** A top-level channel of the catalogue. */
data class Category(
    val id: String,
    val name: String,
    val code: String,
)

/** The channels, in the backend's order. */
data class CategoriesResult(
    val categories: List<Category>,
)

/** A category id as the backend numbers them: a positive whole number, else null. */
fun String.toPositiveCategoryIdOrNull(): String? = takeIf { it.toLongOrNull()?.let { id -> id > 0 } == true }
