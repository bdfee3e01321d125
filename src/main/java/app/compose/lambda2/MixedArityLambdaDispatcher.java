/*
 * Implements a Function4 that captures no values, so kind alone decides which of six bodies runs.
 * Kind 0 downloads a rescue patch from three strings and a DownloadMode. Kind 1 renders a banner
 * slider item, kind 2 forwards to b in PlatformSelectionBehaviors_androidKt, and kind 3 renders
 * the video side sheet for a navigation entry. Kinds 4 and above render icon button content: kind
 * 4 the second button and every other value the first.
 */
package app.compose.lambda2;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectedTextType;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.navigation.NavBackStackEntry;

import com.yy.myuko.business.hotplug.core.usecase.RescueHotplugUseCase;
import com.yy.myuko.business.hotplug.model.DownloadMode;
import com.yy.myuko.feature.videoplayer.ui.sheet.ComposableSingletons$VideoSideSheetsKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.banner.ComposableSingletons$BannerImageSliderKt;
import com.yy.myuko.shared.presentation.widget.ComposableSingletons$InputTextFieldKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * Shared four-argument lambda without captured state; {@code kind} selects the body.
 */
public final class MixedArityLambdaDispatcher implements Function4 {
    public final int kind;

    /**
     * Only kind is stored, so one instance per kind is enough and callers need nothing else at
     * creation.
     */
    public MixedArityLambdaDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        switch (kind) {
            case 0: {
                // The three strings are forwarded in order. Casting null to String succeeds, so
                // null values pass straight through to downloadRescuePatch.
                return RescueHotplugUseCase.downloadRescuePatch((String) arg1, (String) arg2, (String) arg3, (DownloadMode) arg4);
            }
            case 1: {
                BoxScope item = (BoxScope) arg1;
                // Unlike the other Compose branches, currentPage and $changed stay boxed as
                // Integer. No unboxing happens here, so a null is passed on instead of failing.
                Integer currentPage = (Integer) arg2;
                Composer $composer = (Composer) arg3;
                Integer $changed = (Integer) arg4;
                return ComposableSingletons$BannerImageSliderKt.renderSliderItem(item, currentPage, $composer, $changed);
            }
            case 2: {
                // All four arguments are cast and forwarded in the order received: context,
                // Android Context, selection type, then locales.
                return PlatformSelectionBehaviors_androidKt.b((CoroutineContext) arg1, (Context) arg2, (SelectedTextType) arg3, (LocaleList) arg4);
            }
            case 3: {
                AnimatedContentScope $this$AnimatedContent = (AnimatedContentScope) arg1;
                NavBackStackEntry it = (NavBackStackEntry) arg2;
                Composer composer = (Composer) arg3;
                // This value is unboxed to int, so a null fourth argument throws
                // NullPointerException here.
                int changed = (Integer) arg4;
                return ComposableSingletons$VideoSideSheetsKt.renderVideoSideSheet($this$AnimatedContent, it, composer, changed);
            }
            case 4: {
                BoxScope $this$IconButton = (BoxScope) arg1;
                Function2 content = (Function2) arg2;
                Composer $composer = (Composer) arg3;
                int $changed = (Integer) arg4;
                // Kind 4 and the default take the same argument shape and differ only in which
                // function receives them: kind 4 calls the second-button function.
                return ComposableSingletons$InputTextFieldKt.renderSecondIconButtonContent($this$IconButton, content, $composer, $changed);
            }
            // Kind 5 and any other value not listed, including negatives, land here and render the
            // first icon button content.
            default: {
                BoxScope $this$IconButton = (BoxScope) arg1;
                Function2 content = (Function2) arg2;
                Composer $composer = (Composer) arg3;
                int $changed = (Integer) arg4;
                return ComposableSingletons$InputTextFieldKt.renderFirstIconButtonContent($this$IconButton, content, $composer, $changed);
            }
        }
    }
}
