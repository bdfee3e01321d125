/*
 * Holds the metadata features of a player: a subtitle track group, an audio track group and a
 * chapters flow. Each getter returns the same object on every call, so all callers share one track
 * group per kind.
 */
package com.yy.myuko.feature.videoplayer.player;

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
 * Metadata features of the ExoPlayer-backed player. Subtitle and audio
 * track groups start empty, and `chapters` is an empty list.
 */
@StabilityInferred(parameters = 0)
public final class ExoPlayerMediaMetadata implements MediaMetadata {

    public MutableTrackGroup<SubtitleTrack> getSubtitleTracks() {
        return subtitleTracks;
    }

    private final MutableTrackGroup<SubtitleTrack> subtitleTracks = new MutableTrackGroup<SubtitleTrack>(null, 1, null);

    public MutableTrackGroup<AudioTrack> getAudioTracks() {
        return audioTracks;
    }

    private final MutableTrackGroup<AudioTrack> audioTracks = new MutableTrackGroup<AudioTrack>(null, 1, null);

    @Override
    public StateFlow<List<Object>> getChapters() {
        return chapters;
    }

    /**
     * Backed by a mutable flow but stored as a read-only StateFlow; nothing in this class writes
     * to it, so it keeps the empty list.
     */
    private final StateFlow<List<Object>> chapters = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

}
