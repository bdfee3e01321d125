/*
 * Defines the reversible byte-transform contract and Chain, which folds data through a list of
 * nodes; a round trip restores the input only if every node's decrypt undoes its encrypt.
 */
package com.yy.myuko.feature.encryptionsdk.core

/** 算法链中的一个环节：对整段字节做可逆变换。 */
interface Node {
    fun encrypt(data: ByteArray): ByteArray
    fun decrypt(data: ByteArray): ByteArray
}

/** 依次经过各 [Node] 加密；解密按相反顺序。 */
class Chain(private val nodes: List<Node>) {
    fun encrypt(data: ByteArray): ByteArray = nodes.fold(data) { acc, node -> node.encrypt(acc) }

    fun decrypt(data: ByteArray): ByteArray = nodes.foldRight(data) { node, acc -> node.decrypt(acc) }
}
