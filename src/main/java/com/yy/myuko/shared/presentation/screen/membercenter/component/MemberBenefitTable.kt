/*
 * Draws the benefit comparison grid: a header row of level names, then one row per benefit, with
 * every column given equal weight. Cells are laid out in list order beside each row name, so
 * columns line up only when each row has exactly one cell per level, in the order of levels.
 */
package com.yy.myuko.shared.presentation.screen.membercenter.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yy.myuko.shared.domain.membership.model.MembershipLevel
import com.yy.myuko.shared.presentation.screen.membercenter.BenefitCell
import com.yy.myuko.shared.presentation.screen.membercenter.BenefitRow

/** 权益对比表：首行为按 rank 升序的等级列（点选即兑换该档），其下每行一项权益。 */
@Composable
fun MemberBenefitTable(
    levels: List<MembershipLevel>,
    rows: List<BenefitRow>,
    onSelectLevel: (MembershipLevel) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Row {
            Text("权益", modifier = Modifier.weight(1f))
            // Header cells of free levels are not clickable, while every other level calls
            // onSelectLevel.
            levels.forEach { level ->
                Text(
                    level.name,
                    modifier = Modifier.weight(1f).clickable(enabled = !level.isFree) { onSelectLevel(level) },
                )
            }
        }
        rows.forEach { row ->
            Row(modifier = Modifier.padding(vertical = 4.dp)) {
                Text(row.name, modifier = Modifier.weight(1f))
                // Each cell takes weight 1 like its header, so a row with a different cell count
                // divides the width differently and drifts out of line.
                row.cells.forEach { cell ->
                    Text(
                        when (cell) {
                            BenefitCell.Dash -> "—"
                            BenefitCell.Check -> "✓"
                            is BenefitCell.Text -> cell.desc
                        },
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}
