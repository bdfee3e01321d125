/*
 * Wraps a Koin lookup of CompleteTaskUseCase in a no-argument function, with the stored qualifier
 * and optional parameters factory.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import app.util.AppHelpers
import com.yy.myuko.shared.domain.welfare.usecase.CompleteTaskUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName", "SpellCheckingInspection")
class InjectCompleteTaskUseCase(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> CompleteTaskUseCase {
  /**
   * Every call resolves again through the scope from AppHelpers.rootScope(component); no instance
   * is kept here.
   */
  override fun invoke(): CompleteTaskUseCase = AppHelpers.rootScope(component).get(CompleteTaskUseCase::class,
      qualifier, parameters)
}
