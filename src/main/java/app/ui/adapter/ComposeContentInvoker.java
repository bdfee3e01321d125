/*
 * Calls one of sixteen composables again with two stored arguments plus the Composer and int that
 * invoke receives. A constructor fixes kind, a data value, a content value whose type depends on
 * kind, and the caller's changed flags. invoke casts the Composer and Integer first. It then casts
 * the stored values for the chosen kind and forwards them in the target's parameter order,
 * returning the target's result.
 */
package app.ui.adapter;

import androidx.compose.runtime.Composer;

import com.yy.myuko.core.ui.foundation.overlay.OverlayHostKt;
import com.yy.myuko.core.ui.foundation.widgets.EdgeDisplayState;
import com.yy.myuko.core.ui.foundation.widgets.LodeEdge;
import com.yy.myuko.shared.domain.device.model.LoginDevice;
import com.yy.myuko.shared.domain.download.model.DownloadQualityOption;
import com.yy.myuko.shared.domain.notification.model.Notice;
import com.yy.myuko.shared.domain.welfare.model.TaskLadder;
import com.yy.myuko.shared.presentation.screen.device.DeviceManageScreenKt;
import com.yy.myuko.shared.presentation.screen.device.DeviceManageState;
import com.yy.myuko.shared.presentation.screen.download.CacheListScreenKt;
import com.yy.myuko.shared.presentation.screen.download.CachingSummaryUi;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectState;
import com.yy.myuko.shared.presentation.screen.episode.DanmakuReportUiState;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentItemCardKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenuItem;
import com.yy.myuko.shared.presentation.screen.episode.component.PlayerCenterOverlayKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalDanmakuReportSheetKt;
import com.yy.myuko.shared.presentation.screen.setting.SettingScreenKt;
import com.yy.myuko.shared.presentation.screen.splash.component.SplashButtonKt;
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareContentKt;
import com.yy.myuko.shared.presentation.widget.AppEdgeIndicatorKt;
import com.yy.myuko.shared.presentation.widget.ExpandableTextKt;
import com.yy.myuko.shared.presentation.widget.ExpandableTextStyle;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable restart lambda holding two arguments; kind selects which composable is called again.
 */
public final class ComposeContentInvoker implements Function2 {

    /**
     * Kinds 0 to 14 select their own target; 15 and every other value go to the danmaku report
     * sheet in the default branch.
     */
    public final int kind;

    /**
     * Its expected type differs by kind: Function3 for 0, 8 and 9; Function1 for 1, 6, 10 and
     * default; Function0 for 2 to 5 and 11; Function2 for 7; a List for 12; and an
     * EdgeDisplayState for 13.
     */
    public final Object content;

    /**
     * Usually the target's first argument, such as a screen state or list item; kind 9 stores a
     * Function0 here, and kinds 0, 6, 12 and 14 a String.
     */
    public final Object data;

    /**
     * Recorded at construction and passed unchanged to the target, just before the composer and
     * the int supplied to invoke.
     */
    public final int changed;

    /**
     * Fixed to kind 14, and takes content before data, matching recomposeExpandableText's
     * parameter order.
     */
    public ComposeContentInvoker(ExpandableTextStyle content, String data, int changed) {
        this.kind = 14;
        this.content = content;
        this.data = data;
        this.changed = changed;
    }

    /**
     * Takes data before content and kind last. Example: (state, onBack, 0, 1) stores kind 1 and
     * later calls recomposeDeviceManageContent(state, onBack, 0, composer, p1).
     */
    public ComposeContentInvoker(Object data, Object content, int changed, int kind) {
        this.kind = kind;
        this.data = data;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        Composer p0c;
        int p1i;
        // Both casts run before the switch, so every kind requires a Composer and a non-null
        // Integer; a null second argument throws NullPointerException on unboxing.
        p0c = (Composer) p0;
        p1i = (Integer) p1;
        switch (kind) {
            case 0: {
                Function3 content = (Function3) this.content;
                int changed = this.changed;
                return SettingScreenKt.recomposeSettingSection((String) data, content, changed, p0c, p1i);
            }
            case 1: {
                Function1 content = (Function1) this.content;
                int changed = this.changed;
                return DeviceManageScreenKt.recomposeDeviceManageContent((DeviceManageState) data, content, changed, p0c, p1i);
            }
            case 2: {
                Function0 content = (Function0) this.content;
                int changed = this.changed;
                return DeviceManageScreenKt.recomposeLoginDeviceItem((LoginDevice) data, content, changed, p0c, p1i);
            }
            case 3: {
                Function0 content = (Function0) this.content;
                int changed = this.changed;
                return CacheListScreenKt.recomposeCachingSummaryItem((CachingSummaryUi) data, content, changed, p0c, p1i);
            }
            case 4: {
                Function0 content = (Function0) this.content;
                int changed = this.changed;
                return DownloadSelectScreenKt.recomposeDownloadSelectContent((DownloadSelectState) data, content, changed, p0c, p1i);
            }
            case 5: {
                Function0 content = (Function0) this.content;
                int changed = this.changed;
                return DownloadSelectScreenKt.recomposeQualityOptionItem((DownloadQualityOption) data, content, changed, p0c, p1i);
            }
            case 6: {
                Function1 content = (Function1) this.content;
                int changed = this.changed;
                return SplashButtonKt.recomposeSplashButton((String) data, content, changed, p0c, p1i);
            }
            case 7: {
                Function2 content = (Function2) this.content;
                int changed = this.changed;
                return OverlayHostKt.recomposeOverlayHost((List) data, content, changed, p0c, p1i);
            }
            case 8: {
                Function3 content = (Function3) this.content;
                int changed = this.changed;
                return SubscriptionScreenKt.recomposeNoticeItem((Notice) data, content, changed, p0c, p1i);
            }
            case 9: {
                Function3 content = (Function3) this.content;
                int changed = this.changed;
                return SubscriptionScreenKt.recomposeSubscriptionSection((Function0) data, content, changed, p0c, p1i);
            }
            case 10: {
                Function1 content = (Function1) this.content;
                int changed = this.changed;
                return CommentItemCardKt.recomposeCommentMenuItem((CommentMenuItem) data, content, changed, p0c, p1i);
            }
            case 11: {
                Function0 content = (Function0) this.content;
                int changed = this.changed;
                return WelfareContentKt.recomposeTaskLadder((TaskLadder) data, content, changed, p0c, p1i);
            }
            // Here data is a String and content a List, unlike most kinds, where content is a
            // function.
            case 12: {
                List content = (List) this.content;
                int changed = this.changed;
                return PlayerCenterOverlayKt.recomposePlayerCenterOverlay((String) data, content, changed, p0c, p1i);
            }
            case 13: {
                EdgeDisplayState content = (EdgeDisplayState) this.content;
                int changed = this.changed;
                return AppEdgeIndicatorKt.recomposeAppEdgeIndicator((LodeEdge) data, content, changed, p0c, p1i);
            }
            // Reads the fields directly, casting content to ExpandableTextStyle and data to String
            // in that order.
            case 14: {
                return ExpandableTextKt.recomposeExpandableText((ExpandableTextStyle) content, (String) data, changed, p0c, p1i);
            }
            // Reached by 15 and by any value outside 0 to 14; the DanmakuReportUiState cast then
            // fails if data holds another type.
            default: {
                Function1 content = (Function1) this.content;
                int changed = this.changed;
                return VerticalDanmakuReportSheetKt.recomposeDanmakuReportSheet((DanmakuReportUiState) data, content, changed, p0c, p1i);
            }
        }
    }
}
