/*
 * Wraps a Koin lookup of AuthRepository in a no-argument function, using the qualifier and
 * parameters given at construction.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import app.util.AppHelpers
import com.yy.myuko.shared.domain.auth.AuthRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName", "SpellCheckingInspection")
class InjectAuthRepository(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> AuthRepository {
  /**
   * Every call resolves anew; whether it yields a new instance depends on the Koin definition.
   */
  override fun invoke(): AuthRepository = AppHelpers.rootScope(component).get(AuthRepository::class, qualifier,
      parameters)
}
