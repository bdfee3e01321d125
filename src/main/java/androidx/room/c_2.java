/*
 * Turns thirty different two-argument static helpers into one-argument callbacks. The first
 * argument is captured in b, and the tag in a chooses the helper. invoke casts b and the incoming
 * argument to the types that helper expects, unboxing Boolean, Float, Byte and Integer where it
 * takes a primitive. The cases cover Room database setup, Compose effects and modifiers, video
 * player state, domain model mapping, and Ktor client, plugin, codec and socket helpers. Tags 0 to
 * 28 each have their own branch; every other value goes to SocketBase.a.
 */
package androidx.room;

import androidx.compose.foundation.content.ReceiveContentNode;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.yy.myuko.feature.videoplayer.player.MyukoExoPlayerMediampPlayer;
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState;
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerStateKt;
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerStateKt$rememberAlwaysOnRequester$requester$1$1;
import com.yy.myuko.feature.videoplayer.ui.VideoPlayer_androidKt;
import com.yy.myuko.feature.videoplayer.ui.gesture.PlayerGestureHostKt;
import com.yy.myuko.feature.videoplayer.ui.gesture.SwipeSeekerState;
import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressSliderKt;
import com.yy.myuko.feature.videoplayer.ui.progress.PlayerProgressSliderState;
import com.yy.myuko.shared.domain.auth.usecase.GetRegisterTitleConfigUseCase;
import com.yy.myuko.shared.domain.challenge.ChallengeExceptionHandler;
import com.yy.myuko.shared.domain.challenge.ChallengeResult;
import com.yy.myuko.shared.domain.favorite.model.FavoriteStatus;
import com.yy.myuko.shared.domain.membership.model.MemberBenefit;
import com.yy.myuko.shared.domain.membership.model.MembershipLevel;
import com.yy.myuko.shared.domain.welfare.model.ExchangePlanGroup;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailOverlay;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailOverlay$Overlay$storeOwner$1$1;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarViewModel;
import com.yy.myuko.shared.presentation.screen.calendar.FilmUiModel;
import com.yy.myuko.shared.presentation.screen.membercenter.MemberCenterModelsKt;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.auth.providers.BasicAuthConfig;
import io.ktor.client.plugins.auth.providers.DigestAuthProvider;
import io.ktor.client.plugins.logging.LogLevel;
import io.ktor.client.plugins.logging.LoggingKt;
import io.ktor.client.plugins.observer.ResponseObserverConfig;
import io.ktor.client.plugins.sse.DefaultClientSSESession;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.statement.HttpResponse;
import io.ktor.http.CodecsKt;
import io.ktor.http.ContentType;
import io.ktor.http.HeadersBuilder;
import io.ktor.http.MimesKt;
import io.ktor.http.auth.HttpAuthHeader;
import io.ktor.http.cio.CIOHeaders;
import io.ktor.http.cio.MultipartEvent;
import io.ktor.network.sockets.SocketBase;
import io.ktor.utils.io.ByteReadChannel;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

public final class c_2 implements Function1 {
    public final int a;
    /**
     * Captured first argument shared by every call. Its runtime type must match the helper that
     * the tag selects.
     */
    public final Object b;

