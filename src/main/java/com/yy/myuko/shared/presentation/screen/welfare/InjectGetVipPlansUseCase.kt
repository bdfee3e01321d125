/*
 * Wraps a Koin lookup of GetVipPlansUseCase in a no-argument function, using the qualifier and
 * optional parameters factory given at construction.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import app.util.AppHelpers
import com.yy.myuko.shared.domain.welfare.usecase.GetVipPlansUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName", "SpellCheckingInspection")
class InjectGetVipPlansUseCase(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> GetVipPlansUseCase {
  /**
   * Every call resolves again; no instance is kept in this object.
   */
  override fun invoke(): GetVipPlansUseCase = AppHelpers.rootScope(component).get(GetVipPlansUseCase::class,
      qualifier, parameters)
}
