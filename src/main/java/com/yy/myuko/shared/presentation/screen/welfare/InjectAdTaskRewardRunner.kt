/*
 * Wraps a Koin lookup of AdTaskRewardRunner in a no-argument function, using the qualifier and
 * parameters given at construction.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import app.util.AppHelpers
import com.yy.myuko.shared.presentation.ad.AdTaskRewardRunner
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName", "SpellCheckingInspection")
class InjectAdTaskRewardRunner(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> AdTaskRewardRunner {
  /**
   * Nothing is cached here, so every call resolves again through the scope from
   * AppHelpers.rootScope(component).
   */
  override fun invoke(): AdTaskRewardRunner = AppHelpers.rootScope(component).get(AdTaskRewardRunner::class,
      qualifier, parameters)
}
