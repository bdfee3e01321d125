/*
 * Pieces of a film cover card. FilmItem clips a box to a shape and draws the remote cover under a
 * BoxScope overlay slot. FilmStack fits that slot: it fills the box and pins one end-aligned row
 * to the top and one row with the caller's arrangement to the bottom. VideoBadge is a small tag
 * for either row.
 */
package com.yy.myuko.shared.presentation.widget.film

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.AsyncImage
import com.yy.myuko.shared.presentation.widget.SingleText

/** A film cover clipped to [shape], with overlay content drawn over it. */
@Composable
fun FilmItem(
    modifier: Modifier = Modifier,
    imageUrl: String,
    shape: Shape = MyukoTheme.shapes.smallMedium,
    content: @Composable BoxScope.() -> Unit = {},
) {
    // Clipping the Box rather than the image alone also trims the overlay content to the shape's
    // corners.
    Box(modifier = modifier.clip(shape)) {
        // Crop scales the image to cover the whole box and cuts off what exceeds the box's aspect
        // ratio.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        content()
    }
}

/** The overlay of a cover: tags along the top edge, text along the bottom edge. */
@Composable
fun FilmStack(
    topContent: @Composable RowScope.() -> Unit,
    bottomArrangement: Arrangement.Horizontal = Arrangement.Start,
    bottomContent: @Composable RowScope.() -> Unit,
) {
    // SpaceBetween inside a full-size column puts the first row at the top edge and the second at
    // the bottom, whatever their heights.
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, content = topContent)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = bottomArrangement, content = bottomContent)
    }
}

/** A small brand tag on a cover, e.g. the quality. */
@Composable
fun VideoBadge(text: String) {
    // The background is drawn before the horizontal padding, so the brand fill spans the padded
    // width.
    SingleText(
        text = text,
        modifier = Modifier
            .background(MyukoTheme.colorScheme.brandColor, MyukoTheme.shapes.small)
            .padding(horizontal = MyukoTheme.paddings.small),
        color = MyukoTheme.colorScheme.textAndIconColorAnti,
        style = MyukoTheme.typography.labelSmall,
    )
}
