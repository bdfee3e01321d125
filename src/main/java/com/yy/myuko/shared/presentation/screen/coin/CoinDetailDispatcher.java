/*
 * A one-argument function that casts its input to CoinDetailState and passes it to one of three
 * coin detail transforms chosen by selector.
 */
package com.yy.myuko.shared.presentation.screen.coin;

import kotlin.jvm.functions.Function1;

public final class CoinDetailDispatcher implements Function1 {
    public final int selector;

    public CoinDetailDispatcher(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                return CoinDetailViewModel$1.a((CoinDetailState) value);
            case 1:
                return CoinDetailViewModel$2.a((CoinDetailState) value);
            // Reached for selector 2 and for every other value not matched above.
            default:
                return CoinDetailViewModel$loadData$1.b((CoinDetailState) value);
        }
    }
}
