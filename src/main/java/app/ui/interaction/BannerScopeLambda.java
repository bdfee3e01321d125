/*
 * Holds up to five captured arguments in untyped fields and replays them into one of six scoped
 * composable bodies when invoked with a scope receiver, a Composer and an int. Each typed
 * constructor fixes one variant and puts its arguments into the field slots that variant's branch
 * reads back. The generic constructor lets the caller choose both the variant and the placement.
 * Field names do not describe contents: text holds a MutableIntState in variant 4, and secondary
 * holds a List in the default branch.
 */
package app.ui.interaction;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

import com.yy.myuko.core.ui.foundation.theme.MyukoColorScheme;
import com.yy.myuko.feature.videoplayer.ui.gesture.GestureIndicatorState;
import com.yy.myuko.feature.videoplayer.ui.gesture.PlayerGestureHostKt;
import com.yy.myuko.shared.domain.membership.model.CurrentMembership;
import com.yy.myuko.shared.domain.notification.model.Actor;
import com.yy.myuko.shared.domain.notification.model.NoticePayload;
import com.yy.myuko.shared.presentation.membership.component.MemberBannerSurface;
import com.yy.myuko.shared.presentation.membership.component.MemberPromoBannerKt;
import com.yy.myuko.shared.presentation.membership.component.MembershipGuideBannerKt;
import com.yy.myuko.shared.presentation.membership.theme.MemberColors;
import com.yy.myuko.shared.presentation.screen.interaction.LikeScreenKt;
import com.yy.myuko.shared.presentation.screen.main.home.CategoryContentState;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeScaffoldKt;
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryContentUiModel;
import com.yy.myuko.shared.presentation.widget.EmailTextFieldKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class BannerScopeLambda implements Function3 {
    // Selects which scoped composable body this instance dispatches to.
    public final int value;
    public final Object secondary;
    public final Object primary;
    public final Object tertiary;
    public final Object text;
    public final Object extra;

    /**
     * Fixes variant 2. The branch reads colors from secondary, the callback from primary, the
     * surface from tertiary, the label from text and the membership from extra.
     */
    public BannerScopeLambda(MemberColors memberColors, Function0 function0, MemberBannerSurface.Expired surface, String label,
            CurrentMembership.Expired membership) {
        this.value = 2;
        this.secondary = memberColors;
        this.primary = function0;
        this.tertiary = surface;
        this.text = label;
        this.extra = membership;
    }

    /**
     * This is the only constructor that reaches variants 3 and 4, and here extra comes before text
     * in the parameter list. For variant 3, pass a CategoryContentState, CategoryContentUiModel,
     * Function4, Function1, then String. For variant 4, pass a RoundedCornerShape,
     * GestureIndicatorState, color scheme, GestureIndicatorState.State, then MutableIntState. Any
     * other arrangement compiles but throws ClassCastException on invoke.
     */
    public BannerScopeLambda(Object primary, Object secondary, Object tertiary, Object extra, Object text, int value) {
        this.value = value;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extra = extra;
        this.text = text;
    }

    /**
     * Fixes variant 1. The label goes to text, the title to tertiary and the subtitle to extra,
     * matching the order the brand banner branch reads them.
     */
    public BannerScopeLambda(String label, Function0 function0, MemberBannerSurface.Brand surface, String title, String subtitle) {
        this.value = 1;
        this.text = label;
        this.primary = function0;
        this.secondary = surface;
        this.tertiary = title;
        this.extra = subtitle;
    }

    /**
     * Stores 5, which has no case of its own, so it reaches the default branch, the email
     * suggestions body.
     */
    public BannerScopeLambda(List list, String label, Function2 function2, Function1 function1, Function0 function0) {
        this.value = 5;
        this.secondary = list;
        this.text = label;
        this.tertiary = function2;
        this.extra = function1;
        this.primary = function0;
    }

    /**
     * Fixes variant 0. The two Function0 arguments land in primary and secondary, and the branch
     * passes primary first, then the Like payload, then secondary.
     */
    public BannerScopeLambda(Function0 function0, NoticePayload.Like like, Function0 function02, Actor actor, String label) {
        this.value = 0;
        this.primary = function0;
        this.tertiary = like;
        this.secondary = function02;
        this.extra = actor;
        this.text = label;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // p1 is the scope the target receives. It is ColumnScope for variant 0 and the default,
        // RowScope for 1 and 2, BoxScope for 3, and AnimatedVisibilityScope for 4. A scope of
        // another type throws ClassCastException.
        Composer composer = (Composer) p2;
        switch (this.value) {
            case 0:
                return LikeScreenKt.likeNoticeBody((Function0) this.primary, (NoticePayload.Like) this.tertiary, (Function0) this.secondary, (Actor) this.extra, (String) this.text, (ColumnScope) p1, composer, ((Integer) p3).intValue());
            case 1:
                return MemberPromoBannerKt.brandBannerContent((String) this.text, (Function0) this.primary, (MemberBannerSurface.Brand) this.secondary, (String) this.tertiary, (String) this.extra, (RowScope) p1, composer, ((Integer) p3).intValue());
            case 2:
                return MembershipGuideBannerKt.expiredBannerContent((MemberColors) this.secondary, (Function0) this.primary, (MemberBannerSurface.Expired) this.tertiary, (String) this.text, (CurrentMembership.Expired) this.extra, (RowScope) p1, composer, ((Integer) p3).intValue());
            case 3:
                return HomeScaffoldKt.categoryContent((CategoryContentState) this.primary, (CategoryContentUiModel) this.secondary, (Function4) this.tertiary, (Function1) this.extra, (String) this.text, (BoxScope) p1, composer, ((Integer) p3).intValue());
            case 4:
                return PlayerGestureHostKt.gestureIndicator((RoundedCornerShape) this.primary, (GestureIndicatorState) this.secondary, (MyukoColorScheme) this.tertiary, (GestureIndicatorState.State) this.extra, (MutableIntState) this.text, (AnimatedVisibilityScope) p1, composer, ((Integer) p3).intValue());
            default:
                return EmailTextFieldKt.emailSuggestions((List) this.secondary, (String) this.text, (Function2) this.tertiary, (Function1) this.extra, (Function0) this.primary, (ColumnScope) p1, composer, ((Integer) p3).intValue());
        }
    }
}
