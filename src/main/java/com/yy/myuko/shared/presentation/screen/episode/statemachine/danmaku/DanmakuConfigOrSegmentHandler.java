/*
 * A one-argument function over a danmaku state that also passes the captured state machine and a
 * payload. Variant 0 treats the payload as a config for applyConfigToState. Any other variant
 * treats it as a segment-append action for appendSegmentState.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku;

import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfig;

import kotlin.jvm.functions.Function1;

public final class DanmakuConfigOrSegmentHandler implements Function1 {
    public final int variant;
    public final Object payload;
    /**
     * Passed to both delegates, unlike payload, whose type depends on variant.
     */
    public final DanmakuStateMachine machine;

    public DanmakuConfigOrSegmentHandler(Object payload, DanmakuStateMachine danmakuStateMachine, int variant) {
        this.variant = variant;
        this.payload = payload;
        this.machine = danmakuStateMachine;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return DanmakuStateMachine$2$2$1.applyConfigToState((DanmakuConfig) this.payload, this.machine, (DanmakuState) obj);
            default:
                return DanmakuStateMachine$2$2$13.appendSegmentState((DanmakuAction.AppendDanmakuSegment) this.payload, this.machine, (DanmakuState) obj);
        }
    }
}
