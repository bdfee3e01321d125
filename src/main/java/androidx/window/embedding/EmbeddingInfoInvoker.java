/*
 * Defers a call that hands a stored controller and listener to one of three static helpers, for
 * activity embedding, overlay or split info, chosen by kind. Both references are cast on each
 * invoke, so they must match the kind.
 */
package androidx.window.embedding;

import androidx.core.util.Consumer;

import kotlin.jvm.functions.Function0;

public final class EmbeddingInfoInvoker implements Function0 {
    // Chooses which controller flow this instance closes
    public final int kind;
    public final Object controller;
    /**
     * Declared as Consumer but cast to CallbackConsumer in every branch. Any other Consumer
     * implementation therefore fails with ClassCastException when invoke runs, not at
     * construction.
     */
    public final Consumer consumer;

    public EmbeddingInfoInvoker(Object controller, Consumer consumer, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.consumer = consumer;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                CallbackConsumer listener = (CallbackConsumer) consumer;
                return ActivityEmbeddingController$embeddedActivityWindowInfo$1.a((ActivityEmbeddingController) controller, listener);
            }
            case 1: {
                CallbackConsumer listener = (CallbackConsumer) consumer;
                return OverlayController$overlayInfo$1.b((OverlayController) controller, listener);
            }
            default: {
                CallbackConsumer listener = (CallbackConsumer) consumer;
                return SplitController$splitInfoList$1.a((SplitController) controller, listener);
            }
        }
    }
}
