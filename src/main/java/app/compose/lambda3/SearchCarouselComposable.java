/*
 * Restarts one of three composables, a Material 3 search bar, a carousel or the description
 * content, from arguments captured at construction. Each constructor sets variant and packs its
 * values into four Object slots, two floats, a Modifier and two change ints. invoke casts the
 * slots back by variant and calls the matching function, appending the Composer and Integer given
 * on each call. The slots are untyped, so a constructor and its invoke branch must agree on what
 * each slot holds.
 */
package app.compose.lambda3;

import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.material3.carousel.CarouselKt;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.yy.myuko.shared.presentation.screen.episode.model.VideoDetailUiModel;
import com.yy.myuko.shared.presentation.screen.episode.widget.DescriptionSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

// Recompose callbacks for the search bar, the carousel and the description content.
public final class SearchCarouselComposable implements Function2 {

    /**
     * 1 for the search bar, 2 for the carousel, 0 for the description content; invoke sends 0 and
     * any unknown value to the default branch.
     */
    public final int variant;
    public final Object a0, a1, a2, a3;
    public final Modifier modifier;
    /**
     * Search bar: tonal and shadow elevation. Carousel: item width and item spacing. Description:
     * aspect ratio and maximum height.
     */
    public final float f0, f1;
    public final int cp, ck;

    public SearchCarouselComposable(SearchBarState state, Function2 children,
            Modifier modifier, Shape shape, SearchBarColors colors, float tonalElevation,
            float shadowElevation, int changed, int changed1) {
        this.variant = 1;
        this.a0 = state; this.a1 = children; this.modifier = modifier;
        this.a2 = shape; this.a3 = colors; this.f0 = tonalElevation; this.f1 = shadowElevation;
        this.cp = changed; this.ck = changed1;
    }

    /**
     * Item width goes in f0 and spacing in f1, matching the carousel call, where f0 is passed
     * second and f1 fourth.
     */
    public SearchCarouselComposable(CarouselState state, float itemWidth, Modifier modifier,
            float itemSpacing, TargetedFlingBehavior flingBehavior, PaddingValues contentPadding,
            Function4 itemContent, int changed, int changed1) {
        this.variant = 2;
        this.a0 = state; this.f0 = itemWidth; this.modifier = modifier; this.f1 = itemSpacing;
        this.a1 = flingBehavior; this.a2 = contentPadding; this.a3 = itemContent;
        this.cp = changed; this.ck = changed1;
    }

    /**
     * The only variant not built from Material 3 types; its two Function1 callbacks go in a2 and
     * a3.
     */
    public SearchCarouselComposable(VideoDetailUiModel model, List episodes,
            Function1 onEpisodeClick, Function1 onActionClick, float aspectRatio, float maxHeightDp,
            Modifier modifier, int changed, int changed1) {
        this.variant = 0;
        this.a0 = model; this.a1 = episodes; this.a2 = onEpisodeClick; this.a3 = onActionClick;
        this.f0 = aspectRatio; this.f1 = maxHeightDp; this.modifier = modifier;
        this.cp = changed; this.ck = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int $force = (Integer) p2;
        switch (variant) {
            case 1:
                // For this variant a2 and a3 hold the shape and colors, read back in constructor
                // order.
                return SearchBarKt.g((SearchBarState) a0, (Function2) a1, modifier,
                        (Shape) a2, (SearchBarColors) a3, f0, f1, cp, ck, composer, $force);
            case 2:
                // Here a1 is the fling behavior and a3 the item content, so the slots mean
                // something different than in the search bar branch.
                return CarouselKt.j((CarouselState) a0, f0, modifier, f1,
                        (TargetedFlingBehavior) a1, (PaddingValues) a2, (Function4) a3, cp, ck, composer, $force);
            default:
                // Covers variant 0 and any value other than 1 or 2.
                return DescriptionSheetKt.recomposeDescriptionContent((VideoDetailUiModel) a0, (List) a1, (Function1) a2, (Function1) a3,
                        f0, f1, modifier, cp, ck, composer, $force);
        }
    }
}
