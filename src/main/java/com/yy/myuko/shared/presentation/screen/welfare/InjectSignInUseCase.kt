/*
 * Wraps a Koin lookup of SignInUseCase in a no-argument function, using the qualifier and
 * parameters given at construction.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import app.util.AppHelpers
import com.yy.myuko.shared.domain.welfare.usecase.SignInUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName", "SpellCheckingInspection")
class InjectSignInUseCase(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> SignInUseCase {
  /**
   * Every call resolves again through the scope from AppHelpers.rootScope(component).
   */
  override fun invoke(): SignInUseCase = AppHelpers.rootScope(component).get(SignInUseCase::class, qualifier,
      parameters)
}
