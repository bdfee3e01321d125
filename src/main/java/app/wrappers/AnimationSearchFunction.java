/*
 * Routes one of eight AnimationSearch callbacks through a single Function1 type by binding the
 * search instance and casting the incoming value to the type that callback takes. Kind 0 passes
 * the argument without a cast. Kinds 1 to 6 cast it to TargetBasedAnimation, DecayAnimation,
 * TransitionSearchInfo, AnimatedContentSearchInfo, AnimatedVisibilitySearchInfo or
 * AnimateXAsStateSearchInfo, and any other kind casts it to InfiniteTransitionSearchInfo.
 */
package app.wrappers;

import androidx.compose.animation.core.DecayAnimation;
import androidx.compose.animation.core.TargetBasedAnimation;
import androidx.compose.ui.tooling.animation.AnimationSearch;
import androidx.compose.ui.tooling.animation.search.AnimateXAsStateSearchInfo;
import androidx.compose.ui.tooling.animation.search.AnimatedContentSearchInfo;
import androidx.compose.ui.tooling.animation.search.AnimatedVisibilitySearchInfo;
import androidx.compose.ui.tooling.animation.search.InfiniteTransitionSearchInfo;
import androidx.compose.ui.tooling.animation.search.TransitionSearchInfo;

import kotlin.jvm.functions.Function1;

// One shared Function1 for several AnimationSearch callbacks; kind selects which one runs.
public final class AnimationSearchFunction implements Function1 {
    /**
     * Any value outside 0 to 6 falls to the InfiniteTransitionSearchInfo branch. A wrong kind
     * therefore shows up as a cast failure rather than an error about kind.
     */
    public final int kind;
    public final AnimationSearch search;

    public AnimationSearchFunction(AnimationSearch animationSearch, int kind) {
        this.kind = kind;
        this.search = animationSearch;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int kind = this.kind;
        AnimationSearch animationSearch = this.search;
        switch (kind) {
            case 0:
                // The only branch with no cast, so it accepts any object.
                return AnimationSearch.a(animationSearch, arg);
            case 1:
                return AnimationSearch.d(animationSearch, (TargetBasedAnimation) arg);
            case 2:
                return AnimationSearch.f(animationSearch, (DecayAnimation) arg);
            case 3:
                return AnimationSearch.j(animationSearch, (TransitionSearchInfo) arg);
            case 4:
                return AnimationSearch.e(animationSearch, (AnimatedContentSearchInfo) arg);
            case 5:
                return AnimationSearch.g(animationSearch, (AnimatedVisibilitySearchInfo) arg);
            case 6:
                return AnimationSearch.c(animationSearch, (AnimateXAsStateSearchInfo) arg);
            default:
                return AnimationSearch.i(animationSearch, (InfiniteTransitionSearchInfo) arg);
        }
    }
}
