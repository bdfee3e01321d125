/*
 * Wraps a Koin lookup of LoginOverlay in a no-argument function, using the qualifier and
 * parameters given at construction.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import app.util.AppHelpers
import com.yy.myuko.shared.domain.login.LoginOverlay
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName", "SpellCheckingInspection")
class InjectLoginOverlay(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> LoginOverlay {
  /**
   * Every call resolves again through the scope from AppHelpers.rootScope(component).
   */
  override fun invoke(): LoginOverlay = AppHelpers.rootScope(component).get(LoginOverlay::class, qualifier,
      parameters)
}
