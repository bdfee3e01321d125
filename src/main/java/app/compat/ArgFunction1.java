/*
 * Wraps an int and a target object captured at construction into a one-argument function. Each
 * invoke casts the target and the incoming argument to the types its kind's branch expects, hands
 * them with the int to a static helper, and returns that helper's result unchanged. Because kind
 * is final, an instance always reaches the same helper.
 */
package app.compat;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.room.AmbiguousColumnResolver;

import com.yy.myuko.shared.domain.download.error.DownloadError;
import com.yy.myuko.shared.domain.notification.model.MessageListResult;
import com.yy.myuko.shared.domain.search.model.AllVideosResult;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectState;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectViewModel;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentInputComponentKt;
import com.yy.myuko.shared.presentation.screen.episode.network.AndroidPlayerNetworkSource;
import com.yy.myuko.shared.presentation.screen.search.SearchUiState;
import com.yy.myuko.shared.presentation.screen.search.SearchViewModel;
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionUiState;
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionViewModel;
import com.yy.myuko.shared.presentation.widget.WheelPickerKt;

import io.ktor.websocket.RawWebSocketCommonKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.io.Source;

// Shared one-argument function capturing an int and a target; kind selects the helper called.
public final class ArgFunction1 implements Function1 {

    /**
     * Chooses the branch in invoke; values 0 to 8 select a case and anything else goes to default.
     */
    public final int kind;
    public final int value;
    public final Object target;

    public ArgFunction1(int value, Object target, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    /**
     * Accepts target before value; the stored state is identical to the other constructor's.
     */
    public ArgFunction1(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke(Object arg) {
        // A target or argument of the wrong type throws ClassCastException at the cast, before the
        // helper runs; a null passes the cast and reaches the helper.
        switch (kind) {
            case 0: return AndroidPlayerNetworkSource.onRadioTypeChanged((AndroidPlayerNetworkSource) target, value, (Integer) arg);
            case 1: return SnapshotStateList.c(value, (Collection) target, (List) arg);
            case 2: return AmbiguousColumnResolver.a((ArrayList) target, value, (List) arg);
            case 3: return RawWebSocketCommonKt.a(value, (Source) target, (byte[]) arg);
            case 4: return SearchViewModel.withAllVideosResult((AllVideosResult) target, value, (SearchUiState.Result) arg);
            case 5: return DownloadSelectViewModel.withQualityList(value, (List) target, (DownloadSelectState) arg);
            case 6: return DownloadSelectViewModel.withQualityError(value, (DownloadError) target, (DownloadSelectState) arg);
            case 7: return SubscriptionViewModel.withMessageListResult(value, (MessageListResult) target, (SubscriptionUiState) arg);
            case 8: return CommentInputComponentKt.onInputChanged(value, (MutableState) target, (String) arg);
            // Unlike case 0, which passes the Integer boxed, this branch unboxes it, so a null
            // argument throws NullPointerException here.
            default: return WheelPickerKt.onSelectionChanged((Function2) target, value, ((Integer) arg).intValue());
        }
    }
}
