/*
 * Turns an int chosen at construction into a fixed one-argument Kotlin function: each invoke casts
 * its Object argument to the parameter type of the selected static target and returns that
 * target's result. The 23 numbered cases plus the default branch reach 24 targets, covering Koin
 * module setup, activity registration, Compose semantics, list keys, ad preloader settings and
 * small number or flag handlers. Nothing is checked when an instance is built, so a wrong index or
 * argument type surfaces only as a ClassCastException on invoke.
 */
package app.di2;

import android.app.Activity;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.yy.myuko.application.di.WelfareModulesKt;
import com.yy.myuko.component.koin.KoinBootDSL;
import com.yy.myuko.feature.advertising.ActivityHolder;
import com.yy.myuko.feature.advertising.preload.AdPreloaders_androidKt;
import com.yy.myuko.feature.advertising.types.reward.RewardAdRequest;
import com.yy.myuko.shared.data.calendar.di.CalendarDataModuleKt;
import com.yy.myuko.shared.data.player.di.PlayerDataModuleKt;
import com.yy.myuko.shared.domain.membership.di.MembershipDomainModuleKt;
import com.yy.myuko.shared.domain.notice.di.NoticeDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentAction;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalCommentPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalMoreSettingsPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSelectEpisodePanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.NarrowNormalBottomBarKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.NarrowNormalPlayerContentKt;
import com.yy.myuko.shared.presentation.widget.film.FilmItemEvent;
import com.yy.myuko.shared.presentation.widget.film.FilmItemKt;
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel;

import io.ktor.http.auth.HttpAuthHeaderKt;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

import org.koin.core.module.Module;

/**
 * Single-argument callback that forwards to the lambda selected by {@code caseIndex}.
 */
public final class MixedModuleDispatcher implements Function1<Object, Object> {
    /**
     * Read on every invoke and never range-checked; any value outside 0 to 22, negatives included,
     * falls through to the default branch.
     */
    public final int caseIndex;

    public MixedModuleDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public Object invoke(Object o) {
        // Case numbers are the only link between an instance and its target, so a new entry needs
        // a fresh number; renumbering existing cases would redirect instances already built with
        // the old ones.
        return switch (caseIndex){
            case 0 -> WelfareModulesKt.registerWelfareModules((KoinBootDSL) o);
            case 1 -> ActivityHolder.registerActivity((Activity) o);
            case 2 -> CalendarDataModuleKt.declareCalendarDataModule((Module) o);
            case 3 -> MembershipDomainModuleKt.declareMembershipDomainModule((Module) o);
            case 4 -> VerticalCommentPanelKt.onCommentAction((CommentAction) o);
            case 5 -> VerticalMoreSettingsPanelKt.rowSemantics((SemanticsPropertyReceiver) o);
            case 6 -> VerticalMoreSettingsPanelKt.toggleSemantics((SemanticsPropertyReceiver) o);
            case 7 -> VerticalMoreSettingsPanelKt.headerSemantics((SemanticsPropertyReceiver) o);
            case 8 -> VerticalSelectEpisodePanelKt.episodeKey((FilmUiModel) o);
            case 9 -> FilmItemKt.ignoreFilmItemEvent((FilmItemEvent) o);
            case 10 -> AdPreloaders_androidKt.getRewardPlacementId((RewardAdRequest) o);
            case 11 -> AdPreloaders_androidKt.getRewardOptions((RewardAdRequest) o);
            // The argument is only ever null here; anything else is a failed cast.
            case 12 -> {
                // The guard runs before the getter, so the getter's result never depends on the
                // argument; with caseIndex 12, invoking with a String throws, while invoking with
                // null returns the interstitial placement id.
                if (o != null) {
                    throw new ClassCastException();
                }
                yield AdPreloaders_androidKt.getInterstitialPlacementId();
            }
            case 13 -> {
                // Same null-only guard as case 12, applied before reading the interstitial
                // options.
                if (o != null) {
                    throw new ClassCastException();
                }
                yield AdPreloaders_androidKt.getInterstitialOptions();
            }
            case 14 -> {
                if (o != null) {
                    throw new ClassCastException();
                }
                yield AdPreloaders_androidKt.getSplashPlacementId();
            }
            case 15 -> {
                if (o != null) {
                    throw new ClassCastException();
                }
                yield AdPreloaders_androidKt.getSplashOptions();
            }
            case 16 -> PlayerDataModuleKt.defineModule((Module) o);
            case 17 -> NoticeDomainModuleKt.registerDefinitions((Module) o);
            // Cases 18 to 22 cast to boxed wrapper types, so the argument must already be that
            // exact wrapper; an Integer passed to case 18 throws ClassCastException even though an
            // int would widen to long.
            case 18 -> NarrowNormalBottomBarKt.ignoreLongValue((Long) o);
            case 19 -> NarrowNormalPlayerContentKt.halveSize((java.lang.Integer) o);
            case 20 -> NarrowNormalPlayerContentKt.halveInt((java.lang.Integer) o);
            case 21 -> NarrowNormalPlayerContentKt.discardBoolean((java.lang.Boolean) o);
            case 22 -> NarrowNormalPlayerContentKt.discardLong((java.lang.Long) o);
            // Catches every unlisted index, so a caller using an unknown number ends up casting
            // its argument to MatchResult rather than getting an index error.
            default -> HttpAuthHeaderKt.a((MatchResult) o);
        };
    }
}
