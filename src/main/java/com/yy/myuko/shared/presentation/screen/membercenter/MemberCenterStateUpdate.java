/*
 * Binds a MembershipCatalog and a kind code into a Kotlin function, so the catalog can be combined
 * with a later argument.
 */
package com.yy.myuko.shared.presentation.screen.membercenter;

import com.yy.myuko.shared.domain.membership.model.MembershipCatalog;

import kotlin.jvm.functions.Function1;

// 按 kind 结合会员目录进行转换。
public final class MemberCenterStateUpdate implements Function1 {
    public final int kind;
    public final MembershipCatalog catalog;

    public MemberCenterStateUpdate(MembershipCatalog catalog, int kind) {
        this.kind = kind;
        this.catalog = catalog;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument type depends on the kind. Kind 0 treats it as a String and pairs it with
        // the catalog through withCatalog, and any other kind treats it as MemberCenterState and
        // applies the catalog to it.
        switch (kind) {
            case 0:
                return MemberCenterViewModel$loadMemberCenterData$2.withCatalog(catalog, (String) o);
            default:
                return MemberCenterViewModel$spec$1$1$2.applyCatalog(catalog, (MemberCenterState) o);
        }
    }
}
