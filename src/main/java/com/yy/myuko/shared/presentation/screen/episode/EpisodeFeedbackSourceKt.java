/*
 * Builds a feedback source string for the film detail scene. Each optional part is cleaned first,
 * and the scene label plus the formatted title, episode and line parts go to
 * FeedbackSourceKt.buildFeedbackSource.
 */
package com.yy.myuko.shared.presentation.screen.episode;

import com.yy.myuko.shared.presentation.screen.feedback.FeedbackSourceKt;

import kotlin.text.StringsKt;

public abstract class EpisodeFeedbackSourceKt {
    public static final String buildFilmDetailFeedbackSource(String title, String episodeTitle, Integer episodeNumber,
            String playerName) {
        String scene = "影片详情页";
        String episodeDescription = null;
        // A non-blank episode title wins over the number. Otherwise a positive number such as 3
        // becomes 第3集, and a null, zero or negative number leaves the episode part null.
        if (episodeTitle != null && !StringsKt.isBlank(episodeTitle)) {
            episodeDescription = episodeTitle;
        } else if (episodeNumber != null && episodeNumber.intValue() > 0) {
            episodeDescription = "第" + episodeNumber.intValue() + "集";
        }
        // Null and blank values both become null here, so a blank title or player name gets no 《》
        // wrapper or 线路： prefix.
        String titleDescription = title != null ? (!StringsKt.isBlank(title) ? title : null) : null;
        String formattedTitle = titleDescription != null ? "《" + titleDescription + "》" : null;
        String playerDescription = playerName != null ? (!StringsKt.isBlank(playerName) ? playerName : null) : null;
        String formattedPlayer = playerDescription != null ? "线路：" + playerDescription : null;
        return FeedbackSourceKt.buildFeedbackSource(scene, formattedTitle, episodeDescription, formattedPlayer);
    }
}
