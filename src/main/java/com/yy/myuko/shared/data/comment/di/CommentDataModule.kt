/*
 * Registers Koin singletons: the comment API, and a repository implementation exposed as
 * CommentRepository, both built from injected dependencies.
 */
package com.yy.myuko.shared.data.comment.di

import com.yy.myuko.shared.data.comment.api.CommentApi
import com.yy.myuko.shared.data.comment.repository.CommentRepositoryImpl
import com.yy.myuko.shared.domain.comment.repository.CommentRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val CommentDataModule = module {
    single { CommentApi(get()) }
    single { CommentRepositoryImpl(get(), get()) } bind CommentRepository::class
}
