/*
 * Holds one LinkedHashMap and applies it to each input. Kind 0 passes a FilterOption to
 * collectFilterOption, every other kind passes a regex MatchResult to replaceBinding, and invoke
 * returns that call's result.
 */
package app.filters;

import com.yy.myuko.feature.dynamiclayout.support.BindsValue;
import com.yy.myuko.shared.domain.category.model.FilterOption;
import com.yy.myuko.shared.domain.video.usecase.ResolveVideoStyleTagsUseCaseKt;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class MapBoundFunction1 implements Function1 {
    public final int kind;
    /**
     * Every call receives the same map instance, so whatever the targets do with it carries over
     * to later invocations.
     */
    public final LinkedHashMap map;

    public MapBoundFunction1(LinkedHashMap map, int kind) {
        this.kind = kind;
        this.map = map;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                FilterOption filterOption = (FilterOption) input;
                return ResolveVideoStyleTagsUseCaseKt.collectFilterOption(this.map, filterOption);
            default:
                MatchResult matchResult = (MatchResult) input;
                return BindsValue.replaceBinding(this.map, matchResult);
        }
    }
}
