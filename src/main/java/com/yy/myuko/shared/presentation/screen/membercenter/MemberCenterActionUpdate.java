/*
 * Packs one member-center action update as a Kotlin function that merges a fixed source into the
 * MemberCenterState it is given.
 */
package com.yy.myuko.shared.presentation.screen.membercenter;

import kotlin.jvm.functions.Function1;

// 按 kind 把 source 合并进 MemberCenterState。
public final class MemberCenterActionUpdate implements Function1 {
    public final int kind;
    public final Object source;

    public MemberCenterActionUpdate(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object o) {
        // Kind 0 needs a String source for applyText. Every other kind casts the source to
        // MemberCenterAction$ShowExchangeSheet, so a mismatched pair throws ClassCastException.
        switch (kind) {
            case 0:
                return MemberCenterViewModel$spec$1$1$3.applyText((String) source, (MemberCenterState) o);
            default:
                return MemberCenterViewModel$spec$1$1$5.applyExchangeSheet((MemberCenterAction$ShowExchangeSheet) source,
                        (MemberCenterState) o);
        }
    }
}