    /**
     * Nothing checks target against kind here. A mismatch shows up only later, as a
     * ClassCastException when invoke runs.
     */
    public c_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.a;
        // No range check is made: any kind outside 0 to 28 reaches the default branch, which casts
        // b to SocketBase.
        switch (kind) {
            case 0:
                // Cases 0 to 3 pair a captured Room manager, database, query or Locale with the
                // database, configuration or statement passed in.
                return RoomConnectionManager.a((RoomConnectionManager) b, (SupportSQLiteDatabase) arg);
            case 1:
                return RoomDatabase.c((RoomDatabase) b, (DatabaseConfiguration) arg);
            case 2:
                return RoomSQLiteQuery.a((RoomSQLiteQuery) b, (SQLiteStatement) arg);
            case 3:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.d((Locale) b, (SupportSQLiteDatabase) arg);
            case 4:
                return ReceiveContentNode.a((ReceiveContentNode) b, (DragAndDropEvent) arg);
            case 5:
                return GetRegisterTitleConfigUseCase.mapMemberBenefit((GetRegisterTitleConfigUseCase) b, (MemberBenefit) arg);
            case 6:
                return MemberCenterModelsKt.mapExchangePlanGroup((MembershipLevel) b, (ExchangePlanGroup) arg);
            case 7:
                // Cases 7, 9 and 10 take the DisposableEffectScope that Compose gives a
                // DisposableEffect body, with the owner or player captured in b.
                return BindEmailOverlay.storeOwnerDisposableEffect((BindEmailOverlay$Overlay$storeOwner$1$1) b, (DisposableEffectScope) arg);
            case 8:
                // Cases 8, 14, 25 and 27 unbox the argument. A null, or a boxed value of another
                // type, throws here before the helper runs.
                return PlayerControllerState.onToggle((PlayerControllerState) b, ((Boolean) arg).booleanValue());
            case 9:
                return PlayerControllerStateKt.alwaysOnRequesterEffect((PlayerControllerStateKt$rememberAlwaysOnRequester$requester$1$1) b, (DisposableEffectScope) arg);
            case 10:
                return VideoPlayer_androidKt.playerDisposableEffect((MyukoExoPlayerMediampPlayer) b, (DisposableEffectScope) arg);
            case 11:
                return PlayerGestureHostKt.onFocusChanged((FocusRequester) b, (FocusState) arg);
            case 12:
                return SwipeSeekerState.Companion.inspectSwipeSeeker((SwipeSeekerState) b, (InspectorInfo) arg);
            case 13:
                return CalendarViewModel.updateFavoriteStatus((FavoriteStatus) b, (FilmUiModel) arg);
            case 14:
                return MediaProgressSliderKt.onProgressChange((PlayerProgressSliderState) b, ((Float) arg).floatValue());
            case 15:
                // The capture is cast to ChallengeResult.Success specifically, so any other
                // ChallengeResult subtype fails at call time.
                return ChallengeExceptionHandler.applyChallengeResult((ChallengeResult.Success) b, (HttpRequestBuilder) arg);
            case 16:
                // Cases 16, 18, 19, 24, 28 and the default take a Throwable. A null argument still
                // passes the cast, because casting null never fails.
                return HttpClient.b((HttpClient) b, (Throwable) arg);
            case 17:
                return HttpClientConfig.e((HttpClientPlugin) b, (HttpClient) arg);
            case 18:
                return HttpClientKt.a((HttpClientEngine) b, (Throwable) arg);
            case 19:
                return OkHttpEngine.c((ResponseBody) b, (Throwable) arg);
            case 20:
                return BasicAuthConfig.a((BasicAuthConfig) b, (HttpRequestBuilder) arg);
            case 21:
                return DigestAuthProvider.a((HttpAuthHeader.Parameterized) b, (HeadersBuilder) arg);
            case 22:
                return LoggingKt.b((ByteReadChannel) b, (HttpResponse) arg);
            case 23:
                return LoggingKt.c((LogLevel) b, (ResponseObserverConfig) arg);
            case 24:
                return DefaultClientSSESession.a((DefaultClientSSESession) b, (Throwable) arg);
            case 25:
                // Each call of case 25 passes the same captured StringBuilder instance together
                // with the unboxed byte.
                return CodecsKt.b((StringBuilder) b, ((Byte) arg).byteValue());
            case 26:
                return MimesKt.a((ContentType) b, (String) arg);
            case 27:
                // Case 27 requires a boxed Integer: a Long or Short holding the same number fails
                // the cast.
                return CIOHeaders.a((CIOHeaders) b, ((Integer) arg).intValue());
            case 28:
                return MultipartEvent.MultipartPart.a((MultipartEvent.MultipartPart) b, (Throwable) arg);
            default:
                return SocketBase.a((SocketBase) b, (Throwable) arg);
        }
    }
}
