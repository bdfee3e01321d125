/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and a changed-flags Integer, so Compose can restart either an interactive danmaku item
 * or a blocked-word item. The two call shapes share the same fields. The constructor that is used
 * fixes kind, and invoke casts each field back to the type that constructor stored. Each
 * constructor sets every field.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.yy.myuko.feature.danmaku.ui.InteractiveDanmakuKt;
import com.yy.myuko.feature.danmaku.ui.StyledDanmaku;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuBlockedWordsContentKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Several composable restart lambdas merged into one class; kind selects which body runs.
public final class DanmakuContentLambda implements Function2 {
    /**
     * Only 0 or 1 is ever stored here: 0 selects the danmaku branch, and any other value falls
     * through to the blocked-word branch.
     */
    public final int kind;
    public final Object payload;
    public final float offsetX;
    public final float offsetY;
    public final boolean visible;
    /**
     * Holds a Function1 click handler for kind 0 and a Function0 for kind 1. It is typed as the
     * common Function supertype so one field can serve both.
     */
    public final Function onClick;
    /**
     * For kind 0 this is a Modifier. For kind 1 it carries the item's ImageVector icon, even
     * though the field is named modifier.
     */
    public final Object modifier;
    public final int widthPx;
    public final int heightPx;

    public DanmakuContentLambda(StyledDanmaku danmaku, float offsetX, float offsetY, boolean visible, Function1 onClick, Modifier modifier, int widthPx, int heightPx) {
        this.kind = 0;
        this.payload = danmaku;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.visible = visible;
        this.onClick = onClick;
        this.modifier = modifier;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    /**
     * Reuses visible for the timestamp flag and modifier for the icon. The parameter order differs
     * from the first constructor, so each argument must land in the slot that invoke reads for
     * kind 1.
     */
    public DanmakuContentLambda(String text, boolean hasTimestamp, Function0 onVideoTimeClick, ImageVector icon, float offsetX, float offsetY, int widthPx, int heightPx) {
        this.kind = 1;
        this.payload = text;
        this.visible = hasTimestamp;
        this.onClick = onVideoTimeClick;
        this.modifier = icon;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int widthPx = this.widthPx;
                int heightPx = this.heightPx;
                // changedArg is unboxed to the int bitmask the restart function takes. The fields
                // are passed in the exact parameter order of that function.
                return InteractiveDanmakuKt.restartInteractiveDanmaku((StyledDanmaku) this.payload, this.offsetX, this.offsetY, this.visible, (Function1) this.onClick, (Modifier) this.modifier, widthPx, heightPx, composer, ((Integer) changedArg).intValue());
            }
            default: {
                Composer composer = (Composer) composerArg;
                int widthPx = this.widthPx;
                int heightPx = this.heightPx;
                return DanmakuBlockedWordsContentKt.restartBlockedWordItem((String) this.payload, this.visible, (Function0) this.onClick, (ImageVector) this.modifier, this.offsetX, this.offsetY, widthPx, heightPx, composer, ((Integer) changedArg).intValue());
            }
        }
    }
}
