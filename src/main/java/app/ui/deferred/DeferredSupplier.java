/*
 * Provides one no-argument Kotlin function class that many call sites can share, each instance
 * carrying only an integer variant that invoke uses to choose a single static factory or getter to
 * call. The targets include preview callbacks, theme defaults, serializer factories, a session id
 * generator, image loading defaults, toast icons and toast window pieces. The variant is the only
 * state held, and no result is cached, so every invoke makes a fresh call and returns whatever
 * that call returns.
 */
package app.ui.deferred;

import androidx.compose.ui.tooling.animation.clock.InfiniteTransitionClock;

import com.yy.myuko.core.ui.foundation.theme.ColorSchemeKt;
import com.yy.myuko.core.ui.foundation.theme.DarkModeKt;
import com.yy.myuko.core.ui.foundation.theme.PandingsKt;
import com.yy.myuko.core.ui.foundation.theme.ShapeKt;
import com.yy.myuko.core.ui.foundation.theme.TypeKt;
import com.yy.myuko.core.ui.foundation.widgets.AsyncImageKt;
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastIcons;
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastPlatformWindow_androidKt;
import com.yy.myuko.core.ui.foundation.widgets.toast.ToasterKt;
import com.yy.myuko.shared.data.auth.model.ListEmailData;
import com.yy.myuko.shared.data.banner.model.BannerApiData;
import com.yy.myuko.shared.data.notification.model.MessagesResponseData;
import com.yy.myuko.shared.data.notification.model.NoticePayloadApi;
import com.yy.myuko.shared.data.notification.model.RichTextApi;
import com.yy.myuko.shared.data.notification.model.RouteActionApi;
import com.yy.myuko.shared.data.notification.model.SessionContextApi;
import com.yy.myuko.shared.data.notification.model.SessionsResponseData;
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.PlaybackDiagnosticCoordinator;
import com.yy.myuko.shared.presentation.screen.welfare.component.ComposableSingletons$SignInDialogKt;

import kotlin.jvm.functions.Function0;

/* One supplier class shared by many lambdas; variant selects the target. */
public final class DeferredSupplier implements Function0 {
    /**
     * Fixed at construction and read only by invoke, it is the sole input that decides the result.
     */
    public final int variant;

    public DeferredSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Each case returns at once, so at most one target runs per call; values 0 through 28 are
        // matched exactly, and every other value, for example 29, 40 or -1, reaches the default
        // branch.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$SignInDialogKt.noopPreviewCallback0();
            case 1:
                return ComposableSingletons$SignInDialogKt.noopPreviewCallback1();
            case 2:
                return ComposableSingletons$SignInDialogKt.noopPreviewCallback2();
            case 3:
                return ComposableSingletons$SignInDialogKt.noopPreviewCallback3();
            case 4:
                return InfiniteTransitionClock.a();
            case 5:
                return ColorSchemeKt.defaultColorScheme();
            case 6:
                return DarkModeKt.defaultDarkModeValue();
            case 7:
                return DarkModeKt.defaultDarkModeState();
            case 8:
                return PandingsKt.defaultPaddings();
            case 9:
                return ShapeKt.defaultShapes();
            case 10:
                return TypeKt.defaultTypography();
            case 11:
                // Variants 11 through 18 and 22 each ask a data model type for a serializer, and
                // the result is passed back as a plain Object.
                return ListEmailData.createChildSerializer();
            case 12:
                return MessagesResponseData.createChildSerializer();
            case 13:
                return NoticePayloadApi.Like.createChildSerializer();
            case 14:
                return NoticePayloadApi.Reply.createChildSerializer();
            case 15:
                return RichTextApi.createChildSerializer();
            case 16:
                return RouteActionApi.createChildSerializer();
            case 17:
                return SessionContextApi.createChildSerializer();
            case 18:
                return SessionsResponseData.createChildSerializer();
            case 19:
                // A second invoke calls generateSessionId again rather than reusing an earlier
                // result, since nothing here stores it.
                return PlaybackDiagnosticCoordinator.generateSessionId();
            case 20:
                return AsyncImageKt.defaultImageLoader();
            case 21:
                return AsyncImageKt.defaultMemoryCache();
            case 22:
                return BannerApiData.createBannersSerializer();
            case 23:
                return ToastIcons.createSuccessIcon();
            case 24:
                return ToastIcons.createWarningIcon();
            case 25:
                return ToastIcons.createErrorIcon();
            case 26:
                return ToastPlatformWindow_androidKt.createWindowContent();
            case 27:
                return ToastPlatformWindow_androidKt.createWindowOwner();
            case 28:
                return ToastPlatformWindow_androidKt.createWindowState();
            // Besides variant 29, this branch also catches any out-of-range value, so a wrong
            // variant yields the default toaster instead of an error.
            default:
                return ToasterKt.getDefaultToaster();
        }
    }
}
