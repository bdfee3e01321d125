/*
 * Models each skinnable image as a subtype of one sealed class sharing a url, so a when over
 * SkinsAsset can be checked as exhaustive without an else branch.
 */
package com.yy.myuko.business.skins.data.models

sealed class SkinsAsset {
    abstract val url: String

    /**
     * Only this asset also carries itemId, tying its url to one navigation item.
     */
    data class NavigationIcon(
        override val url: String,
        val itemId: String,
    ) : SkinsAsset()

    data class HomeBackground(override val url: String) : SkinsAsset()

    data class PlayerLoadingIcon(override val url: String) : SkinsAsset()

    data class PlayerProgressThumb(override val url: String) : SkinsAsset()

    data class TaskDecorativeImages(override val url: String) : SkinsAsset()

    data class TaskBackground(override val url: String) : SkinsAsset()

    data class BottomBarBackground(override val url: String) : SkinsAsset()

}
