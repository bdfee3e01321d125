/*
 * Turns three different calls into one Function1. The constructor stores the kind and two captured
 * values, and invoke casts those two values and its own single argument to the types the chosen
 * call needs, then returns that call's result.
 */
package androidx.compose.material3.adaptive.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Ref

// Bundles several one-argument callbacks; kind selects which one runs.
class c_2(
        val kind: Int,
        val target: Any?,
        val value: Any?,
    ) : Function1<Any?, Any?> {
        override fun invoke(p1: Any?): Any? {
            // Any kind other than 0 or 1 runs the last branch. If a captured value's type does not
            // match its kind, the call fails at the cast.
            return when (kind) {
                0 -> AnimateBoundsNode.a(target as AnimateBoundsNode, value as Placeable, p1 as Placeable.PlacementScope)
                1 -> DragToResizeState.Companion.a(target as DockedEdge, value as LayoutDirection, p1 as List<*>)
                else -> androidx.compose.material3.adaptive.layout.a(target as Ref.ObjectRef<*>, value as Ref.ObjectRef<*>, p1 as Modifier.Element)
            }
        }
    }
