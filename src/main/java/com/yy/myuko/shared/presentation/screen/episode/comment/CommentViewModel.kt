/*
 * Drives the episode comment tab. Actions registered in init go either to handler objects or to
 * private methods, which read state.value, call a use case and fold the result back with
 * updateState, emitting toasts and forwarded episode actions as side effects. First-page comment
 * loads and reply loads each carry a generation counter and an account-session snapshot, so
 * results that arrive after a newer load, a cancel or an account change are dropped. Liking,
 * reporting, deleting and posting each check requireLoggedIn first. Removal after delete, report
 * or block goes through removeReportedComments, so the list and the open detail floor stay
 * consistent.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.comment.repository.CommentSortType
import com.yy.myuko.shared.domain.comment.usecase.DeleteCommentUseCase
import com.yy.myuko.shared.domain.comment.usecase.EnrichPostedCommentMembershipUseCase
import com.yy.myuko.shared.domain.comment.usecase.GetCommentRepliesUseCase
import com.yy.myuko.shared.domain.comment.usecase.GetCommentsUseCase
import com.yy.myuko.shared.domain.comment.usecase.LikeCommentUseCase
import com.yy.myuko.shared.domain.comment.usecase.PostCommentUseCase
import com.yy.myuko.shared.domain.comment.usecase.ReportCommentUseCase
import com.yy.myuko.shared.domain.login.LoginEvent
import com.yy.myuko.shared.domain.login.LoginOverlay
import com.yy.myuko.shared.domain.report.BlockedAuthorStore
import com.yy.myuko.shared.presentation.report.AccountSessionTracker
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * 剧集页评论区：列表分页与排序、点赞、回复与楼层详情、举报(可拉黑作者)、删除、发表。
 * 各动作的处理在同包的 *Handler / *Lambda 中，这里登记它们并提供它们共用的加载与过滤。
 */
class CommentViewModel : AbsMviViewModel<CommentState, CommentAction, CommentSideEffect>(), KoinComponent {
    override val initialState: CommentState = CommentState()

    /**
     * Each dependency is resolved lazily through its Lookup initializer on first access, so
     * nothing is fetched until an action or the login collector needs it.
     */
    internal val authRepository: AuthRepository by lazy(AuthRepositoryLookup(this, null, null))
    internal val blockedAuthorStore: BlockedAuthorStore by lazy(BlockedAuthorStoreLookup(this, null, null))
    private val loginOverlay: LoginOverlay by lazy(LoginOverlayLookup(this, null, null))
    private val getCommentsUseCase: GetCommentsUseCase by lazy(GetCommentsUseCaseLookup(this, null, null))
    internal val getCommentRepliesUseCase: GetCommentRepliesUseCase by lazy(GetCommentRepliesUseCaseLookup(this, null, null))
    private val postCommentUseCase: PostCommentUseCase by lazy(PostCommentUseCaseLookup(this, null, null))
    private val deleteCommentUseCase: DeleteCommentUseCase by lazy(DeleteCommentUseCaseLookup(this, null, null))
    private val likeCommentUseCase: LikeCommentUseCase by lazy(LikeCommentUseCaseLookup(this, null, null))
    private val reportCommentUseCase: ReportCommentUseCase by lazy(ReportCommentUseCaseLookup(this, null, null))
    private val enrichPostedCommentMembershipUseCase: EnrichPostedCommentMembershipUseCase by lazy(
        EnrichPostedCommentMembershipUseCaseLookup(this, null, null)
    )

    /**
     * Seeded with the login state at first access. Loads take a snapshot before a request and
     * check isCurrent afterwards, so results meant for a previous account are dropped.
     */
    internal val accountSessionTracker by lazy { AccountSessionTracker(authRepository.loginState.value) }

    /** 每次重新加载第一页加一；旧的加载结果据此丢弃。 */
    @Volatile
    private var commentsLoadGeneration = 0L

    /**
     * Bumped by every cancel and restart. A reply result is applied only if the generation it
     * captured still equals this value.
     */
    @Volatile
    internal var replyLoadGeneration = 0L
    /**
     * Only the most recent reply load is tracked. cancelReplyLoad cancels it and clears the field.
     */
    internal var replyLoadJob: Job? = null
    /**
     * Root requested by the latest restart. canApplyReplyLoad compares results against it.
     */
    private var replyLoadRootId = ""

