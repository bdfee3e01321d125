/*
 * Defines the closed set of user actions the search screen can emit; cases with a keyword or text
 * carry one string, and the rest are payload-free singletons.
 */
package com.yy.myuko.shared.presentation.screen.search

/**
 * Being sealed, an exhaustive when over these cases needs no else branch.
 */
sealed interface SearchAction {
    data class UpdateSearchText(val text: String) : SearchAction
    data class Search(val keyword: String) : SearchAction
    data class SelectKeyword(val keyword: String) : SearchAction
    data object LoadMore : SearchAction
    data object EditSearch : SearchAction
    data object BackToResult : SearchAction
    data object BackToSearch : SearchAction
    data object Back : SearchAction
    data object Feedback: SearchAction
    data object ClearAllHistory: SearchAction
    data class RemoveHistory(val keyword: String) : SearchAction
}
