/*
 * Loads the task center for one task category from WelfareRepository.
 */
package com.yy.myuko.shared.domain.welfare.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.welfare.WelfareRepository
import com.yy.myuko.shared.domain.welfare.error.WelfareError
import com.yy.myuko.shared.domain.welfare.model.TaskCenterInfo

class GetTaskListUseCase(
    private val repository: WelfareRepository,
) {
    /**
     * With no argument, the category "daily" is requested; the category string is forwarded
     * unchanged.
     */
    suspend operator fun invoke(category: String = "daily"): Either<WelfareError, TaskCenterInfo> = repository.getTaskList(category)
}