    init {
        // Actions with a handler object build a new handler for each dispatch, and the rest go to
        // the methods below. CopyComment is answered directly with a copy effect.
        on<CommentAction.Init> { InitHandler(this)(it) }
        on<CommentAction.Refresh> { RefreshHandler(this)(it) }
        on<CommentAction.LoadMore> { loadMore() }
        on<CommentAction.ChangeSortBy> { ChangeSortByHandler(this)(it) }
        on<CommentAction.ChangeReplySortBy> { changeReplySortBy(it.sortBy) }
        on<CommentAction.ToggleLike> { toggleLike(it.commentId) }
        on<CommentAction.ShowMenu> { ShowMenuHandler(this)(it) }
        on<CommentAction.HideMenu> { HideMenuHandler(this)(it) }
        on<CommentAction.CopyComment> { poseEffect(CommentSideEffect.CopyText(it.commentText)) }
        on<CommentAction.ShowReport> { ShowReportLambda(this)(it) }
        on<CommentAction.Report> { report(it) }
        on<CommentAction.DismissReport> { DismissReportHandler(this)(it) }
        on<CommentAction.UpdateReportReason> { UpdateReportReasonLambda(this)(it) }
        on<CommentAction.UpdateReportDescription> { UpdateReportDescriptionHandler(this)(it) }
        on<CommentAction.UpdateReportBlockUser> { UpdateReportBlockUserHandler(this)(it) }
        on<CommentAction.DeleteComment> { deleteComment(it.commentId) }
        on<CommentAction.InternalRemoveCommentsByAuthor> { RemoveCommentsByAuthorHandler(this)(it) }
        on<CommentAction.ShowInput> { ShowInputLambda(this)(it) }
        on<CommentAction.HideInput> { HideInputLambda(this)(it) }
        on<CommentAction.DismissInputFocus> { DismissInputFocusLambda(this)(it) }
        on<CommentAction.PostComment> { post(it.content, null) }
        on<CommentAction.PostReply> { post(it.content, it) }
        on<CommentAction.ShowDetail> { ShowDetailLambda(this)(it) }
        on<CommentAction.CloseDetail> { CloseDetailLambda(this)(it) }
        on<CommentAction.LoadReplies> { loadReplies(it) }
        // Collecting the StateFlow delivers the current login state first and then every change,
        // until backgroundScope is cancelled.
        backgroundScope.launch {
            val onLoginState = LoginStateLambda(this@CommentViewModel)
            authRepository.loginState.collect { onLoginState(it) }
        }
    }

    /** 未登录时拉起登录浮层并返回 false。 */
    internal fun requireLoggedIn(): Boolean {
        // Only LoggedIn counts. Any other login state shows the overlay and blocks the caller.
        if (authRepository.loginState.value is LoginState.LoggedIn) return true
        loginOverlay.show(LoginEvent.Generic("登录后才能参与评论"))
        return false
    }

    /**
     * 加载第 [page] 页评论。第一页([isRefresh] / [forceRefresh] 或 page 1)替换列表，其余页追加；
     * 结果到达时视频、排序或账号已变，或已有更新的第一页加载，则丢弃。
     */
    internal suspend fun loadComments(page: Int, isRefresh: Boolean = false, forceRefresh: Boolean = false) {
        // Snapshot taken before suspending. The result is checked against it, so a video or sort
        // change during the request discards the page.
        val request = state.value
        if (request.videoId.isBlank()) return
        // Any page-one request replaces the list: a plain loadComments(page = 1) replaces just as
        // a refresh does.
        val replace = isRefresh || forceRefresh || page <= 1
        // Replacing loads claim a new generation, while appends reuse the current one, so a
        // refresh started meanwhile invalidates both. Example: load-more for page 2 runs at
        // generation 4, a sort change bumps the counter to 5, and the page-2 result is dropped.
        val generation = if (replace) ++commentsLoadGeneration else commentsLoadGeneration
        val session = accountSessionTracker.snapshot()
        // Only appends raise isLoadingMore. This method never sets isLoading or isRefreshing; it
        // only clears them.
        if (!replace) updateState { copy(isLoadingMore = true) }
        val result = getCommentsUseCase(request.videoId, request.episodeNum, page, request.sortBy)
        // Evaluated after the request returns, so a refresh or account change during the request
        // makes the result stale.
        val current = generation == commentsLoadGeneration &&
            accountSessionTracker.isCurrent(session, authRepository.loginState.value)
        result.onRight { commentPage ->
            updateState {
                // A stale or mismatched result returns state unchanged, loading flags included.
                if (!current || videoId != request.videoId || sortBy != request.sortBy) return@updateState this
                val loaded = withoutBlockedAuthors(commentPage.comments, currentUserId)
                // Appends drop ids already shown and keep the existing copy. hasMore compares
                // against the server page count: page 3 of 3 gives false, which stops loadMore.
                copy(
                    comments = if (replace) loaded else (comments + loaded).distinctBy { it.id },
                    totalCount = commentPage.total,
                    page = page,
                    hasMore = page < commentPage.pages,
                    isLoading = false,
                    isRefreshing = false,
                    isLoadingMore = false,
                )
            }
        }.onLeft { error ->
            if (!current) return@onLeft
            // Errors check only the generation and the session, not the video or the sort. A
            // current failure clears every loading flag and shows the message.
            updateState { copy(isLoading = false, isRefreshing = false, isLoadingMore = false) }
            poseEffect(CommentSideEffect.ShowToast(error.message))
        }
    }

