/*
 * Wraps a Koin lookup of GetMembershipCatalogUseCase in a no-argument function, using the
 * qualifier and parameters given at construction.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import app.util.AppHelpers
import com.yy.myuko.shared.domain.membership.usecase.GetMembershipCatalogUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName", "SpellCheckingInspection")
class InjectGetMembershipCatalogUseCase(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> GetMembershipCatalogUseCase {
  /**
   * Nothing is cached, so every invoke resolves again through the scope from
   * AppHelpers.rootScope(component).
   */
  override fun invoke(): GetMembershipCatalogUseCase =
      AppHelpers.rootScope(component).get(GetMembershipCatalogUseCase::class, qualifier, parameters)
}
