/*
 * Provides building blocks for media lists: a clickable row with a leading slot, rounded landscape
 * covers and a round avatar. Every image goes through the app's AsyncImage with crop scaling.
 * VideoThumbnail stacks text labels over a cover of fixed size.
 */
package com.yy.myuko.shared.presentation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.AsyncImage

/** A clickable list row: an optional leading slot (e.g. a selection mark), then the content. */
@Composable
fun HorizontalMediaListItem(
    onClick: () -> Unit,
    horizontalPadding: Dp = MyukoTheme.paddings.large,
    leading: @Composable RowScope.() -> Unit = {},
    content: @Composable RowScope.() -> Unit,
) {
    // Padding comes after clickable, so the whole padded row takes the tap. leading and content
    // share one RowScope, so their children are siblings spaced by the medium gap, and the empty
    // default leading adds no gap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = horizontalPadding, vertical = MyukoTheme.paddings.medium),
        horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leading()
        content()
    }
}

/** A landscape cover with rounded corners. */
@Composable
fun HorizontalMediaThumbnail(imageUrl: String, modifier: Modifier = Modifier, contentDescription: String? = null) {
    // The clip is appended after the caller's modifier, so the rounded corners apply within
    // whatever size the caller sets.
    AsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier.clip(MyukoTheme.shapes.smallMedium),
        contentScale = ContentScale.Crop,
    )
}

/**
 * A landscape cover with the episode status in its top-right corner; [hasCloudTag] marks a title
 * that is no longer online.
 */
@Composable
fun VideoThumbnail(poster: String, topRight: String, hasCloudTag: Boolean) {
    // Fixed at 120 dp wide with a 16:9 ratio, so the cover is 67.5 dp tall, and the image fills
    // that box.
    Box(modifier = Modifier.width(120.dp).aspectRatio(16f / 9f)) {
        HorizontalMediaThumbnail(imageUrl = poster, modifier = Modifier.matchParentSize())
        // The topRight text is placed at the bottom-end corner, and only when it is not empty.
        if (topRight.isNotEmpty()) {
            SingleText(
                text = topRight,
                modifier = Modifier.align(Alignment.BottomEnd).padding(MyukoTheme.paddings.small),
                color = MyukoTheme.colorScheme.textAndIconColorAnti,
                style = MyukoTheme.typography.labelSmall,
            )
        }
        // The cloud tag label sits at the top-start corner on the mask colour, with small
        // horizontal padding.
        if (hasCloudTag) {
            SingleText(
                text = "已下架",
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .background(MyukoTheme.colorScheme.bgColorMask)
                    .padding(horizontal = MyukoTheme.paddings.small),
                color = MyukoTheme.colorScheme.textAndIconColorAnti,
                style = MyukoTheme.typography.labelSmall,
            )
        }
    }
}

/** A round avatar of [size] dp; an empty url shows the placeholder fill. */
@Composable
fun UserAvatar(url: String?, size: Int) {
    // Both null and empty urls become a null model. The circle-clipped background is drawn under
    // the image either way, and size is given in whole dp.
    AsyncImage(
        model = url?.takeIf { it.isNotEmpty() },
        contentDescription = "头像",
        modifier = Modifier
            .size(size.dp)
            .clip(CircleShape)
            .background(MyukoTheme.colorScheme.bgColorSecondaryContainer),
        contentScale = ContentScale.Crop,
    )
}