    private suspend fun loadMore() {
        val current = state.value
        // Skips while the first page or another append is in flight, and after the last page.
        if (!current.hasMore || current.isLoading || current.isLoadingMore) return
        loadComments(page = current.page + 1)
    }

    /** 取消进行中的回复加载并清掉回复加载中标记。 */
    internal fun cancelReplyLoad() {
        // Bumping the generation invalidates any result the cancelled coroutine may still deliver.
        replyLoadGeneration++
        replyLoadJob?.cancel()
        replyLoadJob = null
        updateState { copy(isLoadingReplies = false) }
    }

    /** 从 [replyPage] 页起重新加载 [rootId] 的回复，进行中的回复加载被取消。 */
    internal fun restartReplyLoad(rootId: String, replyPage: Int, replySortBy: CommentSortType) {
        // cancelReplyLoad has already bumped the generation, and the second bump gives the new
        // load its own value.
        cancelReplyLoad()
        val generation = ++replyLoadGeneration
        replyLoadRootId = rootId
        updateState { copy(isLoadingReplies = true) }
        val load = ReplyLoadJob(this, rootId, replyPage, replySortBy, generation, accountSessionTracker.snapshot())
        // Started lazily, so replyLoadJob holds the job before its body can run.
        val job = backgroundScope.launch(start = CoroutineStart.LAZY) { load.execute(this) }
        replyLoadJob = job
        job.start()
    }

    /**
     * A reply result applies only when no cancel or restart has happened since, the root is
     * unchanged and the reply sort still matches state.
     */
    internal fun canApplyReplyLoad(generation: Long, rootId: String, sortBy: CommentSortType): Boolean =
        generation == replyLoadGeneration && rootId == replyLoadRootId && sortBy == state.value.replySortBy

    /**
     * Uses the same test, so errors from superseded loads stay silent.
     */
    internal fun shouldSurfaceReplyLoadError(generation: Long, rootId: String, sortBy: CommentSortType): Boolean =
        canApplyReplyLoad(generation, rootId, sortBy)

    private fun loadReplies(action: CommentAction.LoadReplies) {
        if (action.commentId.isBlank()) return
        val current = state.value
        // A later page waits for the running load and stops at the last page.
        if (action.pageIndex > 1 && (current.isLoadingReplies || !current.replyHasMore)) return
        // Page 1 always restarts, cancelling whatever reply load is running.
        restartReplyLoad(action.commentId, action.pageIndex, current.replySortBy)
    }

    private fun changeReplySortBy(sortBy: CommentSortType) {
        // The same sort is a no-op. Otherwise paging resets and, when a detail floor with an id is
        // open, its replies reload from page 1.
        if (state.value.replySortBy == sortBy) return
        updateState { copy(replySortBy = sortBy, replyPageIndex = 1, replyHasMore = true) }
        state.value.detailComment?.id?.takeIf { it.isNotBlank() }?.let { restartReplyLoad(it, 1, sortBy) }
    }

