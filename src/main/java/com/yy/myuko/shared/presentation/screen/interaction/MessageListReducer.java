/*
 * Applies one captured MessageListResult to a screen state, with kind choosing the screen. Kind 0
 * targets InteractionUiState through InteractionViewModel$load$1; any other kind targets
 * LikeUiState through LikeViewModel$load$1.
 */
package com.yy.myuko.shared.presentation.screen.interaction;

import com.yy.myuko.shared.domain.notification.model.MessageListResult;

import kotlin.jvm.functions.Function1;

/**
 * Shared function object; {@code kind} selects which screen state the captured result is applied to.
 */
public final class MessageListReducer implements Function1 {
    public final int kind;
    public final MessageListResult result;

    public MessageListReducer(MessageListResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast inside each branch, so the state passed to invoke must be the type
        // of the screen that kind selects.
        switch (kind) {
            case 0:
                return InteractionViewModel$load$1.reduce(result, (InteractionUiState) obj);
            default:
                return LikeViewModel$load$1.reduce(result, (LikeUiState) obj);
        }
    }
}
