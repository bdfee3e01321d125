/*
 * Builds an anonymous KoinAutoConfiguration whose order is priority and whose match and configure
 * run the given lambdas; match defaults to true.
 */
package com.yy.myuko.component.koin.configuration

fun koinAutoConfiguration(
	priority: Int = Int.MAX_VALUE,
	match: KoinAutoConfigurationScope.() -> Boolean = { true },
	configure: KoinAutoConfigurationScope.() -> Unit,
): KoinAutoConfiguration =
	object : KoinAutoConfiguration {
		override val order: Int = priority

		override fun KoinAutoConfigurationScope.match(): Boolean = match.invoke(this)

		override fun KoinAutoConfigurationScope.configure() = configure.invoke(this)
	}
