/*
 * Draws a media progress bar as a Material 3 Slider whose stock track is made invisible, with
 * labels, chapter names, times and chapter or ad ticks painted by helper functions inside a
 * drawWithContent block. The helpers share the DrawScope and one remembered TextMeasurer. The
 * value returned by the top-label pass feeds every later pass, so the top labels must be drawn
 * first. Whether chapter names and primary chapter labels appear depends only on whether
 * attachedInfoStuctures is empty.
 */
package com.yy.myuko.feature.videoplayer.ui.progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MediaProgressSlider(
    attachedInfoStuctures : List<AttachedInfo>,
    sliderPadding:Dp,
    chapterTopLineHeight:Float,
    chapterBottomLineHeight:Float,
    chapterInfoHeight:Float,
    sliderState: SliderState,
    thumbRadius: Dp,
    chapterTickWidth: Dp,
    adTickWidth: Dp,
    emHeightDp: TextUnit,
    modifier: Modifier = Modifier
) {
    // Remembered so the same measurer and its layout cache survive recomposition instead of being
    // created anew each time.
    val textMeasurer = rememberTextMeasurer()
    Row(modifier = Modifier.fillMaxWidth(), Arrangement.Start) {
        Slider(
            modifier = modifier
                .fillMaxWidth()
                .drawWithContent {
                    val first = topStartDraw(this, textMeasurer) //绘制顶部的标签
                    val second =
                        bottomStartDraw(this, textMeasurer, emHeightDp, first) //绘制底部标签
                    // With an empty list no chapter names are drawn, and the same check turns off
                    // primary chapter labels in the tick pass below.
                    if (attachedInfoStuctures.isNotEmpty())
                        topChapterNameDraw(this, first)
                    bottomChapterTimeDraw(this, first, second, textMeasurer)

                    // Called after the label passes, so ticks paint over anything those passes
                    // drew where they overlap.
                    primaryTickOrChapterTickDraw(
                        showPrimaryChapterLabel = attachedInfoStuctures.isNotEmpty(),
                        thumbRadius = thumbRadius,
                        thumbGap = SliderDefaults.ThumbTrackGapSize,
                        trackStrokeWidth = TrackTopHeight,
                        chapterTickWidth = chapterTickWidth,
                        adTickWidth = adTickWidth,
                        chaptersColor = chapterGapColor,
                        adsColor = AdTickColor,
                        attachedInfoStuctures = attachedInfoStuctures
                    )
                },
            state = sliderState,
            track = { sliderState ->
                SliderDefaults.Track(
                    colors = SliderDefaults.colors(
                        inactiveTrackColor = Color.Transparent,
                        activeTrackColor = Color.Transparent,
                        disabledInactiveTrackColor = Color.Transparent,
                        disabledActiveTrackColor = Color.Transparent,
                    ),
                    sliderState = sliderState,
                )
            }
        )
    }
}
