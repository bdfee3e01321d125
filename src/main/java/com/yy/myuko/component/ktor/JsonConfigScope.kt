/*
 * Writes JSON flags into the shared property map under prefixed keys, e.g.
 * "ktor.client.contentNegotiation.json.encodeDefaults" when reached through ktor().
 */
package com.yy.myuko.component.ktor

import com.yy.myuko.component.koin.KoinProperties

class JsonConfigScope(private val props: KoinProperties, private val prefix: String) {

	var encodeDefaults: Boolean
		get() = error("write-only")
		set(value) {
			props.properties["$prefix.encodeDefaults"] = value
		}

	var coerceInputValues: Boolean
		get() = error("write-only")
		set(value) {
			props.properties["$prefix.coerceInputValues"] = value
		}
}
