/*
 * Loads the user's comments page by page into MyCommentsUiState: creating the model fetches page
 * 1, and each loadMore call fetches the page after the last one that loaded and appends its
 * comments.
 */
package com.yy.myuko.shared.presentation.screen.mycomment

import androidx.compose.runtime.Stable
import arrow.core.Either
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMvvmViewModel
import com.yy.myuko.shared.domain.comment.usecase.GetMyCommentsUseCase
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** 我的评论页的状态。 */
@Stable
data class MyCommentsUiState(
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val comments: List<Comment> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = true,
)

/** 我的评论：进入时取第一页，[loadMore] 取下一页追加。 */
class MyCommentsViewModel : AbsMvvmViewModel<MyCommentsUiState, Nothing>(), KoinComponent {
    private val getMyCommentsUseCase: GetMyCommentsUseCase by inject()

    override val initialState: MyCommentsUiState = MyCommentsUiState()

    init {
        load(1)
    }

    fun loadMore() {
        val current = state.value
        // isLoading starts true, so a call made before the first page arrives, or while any page
        // is loading, returns here; once hasMore is false, no further page is asked for.
        if (current.isLoading || !current.hasMore) return
        updateState { copy(isLoading = true) }
        load(current.page + 1)
    }

    private fun load(page: Int) {
        backgroundScope.launch {
            // A failure leaves page unchanged, so the next loadMore asks for the same page again.
            when (val result = getMyCommentsUseCase(page)) {
                is Either.Left -> updateState { copy(isLoading = false, errorMessage = result.value.message) }
                is Either.Right -> updateState {
                    // distinctBy keeps the first copy of a repeated id; with 3 pages, hasMore
                    // stays true after pages 1 and 2 and turns false after page 3.
                    copy(
                        isLoading = false,
                        errorMessage = null,
                        comments = (comments + result.value.comments).distinctBy { it.id },
                        page = page,
                        hasMore = page < result.value.pages,
                    )
                }
            }
        }
    }
}
