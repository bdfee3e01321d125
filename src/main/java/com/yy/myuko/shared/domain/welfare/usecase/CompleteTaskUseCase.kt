/*
 * Claims a task's reward by forwarding the task id, extra data and task code to the repository.
 */
package com.yy.myuko.shared.domain.welfare.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.welfare.WelfareRepository
import com.yy.myuko.shared.domain.welfare.error.WelfareError
import com.yy.myuko.shared.domain.welfare.model.TaskCompleteResult

/** 领取任务奖励；[ext] 为附加信息(如激励广告 nonce)，[code] 为任务码。 */
class CompleteTaskUseCase(
    private val repository: WelfareRepository,
) {
    /**
     * Omitted ext or code arguments are sent as empty strings; the result or WelfareError is
     * returned unchanged.
     */
    suspend operator fun invoke(taskId: String, ext: String = "", code: String = ""): Either<WelfareError, TaskCompleteResult> =
        repository.completeTask(taskId, ext, code)
}
