/*
 * Holds helpers for danmaku track lists: a boolean-to-int conversion, and an in-place resize that
 * grows a track list through a factory or shrinks it from the end, clearing each dropped track.
 */
package com.yy.myuko.feature.danmaku.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public abstract class DanmakuHostStateKt {
    /**
     * Treats a boolean as (0 or 1) for arithmetic
     */
    static final int getInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Resizes the track list to the given count: new tracks come from the factory,
     * removed tracks are cleared.
     */
    static final <D extends SizeSpecifiedDanmaku, DT, T extends DanmakuTrack<D, DT>> void setTrackCountImpl(List<T> list, int count, Function2<? super List<? extends T>, ? super Integer, ? extends T> factory) {
        if (list.size() == count) {
            return;
        }
        // Growing from 2 to 5 calls the factory with indices 2, 3 and 4; the list is unchanged
        // until addAll, so each call sees only the original tracks.
        if (count >= list.size()) {
            int addCount = count - list.size();
            ArrayList<T> added = new ArrayList<>(addCount);
            for (int j = 0; j < addCount; j++) {
                added.add(factory.invoke(list, Integer.valueOf(list.size() + j)));
            }
            list.addAll(added);
            return;
        }
        int removeCount = list.size() - count;
        // Tracks are removed from the end, and the null check covers an already-empty list.
        for (int j = 0; j < removeCount; j++) {
            DanmakuTrack removed = CollectionsKt.removeLastOrNull(list);
            if (removed != null) {
                removed.clearAll();
            }
        }
    }
}
