/*
 * Two-argument Kotlin function that holds one captured target of unchecked type and, on invoke,
 * casts the target and both arguments to the parameter types of one of twenty-four static methods
 * chosen by kind. Many cases pass a Composer and an Integer, the pair Compose hands to composable
 * lambdas, so the instance works as a composable content slot. Other cases serve Koin providers,
 * Ktor URL building, coroutine context checks, snapshot observation and view-model verification
 * callbacks. Because target is typed Object, the constructor accepts anything, and a target that
 * does not match its kind fails only when invoke casts it.
 */
package app.bridge;

public final class SwitchedFunction2 implements kotlin.jvm.functions.Function2 {
    /**
     * Its runtime type is fixed by kind, e.g. a PlayerControllerState for kind 0 or a List for
     * kind 8; nothing checks this at construction.
     */
    public final java.lang.Object target;
    public final int kind;

    public SwitchedFunction2(final java.lang.Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        switch (this.kind) {
            case 0: {
                return com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt.PlayerControlsOverlay((com.yy.myuko.feature.videoplayer.ui.PlayerControllerState)this.target, (androidx.compose.runtime.Composer)obj, (java.lang.Integer)obj2);
            }
            case 1: {
                return com.yy.myuko.feature.dynamiclayout.DynamicLayoutKt.DynamicComponentContent((com.yy.myuko.feature.dynamiclayout.models.DynamicComponent)this.target, (androidx.compose.runtime.Composer)obj, (java.lang.Integer)obj2);
            }
            case 2: {
                return com.yy.myuko.feature.dynamiclayout.DynamicLayoutKt.ComponentNodeContent((com.yy.myuko.feature.dynamiclayout.models.ComponentNode)this.target, (androidx.compose.runtime.Composer)obj, (java.lang.Integer)obj2);
            }
            case 3: {
                return kotlinx.coroutines.flow.internal.SafeCollector_commonKt.a((kotlinx.coroutines.flow.internal.SafeCollector)this.target, (java.lang.Integer)obj, (kotlin.coroutines.CoroutineContext.Element)obj2);
            }
            case 4: {
                // obj goes through uncast while obj2 is unboxed to boolean, so a null second
                // argument throws NullPointerException here.
                return kotlinx.datetime.internal.format.SignedFormatStructure.a((kotlinx.datetime.internal.format.SignedFormatStructure)this.target, obj, (boolean)obj2);
            }
            case 5: {
                return com.yy.myuko.shared.presentation.screen.film.component.FilmFlowKt.FilmFlowItem((com.yy.myuko.shared.presentation.widget.film.FilmUiModel)this.target, (androidx.compose.runtime.Composer)obj, (java.lang.Integer)obj2);
            }
            case 6: {
                return com.yy.myuko.component.hotplug.HotplugConfigurationKt.provideHotplugProperties((com.yy.myuko.component.hotplug.HotplugProperties)this.target, (org.koin.core.scope.Scope)obj, (org.koin.core.parameter.ParametersHolder)obj2);
            }
            case 7: {
                return com.yy.myuko.shared.presentation.screen.main.home.component.notice.NoticeDialogKt.NoticeDialogBox((androidx.compose.foundation.layout.BoxScopeInstance)this.target, (androidx.compose.runtime.Composer)obj, (java.lang.Integer)obj2);
            }
            case 8: {
                return com.yy.myuko.shared.presentation.screen.main.home.component.notice.NoticeDialogKt.NoticeDialogList((java.util.List)this.target, (androidx.compose.runtime.Composer)obj, (java.lang.Integer)obj2);
            }
            case 9: {
                return androidx.compose.runtime.snapshots.SnapshotStateObserver.b((androidx.compose.runtime.snapshots.SnapshotStateObserver)this.target, (java.util.Set)obj, (androidx.compose.runtime.snapshots.Snapshot)obj2);
            }
            case 10: {
                return androidx.compose.ui.text.AndroidParagraph.a((androidx.compose.ui.text.TextInclusionStrategy)this.target, (android.graphics.RectF)obj, (android.graphics.RectF)obj2);
            }
            case 11: {
                return androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt.d((androidx.compose.runtime.saveable.Saver)this.target, (androidx.compose.runtime.saveable.SaverScope)obj, (androidx.compose.runtime.MutableState)obj2);
            }
            case 12: {
                return androidx.media3.ui.compose.state.PlayerStateObserver.a((androidx.media3.ui.compose.state.PlayerStateObserver)this.target, (androidx.media3.common.Player)obj, (androidx.media3.common.Player.Events)obj2);
            }
            case 13: {
                // Kinds 13, 14, 15 and 21 share one shape: the captured view model plus a String
                // and an unboxed boolean, so a null flag fails before the view model sees it.
                return com.yy.myuko.shared.presentation.screen.auth.AuthViewModel.onVerificationResult((com.yy.myuko.shared.presentation.screen.auth.AuthViewModel)this.target, (java.lang.String)obj, (boolean)obj2);
            }
            case 14: {
                return com.yy.myuko.shared.presentation.screen.auth.forget.ForgetPasswordViewModel.onVerificationResult((com.yy.myuko.shared.presentation.screen.auth.forget.ForgetPasswordViewModel)this.target, (java.lang.String)obj, (boolean)obj2);
            }
            case 15: {
                return com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailViewModel.onVerificationResult((com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailViewModel)this.target, (java.lang.String)obj, (boolean)obj2);
            }
            case 16: {
                return com.yy.myuko.shared.presentation.screen.calendar.component.FilmCardKt.FilmCardContent((com.yy.myuko.shared.presentation.screen.calendar.FilmUiModel)this.target, (androidx.compose.runtime.Composer)obj, (java.lang.Integer)obj2);
            }
            case 17: {
                // Unlike the verification cases, the Integer stays boxed, so a null second
                // argument is passed on to the handler as null.
                return com.yy.myuko.shared.domain.challenge.ChallengeOverlay.onChallengeResult((com.freeletics.flowredux2.FlowReduxStateMachine)this.target, (java.lang.String)obj, (java.lang.Integer)obj2);
            }
            case 18: {
                return io.ktor.http.URLParserKt.a((io.ktor.http.URLBuilder)this.target, (java.lang.String)obj, (java.util.List)obj2);
            }
            case 19: {
                return com.yy.myuko.shared.presentation.screen.cardredeem.CardRedeemKt.CardRedeemContent((com.yy.myuko.shared.presentation.screen.cardredeem.CardRedeemState)this.target, (androidx.compose.runtime.Composer)obj, (java.lang.Integer)obj2);
            }
            case 20: {
                return com.yy.myuko.shared.presentation.screen.search.component.SearchResultKt.SearchResultItem((com.yy.myuko.shared.presentation.screen.search.SearchResultUiItem)this.target, (androidx.compose.runtime.Composer)obj, (java.lang.Integer)obj2);
            }
            case 21: {
                return com.yy.myuko.shared.presentation.screen.device.DeviceManageViewModel.onVerificationResult((com.yy.myuko.shared.presentation.screen.device.DeviceManageViewModel)this.target, (java.lang.String)obj, (boolean)obj2);
            }
            case 22: {
                return com.yy.myuko.core.ui.foundation.widgets.toast.ToastComponentsKt.ToastContent((com.yy.myuko.core.ui.foundation.widgets.toast.Toast)this.target, (androidx.compose.runtime.Composer)obj, (java.lang.Integer)obj2);
            }
            default: {
                // Taken by kind 23 and any other unlisted value, and needs target to be a
                // MutableIntState array, not a single state.
                return com.yy.myuko.shared.presentation.widget.BottomSheetsKt.updateSheetHeights((androidx.compose.runtime.MutableIntState[])this.target, (java.lang.Integer)obj, (java.lang.Integer)obj2);
            }
        }
    }
}
