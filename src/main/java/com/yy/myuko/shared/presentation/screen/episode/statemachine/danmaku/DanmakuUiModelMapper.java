/*
 * A capture-free one-argument function with four delegates chosen by variant. Variants 0 and 1
 * pass a danmaku UI model to two idOfModel functions. Variants 2 and 3 pass a danmaku state to
 * clearDanmakuState and resetLoadingState.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku;

import com.yy.myuko.shared.presentation.screen.episode.model.DanmakuUiModel;

import kotlin.jvm.functions.Function1;

public final class DanmakuUiModelMapper implements Function1 {
    public final int variant;

    public DanmakuUiModelMapper(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // With nothing captured, the argument alone must suit the variant: a UI model for 0 and 1,
        // a danmaku state otherwise.
        switch (this.variant) {
            case 0:
                return DanmakuStateMachine$2$2$13.idOfModel((DanmakuUiModel) obj);
            case 1:
                return DanmakuStateMachine$2$2$16.idOfModel((DanmakuUiModel) obj);
            case 2:
                return DanmakuStateMachine$2$2$18.clearDanmakuState((DanmakuState) obj);
            default:
                return DanmakuStateMachine$2$2$6$2$1.resetLoadingState((DanmakuState) obj);
        }
    }
}
