package com.yy.myuko.stubs.backend

import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.core.platform.MyukoBuildConfig
import com.yy.myuko.ktorBootInitializer

/**
 * Boots Koin for a screen test: the API client of a user signed in on the stand-in, then the areas'
 * module functions given in [areas].
 */
suspend fun BackendTestClient.bootSignedIn(email: String, areas: KoinBootDSL.() -> Unit) {
    val client = client(signIn(email))
    val boot = KoinBoot()
    boot.run(KoinBootDSL(boot).apply {
        module { single { client } }
        areas()
    }.getAppDeclaration())
}

/**
 * Boots Koin for a test without a user: the app's own HTTP client on this server (the base-URL setting
 * pointed at it), then the modules given in [areas].
 */
fun BackendServer.bootAnonymous(areas: KoinBootDSL.() -> Unit) {
    System.setProperty("myuko.baseUrl", baseUrl)
    val boot = KoinBoot()
    boot.run(KoinBootDSL(boot).apply {
        ktorBootInitializer()
        properties(MyukoBuildConfig.properties)
        areas()
    }.getAppDeclaration())
}
