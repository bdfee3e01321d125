/*
 * Puts 30 startup targets behind one one-argument Kotlin function, picked by an int fixed at
 * construction: most take a KoinBootDSL and register a feature's modules, some fill in a Koin
 * Module, and two configure a Ktor HttpClientConfig and its timeout settings. invoke casts the raw
 * argument to the picked target's type and returns its result unchanged. Because the class
 * implements raw Function1, the compiler cannot check argument types, so each caller must pair its
 * index with the right object.
 */
package app.di2;

import com.yy.myuko.application.di.CoinModulesKt;
import com.yy.myuko.application.di.CommentModulesKt;
import com.yy.myuko.application.di.DeviceModulesKt;
import com.yy.myuko.application.di.DownloadHttpClientModuleKt;
import com.yy.myuko.application.di.DownloadModulesKt;
import com.yy.myuko.application.di.EngagementModulesKt;
import com.yy.myuko.application.di.FavoriteModulesKt;
import com.yy.myuko.application.di.FeedbackModulesKt;
import com.yy.myuko.application.di.HomeModulesKt;
import com.yy.myuko.application.di.LoginInterceptorModulesKt;
import com.yy.myuko.application.di.MediaCryptoModuleKt;
import com.yy.myuko.application.di.MediaLibraryModulesKt;
import com.yy.myuko.application.di.MediaPathsModuleKt;
import com.yy.myuko.application.di.MembershipModulesKt;
import com.yy.myuko.application.di.NavigationModulesKt;
import com.yy.myuko.application.di.NoticeModulesKt;
import com.yy.myuko.application.di.NotificationModulesKt;
import com.yy.myuko.application.di.PlatformModules_androidKt;
import com.yy.myuko.application.di.PlayerModulesKt;
import com.yy.myuko.application.di.ProfileModulesKt;
import com.yy.myuko.application.di.SearchModulesKt;
import com.yy.myuko.application.di.SettingModulesKt;
import com.yy.myuko.application.di.SplashModulesKt;
import com.yy.myuko.application.di.StorageManagerModuleKt;
import com.yy.myuko.application.di.SubscriptionModulesKt;
import com.yy.myuko.component.koin.KoinBootDSL;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;

import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;

/**
 * Single-argument callback that forwards to the module setup lambda selected by {@code caseIndex}.
 */
public final class ModuleInstaller implements Function1 {
    /**
     * Read on every invoke; indices 0 to 28 have explicit cases and every other value, negative or
     * large, runs the subscription registration in the default branch.
     */
    public final int caseIndex;

    public ModuleInstaller(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object o) {
        // Several features have two entries with different receivers, e.g. index 11 expects a
        // Module while 12 expects a KoinBootDSL, so swapping those two fails with a
        // ClassCastException, whereas swapping two KoinBootDSL indices would run the wrong
        // registration without error.
        return switch (caseIndex){
            case 0 -> CoinModulesKt.registerCoinModules((KoinBootDSL) o);
            case 1 -> CommentModulesKt.registerCommentModules((KoinBootDSL) o);
            case 2 -> DeviceModulesKt.registerDeviceModules((KoinBootDSL) o);
            case 3 -> DownloadHttpClientModuleKt.declareDownloadHttpClientModule((Module) o);
            // Cases 4 and 5 are the only ones taking Ktor config objects rather than Koin
            // receivers; a KoinBootDSL passed to either fails the cast.
            case 4 -> DownloadHttpClientModuleKt.configureDownloadHttpClient((HttpClientConfig) o);
            case 5 -> DownloadHttpClientModuleKt.configureDownloadTimeout((HttpTimeoutConfig) o);
            case 6 -> DownloadModulesKt.registerDownloadModules((KoinBootDSL) o);
            case 7 -> EngagementModulesKt.registerEngagementModules((KoinBootDSL) o);
            case 8 -> FavoriteModulesKt.registerFavoriteModules((KoinBootDSL) o);
            case 9 -> FeedbackModulesKt.registerFeedbackModules((KoinBootDSL) o);
            case 10 -> HomeModulesKt.registerHomeModules((KoinBootDSL) o);
            case 11 -> LoginInterceptorModulesKt.declareLoginInterceptorModule((Module) o);
            case 12 -> LoginInterceptorModulesKt.registerLoginInterceptorModules((KoinBootDSL) o);
            case 13 -> MediaCryptoModuleKt.declareMediaCryptoModule((Module) o);
            case 14 -> MediaLibraryModulesKt.registerMediaLibraryModules((KoinBootDSL) o);
            case 15 -> MediaPathsModuleKt.configureMediaPaths((Module) o);
            case 16 -> MembershipModulesKt.registerMembershipModules((KoinBootDSL) o);
            case 17 -> NavigationModulesKt.declareNavigationModule((Module) o);
            case 18 -> NavigationModulesKt.registerNavigationModules((KoinBootDSL) o);
            case 19 -> NoticeModulesKt.registerNoticeModules((KoinBootDSL) o);
            case 20 -> NotificationModulesKt.registerNotificationModules((KoinBootDSL) o);
            case 21 -> PlatformModules_androidKt.registerPlatformModules((KoinBootDSL) o);
            case 22 -> PlatformModules_androidKt.declarePlatformServices((Module) o);
            case 23 -> PlayerModulesKt.registerPlayerModules((KoinBootDSL) o);
            case 24 -> ProfileModulesKt.registerProfileModules((KoinBootDSL) o);
            case 25 -> SearchModulesKt.registerSearchModules((KoinBootDSL) o);
            case 26 -> SettingModulesKt.registerSettingModules((KoinBootDSL) o);
            case 27 -> SplashModulesKt.registerSplashModules((KoinBootDSL) o);
            case 28 -> StorageManagerModuleKt.configureStorageManagerModule((Module) o);
            // Any index the switch does not list ends here, so a mistyped index such as 30 still
            // runs, casting its argument to KoinBootDSL.
            default -> SubscriptionModulesKt.registerSubscriptionModules((KoinBootDSL) o);
        };
    }
}
