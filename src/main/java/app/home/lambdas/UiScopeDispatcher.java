/*
 * Routes thirty three-argument callbacks through one Function3, choosing the target by the
 * selector fixed at construction. Most branches are composable content that takes a layout or
 * sheet scope, a Composer and an int. Others take different triples: registration into a
 * ComponentRegistry, Compose runtime test operations over an Applier, a slot writer or editor and
 * a RememberManager, a tooling callback with a CompositionInstance, a ViewInfo and a List, and a
 * String, int, String callback. invoke casts each argument to what the chosen target expects and
 * returns its result.
 */
package app.home.lambdas;

import androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.Operation;
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor;
import androidx.compose.runtime.tooling.CompositionInstance;
import androidx.compose.ui.tooling.ComposableSingletons$PreviewActivity_androidKt;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.ViewInfo;

import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry;
import com.yy.myuko.feature.videoplayer.ComposableSingletons$VideoPlayerPreviewKt;
import com.yy.myuko.feature.videoplayer.ui.ComposableSingletons$VideoScaffoldKt;
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetScope;
import com.yy.myuko.shared.presentation.screen.auth.component.ComposableSingletons$AttentionIconTextKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.ComposableSingletons$BindEmailDialogKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.ComposableSingletons$BindingEmailKt;
import com.yy.myuko.shared.presentation.screen.main.home.HomeDynamicsKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeScaffoldComponentKt;
import com.yy.myuko.shared.presentation.screen.main.me.ComposableSingletons$MePageKt;
import com.yy.myuko.shared.presentation.screen.main.me.MePageKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// === Lambda dispatcher ===
public final class UiScopeDispatcher implements Function3 {
    /**
     * The only state. It is final and read on every invoke, so a given instance always calls the
     * same target.
     */
    public final int selector;

