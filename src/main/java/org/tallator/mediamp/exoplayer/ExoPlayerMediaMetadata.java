/*
 * Exposes metadata for the current media: one mutable track group for subtitles, one for audio,
 * and a chapter flow. The getters return the same instances on every call, so callers observe and
 * change shared state rather than copies.
 */
package org.tallator.mediamp.exoplayer;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.tallator.mediamp.features.MediaMetadata;
import org.tallator.mediamp.internal.MutableTrackGroup;
import org.tallator.mediamp.metadata.AudioTrack;
import org.tallator.mediamp.metadata.SubtitleTrack;

/**
 * Provides information about the currently playing media, including:
 * * chapters
 * * audio tracks
 * * subtitle tracks
 */
@StabilityInferred(parameters = 0)
public final class ExoPlayerMediaMetadata implements MediaMetadata {
    /**
     * Both groups are created once per instance and never replaced, so anyone observing a group
     * keeps seeing later changes to it.
     */
    private final MutableTrackGroup<SubtitleTrack> subtitleTracks = new MutableTrackGroup<SubtitleTrack>(null, 1, null);
    private final MutableTrackGroup<AudioTrack> audioTracks = new MutableTrackGroup<AudioTrack>(null, 1, null);

    // Chapters are always an empty list.
    private final StateFlow<List<Object>> chapters = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

    /**
     * The backing flow is a MutableStateFlow but is typed here as a read-only StateFlow, so
     * callers cannot change the chapters through this getter.
     */
    @Override
    public StateFlow<List<Object>> getChapters() {
        return this.chapters;
    }

    public MutableTrackGroup<AudioTrack> getAudioTracks() {
        return this.audioTracks;
    }

    public MutableTrackGroup<SubtitleTrack> getSubtitleTracks() {
        return this.subtitleTracks;
    }
}
