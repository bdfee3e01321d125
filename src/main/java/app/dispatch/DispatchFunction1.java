/*
 * Routes a single argument to one of thirty targets chosen by the kind fixed at construction, so
 * one class stands in for many unrelated one-argument callbacks. Targets include serializer
 * descriptor building, JSON builder configuration, Koin module setup, feedback list handlers and
 * view-model creation. Others are functions over a Character in the HTML parser, regex match
 * replacement, component registration and functions over AllFilmState.
 */
package app.dispatch;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.fleeksoft.ksoup.parser.CharacterReader;
import com.fleeksoft.ksoup.parser.TokenQueue;
import com.yy.myuko.business.skins.data.models.SkinsConfig;
import com.yy.myuko.feature.dynamiclayout.parser.TextStyleSerializer;
import com.yy.myuko.feature.dynamiclayout.support.BindsValue;
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry;
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistryKt;
import com.yy.myuko.shared.data.core.di.CoreDataModuleKt;
import com.yy.myuko.shared.data.danmaku.DanmakuSnapshotCache;
import com.yy.myuko.shared.data.splash.local.SplashCacheSettings;
import com.yy.myuko.shared.domain.feedback.model.FeedbackRecord;
import com.yy.myuko.shared.presentation.ad.di.AdUiModuleKt;
import com.yy.myuko.shared.presentation.screen.feedback.list.ComposableSingletons$FeedbackListScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.list.FeedbackListAction;
import com.yy.myuko.shared.presentation.screen.feedback.list.FeedbackListScreenKt;
import com.yy.myuko.shared.presentation.screen.film.AllWelteDorKt;
import com.yy.myuko.shared.presentation.screen.film.AllFilmState;
import com.yy.myuko.shared.presentation.screen.film.AllFilmViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonBuilder;

import org.koin.core.module.Module;

/** Single-argument function that dispatches to one of several lambdas selected by {@code kind}. */
public final class DispatchFunction1 implements Function1 {
    /**
     * Fixed per instance; values 0 to 28 each have their own case, and every other value,
     * including negatives, goes to the default branch.
     */
    public final int kind;

    public DispatchFunction1(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each branch casts the argument to the type its target expects, so a wrong type for a
        // kind fails with ClassCastException only when invoked.
        switch (this.kind) {
            case 0:
                return TextStyleSerializer.buildDescriptor((ClassSerialDescriptorBuilder) obj);
            case 1:
                // Kinds 1 and 19 both take a Koin Module, and kinds 2 and 18 both take a
                // JsonBuilder, so only the kind decides which configuration is applied.
                return CoreDataModuleKt.configureCoreDataModule((Module) obj);
            case 2:
                return SplashCacheSettings.configureJson((JsonBuilder) obj);
            case 3:
                // Kinds 3 to 6 form two pairs, each with one function over a FeedbackListAction
                // and one over a String.
                return ComposableSingletons$FeedbackListScreenKt.ignoreAction((FeedbackListAction) obj);
            case 4:
                return ComposableSingletons$FeedbackListScreenKt.ignoreText((String) obj);
            case 5:
                return ComposableSingletons$FeedbackListScreenKt.discardAction((FeedbackListAction) obj);
            case 6:
                return ComposableSingletons$FeedbackListScreenKt.discardText((String) obj);
            case 7:
                return FeedbackListScreenKt.createViewModel((CreationExtras) obj);
            case 8:
                return FeedbackListScreenKt.feedbackRecordKey((FeedbackRecord) obj);
            case 9:
                // Kinds 9 to 15 each cast the argument to Character and pass it on boxed.
                return CharacterReader.i((Character) obj);
            case 10:
                return CharacterReader.h((Character) obj);
            case 11:
                return CharacterReader.e((Character) obj);
            case 12:
                return CharacterReader.j((Character) obj);
            case 13:
                return CharacterReader.d((Character) obj);
            case 14:
                return CharacterReader.l((Character) obj);
            case 15:
                return TokenQueue.a((Character) obj);
            case 16:
                // The match is only bound to a local before being forwarded unchanged.
                MatchResult matchResult = (MatchResult) obj;
                return BindsValue.replaceMatch(matchResult);
            case 17:
                return ComponentRegistryKt.registerComponents((ComponentRegistry) obj);
            case 18:
                return DanmakuSnapshotCache.configureJson((JsonBuilder) obj);
            case 19:
                return AdUiModuleKt.configureAdUiModule((Module) obj);
            case 20:
                return AllWelteDorKt.onQueryChanged((String) obj);
            case 21:
                return AllWelteDorKt.applySkinsConfig((SkinsConfig) obj);
            case 22:
                // Kinds 22 to 28 and the default all take an AllFilmState. An unknown kind
                // therefore reaches markIdle rather than failing in the switch.
                return AllFilmViewModel.markLoading((AllFilmState) obj);
            case 23:
                return AllFilmViewModel.markRefreshing((AllFilmState) obj);
            case 24:
                return AllFilmViewModel.markLoadingMore((AllFilmState) obj);
            case 25:
                return AllFilmViewModel.clearError((AllFilmState) obj);
            case 26:
                return AllFilmViewModel.resetFilters((AllFilmState) obj);
            case 27:
                return AllFilmViewModel.clearSelection((AllFilmState) obj);
            case 28:
                return AllFilmViewModel.markLoaded((AllFilmState) obj);
            default:
                return AllFilmViewModel.markIdle((AllFilmState) obj);
        }
    }
}
