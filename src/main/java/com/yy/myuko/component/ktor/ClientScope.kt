/*
 * Client-level DSL scope; contentNegotiation runs its block on a nested scope whose prefix adds
 * ".contentNegotiation".
 */
package com.yy.myuko.component.ktor

import com.yy.myuko.component.koin.KoinProperties

class ClientScope(private val props: KoinProperties, private val prefix: String) {

	fun contentNegotiation(block: ContentNegotiationConfigScope.() -> Unit) {
		ContentNegotiationConfigScope(props, "$prefix.contentNegotiation").block()
	}
}
