/*
 * Keeps five object slots and a kind code and, when called with one argument, casts the slots to
 * the parameter types of the target chosen by kind, adds the argument and returns the target's
 * result. The targets include state machine builders fed a State, text input and cursor drawing,
 * navigation back stack handling, lazy list content and showing a toast. The four secondary
 * constructors move their parameters into slots so that invoke can restore each target's own
 * order. Kinds 0, 3, 5 and 6 come only from the primary constructor.
 */
package app.statemachine

import android.os.Bundle
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldCursorKt
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import com.freeletics.flowredux2.BaseBuilder
import com.freeletics.flowredux2.ExecutionPolicy
import com.freeletics.flowredux2.State
import com.freeletics.flowredux2.TaggedLogger
import com.yy.myuko.core.system.util.MonoTasker
import com.yy.myuko.core.ui.foundation.widgets.toast.Toast
import com.yy.myuko.core.ui.foundation.widgets.toast.showToast
import com.yy.myuko.shared.domain.auth.model.CodeType
import com.yy.myuko.shared.domain.auth.usecase.SendVerifyCodeUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.UpdateDanmakuBlockedWordsUseCase
import com.yy.myuko.shared.presentation.membership.theme.MemberColors
import com.yy.myuko.shared.presentation.screen.auth.createStateMachineFactory
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.createDanmakuStateMachine
import com.yy.myuko.shared.presentation.screen.episode.widget.handleTagClick
import com.yy.myuko.shared.presentation.screen.welfare.WelfareState
import com.yy.myuko.shared.presentation.screen.welfare.welfareTaskItems
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * 按 kind 分派的单参回调，五个对象槽位由各构造器填入
 */
class ActionRouter(
    @JvmField val slot1: Any?,
    @JvmField val slot2: Any?,
    @JvmField val slot3: Any?,
    @JvmField val slot4: Any?,
    @JvmField val slot5: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds kind 4 with callback in slot1 and value in slot2. Invoke passes value, adapter,
     * imeOptions, callback and otherCallback, which matches this parameter order.
     */
    constructor(
        value: TextFieldValue,
        adapter: AndroidLegacyPlatformTextInputServiceAdapter,
        imeOptions: ImeOptions,
        callback: Function1<*, *>,
        otherCallback: Function1<*, *>
    ) : this(callback, value, adapter, imeOptions, otherCallback, 4)

    /**
     * Builds kind 2 with callback first and handler second. Invoke puts them back in the order
     * builder, callback, policy, handler, logger.
     */
    constructor(
        builder: BaseBuilder<*, *>,
        callback: Function1<*, *>,
        policy: ExecutionPolicy,
        handler: Function3<*, *, *, *>,
        logger: TaggedLogger
    ) : this(callback, handler, builder, policy, logger, 2)

    /**
     * Builds kind 7 with colors in slot4 and action in slot5. Invoke passes action before colors
     * to welfareTaskItems, after state, items and callback.
     */
    constructor(
        state: WelfareState,
        items: List<*>,
        callback: Function1<*, *>,
        action: Function0<*>,
        colors: MemberColors
    ) : this(callback, state, items, colors, action, 7)

    /**
     * Builds kind 1 with callback moved to slot1. Invoke passes it to handleTagClick last, after
     * scope, state, sheetState and action.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        sheetState: SheetState,
        action: Function0<*>,
        callback: Function1<*, *>
    ) : this(callback, scope, state, sheetState, action, 1)

    /**
     * The argument type depends on kind. It is a State for kinds 0 and 6, a String for 1, a
     * LazyListScope for 7 and a Toast for any kind outside 0 to 7. A mismatched argument or slot
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // For kinds with no secondary constructor, the primary constructor must fill the slots in
        // exactly the order this branch reads them.
        0 -> createDanmakuStateMachine(
            slot1 as Function1<*, *>, slot2 as Function3<*, *, *, *>, slot3 as Flow<*>,
            slot4 as UpdateDanmakuBlockedWordsUseCase, slot5 as Function0<*>, p1 as State<*>
        )
        1 -> handleTagClick(
            slot2 as CoroutineScope, slot3 as MutableState<*>, slot4 as SheetState, slot5 as Function0<*>,
            slot1 as Function1<*, *>, p1 as String
        )
        // Kind 2 is the only branch that passes the argument uncast, so any value, including null,
        // reaches the builder call.
        2 -> BaseBuilder.j(
            slot3 as BaseBuilder<*, *>, slot1 as Function1<*, *>, slot4 as ExecutionPolicy,
            slot2 as Function3<*, *, *, *>, slot5 as TaggedLogger, p1
        )
        3 -> TextFieldCursorKt.a(
            slot1 as CursorAnimationState, slot2 as OffsetMapping, slot3 as TextFieldValue,
            slot4 as LegacyTextFieldState, slot5 as Brush, p1 as ContentDrawScope
        )
        4 -> AndroidLegacyPlatformTextInputServiceAdapter.a(
            slot2 as TextFieldValue, slot3 as AndroidLegacyPlatformTextInputServiceAdapter, slot4 as ImeOptions,
            slot1 as Function1<*, *>, slot5 as Function1<*, *>, p1 as LegacyTextInputMethodRequest
        )
        // Slot5 is cast to a nullable Bundle, so this kind accepts a null fifth slot. The other
        // casts in this branch are to non-null types.
        5 -> NavControllerImpl.i(
            slot1 as Ref.BooleanRef, slot2 as List<*>, slot3 as Ref.IntRef, slot4 as NavControllerImpl,
            slot5 as Bundle?, p1 as NavBackStackEntry
        )
        6 -> createStateMachineFactory(
            slot1 as Function1<*, *>, slot2 as CodeType, slot3 as SendVerifyCodeUseCase, slot4 as Function1<*, *>,
            slot5 as Function2<*, *, *>, p1 as State<*>
        )
        7 -> welfareTaskItems(
            slot2 as WelfareState, slot3 as List<*>, slot1 as Function1<*, *>, slot5 as Function0<*>,
            slot4 as MemberColors, p1 as LazyListScope
        )
        else -> showToast(
            slot1 as MonoTasker, slot2 as MutableTransitionState<*>, slot3 as MutableState<*>,
            slot4 as MutableState<*>, slot5 as MutableState<*>, p1 as Toast
        )
    }
}
