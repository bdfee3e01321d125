package theming

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme

/**
 * The colour of the current page's indicator bar: the theme's brand colour.
 */
@Composable
@ReadOnlyComposable
fun activePageIndicatorColor(theme: MyukoTheme): Color = theme.colorScheme.brandColor
