/*
 * Wraps a SubscriptionViewModel as a Kotlin Function0 so load-more and retry can be handed to the
 * subscription screen as plain callbacks.
 */
package subscription.screen;

import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionScreenKt;
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionViewModel;

// Zero-argument callback; kind 0 loads more, any other kind retries
public final class SubscriptionFunction0 implements kotlin.jvm.functions.Function0 {
    public final SubscriptionViewModel vm;
    public final int kind;

    public SubscriptionFunction0(SubscriptionViewModel vm, int kind) {
        this.vm = vm;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Both branches forward the captured vm to SubscriptionScreenKt helpers rather than
        // calling the view model directly, and return the helper's result unchanged.
        return kind == 0
                ? SubscriptionScreenKt.dispatchLoadMore(vm)
                : SubscriptionScreenKt.dispatchRetry(vm);
    }
}
