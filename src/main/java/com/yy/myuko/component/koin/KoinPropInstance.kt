package com.yy.myuko.component.koin

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialInfo

/**
 * Marks a properties class read from the managed Koin properties: its fields are the keys under
 * [preKey] (e.g. preKey "datastore" reads datastore.directory). [namedInstances] tells whether the
 * section may hold several named instances (preKey.name.field) rather than a single one.
 * It is a SerialInfo annotation, so readers find it in the class's serial descriptor.
 */
@OptIn(ExperimentalSerializationApi::class)
@SerialInfo
@Target(AnnotationTarget.CLASS)
annotation class KoinPropInstance(
    val preKey: String = "",
    val namedInstances: Boolean = true,
)
