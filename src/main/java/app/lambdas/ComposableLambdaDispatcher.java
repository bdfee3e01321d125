/*
 * Wraps one of two composable bodies as a three-argument function that carries a captured State.
 * invoke casts the first argument to the receiver the chosen body needs and the second to the
 * Composer, then unboxes the third to an int. It then calls the body with the captured state
 * placed first.
 */
package app.lambdas;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.yy.myuko.feature.dynamiclayout.support.BindsValue;
import com.yy.myuko.shared.presentation.screen.auth.AuthScreenKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailKt;

import kotlin.jvm.functions.Function3;

public final class ComposableLambdaDispatcher implements Function3 {
    // Chooses which of the bundled composable bodies runs
    public final int selector;
    /**
     * Captured once at construction and passed to whichever body runs, so both bodies read from
     * the same State object.
     */
    public final State state;

    public ComposableLambdaDispatcher(int selector, State state) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (selector) {
            case 0: {
                BindsValue value = (BindsValue) first;
                Composer composer = (Composer) second;
                // Unboxing means a null third argument throws NullPointerException before the body
                // runs.
                int intValue = ((Integer) third).intValue();
                return AuthScreenKt.bindAuthState(state, value, composer, intValue);
            }
            default: {
                // Every selector other than 0, negative ones included, builds the binding-email
                // column and requires a ColumnScope receiver.
                ColumnScope scope = (ColumnScope) first;
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                return BindingEmailKt.bindingEmailColumnContent(state, scope, composer, intValue);
            }
        }
    }
}
