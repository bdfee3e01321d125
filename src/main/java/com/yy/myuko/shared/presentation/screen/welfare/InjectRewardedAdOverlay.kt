/*
 * Wraps a Koin lookup of RewardedAdOverlay in a no-argument function, using the qualifier and
 * optional parameters factory given at construction.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import app.util.AppHelpers
import com.yy.myuko.shared.presentation.ad.RewardedAdOverlay
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName", "SpellCheckingInspection")
class InjectRewardedAdOverlay(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> RewardedAdOverlay {
  /**
   * Every call resolves again; no instance is kept in this object.
   */
  override fun invoke(): RewardedAdOverlay = AppHelpers.rootScope(component).get(RewardedAdOverlay::class,
      qualifier, parameters)
}
