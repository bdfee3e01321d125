/*
 * Suspend contract for messages: read the session summary, page through one session's messages,
 * and mark a session read. All three resolve to an Either whose left side is NotificationError.
 */
package com.yy.myuko.shared.domain.notification;

import arrow.core.Either;

import com.yy.myuko.shared.domain.notification.error.NotificationError;
import com.yy.myuko.shared.domain.notification.model.MessageListResult;
import com.yy.myuko.shared.domain.notification.model.MsgCenterData;
import com.yy.myuko.shared.domain.notification.model.NoticePayload;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NotificationRepository {
    Object getHomeSessions(Continuation<? super Either<? extends NotificationError, MsgCenterData>> continuation);

    /**
     * Payloads are typed only as some NoticePayload subtype, so callers must handle the element
     * type generically.
     */
    Object getMessages(String sessionId, int page, int pageSize, Continuation<? super Either<? extends NotificationError, ? extends MessageListResult<? extends NoticePayload>>> continuation);

    /**
     * Success carries Unit, so only the Either side tells the outcome.
     */
    Object markSessionRead(String sessionId, Continuation<? super Either<? extends NotificationError, Unit>> continuation);
}
