/*
 * Packs the captured values of three unrelated two-argument callbacks into one Function2. Each
 * constructor fixes kind and stores its eight captured values in the same eight shared fields, so
 * what a field holds depends on kind. invoke casts the fields back, adds its two arguments and
 * forwards everything to the call for that kind. Kinds 0 and 1 receive an Int and a
 * PaneScaffoldRole and hold IntRef and BooleanRef holders, a motion-type array and a queue by
 * reference. Any change the called function makes to those holders is therefore seen by whoever
 * else holds the same objects. Kind 2 receives a Composer and an Int.
 */
package androidx.compose.material3.adaptive.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt
import java.io.Serializable
import kotlin.jvm.internal.Ref

// Bundles several two-argument callbacks; kind selects which one runs.
class x : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors, to 0, 1 or 2. invoke treats every value other than 0 and 1 as
     * 2.
     */
    val kind: Int
    /**
     * These eight untyped slots carry different objects per kind, so read them only through the
     * casts in invoke for the matching kind.
     */
    val refA: Any?
    val refB: Any?
    val refC: Any?
    val refD: Any?
    val first: Serializable?
    val listOrState: Any?
    val second: Any?
    val third: Any?

    constructor(
        destinationHistory: Array<PaneMotion.Type?>,
        curState: PaneScaffoldValue,
        scaffoldValue: PaneScaffoldValue,
        sizeDeltaDirection: Ref.IntRef,
        levelDeltaDirectionSign: Ref.IntRef,
        passingByQueue: ArrayList<Pair<Ref.IntRef?, PaneMotion.Type?>?>,
        motionPathLevelDelta: Ref.IntRef,
        motionPathSizeDelta: Ref.IntRef,
    ) {
        // Parameter order differs from slot order. For example, the fourth parameter,
        // sizeDeltaDirection, goes to refA, and the two PaneScaffoldValues go to second and third.
        // The kind 0 branch of invoke puts them back in the order a expects.
        this.kind = 0
        this.refA = sizeDeltaDirection
        this.refB = levelDeltaDirectionSign
        this.refC = motionPathLevelDelta
        this.refD = motionPathSizeDelta
        this.first = destinationHistory
        this.listOrState = passingByQueue
        this.second = curState
        this.third = scaffoldValue
    }

    constructor(
        firstCount: Ref.IntRef,
        secondCount: Ref.IntRef,
        thirdCount: Ref.IntRef,
        fourthCount: Ref.IntRef,
        motionTypes: Array<PaneMotion.Type?>,
        queue: ArrayList<Pair<Ref.IntRef?, PaneMotion.Type?>?>,
        firstFlag: Ref.BooleanRef,
        secondFlag: Ref.BooleanRef,
    ) {
        // Here the eight slots hold four IntRef counters, the motion-type array, the queue and two
        // BooleanRef flags, and kind 1 passes them to i in exactly this slot order.
        this.kind = 1
        this.refA = firstCount
        this.refB = secondCount
        this.refC = thirdCount
        this.refD = fourthCount
        this.first = motionTypes
        this.listOrState = queue
        this.second = firstFlag
        this.third = secondFlag
    }

    constructor(
        firstText: String,
        secondText: String?,
        action: Function0<Unit>,
        firstState: MutableState<Boolean?>,
        secondState: MutableState<Boolean?>,
        thirdState: MutableState<Boolean?>,
        episodeState: EpisodeState,
        intState: MutableIntState,
    ) {
        // For kind 2, the Serializable-typed slot first holds a String and listOrState holds a
        // MutableIntState rather than a list.
        this.kind = 2
        this.refA = firstState
        this.refB = secondState
        this.refC = thirdState
        this.refD = episodeState
        this.first = firstText
        this.listOrState = intState
        this.second = secondText
        this.third = action
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // a receives the array, both scaffold values, the two direction refs, the queue, the
            // two path-delta refs, and then p1 as the Int and p2 as the role.
            0 -> a(first as Array<PaneMotion.Type?>, second as PaneScaffoldValue, third as PaneScaffoldValue, refA as Ref.IntRef, refB as Ref.IntRef, listOrState as ArrayList<Pair<Ref.IntRef?, PaneMotion.Type?>?>, refC as Ref.IntRef, refD as Ref.IntRef, p1 as Int, p2 as PaneScaffoldRole)
            1 -> i(refA as Ref.IntRef, refB as Ref.IntRef, refC as Ref.IntRef, refD as Ref.IntRef, first as Array<PaneMotion.Type?>, listOrState as ArrayList<Pair<Ref.IntRef?, PaneMotion.Type?>?>, second as Ref.BooleanRef, third as Ref.BooleanRef, p1 as Int, p2 as PaneScaffoldRole)
            else -> VerticalPlayerContentKt.renderHeader(first as String, second as String?, third as Function0<Unit>, refA as MutableState<Boolean?>, refB as MutableState<Boolean?>, refC as MutableState<Boolean?>, refD as EpisodeState, listOrState as MutableIntState, p1 as Composer, p2 as Int)
        }
    }
}
