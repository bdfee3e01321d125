/*
 * Requests for one category's content, each carrying the id of the category to load, refresh or
 * page further.
 */
package com.yy.myuko.shared.presentation.screen.main.home

internal sealed interface CategoryContentAction {
    data class Load(val categoryId: String) : CategoryContentAction
    data class Refresh(val categoryId: String) : CategoryContentAction
    data class LoadMore(val categoryId: String) : CategoryContentAction
}
