/*
 * Exposes thirty unrelated two-argument targets through one Function2, picked by the selector
 * given at construction. The targets include preview composables taking a Composer and an int, a
 * Ktor retry hook, and Koin definitions that build objects from a Scope and a ParametersHolder.
 * Three LazyListState members taking a SaverScope complete the set. The selector is the only
 * field, so every call on an instance reaches the same target.
 */
package app.home.lambdas;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;

import com.yy.myuko.component.ktor.KtorAutoConfigurationKt;
import com.yy.myuko.component.ktor.addressing.KtorAddressingAutoConfigurationKt;
import com.yy.myuko.component.multiplatformsettings.MultiplatformSettingsAutoConfigurationKt;
import com.yy.myuko.component.multiplatformsettings.MultiplatformSettingsAutoConfiguration_androidKt;
import com.yy.myuko.component.room.RoomAutoConfigurationKt;
import com.yy.myuko.feature.videoplayer.ComposableSingletons$VideoPlayerPreviewKt;
import com.yy.myuko.shared.domain.ad.di.AdDomainModuleKt;
import com.yy.myuko.shared.domain.auth.di.AuthDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.main.home.ComposableSingletons$HomePageKt;

import io.ktor.client.plugins.HttpRetryModifyRequestContext;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// === Lambda dispatcher ===
public final class ModuleFunctionDispatcher implements Function2 {
    public final int selector;

    public ModuleFunctionDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts obj and obj2 to the types its target expects, so callers must pair the
        // selector with matching arguments; a mismatched non-null value throws ClassCastException
        // at the cast.
        switch (selector) {
            case 0: return ComposableSingletons$HomePageKt.previewThemedLabel((Composer)obj, (Integer)obj2);
            // Passes the retry context and the request builder to the Ktor configuration function
            // in the order they were received.
            case 1: return KtorAutoConfigurationKt.modifyRetryRequest((HttpRetryModifyRequestContext)obj, (HttpRequestBuilder)obj2);
            // Koin definitions receive the Scope as receiver and the ParametersHolder as argument,
            // but these targets take the ParametersHolder first, so each branch keeps the Scope in
            // a local and swaps the order.
            case 2: { Scope scope = (Scope)obj; return KtorAutoConfigurationKt.createHttpClient((ParametersHolder)obj2, scope); }
            case 3: { Scope scope = (Scope)obj; return KtorAddressingAutoConfigurationKt.createClientAttributes((ParametersHolder)obj2, scope); }
            case 4: { Scope scope = (Scope)obj; return KtorAddressingAutoConfigurationKt.createPersistence((ParametersHolder)obj2, scope); }
            case 5: { Scope scope = (Scope)obj; return KtorAddressingAutoConfigurationKt.createLogSink((ParametersHolder)obj2, scope); }
            case 6: { Scope scope = (Scope)obj; return KtorAddressingAutoConfigurationKt.createAddressingRegistry((ParametersHolder)obj2, scope); }
            case 7: { Scope scope = (Scope)obj; return KtorAddressingAutoConfigurationKt.createNetworkReachability((ParametersHolder)obj2, scope); }
            // Cases 8 to 14 use the same swapped order for the ad, settings, Room database and
            // auth validator definitions.
            case 8: { Scope scope = (Scope)obj; return AdDomainModuleKt.createAdRewardBus((ParametersHolder)obj2, scope); }
            case 9: { Scope scope = (Scope)obj; return AdDomainModuleKt.createAdSessionUseCase((ParametersHolder)obj2, scope); }
            case 10: { Scope scope = (Scope)obj; return MultiplatformSettingsAutoConfigurationKt.createSettings((ParametersHolder)obj2, scope); }
            case 11: { Scope scope = (Scope)obj; return MultiplatformSettingsAutoConfiguration_androidKt.createSettingsFactory((ParametersHolder)obj2, scope); }
            case 12: { Scope scope = (Scope)obj; return RoomAutoConfigurationKt.createRoomDatabase((ParametersHolder)obj2, scope); }
            case 13: { Scope scope = (Scope)obj; return AuthDomainModuleKt.createRegisterInputValidator((ParametersHolder)obj2, scope); }
            case 14: { Scope scope = (Scope)obj; return AuthDomainModuleKt.createLoginInputValidator((ParametersHolder)obj2, scope); }
            // Cases 15 to 26 forward the Composer and the int unchanged to video player preview
            // content, one target per case.
            case 15: return ComposableSingletons$VideoPlayerPreviewKt.emptyPlayerSlot91((Composer)obj, (Integer)obj2);
            case 16: return ComposableSingletons$VideoPlayerPreviewKt.settingsCloseIcon((Composer)obj, (Integer)obj2);
            case 17: return ComposableSingletons$VideoPlayerPreviewKt.emptyPlayerSlot92((Composer)obj, (Integer)obj2);
            case 18: return ComposableSingletons$VideoPlayerPreviewKt.settingsTitleText((Composer)obj, (Integer)obj2);
            case 19: return ComposableSingletons$VideoPlayerPreviewKt.danmakuTabLabel((Composer)obj, (Integer)obj2);
            case 20: return ComposableSingletons$VideoPlayerPreviewKt.danmakuCloseIcon((Composer)obj, (Integer)obj2);
            case 21: return ComposableSingletons$VideoPlayerPreviewKt.danmakuLabelText((Composer)obj, (Integer)obj2);
            case 22: return ComposableSingletons$VideoPlayerPreviewKt.videoTitleText((Composer)obj, (Integer)obj2);
            case 23: return ComposableSingletons$VideoPlayerPreviewKt.forward30Icon((Composer)obj, (Integer)obj2);
            case 24: return ComposableSingletons$VideoPlayerPreviewKt.dataSourceIcon((Composer)obj, (Integer)obj2);
            case 25: return ComposableSingletons$VideoPlayerPreviewKt.settingsIcon((Composer)obj, (Integer)obj2);
            case 26: return ComposableSingletons$VideoPlayerPreviewKt.settingsLabelText((Composer)obj, (Integer)obj2);
            // Cases 27 and 28 and the default call single-letter members: b on LazyListState, then
            // c and a on its Companion. Each passes the SaverScope and the LazyListState in the
            // order received.
            case 27: return LazyListState.b((SaverScope)obj, (LazyListState)obj2);
            case 28: return LazyListState.Companion.c((SaverScope)obj, (LazyListState)obj2);
            // Any selector outside 0 to 28, negatives included, lands here.
            default: return LazyListState.Companion.a((SaverScope)obj, (LazyListState)obj2);
        }
    }
}
