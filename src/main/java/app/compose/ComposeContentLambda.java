/*
 * Holds a modifier, a text and two int flag values fixed at construction. Each time it is invoked
 * with a Composer and a boxed int, it passes all of them to one of three composable functions
 * chosen by kind. Kind 0 goes to the notice HTML web view, kind 1 to the skin store screen, and
 * any other value goes to the loading indicator row, including the 2 set by the second
 * constructor.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.main.home.component.notice.NoticeHtmlWebViewKt;
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreScreenKt;
import com.yy.myuko.shared.presentation.widget.LoadingIndicatorRowKt;

import kotlin.jvm.functions.Function2;

/** SAM wrapper; kind hangi composable'in yeniden cagrilacagini secer. */
public final class ComposeContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final int flags;
    public final int extraFlags;

    /**
     * Text comes before the modifier here and kind comes last; the other constructor takes the
     * modifier first and has no kind.
     */
    public ComposeContentLambda(String t, Modifier m, int f, int ef, int k) {
        this.kind = k;
        this.text = t;
        this.modifier = m;
        this.flags = f;
        this.extraFlags = ef;
    }

    public ComposeContentLambda(Modifier m, String t, int f, int ef) {
        this.kind = 2;
        this.modifier = m;
        this.text = t;
        this.flags = f;
        this.extraFlags = ef;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (kind) {
            case 0: {
                Composer c = (Composer) a;
                // If b is null, the unboxing throws NullPointerException; if b is not an Integer,
                // the cast throws ClassCastException. The same casts repeat in every branch.
                int n = (Integer) b;
                int f = flags;
                int ef = extraFlags;
                String t = text;
                return NoticeHtmlWebViewKt.restartNoticeHtmlWebView(modifier, t, f, ef, c, n);
            }
            case 1: {
                Composer c = (Composer) a;
                int n = (Integer) b;
                int f = flags;
                int ef = extraFlags;
                String t = text;
                return SkinStoreScreenKt.restartSkinStoreScreen(modifier, t, f, ef, c, n);
            }
            default: {
                Composer c = (Composer) a;
                int n = (Integer) b;
                int f = flags;
                int ef = extraFlags;
                return LoadingIndicatorRowKt.restartLoadingIndicatorRow(modifier, text, f, ef, c, n);
            }
        }
    }
}
