/*
 * Builds the splash screen's component tree, pairing a new-user guide (a button and a pager
 * slider) with an existing-user branch.
 */
package com.yy.myuko.shared.presentation.screen.splash

import com.yy.myuko.feature.dynamiclayout.composer.ComponentBuilder
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.shared.presentation.screen.splash.component.SplashButton
import com.yy.myuko.shared.presentation.screen.splash.component.SplashContent
import com.yy.myuko.shared.presentation.screen.splash.component.SplashExistingUser
import com.yy.myuko.shared.presentation.screen.splash.component.SplashNewUserGuide
import com.yy.myuko.shared.presentation.screen.splash.component.SplashPagerSlider

/**
 * By lazy, the tree is built on first read only, and later reads get the same node.
 */
val SplashScreenComponentNode: ComponentNode by lazy {
    // ComponentBuilder is the receiver here, so the nested calls below can reach its members.
    with(ComponentBuilder) {
        SplashContent(
            newUserGuide = SplashNewUserGuide(
                button = SplashButton(text = "立即开启"),
                pagerSlider = SplashPagerSlider(),
            ),
            existingUser = SplashExistingUser(),
        )
    }
}