    public UiScopeDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Argument types differ per case, so callers must pair each selector with its matching
        // triple. A non-null argument of the wrong type throws ClassCastException at the cast. A
        // selector outside 0 to 28 reaches overlayContent.
        switch (selector) {
            // Both registration cases take the registry first. Case 0 then passes two Integer
            // values, while case 13 passes a List and a Function1.
            case 0: return HomeDynamicsKt.registerHomeComponents((ComponentRegistry)obj, (Integer)obj2, (Integer)obj3);
            // Cases 1 to 12 target video player preview slots. All take a VideoSideSheetScope
            // except case 2, which takes a RowScope.
            case 1: return ComposableSingletons$VideoPlayerPreviewKt.emptySheetSlot530((VideoSideSheetScope)obj, (Composer)obj2, (Integer)obj3);
            case 2: return ComposableSingletons$VideoPlayerPreviewKt.emptyControllerBarSlot((RowScope)obj, (Composer)obj2, (Integer)obj3);
            case 3: return ComposableSingletons$VideoPlayerPreviewKt.settingsSheetContent((VideoSideSheetScope)obj, (Composer)obj2, (Integer)obj3);
            case 4: return ComposableSingletons$VideoPlayerPreviewKt.danmakuSheetContent((VideoSideSheetScope)obj, (Composer)obj2, (Integer)obj3);
            case 5: return ComposableSingletons$VideoPlayerPreviewKt.emptySheetSlot529((VideoSideSheetScope)obj, (Composer)obj2, (Integer)obj3);
            case 6: return ComposableSingletons$VideoPlayerPreviewKt.emptySheetSlot531((VideoSideSheetScope)obj, (Composer)obj2, (Integer)obj3);
            case 7: return ComposableSingletons$VideoPlayerPreviewKt.emptySheetSlot532((VideoSideSheetScope)obj, (Composer)obj2, (Integer)obj3);
            case 8: return ComposableSingletons$VideoPlayerPreviewKt.emptySheetSlot533((VideoSideSheetScope)obj, (Composer)obj2, (Integer)obj3);
            case 9: return ComposableSingletons$VideoPlayerPreviewKt.emptySheetSlot534((VideoSideSheetScope)obj, (Composer)obj2, (Integer)obj3);
            case 10: return ComposableSingletons$VideoPlayerPreviewKt.emptySheetSlot535((VideoSideSheetScope)obj, (Composer)obj2, (Integer)obj3);
            case 11: return ComposableSingletons$VideoPlayerPreviewKt.emptySheetSlot536((VideoSideSheetScope)obj, (Composer)obj2, (Integer)obj3);
            case 12: return ComposableSingletons$VideoPlayerPreviewKt.emptySheetSlot537((VideoSideSheetScope)obj, (Composer)obj2, (Integer)obj3);
            case 13: return HomeScaffoldComponentKt.registerScaffoldComponent((ComponentRegistry)obj, (List)obj2, (Function1)obj3);
            // Cases 14 to 18 call single-letter members of Compose library classes, forwarding the
            // three arguments in the order received.
            case 14: return ComposableSingletons$ContextMenuUiKt.a((ContextMenuColors)obj, (Composer)obj2, (Integer)obj3);
            case 15: return Operation.TestOperation.a((Applier)obj, (SlotWriter)obj2, (RememberManager)obj3);
            // The fully qualified name is needed because Operation is already imported from the
            // gapbuffer package. This Operation belongs to the linkbuffer changelist and takes a
            // SlotTableEditor where case 15 takes a SlotWriter.
            case 16: return androidx.compose.runtime.composer.linkbuffer.changelist.Operation.TestOperation.a((Applier)obj, (SlotTableEditor)obj2, (RememberManager)obj3);
            case 17: return ComposableSingletons$PreviewActivity_androidKt.a((RowScope)obj, (Composer)obj2, (Integer)obj3);
            case 18: return ComposeViewAdapter.h((CompositionInstance)obj, (ViewInfo)obj2, (List)obj3);
            // Case 19 takes a String as its first argument instead of a scope.
            case 19: return ComposableSingletons$AttentionIconTextKt.attentionTextContent((String)obj, (Composer)obj2, (Integer)obj3);
            case 20: return ComposableSingletons$MePageKt.mePagePreviewContent((ColumnScope)obj, (Composer)obj2, (Integer)obj3);
            case 21: return ComposableSingletons$MePageKt.editProfileButtonContent((BoxScope)obj, (Composer)obj2, (Integer)obj3);
            // Case 22 takes a String, an Integer and a String, with no Composer among its
            // arguments.
            case 22: return MePageKt.noOpMePageStringIntString((String)obj, (Integer)obj2, (String)obj3);
            // Cases 23 to 26 render bind-email dialog and screen pieces, each inside a
            // ColumnScope.
            case 23: return ComposableSingletons$BindEmailDialogKt.renderTitle((ColumnScope)obj, (Composer)obj2, (Integer)obj3);
            case 24: return ComposableSingletons$BindEmailDialogKt.renderSecurityHint((ColumnScope)obj, (Composer)obj2, (Integer)obj3);
            case 25: return ComposableSingletons$BindEmailDialogKt.renderPreview((ColumnScope)obj, (Composer)obj2, (Integer)obj3);
            case 26: return ComposableSingletons$BindingEmailKt.renderSecurityTip((ColumnScope)obj, (Composer)obj2, (Integer)obj3);
            // Cases 27 and 28 take a RowScope for the top and bottom bar actions. The default
            // takes a BoxScope instead, so its scope type differs from its neighbours.
            case 27: return ComposableSingletons$VideoScaffoldKt.topBarActionsContent((RowScope)obj, (Composer)obj2, (Integer)obj3);
            case 28: return ComposableSingletons$VideoScaffoldKt.bottomBarActionsContent((RowScope)obj, (Composer)obj2, (Integer)obj3);
            default: return ComposableSingletons$VideoScaffoldKt.overlayContent((BoxScope)obj, (Composer)obj2, (Integer)obj3);
        }
    }
}
