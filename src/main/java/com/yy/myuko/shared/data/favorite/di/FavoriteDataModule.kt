/*
 * Koin module for the favorites data layer, with one shared instance each of FavoriteApi and the
 * repository.
 */
package com.yy.myuko.shared.data.favorite.di

import com.yy.myuko.shared.data.favorite.FavoriteRepositoryImpl
import com.yy.myuko.shared.data.favorite.api.FavoriteApi
import com.yy.myuko.shared.domain.favorite.FavoriteRepository
import io.ktor.client.HttpClient
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val FavoriteDataModule = module {
  single<FavoriteApi> { FavoriteApi(get<HttpClient>()) }
  // singleOf resolves each FavoriteRepositoryImpl constructor argument from the container, and
  // bind also serves it when FavoriteRepository is requested.
  singleOf(::FavoriteRepositoryImpl).bind<FavoriteRepository>()
}
