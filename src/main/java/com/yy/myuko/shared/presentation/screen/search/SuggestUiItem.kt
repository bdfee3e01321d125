/*
 * Holds one suggestion row's strings and badge labels, compared by value.
 */
package com.yy.myuko.shared.presentation.screen.search

data class SuggestUiItem(val title: String, val highlightMatch: String, val badges: List<String>)
