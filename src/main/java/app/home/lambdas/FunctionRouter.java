/*
 * Routes one argument to one of 30 fixed static functions, picked by the selector given at
 * construction. The targets span home-screen view-model checks, Koin and Ktor auto-configuration,
 * dynamic layout space and registry setup, and JSON and telemetry formatting. No state is kept
 * beyond the final selector, and invoke casts p1 to whatever type the chosen target takes and
 * returns that target's result unchanged.
 */
package app.home.lambdas;

import com.freeletics.flowredux2.ConditionBuilder;
import com.yy.myuko.component.koin.configuration.KoinAutoConfigurationScope;
import com.yy.myuko.component.ktor.KtorAutoConfigurationKt;
import com.yy.myuko.component.ktor.addressing.AddressingPluginKt;
import com.yy.myuko.component.ktor.addressing.KtorAddressingAutoConfigurationKt;
import com.yy.myuko.component.multiplatformsettings.MultiplatformSettingsAutoConfigurationKt;
import com.yy.myuko.core.ui.navigation.NavOptionsBuilder;
import com.yy.myuko.feature.dynamiclayout.composer.ComponentSpace;
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry;
import com.yy.myuko.feature.telemetry.context.IdentifiersKt;
import com.yy.myuko.feature.telemetry.exporter.ConsoleExporter;
import com.yy.myuko.shared.data.engagement.di.EngagementDataModuleKt;
import com.yy.myuko.shared.domain.ad.di.AdDomainModuleKt;
import com.yy.myuko.shared.presentation.navigation.AppNavGraphProviderKt;
import com.yy.myuko.shared.presentation.screen.main.home.HomeAction;
import com.yy.myuko.shared.presentation.screen.main.home.HomeState;
import com.yy.myuko.shared.presentation.screen.main.home.HomeViewModel;
import com.yy.myuko.shared.presentation.screen.main.home.component.banner.BannerImageSliderKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.banner.HomeBannerComponentKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.banner.HomeIndicatorComponentKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.header.ChannelTabRowComponentKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.header.ChannelTabRowKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.header.HomeHeaderComponentKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.header.HomeHeaderShortcutsComponentKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.header.HomeSearchIconComponentKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.header.RankListCellComponentKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.header.SearchRowComponentKt;

import io.ktor.client.plugins.api.ClientPluginBuilder;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonObject;

public final class FunctionRouter implements Function1 {

    // chooses which target function the argument is passed to
    public final int selector;

    /**
     * The selector is not range-checked: values 0 to 28 pick their own case and every other value,
     * negative ones included, reaches ConsoleExporter.formatEntry.
     */
    public FunctionRouter(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each branch casts p1 to its target's parameter type, so a wrong argument type throws
        // ClassCastException before the target runs, while a null p1 passes every cast unchanged.
        switch (this.selector) {
            // Selectors 0 to 4 all call HomeViewModel: 0 maps a HomeAction, 3 takes a
            // ConditionBuilder, and 1, 2 and 4 each test a HomeState.
            case 0: return HomeViewModel.mapToCategoryContentAction((HomeAction) p1);
            case 1: return HomeViewModel.isCategoriesLoading((HomeState) p1);
            case 2: return HomeViewModel.shouldRequestHomeInterstitial((HomeState) p1);
            case 3: return HomeViewModel.configureInitialCondition((ConditionBuilder) p1);
            case 4: return HomeViewModel.shouldExecuteHomeInterstitial((HomeState) p1);
            // Selectors 5, 12 and 27 each take a KoinAutoConfigurationScope, so mixing up those
            // numbers still passes the cast and runs a different configuration.
            case 5: return KtorAutoConfigurationKt.configureKtor((KoinAutoConfigurationScope) p1);
            // Selectors 6, 18 and 19 pass a boxed Integer, and 13 a boxed Byte, without unboxing,
            // so the target receives the object itself.
            case 6: return BannerImageSliderKt.mapIndex((Integer) p1);
            // Seven selectors take a ComponentSpace (7, 8, 17, 20, 21, 22 and 24) and three take a
            // ComponentRegistry (23, 25 and 26); within each group a wrong number is not caught by
            // the cast.
            case 7: return HomeBannerComponentKt.emptySpaceContent((ComponentSpace) p1);
            case 8: return HomeIndicatorComponentKt.configureSpace((ComponentSpace) p1);
            case 9: return JsonElementSerializer.a((ClassSerialDescriptorBuilder) p1);
            // Selectors 10 and 28 and the default all take a Map.Entry, so an out-of-range
            // selector given an entry still runs formatEntry without error.
            case 10: return JsonObject.a((Map.Entry) p1);
            case 11: return AddressingPluginKt.configurePlugin((ClientPluginBuilder) p1);
            case 12: return KtorAddressingAutoConfigurationKt.configureAddressing((KoinAutoConfigurationScope) p1);
            case 13: return IdentifiersKt.byteToHex((Byte) p1);
            // Selectors 14 and 15 both take a Koin Module, each running a different module setup
            // on it.
            case 14: return EngagementDataModuleKt.configureEngagementDataModule((org.koin.core.module.Module) p1);
            case 15: return AdDomainModuleKt.configureAdDomainModule((org.koin.core.module.Module) p1);
            case 16: return AppNavGraphProviderKt.configureNavOptions((NavOptionsBuilder) p1);
            case 17: return ChannelTabRowComponentKt.configureSpace((ComponentSpace) p1);
            case 18: return ChannelTabRowComponentKt.mapIndex((Integer) p1);
            case 19: return ChannelTabRowKt.mapIndex((Integer) p1);
            case 20: return HomeHeaderComponentKt.configureSpace((ComponentSpace) p1);
            case 21: return HomeHeaderShortcutsComponentKt.configureSpace((ComponentSpace) p1);
            case 22: return HomeSearchIconComponentKt.configureSpace((ComponentSpace) p1);
            case 23: return RankListCellComponentKt.registerComponents((ComponentRegistry) p1);
            case 24: return SearchRowComponentKt.emptySpaceContent((ComponentSpace) p1);
            case 25: return SearchRowComponentKt.emptyRegistryIcon((ComponentRegistry) p1);
            case 26: return SearchRowComponentKt.emptyRegistryTailer((ComponentRegistry) p1);
            case 27: return MultiplatformSettingsAutoConfigurationKt.configureAutoConfiguration((KoinAutoConfigurationScope) p1);
            case 28: return ConsoleExporter.formatAttribute((Map.Entry) p1);
            default: return ConsoleExporter.formatEntry((Map.Entry) p1);
        }
    }
}
