package com.yy.myuko.shared.domain.ad

/** 无填充上报的服务端答复。 */
enum class NoFillStatus { Ok, Restricted, Rejected, QuotaExhausted, Ignored }
