/*
 * Reads a Compose State's value as a String, giving null for any non-String value.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.header

import androidx.compose.runtime.State

internal class SearchRowStateGetter(private val state: State<*>): () -> String?{
    override fun invoke(): String? = state.value as? String
}
