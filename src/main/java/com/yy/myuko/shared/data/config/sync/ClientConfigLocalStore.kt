package com.yy.myuko.shared.data.config.sync;

public interface ClientConfigLocalStore {

    /**
     * Suspending update. transform gets the current LocalConfigSnapshot and returns a
     * LocalWriteDecision. The outcome is Either DomainError or Unit.
     */
    public abstract java.lang.Object update(kotlin.jvm.functions.Function2<? super com.yy.myuko.shared.data.config.sync.LocalConfigSnapshot, ? super kotlin.coroutines.Continuation<? super com.yy.myuko.shared.data.config.sync.LocalWriteDecision>, ? extends java.lang.Object> transform, kotlin.coroutines.Continuation<? super arrow.core.Either<? extends com.yy.myuko.business.base.error.DomainError, kotlin.Unit>> completion);
}
