// Stand-in for mediamp's MutableTrackGroup (org.tallator.mediamp.internal). Written in Java because its
// callers (first-commit Java) call the constructor Kotlin would make synthetic: (initial, defaults, marker).
package org.tallator.mediamp.internal;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The tracks of one kind (audio, subtitles) and the one selected, as flows. */
public final class MutableTrackGroup<T> {
    private final MutableStateFlow<List<T>> candidates;
    private final MutableStateFlow<T> current = StateFlowKt.MutableStateFlow(null);

    /** Bit 0 of defaults set: no initial list given, the group starts empty. */
    public MutableTrackGroup(List<T> initial, int defaults, DefaultConstructorMarker marker) {
        candidates = StateFlowKt.MutableStateFlow((defaults & 1) != 0 ? CollectionsKt.<T>emptyList() : initial);
    }

    public MutableStateFlow<List<T>> getCandidates() {
        return candidates;
    }

    public MutableStateFlow<T> getCurrent() {
        return current;
    }
}
