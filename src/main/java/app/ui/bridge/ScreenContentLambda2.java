/*
 * Packages a screen recomposition call as a two-argument function. The object keeps a title
 * string, a no-argument callback and an int. When invoked with a Composer and an Integer, it
 * forwards all five values to one of eight screen recomposition functions, chosen by variant. The
 * variant is fixed at construction, so one instance always targets the same screen.
 */
package app.ui.bridge;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.cast.CastScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuBlockedWordsContentKt;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeScaffoldKt;
import com.yy.myuko.shared.presentation.screen.profileedit.ProfileEditScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareContentKt;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.invite.InviteScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda2 implements Function2 {
    public final String title;
    // Selects which screen this lambda recomposes
    public final int variant;
    public final Function0 onAction;
    public final int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0 to 6 each name one screen; any other value, including negatives or numbers
        // above 6, lands on the invite screen. For example, variant 3 recomposes the cast screen
        // while variant 9 recomposes the invite screen.
        switch (this.variant) {
            case 0:
                // The first argument must be a Composer and the second an Integer; other types
                // throw ClassCastException, and a null second argument throws NullPointerException
                // when it is unboxed.
                return FeedbackDetailScreenKt.recomposeFeedbackDetailScreen(this.title, this.onAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return HomeScaffoldKt.recomposeHomeScaffold(this.title, this.onAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ProfileEditScreenKt.recomposeProfileEditScreen(this.title, this.onAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return CastScreenKt.recomposeCastScreen(this.title, this.onAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return WelfareContentKt.recomposeWelfareContent(this.title, this.onAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return DanmakuBlockedWordsContentKt.recomposeDanmakuBlockedWordsContent(this.title, this.onAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return WelfareHubScreenKt.recomposeWelfareHubScreen(this.title, this.onAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return InviteScreenKt.recomposeInviteScreen(this.title, this.onAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Parameter order differs from field order: the third argument is stored as changed and the
     * fourth as variant, so swapping them silently selects another screen.
     */
    public ScreenContentLambda2(String str, Function0 function0, int changed, int variant) {
        this.variant = variant;
        this.title = str;
        this.onAction = function0;
        this.changed = changed;
    }
}
