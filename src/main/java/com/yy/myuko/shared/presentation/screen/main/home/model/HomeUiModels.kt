package com.yy.myuko.shared.presentation.screen.main.home.model

import androidx.compose.runtime.Immutable
import com.yy.myuko.shared.domain.home.model.VideoModuleCover
import com.yy.myuko.shared.domain.home.model.VideoModuleLayout
import com.yy.myuko.shared.domain.home.model.VideoModuleSource
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel

/** A channel tab of the home page. */
@Immutable
data class CategoryUiModel(
    val id: String,
    val name: String,
    val code: String,
)

/** A home banner; [linkType] 1 opens the film [linkId]. */
@Immutable
data class BannerUiModel(
    val id: String,
    val title: String,
    val imageUrl: String,
    val linkType: Int,
    val linkId: String,
    val linkUrl: String,
)

/** A promotion guide shown in the home VIP row. */
@Immutable
data class GuideUiModel(
    val id: String,
    val title: String,
    val description: String,
)

/** One video module of a category. */
@Immutable
data class VideoModuleUiModel(
    val id: String,
    val name: String,
    val source: VideoModuleSource,
    val cover: VideoModuleCover,
    val layout: VideoModuleLayout,
    val displayCount: Int,
    val displayRows: Int,
    val displayFields: VideoModuleDisplayFieldsUiModel,
    val films: List<FilmUiModel>,
)

/** Banners and video modules of one category. */
@Immutable
data class CategoryContentUiModel(
    val categoryId: String,
    val banners: List<BannerUiModel>,
    val videoModules: List<VideoModuleUiModel>,
)

/** A module is drawn when its layout and cover are known and it has films. */
fun VideoModuleUiModel.isRenderable(): Boolean =
    layout != VideoModuleLayout.Unknown && cover != VideoModuleCover.Unknown && films.isNotEmpty()
