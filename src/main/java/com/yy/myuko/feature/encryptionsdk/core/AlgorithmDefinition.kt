package com.yy.myuko.feature.encryptionsdk.core

/**
 * 算法定义。
 *
 * name = 算法的唯一业务名，也是指纹计算的输入之一。
 * factory = 把一段字节 key 转成一个 [Node] 实例。
 */
class AlgorithmDefinition(
    val name: String,
    val keyLength: Int,
    val testOnly: Boolean = false,
    val factory: (ByteArray) -> Node,
) {
    var id: UByte = 0u
        internal set
}