    /** 去掉 [currentUserId] 已拉黑作者的评论与回复。 */
    internal fun withoutBlockedAuthors(comments: List<Comment>, currentUserId: String): List<Comment> {
        // An empty blocked set returns the input list as is. Roots by blocked authors are dropped
        // together with their replies; surviving roots lose only first-level replies by blocked
        // authors.
        val blocked = blockedAuthorStore.snapshot(currentUserId)
        if (blocked.isEmpty()) return comments
        return comments.filter { it.userId !in blocked }
            .map { it.copy(replies = it.replies.filter { reply -> reply.userId !in blocked }) }
    }

    /** 去掉 id 为 [commentId] 或作者为 [authorId] 的评论(含回复)；空串不匹配任何评论。 */
    internal fun removeReportedComments(comments: List<Comment>, commentId: String, authorId: String): List<Comment> =
        comments.filter { (commentId.isBlank() || it.id != commentId) && (authorId.isBlank() || it.userId != authorId) }
            .map { it.copy(replies = removeReportedComments(it.replies, commentId, authorId)) }

    private fun toggleLike(commentId: String) {
        // There is no optimistic update. State changes only after the server answers, and isLiked
        // is derived from voteStatus == 1.
        if (!requireLoggedIn()) return
        // Looks in the list, first-level replies and the detail. An unknown id does nothing.
        val target = findComment(state.value, commentId) ?: return
        backgroundScope.launch {
            likeCommentUseCase(commentId, !target.isLiked).onRight { result ->
                updateState {
                    // mapComment updates every copy, so a comment shown both in the list and in
                    // the detail stays in sync.
                    mapComment(commentId) {
                        it.copy(voteStatus = result.voteStatus, isLiked = result.voteStatus == 1, totalLikes = result.likeCount)
                    }
                }
            }.onLeft { poseEffect(CommentSideEffect.ShowToast(it.message)) }
        }
    }

    private suspend fun report(action: CommentAction.Report) {
        // reportSubmitted doubles as a guard. It is set before the request, so a second tap is
        // ignored, and this method resets it only on failure.
        if (!requireLoggedIn() || state.value.reportSubmitted) return
        updateState { copy(reportSubmitted = true) }
        // Captured before the request, so the block cleanup names the account that filed the
        // report.
        val accountId = state.value.currentUserId
        reportCommentUseCase(action.comment.id, action.reason.label, action.description, action.blockUser)
            .onRight { result ->
                if (!result.isReportSucceeded()) {
                    updateState { copy(reportSubmitted = false) }
                    poseEffect(CommentSideEffect.ShowToast("举报失败，请稍后重试"))
                    return@onRight
                }
                // Falls back to the local id when the server returns a blank target id.
                val reportedId = result.targetId.ifBlank { action.comment.id }
                updateState {
                    // Removal here is by id only. Author-wide removal comes through the action
                    // dispatched below when blocking succeeded.
                    val remaining = removeReportedComments(comments, reportedId, "")
                    // totalCount falls only by removed top-level comments, so a reported reply
                    // leaves it unchanged. If the open detail is itself the reported comment,
                    // firstOrNull yields null and the detail closes.
                    DismissReportHandler.dismissReport(
                        copy(
                            comments = remaining,
                            totalCount = (totalCount - (comments.size - remaining.size)).coerceAtLeast(0),
                            detailComment = detailComment?.let { removeReportedComments(listOf(it), reportedId, "").firstOrNull() },
                        )
                    )
                }
                // Author-wide cleanup runs only when the user asked to block and the server
                // confirmed it. Danmaku removal is forwarded to the episode screen.
                if (action.blockUser && result.isBlockSucceeded()) {
                    dispatchAction(CommentAction.InternalRemoveCommentsByAuthor(accountId, result.blockedUserId))
                    poseEffect(CommentSideEffect.ForwardEpisodeAction(EpisodeAction.InternalRemoveDanmakuByAuthor(result.blockedUserId)))
                    poseEffect(CommentSideEffect.ShowToast("举报成功，已拉黑该用户"))
                } else {
                    poseEffect(CommentSideEffect.ShowToast("举报成功"))
                }
            }.onLeft { error ->
                updateState { copy(reportSubmitted = false) }
                poseEffect(CommentSideEffect.ShowToast(error.message))
            }
    }

