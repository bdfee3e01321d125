/*
 * Holds five untyped arguments plus two int flags. When invoked with a composer and update flags,
 * it replays them into one of sixteen restart functions chosen by kind. Each branch casts the five
 * slots to the parameter types its target expects and forwards changed and defaultBits unchanged.
 * The slot order a caller fills must therefore match the chosen branch exactly. Every field is
 * final and read on each invocation, so the instance keeps no mutable state.
 */
package app.ui.delegates;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import com.yy.myuko.business.skins.api.SkinsManager;
import com.yy.myuko.business.skins.cache.SkinsImageLoaderFactory;
import com.yy.myuko.business.skins.data.local.DefaultSkinSource;
import com.yy.myuko.business.skins.ui.SkinsProviderKt;
import com.yy.myuko.core.ui.foundation.theme.DarkMode;
import com.yy.myuko.feature.dynamiclayout.event.EventRouter;
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode;
import com.yy.myuko.feature.dynamiclayout.models.ComponentNodeKt;
import com.yy.myuko.shared.domain.membership.model.CurrentMembership;
import com.yy.myuko.shared.presentation.membership.component.MemberCapsuleStyle;
import com.yy.myuko.shared.presentation.membership.component.MemberPromoBannerKt;
import com.yy.myuko.shared.presentation.membership.component.MembershipGuideBannerKt;
import com.yy.myuko.shared.presentation.screen.calendar.FilmUiModel;
import com.yy.myuko.shared.presentation.screen.calendar.component.FilmCardKt;
import com.yy.myuko.shared.presentation.screen.download.CacheListScreenKt;
import com.yy.myuko.shared.presentation.screen.download.CacheListViewModel;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.NarrowNormalTopBarKt;
import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackScreenKt;
import com.yy.myuko.shared.presentation.screen.film.AllWelteDorKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.ranking.RankListKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeContentKt;
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryContentUiModel;
import com.yy.myuko.shared.presentation.widget.EpisodeDetailScaffoldKt;
import com.yy.myuko.shared.presentation.widget.HorizontalMediaListItemKt;
import com.yy.myuko.shared.presentation.widget.film.FilmBadgesKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

/** Restarts one of several five-argument composables; {@code kind} picks which. */
public final class ComposableDispatcher implements Function2 {
    /**
     * Selects the target. Values 0 to 14 have their own branches, and every other value, negatives
     * included, reaches the default branch.
     */
    public final int kind;
    /**
     * The five slots are typed Object so one class can carry argument lists of unrelated types.
     * What each slot means depends entirely on kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Forwarded as the first int argument of each restart call. This class does not inspect or
     * alter its bits.
     */
    public final int changed;
    /**
     * Forwarded as the second int argument of each restart call. As with changed, its bits are not
     * inspected here.
     */
    public final int defaultBits;

