/*
 * Adapts a single-argument call to one of thirty static functions: dependency definitions, view
 * model factories, settings and device-management state reducers, HTTP client setup, a database
 * query and blocked-word input checks. The int kind set at construction picks the target. invoke
 * casts its one argument to that target's parameter type and returns whatever the target returns.
 * Only kind is stored, so an instance routes to the same function on every call and can be shared.
 */
package app.routing;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.sqlite.SQLiteConnection;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.FlowReduxStateMachineFactory;
import com.yy.myuko.api.interceptor.GlobalInterceptorPluginKt;
import com.yy.myuko.api.interceptor.HandleResult;
import com.yy.myuko.shared.data.media.di.MediaDataModuleKt;
import com.yy.myuko.shared.data.media.local.MediaLibraryDao_Impl;
import com.yy.myuko.shared.domain.coin.model.CoinRecord;
import com.yy.myuko.shared.domain.danmaku.di.DanmakuDomainModuleKt;
import com.yy.myuko.shared.domain.danmaku.model.DanmakuBlockedWordPolicy;
import com.yy.myuko.shared.presentation.screen.coin.GoldCoinDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.device.DeviceManageScreenKt;
import com.yy.myuko.shared.presentation.screen.device.DeviceManageState;
import com.yy.myuko.shared.presentation.screen.device.DeviceManageViewModel;
import com.yy.myuko.shared.presentation.screen.setting.DarkModeScreenKt;
import com.yy.myuko.shared.presentation.screen.setting.SettingScreenKt;
import com.yy.myuko.shared.presentation.screen.setting.SettingUiState;
import com.yy.myuko.shared.presentation.screen.setting.SettingViewModel;

import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument function that forwards its argument to one of several functions, chosen by kind.
 */
public final class ModuleFunctionRouter implements Function1 {

    /**
     * Selects the target in invoke; it is final, so an instance never changes target. Values 0 to
     * 28 each map to their own case, and every other value, including 29, negatives and anything
     * larger, falls to the default reducer.
     */
    public final int kind;

    public ModuleFunctionRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument is cast only inside the chosen case, so a wrong argument type raises
        // ClassCastException when invoke runs, not at construction. Example: kind 14 with "abc"
        // calls normalizeInput("abc"), while kind 14 with a Koin module fails the String cast.
        switch (kind) {
            // Kinds 0 and 1 take a Koin module and hand it to the media data and danmaku domain
            // definition functions.
            case 0:
                return MediaDataModuleKt.declareMediaDataDefinitions((org.koin.core.module.Module) p0);
            case 1:
                return DanmakuDomainModuleKt.declareDanmakuDomainDefinitions((org.koin.core.module.Module) p0);
            // Kinds 2, 4, 5 and 16 are the view model factories, and each takes CreationExtras.
            case 2:
                return GoldCoinDetailScreenKt.createGoldCoinDetailViewModel((CreationExtras) p0);
            case 3:
                return GoldCoinDetailScreenKt.coinRecordKey((CoinRecord) p0);
            case 4:
                return DarkModeScreenKt.createDarkModeViewModel((CreationExtras) p0);
            case 5:
                return SettingScreenKt.createSettingViewModel((CreationExtras) p0);
            // Kinds 6 through 10 each take the current SettingUiState and return the target's
            // result for it.
            case 6:
                return SettingViewModel.applyRequestClearCache((SettingUiState) p0);
            case 7:
                return SettingViewModel.applyConfirmUpdate((SettingUiState) p0);
            case 8:
                return SettingViewModel.applyDismissClearCacheDialog((SettingUiState) p0);
            case 9:
                return SettingViewModel.applyConfirmClearCache((SettingUiState) p0);
            case 10:
                return SettingViewModel.applyDismissUpdateDialog((SettingUiState) p0);
            // Kinds 11 and 12 configure the Ktor client: kind 11 takes the plugin builder and kind
            // 12 takes a request builder.
            case 11:
                return GlobalInterceptorPluginKt.installGlobalInterceptor((ClientPluginBuilder) p0);
            case 12:
                return HandleResult.Retry.configureRetryRequest((HttpRequestBuilder) p0);
            case 13:
                return MediaLibraryDao_Impl.executeQuery((androidx.sqlite.SQLiteConnection) p0);
            case 14:
                return DanmakuBlockedWordPolicy.normalizeInput((String) p0);
            case 15:
                return DanmakuBlockedWordPolicy.isNonEmpty((String) p0);
            case 16:
                return DeviceManageScreenKt.createDeviceManageViewModel((CreationExtras) p0);
            case 17:
                return DeviceManageViewModel.buildStateMachine((FlowReduxStateMachineFactory) p0);
            // Kinds 18, 20 to 26, 28 and the default all take a DeviceManageState, while 19 and 27
            // take a ConditionBuilder. The expected argument type therefore alternates inside this
            // range.
            case 18:
                return DeviceManageViewModel.reduceStateFirst((DeviceManageState) p0);
            case 19:
                return DeviceManageViewModel.configureFirstCondition((ConditionBuilder) p0);
            case 20:
                return DeviceManageViewModel.reduceStateSecond((DeviceManageState) p0);
            case 21:
                return DeviceManageViewModel.reduceStateThird((DeviceManageState) p0);
            case 22:
                return DeviceManageViewModel.reduceStateFourth((DeviceManageState) p0);
            case 23:
                return DeviceManageViewModel.reduceStateFifth((DeviceManageState) p0);
            case 24:
                return DeviceManageViewModel.reduceStateSixth((DeviceManageState) p0);
            case 25:
                return DeviceManageViewModel.reduceStateSeventh((DeviceManageState) p0);
            case 26:
                return DeviceManageViewModel.reduceStateEighth((DeviceManageState) p0);
            case 27:
                return DeviceManageViewModel.configureSecondCondition((ConditionBuilder) p0);
            case 28:
                return DeviceManageViewModel.reduceStateNinth((DeviceManageState) p0);
            // Default catches every kind not listed above, so any other value still calls
            // reduceStateTenth and fails only if the argument is not a DeviceManageState.
            default:
                return DeviceManageViewModel.reduceStateTenth((DeviceManageState) p0);
        }
    }
}
