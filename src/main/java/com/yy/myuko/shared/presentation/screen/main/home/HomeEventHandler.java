/*
 * Binds one captured value to one of six home-screen handlers chosen by kind. Kind 0 passes a
 * HomeViewModel and the incoming Throwable to an error handler. Kinds 1 to 5 each pair a different
 * captured input with the incoming HomeState and return the reduced result. Those inputs are a
 * screen-active action, a category action, a guides result, a list or a continue-watching item.
 */
package com.yy.myuko.shared.presentation.screen.main.home;

import com.yy.myuko.shared.domain.guide.model.GuidesResult;
import com.yy.myuko.shared.domain.playhistory.model.ContinueWatchingItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Shared function object; {@code kind} selects which handler runs with the captured value.
 */
public final class HomeEventHandler implements Function1 {
    public final int kind;
    public final Object captured;

    public HomeEventHandler(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both captured and the argument are cast inside each branch, so kind fixes the types. For
        // example, kind 3 needs a captured GuidesResult and a HomeState passed in. Kinds above 5,
        // and negative kinds, take the continue-watching branch.
        switch (kind) {
            case 0:
                return HomeViewModel$spec$1$1$18.onError((HomeViewModel) captured, (Throwable) obj);
            case 1:
                return HomeViewModel$spec$1$1$18.reduce((HomeAction.ChangeScreenActive) captured, (HomeState) obj);
            case 2:
                return HomeViewModel$spec$1$1$22.reduce((HomeAction.SelectCategory) captured, (HomeState) obj);
            case 3:
                return HomeViewModel$spec$1$1$4.reduce((GuidesResult) captured, (HomeState) obj);
            case 4:
                return HomeViewModel$spec$1$1$5.reduceWithList((List) captured, (HomeState) obj);
            default:
                return HomeViewModel$spec$1$1$6.reduce((ContinueWatchingItem) captured, (HomeState) obj);
        }
    }
}
