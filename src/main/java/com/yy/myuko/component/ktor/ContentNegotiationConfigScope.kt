/*
 * Runs a json block on a JsonConfigScope keyed under this prefix plus ".json".
 */
package com.yy.myuko.component.ktor

import com.yy.myuko.component.koin.KoinProperties

class ContentNegotiationConfigScope(private val props: KoinProperties, private val prefix: String) {

	fun json(block: JsonConfigScope.() -> Unit) {
		JsonConfigScope(props, "$prefix.json").block()
	}
}
