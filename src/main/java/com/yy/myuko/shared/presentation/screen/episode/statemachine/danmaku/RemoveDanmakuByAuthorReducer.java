/*
 * A one-argument function built on a captured remove-by-author action. Variant 0 tests a single
 * danmaku UI model with isAuthorMatch. Any other variant hands a whole danmaku state to
 * removeDanmakuByAuthorState.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku;

import com.yy.myuko.shared.presentation.screen.episode.model.DanmakuUiModel;

import kotlin.jvm.functions.Function1;

public final class RemoveDanmakuByAuthorReducer implements Function1 {
    public final int variant;
    public final DanmakuAction.RemoveDanmakuByAuthor action;

    public RemoveDanmakuByAuthorReducer(DanmakuAction.RemoveDanmakuByAuthor removeDanmakuByAuthor, int variant) {
        this.variant = variant;
        this.action = removeDanmakuByAuthor;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches receive the same captured action, so a per-model test and a state
        // reduction built from one action see identical inputs.
        switch (this.variant) {
            case 0:
                return DanmakuStateMachine$2$2$16.isAuthorMatch(this.action, (DanmakuUiModel) obj);
            default:
                return DanmakuStateMachine$2$2$16.removeDanmakuByAuthorState(this.action, (DanmakuState) obj);
        }
    }
}
