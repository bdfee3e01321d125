/*
 * Names the kind of content a notice holds, serialized by constant name.
 */
package com.yy.myuko.shared.domain.notice.model

import kotlinx.serialization.Serializable

@Serializable
enum class NoticeContentType {
    Text,
    Other
}
