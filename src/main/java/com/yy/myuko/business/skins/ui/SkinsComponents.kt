package com.yy.myuko.business.skins.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.layout.ContentScale
import coil3.compose.rememberAsyncImagePainter
import com.yy.myuko.business.skins.data.models.SkinsConfig
import com.yy.myuko.core.ui.foundation.widgets.AsyncImage

/** Whether a skin applies: there is one for the current theme. */
fun SkinsConfig?.isSkinsApplicable(): Boolean = this != null

/** Whether [config] is a skin that applies. */
@JvmName("isSkinsApplicableOf")
fun isSkinsApplicable(config: SkinsConfig?): Boolean = config.isSkinsApplicable()

/** The progress-bar thumb image of the applied skin, null without one. */
@Composable
fun skinsProgressThumbUrl(): String? = LocalSkinsConfig.current?.player?.progressThumb

/**
 * Fills with [color] and, when a skin applies and [url] gives an image, draws that image over it
 * behind the content.
 */
@Composable
fun Modifier.skinsBackground(
    color: Color,
    contentScale: ContentScale,
    alignment: Alignment = Alignment.Center,
    url: SkinsConfig.() -> String?,
): Modifier {
    val image = LocalSkinsConfig.current?.url()
    val base = background(color)
    if (image == null) return base
    val painter = rememberAsyncImagePainter(image, LocalSkinsImageLoader.current)
    return base.paint(painter, sizeToIntrinsics = false, alignment = alignment, contentScale = contentScale)
}

/**
 * Like [skinsBackground] with the image turned by [degrees] around the centre and stretched to
 * the turned bounds, so a bottom-bar image can back a side rail.
 */
@Composable
fun Modifier.skinsRotatedBackground(
    color: Color,
    degrees: Float,
    url: SkinsConfig.() -> String?,
): Modifier {
    val image = LocalSkinsConfig.current?.url()
    val base = background(color)
    if (image == null) return base
    val painter = rememberAsyncImagePainter(image, LocalSkinsImageLoader.current)
    return base.drawBehind {
        val turned = Size(size.height, size.width)
        rotate(degrees) {
            translate((size.width - turned.width) / 2, (size.height - turned.height) / 2) {
                with(painter) { draw(turned) }
            }
        }
    }
}

/**
 * The applied skin's icon for navigation item [itemId] (its selected icon when [selected]), or
 * [content] when the skin has none.
 */
@Composable
fun SkinsAwareNavigationIcon(
    itemId: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val item = LocalSkinsConfig.current?.bottomBar?.navigationItems?.firstOrNull { it.itemId == itemId }
    if (item == null) {
        content()
        return
    }
    Box(modifier, contentAlignment = Alignment.Center) {
        AsyncImage(
            model = if (selected) item.selectedIconUrl ?: item.iconUrl else item.iconUrl,
            contentDescription = null,
            imageLoader = LocalSkinsImageLoader.current,
            contentScale = ContentScale.Fit,
        )
    }
}
