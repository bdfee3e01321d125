/*
 * Wraps a Koin lookup of MembershipRepository in a no-argument function, using the qualifier and
 * optional parameters factory given at construction.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import app.util.AppHelpers
import com.yy.myuko.shared.domain.membership.MembershipRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName", "SpellCheckingInspection")
class InjectMembershipRepository(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> MembershipRepository {
  /**
   * Every call resolves again; no instance is kept in this object.
   */
  override fun invoke(): MembershipRepository = AppHelpers.rootScope(component).get(MembershipRepository::class,
      qualifier, parameters)
}
