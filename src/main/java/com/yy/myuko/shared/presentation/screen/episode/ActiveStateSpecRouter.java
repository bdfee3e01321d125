/*
 * Lets one Function1 type stand for fourteen different updates of an active episode state. The
 * constructor fixes an id, and invoke casts its argument to EpisodeState.Active, hands it to the
 * reduce method that id selects and returns that method's result unchanged.
 */
package com.yy.myuko.shared.presentation.screen.episode;

import kotlin.jvm.functions.Function1;

/** 按 id 选择对 Active 状态执行的更新。 */
public final class ActiveStateSpecRouter implements Function1 {
    /**
     * Selects the update. Ids 0 through 12 each map to one method, and any other value, negative
     * or above 12, goes to the default branch.
     */
    public final int id;

    public ActiveStateSpecRouter(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.id;
        // The cast runs before the switch, so a non-Active argument throws ClassCastException
        // whatever the id is.
        EpisodeState.Active active = (EpisodeState.Active) obj;
        switch (id) {
            case 0:
                return EpisodeViewModel$spec$1$1$1.reduce(active);
            case 1:
                return EpisodeViewModel$spec$1$1$12$1.reduce(active);
            case 2:
                return EpisodeViewModel$spec$1$1$3$1.reduce(active);
            case 3:
                // Ids 2 and 3 call different methods on one holder, as do 9, 10 and 11 on another,
                // so renumbering cases changes what every existing id means.
                return EpisodeViewModel$spec$1$1$3$1.reduceAlternate(active);
            case 4:
                return EpisodeViewModel$spec$1$1$5$1.reduce(active);
            case 5:
                return EpisodeViewModel$spec$1$1$6.reduce(active);
            case 6:
                return EpisodeViewModel$spec$1$1$7.reduce(active);
            case 7:
                return EpisodeViewModel$spec$1$4$11$2$1.reduce(active);
            case 8:
                return EpisodeViewModel$spec$1$4$52.reduce(active);
            case 9:
                return EpisodeViewModel$spec$1$4$59.reduceAlternate(active);
            case 10:
                return EpisodeViewModel$spec$1$4$59.reduce(active);
            case 11:
                return EpisodeViewModel$spec$1$4$59.reduceFallback(active);
            case 12:
                return EpisodeViewModel$spec$1$4$61.reduce(active);
            default:
                return EpisodeViewModel$spec$1$4$62.reduce(active);
        }
    }
}
