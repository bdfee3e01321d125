/*
 * Exposes 30 startup-time functions through one one-argument Kotlin function selected by an int
 * fixed at construction: property scopes for API signing, Koin, Ktor, JSON, logging, Sentry and
 * settings; Compose navigation transitions and their offsets; a cache path handler; and Koin
 * module registration. invoke casts the argument to the chosen target's parameter type and returns
 * whatever that target returns. Targets sharing a receiver type differ only by index, so a wrong
 * index with a matching argument runs the wrong function without error.
 */
package app.init;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.lifecycle.viewmodel.CreationExtrasKt;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import com.yy.myuko.api.secure.ApiHeartbeatPropertiesScope;
import com.yy.myuko.api.secure.ApiPropertiesScope;
import com.yy.myuko.api.secure.ApiRenegotiatePropertiesScope;
import com.yy.myuko.api.secure.ApiSignRetryPropertiesScope;
import com.yy.myuko.application.ApplicationRunnerKt;
import com.yy.myuko.application.di.AdvertisingModulesKt;
import com.yy.myuko.application.di.AppModulesKt;
import com.yy.myuko.application.di.AuthModulesKt;
import com.yy.myuko.application.di.CacheModulesKt;
import com.yy.myuko.application.di.CalendarModulesKt;
import com.yy.myuko.application.di.CardRedeemModulesKt;
import com.yy.myuko.application.di.CastModulesKt;
import com.yy.myuko.application.di.ChallengeModulesKt;
import com.yy.myuko.component.kermit.KermitPropertiesScope;
import com.yy.myuko.component.koin.AppPropertiesScope;
import com.yy.myuko.component.koin.KoinBootDSL;
import com.yy.myuko.component.koin.KoinProperties;
import com.yy.myuko.component.ktor.ContentNegotiationConfigScope;
import com.yy.myuko.component.ktor.JsonConfigScope;
import com.yy.myuko.component.ktor.KtorPropertiesScope;
import com.yy.myuko.component.multiplatformsettings.MultiplatformSettingsPropertiesScope;
import com.yy.myuko.component.sentry.SentryPropertiesScope;
import com.yy.myuko.core.ui.navigation.DefaultNavTransitions;
import com.yy.myuko.shared.data.cache.repository.CachedPlayRepositoryImpl;
import com.yy.myuko.shared.domain.media.di.MediaDomainModuleKt;

import kotlin.jvm.functions.Function1;

import kotlinx.io.files.Path;

import org.koin.core.module.Module;

/**
 * Single-argument callback that forwards to the startup lambda selected by {@code caseIndex}.
 */
public final class StartupConfigurer implements Function1 {
    /**
     * Set once and never validated; every value outside 0 to 28 selects registerChallengeModules
     * in the default branch.
     */
    public final int caseIndex;

    public StartupConfigurer(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object o) {
        // Cases 0 to 11 each take a different property-scope type, so passing a KoinProperties to
        // index 0, for example, throws ClassCastException before any configuration runs.
        return switch (caseIndex) {
            case 0 -> ApplicationRunnerKt.configureApiHeartbeat((ApiHeartbeatPropertiesScope) o);
            case 1 -> ApplicationRunnerKt.configureKoinProperties((KoinProperties) o);
            case 2 -> ApplicationRunnerKt.configureApiRenegotiate((ApiRenegotiatePropertiesScope) o);
            case 3 -> ApplicationRunnerKt.configureApiSignRetry((ApiSignRetryPropertiesScope) o);
            case 4 -> ApplicationRunnerKt.configureContentNegotiation((ContentNegotiationConfigScope) o);
            case 5 -> ApplicationRunnerKt.configureJson((JsonConfigScope) o);
            case 6 -> ApplicationRunnerKt.configureSentry((SentryPropertiesScope) o);
            case 7 -> ApplicationRunnerKt.configureKermit((KermitPropertiesScope) o);
            case 8 -> ApplicationRunnerKt.configureAppProperties((AppPropertiesScope) o);
            case 9 -> ApplicationRunnerKt.configureMultiplatformSettings((MultiplatformSettingsPropertiesScope) o);
            case 10 -> ApplicationRunnerKt.configureKtor((KtorPropertiesScope) o);
            case 11 -> ApplicationRunnerKt.configureApiProperties((ApiPropertiesScope) o);
            // Cases 12 to 15 all take the same AnimatedContentTransitionScope, so the cast cannot
            // catch an enter/exit mix-up; the index alone decides which transition is built.
            case 12 -> DefaultNavTransitions.enterTransition((AnimatedContentTransitionScope) o);
            case 13 -> DefaultNavTransitions.exitTransition((AnimatedContentTransitionScope) o);
            case 14 -> DefaultNavTransitions.popEnterTransition((AnimatedContentTransitionScope) o);
            case 15 -> DefaultNavTransitions.popExitTransition((AnimatedContentTransitionScope) o);
            // The offset cases cast to boxed Integer, so a Long or Float holding the same number
            // throws.
            case 16 -> DefaultNavTransitions.enterOffset((Integer) o);
            case 17 -> DefaultNavTransitions.exitOffset((Integer) o);
            case 18 -> CachedPlayRepositoryImpl.processCachePath((Path) o);
            case 19 -> MediaDomainModuleKt.declareMediaDomainModule((Module) o);
            case 20 -> CreationExtrasKt.a((MutableCreationExtras) o);
            case 21 -> AdvertisingModulesKt.registerAdvertisingModules((KoinBootDSL) o);
            case 22 -> AppModulesKt.registerAppModules((KoinBootDSL) o);
            case 23 -> AuthModulesKt.registerAuthModules((KoinBootDSL) o);
            case 24 -> CacheModulesKt.registerCacheModules((KoinBootDSL) o);
            case 25 -> CalendarModulesKt.registerCalendarModules((KoinBootDSL) o);
            case 26 -> CardRedeemModulesKt.registerCardRedeemModules((KoinBootDSL) o);
            case 27 -> CastModulesKt.registerCastModules((KoinBootDSL) o);
            // Index 28 fills in a Module while the default expects a KoinBootDSL, so the two
            // challenge entries are not interchangeable.
            case 28 -> ChallengeModulesKt.declareChallengeModule((Module) o);
            default -> ChallengeModulesKt.registerChallengeModules((KoinBootDSL) o);
        };
    }
}