    private suspend fun deleteComment(commentId: String) {
        if (!requireLoggedIn()) return
        deleteCommentUseCase(commentId).onRight {
            updateState {
                // Deletion reuses the report filter with no author, removing the comment and its
                // subtree.
                val remaining = removeReportedComments(comments, commentId, "")
                // When the deleted comment is the open detail floor, the detail closes and its
                // reply target is cleared too.
                val closeDetail = detailComment?.id == commentId
                copy(
                    comments = remaining.map { root ->
                        val removedReplies = comments.firstOrNull { it.id == root.id }?.let { it.replies.size - root.replies.size } ?: 0
                        root.copy(replyCount = (root.replyCount - removedReplies).coerceAtLeast(0))
                    },
                    totalCount = (totalCount - (comments.size - remaining.size)).coerceAtLeast(0),
                    detailComment = if (closeDetail) null else detailComment?.let { detail ->
                        val replies = removeReportedComments(detail.replies, commentId, "")
                        // Applies the same adjustment to the open detail, based on its own loaded
                        // replies.
                        detail.copy(replies = replies, replyCount = (detail.replyCount - (detail.replies.size - replies.size)).coerceAtLeast(0))
                    },
                    replyTargetContext = if (closeDetail) null else replyTargetContext,
                )
            }
            poseEffect(CommentSideEffect.ShowToast("删除成功"))
        }.onLeft { poseEffect(CommentSideEffect.ShowToast(it.message)) }
    }

    /** 发表评论([reply] 为空)或回复；成功后新评论置顶，回复追加到所在楼。 */
    private suspend fun post(content: String, reply: CommentAction.PostReply?) {
        // The content is passed on as given. The guards cover only login, a post already in flight
        // and a missing video.
        if (!requireLoggedIn()) return
        val request = state.value
        if (request.isPostingComment || request.videoId.isBlank()) return
        updateState { copy(isPostingComment = true) }
        // A null parentId posts a top-level comment.
        postCommentUseCase(request.videoId, request.episodeNum, content, reply?.parentId).onRight { posted ->
            val comment = enrichPostedCommentMembershipUseCase(posted)
            updateState {
                if (reply == null) {
                    // A new top-level comment is prepended and counted, and the input closes.
                    copy(
                        comments = listOf(comment) + comments,
                        totalCount = totalCount + 1,
                        isPostingComment = false,
                        isInputVisible = false,
                    )
                } else {
                    // The list copy and the detail copy of the root, matched by rootId, both get
                    // the reply and a count increment.
                    val addReply: (Comment) -> Comment = { root ->
                        root.copy(replies = root.replies + comment, replyCount = root.replyCount + 1)
                    }
                    // A temporary reply target reverts to the target saved before it, while a
                    // detail floor's own target stays.
                    copy(
                        comments = comments.map { if (it.id == reply.rootId) addReply(it) else it },
                        detailComment = detailComment?.let { if (it.id == reply.rootId) addReply(it) else it },
                        isPostingComment = false,
                        isInputVisible = false,
                        replyTargetContext = replyTargetContext?.getPreviousActualTarget(),
                    )
                }
            }
            poseEffect(CommentSideEffect.ShowToast(if (reply == null) "评论成功" else "回复成功"))
        }.onLeft { error ->
            updateState { copy(isPostingComment = false) }
            // On failure the input stays visible; only the posting flag is reset.
            poseEffect(CommentSideEffect.ShowToast(error.message))
        }
    }

    /**
     * Each root is checked before its first-level replies, and the list before the detail. The
     * first match wins.
     */
    private fun findComment(state: CommentState, commentId: String): Comment? =
        (state.comments + listOfNotNull(state.detailComment)).firstNotNullOfOrNull { root ->
            if (root.id == commentId) root else root.replies.firstOrNull { it.id == commentId }
        }

    /** 对列表、回复与详情中 id 为 [commentId] 的每一份评论应用 [transform]。 */
    private fun CommentState.mapComment(commentId: String, transform: (Comment) -> Comment): CommentState {
        // Replies deeper than the first level are not transformed.
        fun Comment.apply(): Comment {
            val self = if (id == commentId) transform(this) else this
            return self.copy(replies = self.replies.map { if (it.id == commentId) transform(it) else it })
        }
        return copy(comments = comments.map { it.apply() }, detailComment = detailComment?.apply())
    }
}
