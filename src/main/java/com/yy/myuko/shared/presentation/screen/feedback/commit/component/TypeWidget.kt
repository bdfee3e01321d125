/*
 * Renders a single-choice list of feedback types under a label marked required with a red
 * asterisk. FeedbackTypeCheckbox keeps no selection state. The caller passes the list and the
 * chosen type, and each row's click hands that row's type back through onClick, so the caller must
 * update type for the check to move. TypeItem draws one row from a name and a selected flag.
 */
package com.yy.myuko.shared.presentation.screen.feedback.commit.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.foundation.layout.Arrangement

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.domain.feedback.model.FeedbackType
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.Check1
import com.yy.myuko.shared.presentation.res.icon.Circle

/**
 * type may be null, in which case no row matches and every row shows the empty circle.
 */
@Composable
fun FeedbackTypeCheckbox(
    types: List<FeedbackType>,
    type: FeedbackType?,
    modifier: Modifier = Modifier,
    onClick: (FeedbackType) -> Unit
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    Text(
        text = buildAnnotatedString {
            // The asterisk gets its own span, so only it takes the error color and medium weight
            // while the label keeps the primary text color.
            append("反馈类型")
            withStyle(
                SpanStyle(
                    color = MyukoTheme.colorScheme.errorColor,
                    fontWeight = FontWeight.Medium
                )
            ) { append("*") }
        },
        color = MyukoTheme.colorScheme.textAndIconColorPrimary,
        style = MyukoTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
    )

    Spacer(modifier = Modifier.height(MyukoTheme.paddings.large))

    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium)
    ) {
        // Selection is decided by equals against type, so two equal entries in types would both
        // show as selected. Tapping an already selected row still calls onClick with it.
        items(types) {
            TypeItem(
                name = it.name,
                selected = it == type,
                onClick = { onClick(it) }
            )
        }
    }
}

/**
 * Modifier order matters here. Background comes before padding, so the rounded fill covers the
 * padded area. Clickable also comes before padding, so the whole box takes taps, with a remembered
 * interaction source and no ripple.
 */
@Composable
fun TypeItem(
    name: String,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: () -> Unit,
) = Box(
    modifier = modifier
        .background(
            MyukoTheme.colorScheme.bgColorSecondaryPage,
            MyukoTheme.shapes.mediumSmall
        )
        // Clickable without a ripple indication
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        )
        .padding(
            horizontal = MyukoTheme.paddings.huge,
            vertical = MyukoTheme.paddings.large
        ),
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Brand-colored check when selected, disabled-colored circle otherwise. The tint is
        // Unspecified so the icon keeps the brush colors passed in, rather than being recolored
        // with the current content color.
        Icon(
            imageVector = if (selected) {
                AppIcons.Check1(
                    SolidColor(MyukoTheme.colorScheme.brandColor)
                )
            } else {
                AppIcons.Circle(
                    SolidColor(MyukoTheme.colorScheme.textAndIconColorDisabled)
                )
            },
            contentDescription = null,
            modifier = Modifier.padding(end = MyukoTheme.paddings.medium),
            tint = Color.Unspecified
        )

        Text(
            text = name,
            color = MyukoTheme.colorScheme.textAndIconColorPrimary,
            style = MyukoTheme.typography.bodyMedium
        )
    }
}
