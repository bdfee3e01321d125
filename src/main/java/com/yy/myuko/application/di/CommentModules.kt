package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.comment.di.CommentDataModule
import com.yy.myuko.shared.domain.comment.di.CommentDomainModule
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentViewModel

/**
 * 评论 DI module 列表(comment 业务域)。该域的仓库、用例与 ViewModel 在此登记。
 */
public fun KoinBootDSL.commentModules() {
    modules(CommentDomainModule, CommentDataModule)
    module { factory { CommentViewModel() } }
}
