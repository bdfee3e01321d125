package com.yy.myuko.stubs.backend

import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL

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
