/*
 * Builds two sample skins, one light and one dark, whose images are all app drawable URIs; each
 * skin reuses a single background for the home, me, bottom-bar and secondary pages and a single
 * icon for all four navigation items and both player images.
 */
package com.yy.myuko.business.skins.data.models

/** The app's own drawables, addressed as android.resource URIs. */
private const val RES = "android.resource://com.yy.myuko.application/drawable"

/**
 * 模拟皮肤数据：两套随应用打包的皮肤（浅色「樱花」与深色「夜幕」），图片为应用自带资源。
 */
fun getMockSkinsConfigs(): List<SkinsConfig> = listOf(
    mockSkins(id = "sakura", name = "樱花", darkMode = "light", primaryColor = "#FFFF7EA8"),
    mockSkins(id = "midnight", name = "夜幕", darkMode = "dark", primaryColor = "#FF6C7CFF"),
)

private fun mockSkins(id: String, name: String, darkMode: String, primaryColor: String): SkinsConfig {
    // For id "sakura" this gives $RES/skins_sakura_bg, so each id needs drawables named
    // skins_<id>_bg and skins_<id>_icon.
    val background = "$RES/skins_${id}_bg"
    val icon = "$RES/skins_${id}_icon"
    return SkinsConfig(
        skinsId = id,
        skinsName = name,
        supportedDarkMode = darkMode,
        primaryColor = primaryColor,
        home = HomeSkins(background),
        me = MeSkins(background),
        bottomBar = BottomBarSkins(
            background = background,
            navigationItems = listOf("home", "newFilm", "task", "me").map { NavigationItemSkins(it, icon) },
        ),
        player = PlayerSkins(loadingIcon = icon, progressThumb = icon),
        secondaryPage = SecondaryPageSkins(background),
    )
}