    /**
     * kind is the last constructor argument even though it is assigned first. Callers must pass
     * the five slots in the order the chosen branch casts them.
     */
    public ComposableDispatcher(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int defaultBits, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object updateFlags) {
        switch (this.kind) {
            case 0 -> {
                // A wrong type in any slot surfaces here as ClassCastException. For example, with
                // kind 0 a Modifier in the second slot fails because that slot is cast to
                // SkinsManager.
                return SkinsProviderKt.restartSkinsProvider((DarkMode) this.first, (SkinsManager) this.second, (SkinsImageLoaderFactory) this.third,
                        (DefaultSkinSource) this.fourth, (Function4) this.fifth, this.changed,
                        this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
            case 1 -> {
                return FeedbackScreenKt.restartFeedbackScreen((Function2) this.first, (Function2) this.second, (Function3) this.third,
                        (Function2) this.fourth, (Modifier) this.fifth, this.changed,
                        this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
            case 2 -> {
                // Case 2 takes, in order: the component node, a modifier, a one-argument function,
                // a three-argument function and an event router.
                return ComponentNodeKt.restartComponentNode((ComponentNode) this.first, (Modifier) this.second, (Function1) this.third,
                        (Function3) this.fourth, (EventRouter) this.fifth, this.changed,
                        this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
            case 3 -> {
                // The third and fifth slots are both cast to Function0. Swapping them passes both
                // casts, but it changes which callback the target receives in each position.
                return AllWelteDorKt.restartAllWelteDor((String) this.first, (String) this.second, (kotlin.jvm.functions.Function0) this.third,
                        (Function1) this.fourth, (kotlin.jvm.functions.Function0) this.fifth, this.changed,
                        this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
            case 4 -> {
                return MemberPromoBannerKt.restartMemberPromoBanner((String) this.first, (MemberCapsuleStyle) this.second, (kotlin.jvm.functions.Function0) this.third,
                        (Modifier) this.fourth, (PaddingValues) this.fifth, this.changed,
                        this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
            case 5 -> {
                return MembershipGuideBannerKt.restartMembershipGuideBanner((CurrentMembership) this.first, (kotlin.jvm.functions.Function0) this.second,
                        (Modifier) this.third, (String) this.fourth, (String) this.fifth, this.changed,
                        this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
            case 6 -> {
                // The third slot is cast to a raw List, so its element types are not checked here.
                // A mismatch would only appear where the target reads the elements.
                return RankListKt.restartRankList((String) this.first, (CategoryContentUiModel) this.second, (List) this.third,
                        (Function5) this.fourth, (Function1) this.fifth, this.changed,
                        this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
            case 7 -> {
                // The Integer and Boolean slots expect boxed values. A null in either still passes
                // the cast.
                return HomeContentKt.restartHomeContent((CategoryContentUiModel) this.first, (String) this.second, (Integer) this.third,
                        (Boolean) this.fourth, (Function1) this.fifth, this.changed,
                        this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
            case 8 -> {
                // Cases 8 and 9 call library functions but keep the same argument layout as every
                // other branch: five slots, then changed, defaultBits, composer and flags.
                return ContextMenuUiKt.g((PopupPositionProvider) this.first, (kotlin.jvm.functions.Function0) this.second,
                        (Modifier) this.third, (ContextMenuColors) this.fourth, (Function1) this.fifth,
                        this.changed, this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
            case 9 -> {
                return NavHostKt.m((NavHostController) this.first, (String) this.second, (Modifier) this.third,
                        (String) this.fourth, (Function1) this.fifth, this.changed,
                        this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
            case 10 -> {
                return FilmCardKt.restartFilmCard((FilmUiModel) this.first, (kotlin.jvm.functions.Function0) this.second,
                        (Function1) this.third, (Function1) this.fourth, (Modifier) this.fifth,
                        this.changed, this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
            case 11 -> {
                // Here the fifth slot carries the view model, after two Function0 and two
                // Function1 callbacks. Two pairs share a type, so their order within each pair is
                // not checked by the casts.
                return CacheListScreenKt.restartCacheListScreen((kotlin.jvm.functions.Function0) this.first, (Function1) this.second,
                        (Function1) this.third, (kotlin.jvm.functions.Function0) this.fourth,
                        (CacheListViewModel) this.fifth, this.changed, this.defaultBits,
                        (Composer) composer, (Integer) updateFlags);
            }
            case 12 -> {
                return EpisodeDetailScaffoldKt.restartEpisodeDetailScaffold((Function2) this.first, (Function2) this.second,
                        (Function2) this.third, (Function2) this.fourth, (Modifier) this.fifth, this.changed,
                        this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
            case 13 -> {
                // The first slot is forwarded without a cast, so any object, null included,
                // reaches the target as is.
                return HorizontalMediaListItemKt.restartHorizontalMediaListItem(this.first, (Modifier) this.second,
                        (String) this.third, (String) this.fourth, (Function3) this.fifth, this.changed,
                        this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
            case 14 -> {
                return FilmBadgesKt.restartFilmBadge((Brush) this.first, (String) this.second, (PaddingValues) this.third,
                        (Shape) this.fourth, (TextStyle) this.fifth, this.changed,
                        this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
            default -> {
                // Reached for kind 15 and for any value outside 0 to 14, so an unexpected kind
                // still calls the top bar rather than failing. Its four Function0 slots share one
                // type, so their order is not checked by the casts.
                return NarrowNormalTopBarKt.restartNarrowNormalTopBar((kotlin.jvm.functions.Function0) this.first,
                        (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third,
                        (kotlin.jvm.functions.Function0) this.fourth, (Modifier) this.fifth,
                        this.changed, this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
        }
    }
}
