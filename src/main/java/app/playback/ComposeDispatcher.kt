/*
 * Stores seven object slots, an Int and a kind code, and on a two-argument call casts them to the
 * parameter types of the target chosen by kind, passes the two call arguments last and returns the
 * target's result. The secondary constructors move their arguments into slots and fix kind, so
 * where each value lands must match the positions invoke reads back. Kinds 1, 2, 4 and the
 * fallback take a Composer and an Int, kind 3 takes a SubcomposeMeasureScope and Constraints, and
 * kind 0 takes two Strings.
 */
package app.playback

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.ScaffoldKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import com.yy.myuko.shared.domain.playback.usecase.ResolvePlaySourceUseCase
import com.yy.myuko.shared.domain.welfare.model.WelfareTask
import com.yy.myuko.shared.presentation.membership.theme.MemberColors
import com.yy.myuko.shared.presentation.screen.episode.widget.VipBanner
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailScreen
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailUiState
import com.yy.myuko.shared.presentation.screen.welfare.WelfareTaskCard
import kotlin.jvm.internal.Ref

/**
 * 按 kind 分派的双参回调，七个对象槽位加一个整型参数
 */
class ComposeDispatcher(
    @JvmField val slot1: Any?,
    @JvmField val slot2: Any?,
    @JvmField val slot3: Any?,
    @JvmField val slot4: Any?,
    @JvmField val slot5: Any?,
    @JvmField val slot6: Any?,
    @JvmField val slot7: Any?,
    @JvmField val intArg: Int,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Builds kind 3 with insets in slot1 and padding in slot6. Invoke passes intArg fifth to the
     * scaffold call, between slot4 and slot5.
     */
    constructor(
        insets: WindowInsets,
        slot2: Function2<*, *, *>,
        slot3: Function2<*, *, *>,
        slot4: Function2<*, *, *>,
        intArg: Int,
        slot5: Function2<*, *, *>,
        padding: `_ScaffoldLayout$contentPadding$1$1`,
        slot7: Function2<*, *, *>
    ) : this(insets, slot2, slot3, slot4, slot5, padding, slot7, intArg, 3)

    /**
     * Builds kind 1 with the two strings in slot1 and slot2 and colors in slot3. Invoke hands
     * VipBanner colors, modifier, text1 and text2 back in this constructor's parameter order.
     */
    constructor(
        colors: MemberColors,
        modifier: Modifier,
        text1: String,
        text2: String,
        padding: PaddingValues,
        shape: Shape,
        content: Function3<*, *, *, *>,
        intArg: Int
    ) : this(text1, text2, colors, modifier, padding, shape, content, intArg, 1)

    /**
     * Builds kind 0 with useCase stored in slot6 after the five strings. Invoke restores the order
     * text1, useCase, text2, text3, intArg, text4, text5, ref, then adds the two call arguments.
     */
    constructor(
        text1: String,
        useCase: ResolvePlaySourceUseCase,
        text2: String,
        text3: String,
        intArg: Int,
        text4: String,
        text5: String,
        ref: Ref.ObjectRef<*>
    ) : this(text1, text2, text3, text4, text5, useCase, ref, intArg, 0)

    /**
     * A slot or argument of the wrong type throws ClassCastException here at the cast, not when
     * the object is built.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> ResolvePlaySourceUseCase.handleResolvedSource(
            slot1 as String, slot6 as ResolvePlaySourceUseCase, slot2 as String, slot3 as String, intArg,
            slot4 as String, slot5 as String, slot7 as Ref.ObjectRef<*>, p1 as String, p2 as String
        )
        1 -> VipBanner(
            slot3 as MemberColors, slot4 as Modifier, slot1 as String, slot2 as String, slot5 as PaddingValues,
            slot6 as Shape, slot7 as Function3<*, *, *, *>, intArg, p1 as Composer, p2 as Int
        )
        // Kind 2 has no secondary constructor, so it can only be reached through the primary
        // constructor with kind set to 2.
        2 -> FeedbackDetailScreen(
            slot1 as FeedbackDetailUiState, slot2 as TextFieldState, slot3 as LazyListState, slot4 as Function0<*>,
            slot5 as Function0<*>, slot6 as Function0<*>, slot7 as Function0<*>, intArg, p1 as Composer, p2 as Int
        )
        3 -> ScaffoldKt.e(
            slot1 as WindowInsets, slot2 as Function2<*, *, *>, slot3 as Function2<*, *, *>,
            slot4 as Function2<*, *, *>, intArg, slot5 as Function2<*, *, *>,
            slot6 as `_ScaffoldLayout$contentPadding$1$1`, slot7 as Function2<*, *, *>,
            p1 as SubcomposeMeasureScope, p2 as Constraints
        )
        // Only slot1 is cast in this branch. Slots two to seven go through uncast, so this
        // dispatcher does not check their types.
        4 -> ComposableLambdaImpl.c(
            slot1 as ComposableLambdaImpl, slot2, slot3, slot4, slot5, slot6, slot7, intArg,
            p1 as Composer, p2 as Int
        )
        else -> WelfareTaskCard(
            slot1 as WelfareTask, slot2 as MemberColors, slot3 as Function0<*>, slot4 as Function0<*>,
            slot5 as Function0<*>, slot6 as Function0<*>, slot7 as Function0<*>, intArg, p1 as Composer, p2 as Int
        )
    }
}
