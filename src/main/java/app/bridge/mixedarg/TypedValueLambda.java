/*
 * Bundles a long, an untyped payload and a selector, so three callbacks can share one class.
 * invoke casts the payload to what the chosen target needs: a String for 0 and 1, and a Function0
 * for every other selector.
 */
package app.bridge.mixedarg;

import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.shared.data.playhistory.local.PlayHistoryRecordDao_Impl;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TypedValueLambda implements Function1 {
    public final int kind;
    public final long number;
    public final Object payload;

    public TypedValueLambda(int kind, long number, Object payload) {
        this.kind = kind;
        this.number = number;
        this.payload = payload;
    }

    /**
     * Shortcut for selector 0: the text becomes the payload and the id becomes the number,
     * matching the String and long pair that execDeleteTombstoneByKey receives.
     */
    public TypedValueLambda(String text, long itemId) {
        this(0, itemId, text);
    }

    @Override public final Object invoke(Object input) {
        switch (kind) {
            case 0: return PlayHistoryRecordDao_Impl.execDeleteTombstoneByKey((String) payload, number, (SQLiteConnection) input);
            case 1: return DownloadSelectScreenKt.createDownloadSelectViewModel(number, (String) payload, (CreationExtras) input);
            default: return NavigationDrawerKt.h(number, (Function0) payload, (DrawScope) input);
        }
    }
}
