/*
 * One cell of the membership benefit comparison table, which MemberBenefitTable draws as a dash, a
 * check mark or the given text.
 */
package com.yy.myuko.shared.presentation.screen.membercenter

/** 权益对比表的一格：该档有此权益（勾 / 文字）或没有（横线）。 */
sealed interface BenefitCell {
    data object Dash : BenefitCell
    data object Check : BenefitCell
    data class Text(val desc: String) : BenefitCell
}
