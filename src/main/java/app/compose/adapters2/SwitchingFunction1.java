/*
 * Wraps thirty one-argument functions behind a single Function1 type, so any of them can be passed
 * where a Kotlin lambda is expected. An instance is built with an integer selector, and each
 * invoke call casts its one argument to the type the chosen target takes and returns that target's
 * result unchanged. The selector is the only state and never changes after construction, so one
 * instance always calls the same target. Targets include view model factories, JSON and serializer
 * setup, Koin configuration, skin backgrounds, drawing and home screen state queries.
 */
package app.compose.adapters2;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.freeletics.flowredux2.FlowReduxStateMachineFactory;
import com.yy.myuko.business.skins.data.models.SkinsConfig;
import com.yy.myuko.component.koin.KoinBootDSL;
import com.yy.myuko.component.koin.configuration.KoinAutoConfigurationKt;
import com.yy.myuko.component.koin.configuration.KoinAutoConfigurationScope;
import com.yy.myuko.feature.dynamiclayout.composer.ComponentSpace;
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry;
import com.yy.myuko.feature.luaparser.lua4.DefaultLua4Host;
import com.yy.myuko.shared.data.download.di.DownloadDataModuleKt;
import com.yy.myuko.shared.data.welfare.mapper.PrivilegeSupplyMapperKt;
import com.yy.myuko.shared.domain.playhistory.model.ContinueWatchingItem;
import com.yy.myuko.shared.presentation.component.exchange.ExchangeBottomSheetKt;
import com.yy.myuko.shared.presentation.component.exchange.ExchangeState;
import com.yy.myuko.shared.presentation.component.exchange.ExchangeViewModel;
import com.yy.myuko.shared.presentation.component.exchange.VipUnlockBottomSheetKt;
import com.yy.myuko.shared.presentation.membership.component.MemberPromoBannerKt;
import com.yy.myuko.shared.presentation.screen.main.MainScreenKt;
import com.yy.myuko.shared.presentation.screen.main.home.CategoryContentState;
import com.yy.myuko.shared.presentation.screen.main.home.CategoryContentStateMachine;
import com.yy.myuko.shared.presentation.screen.main.home.ComposableSingletons$HomePageKt;
import com.yy.myuko.shared.presentation.screen.main.home.HomeDynamicsKt;
import com.yy.myuko.shared.presentation.screen.main.home.HomePageKt;
import com.yy.myuko.shared.presentation.screen.main.home.HomeState;
import com.yy.myuko.shared.presentation.screen.main.home.HomeViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonBuilder;

import org.koin.core.KoinApplication;

/* Dispatches a single-argument callback to one of several targets chosen by the selector. */
public final class SwitchingFunction1 implements Function1 {
    /**
     * Chooses the target in invoke: values 0 to 28 each name one case, and every other value,
     * negative or larger, falls to the default branch.
     */
    public final int selector;

    /**
     * Stores the selector without a range check, so an unexpected value quietly selects the
     * default target instead of failing here.
     */
    public SwitchingFunction1(int i) {
        this.selector = i;
    }

    /**
     * Casts obj to the type the selected target expects and returns whatever that target returns;
     * an argument of another type throws ClassCastException at the cast, before the target runs,
     * while a null passes every cast and is left to the target.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            // Selectors 0, 2 and 23 all take CreationExtras but reach different view model
            // factories, so the number alone, not the argument type, decides which one runs.
            case 0:
                return ExchangeBottomSheetKt.createExchangeViewModel((CreationExtras) obj);
            case 1:
                return ExchangeViewModel.mapState((ExchangeState) obj);
            case 2:
                return VipUnlockBottomSheetKt.createViewModel((CreationExtras) obj);
            // Selectors 3 and 4 both take a KClass and differ only in which serializer cache
            // member they call.
            case 3:
                return SerializersCacheKt.a((KClass) obj);
            case 4:
                return SerializersCacheKt.c((KClass) obj);
            case 5:
                return KoinBootDSL.configure((KoinApplication) obj);
            // Selectors 6 and 7 each receive a JsonBuilder and are routed to two different JSON
            // configuration functions.
            case 6:
                return DefaultLua4Host.configureJson((JsonBuilder) obj);
            case 7:
                return PrivilegeSupplyMapperKt.configurePrivilegeSupplyJson((JsonBuilder) obj);
            // Selectors 8 and 22 both take a String yet go to separate handlers, one on the main
            // screen and one on the home page.
            case 8:
                return MainScreenKt.handleString((String) obj);
            // Selectors 9 and 10 read the same SkinsConfig type for two different backgrounds, the
            // bottom bar and the side bar.
            case 9:
                return MainScreenKt.bottomBarBackground((SkinsConfig) obj);
            case 10:
                return MainScreenKt.sideBarBackground((SkinsConfig) obj);
            case 11:
                return MainScreenKt.contentTransition((AnimatedContentTransitionScope) obj);
            case 12:
                return SerialDescriptorsKt.b((ClassSerialDescriptorBuilder) obj);
            case 13:
                return SerialDescriptorsKt.a((ClassSerialDescriptorBuilder) obj);
            case 14:
                return KoinAutoConfigurationKt.filterConfiguration((KoinAutoConfigurationScope) obj);
            case 15:
                return DownloadDataModuleKt.defineModule((org.koin.core.module.Module) obj);
            case 16:
                return MemberPromoBannerKt.drawBanner((DrawScope) obj);
            case 17:
                return CategoryContentStateMachine.onLoadingMore((CategoryContentState.Content.LoadingMore) obj);
            case 18:
                return ComposableSingletons$HomePageKt.ignoreContinueWatchingItem((ContinueWatchingItem) obj);
            // Selectors 19 and 20 pass the same ComponentSpace type to separate primary and
            // secondary functions.
            case 19:
                return HomeDynamicsKt.applyPrimaryComponentSpace((ComponentSpace) obj);
            case 20:
                return HomeDynamicsKt.applySecondaryComponentSpace((ComponentSpace) obj);
            case 21:
                return HomeDynamicsKt.registerComponents((ComponentRegistry) obj);
            case 22:
                return HomePageKt.handleString((String) obj);
            case 23:
                return HomePageKt.createViewModel((CreationExtras) obj);
            // The argument must be a boxed Integer; a Long or other Number fails the cast even
            // when its value fits in an int.
            case 24:
                return HomePageKt.onIndexSelected((Integer) obj);
            case 25:
                return HomePageKt.mapIndex((Integer) obj);
            case 26:
                return HomeViewModel.initializeStateMachine((FlowReduxStateMachineFactory) obj);
            // Selectors 27, 28 and the default all read a HomeState, so a HomeState argument
            // reaches a different query depending on the number.
            case 27:
                return HomeViewModel.shouldRequestAdFreeIncentive((HomeState) obj);
            case 28:
                return HomeViewModel.isCategoriesLoaded((HomeState) obj);
            // Catches every selector outside 0 to 28, mapping an out-of-range value to the state
            // key function instead of throwing; the argument must then be a HomeState.
            default:
                return HomeViewModel.stateKey((HomeState) obj);
        }
    }
}
