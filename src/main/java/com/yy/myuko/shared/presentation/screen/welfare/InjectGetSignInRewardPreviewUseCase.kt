/*
 * Wraps a Koin lookup of GetSignInRewardPreviewUseCase in a no-argument function, using the
 * qualifier and parameters given at construction.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import app.util.AppHelpers
import com.yy.myuko.shared.domain.welfare.usecase.GetSignInRewardPreviewUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName", "SpellCheckingInspection")
class InjectGetSignInRewardPreviewUseCase(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> GetSignInRewardPreviewUseCase {
  /**
   * Nothing is cached, so every invoke resolves again through the scope from
   * AppHelpers.rootScope(component).
   */
  override fun invoke(): GetSignInRewardPreviewUseCase =
      AppHelpers.rootScope(component).get(GetSignInRewardPreviewUseCase::class, qualifier, parameters)
}
