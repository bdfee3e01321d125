/*
 * Converts home-page domain models into the UI models the home screen draws.
 * CategoryContentData.toUiModel is the outermost step: it maps the banners and the video modules,
 * and each module's videos become film cards through toFilmUiModel. Most fields are copied one to
 * one, while the film card builds its episode label and splits its tags.
 */
package com.yy.myuko.shared.presentation.screen.main.home.mapper

import com.yy.myuko.shared.domain.banner.model.Banner
import com.yy.myuko.shared.domain.category.model.Category
import com.yy.myuko.shared.domain.guide.model.Guide
import com.yy.myuko.shared.domain.home.model.CategoryContentData
import com.yy.myuko.shared.domain.home.model.HomeVideo
import com.yy.myuko.shared.domain.home.model.VideoModule
import com.yy.myuko.shared.presentation.screen.main.home.model.BannerUiModel
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryContentUiModel
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryUiModel
import com.yy.myuko.shared.presentation.screen.main.home.model.GuideUiModel
import com.yy.myuko.shared.presentation.screen.main.home.model.VideoModuleDisplayFieldsUiModel
import com.yy.myuko.shared.presentation.screen.main.home.model.VideoModuleUiModel
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel

fun Category.toUiModel(): CategoryUiModel = CategoryUiModel(id, name, code)

fun Guide.toUiModel(): GuideUiModel = GuideUiModel(id, title, description)

/**
 * The arguments are positional, so their order must match BannerUiModel's constructor. Several are
 * Strings, so swapping two of them would still compile.
 */
fun Banner.toUiModel(): BannerUiModel = BannerUiModel(id, title, imageUrl, linkType, linkId, linkUrl)

/** A home film as a film card: the episode label reads "全N集" once finished, else "更新至N集". */
fun HomeVideo.toFilmUiModel(): FilmUiModel = FilmUiModel(
    vodId = id,
    name = title,
    coverUrl = coverUrl,
    episodeNum = if (isFinished) "全${totalEpisodes}集" else "更新至${currentEpisodes}集",
    updateDesc = updateSchedule,
    typeItemNames = tags.split(',').filter { it.isNotBlank() },
    subTitle = subTitle,
    description = customText,
)

/**
 * The display flags are passed positionally, so the order title, episode, badge, rank must match
 * VideoModuleDisplayFieldsUiModel. Films keep the order of videos.
 */
fun VideoModule.toUiModel(): VideoModuleUiModel = VideoModuleUiModel(
    id = id,
    name = name,
    source = source,
    cover = cover,
    layout = layout,
    displayCount = displayCount,
    displayRows = displayRows,
    displayFields = VideoModuleDisplayFieldsUiModel(displayFields.title, displayFields.episode, displayFields.badge, displayFields.rank),
    films = videos.map { it.toFilmUiModel() },
)

/**
 * The banners come from the nested banners.banners list. No module is filtered out here, so
 * modules with an Unknown layout or cover, or with no films, pass through to the UI model.
 */
fun CategoryContentData.toUiModel(): CategoryContentUiModel = CategoryContentUiModel(
    categoryId = categoryId,
    banners = banners.banners.map { it.toUiModel() },
    videoModules = videoModules.map { it.toUiModel() },
)
