/*
 * Packs one Me-screen state change as a Kotlin one-argument function. The constructor fixes a
 * source value and a kind code. invoke then takes the current MeUiState and hands it, with the
 * source, to the apply helper that matches the kind, and returns the resulting state.
 */
package com.yy.myuko.shared.presentation.screen.main.me;

import com.yy.myuko.shared.domain.auth.model.UserStatus;
import com.yy.myuko.shared.domain.favorite.model.FavoriteListResult;
import com.yy.myuko.shared.domain.playhistory.model.MergedPlayHistoryPage;
import com.yy.myuko.shared.domain.profile.model.UserProfile;

import kotlin.jvm.functions.Function1;

// 按 kind 把 source 合并进 MeUiState。
public final class MeStateUpdate implements Function1 {
    public final int kind;
    public final Object source;

    public MeStateUpdate(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object o) {
        // Kinds 0, 1 and 2 expect a FavoriteListResult, UserStatus or MergedPlayHistoryPage
        // source. Any other kind is treated as a UserProfile, so a source that doesn't match its
        // kind fails the cast with ClassCastException.
        switch (kind) {
            case 0:
                return MeViewModel$loadRecentFavorites$1.applyFavorites((FavoriteListResult) source, (MeUiState) o);
            case 1:
                return MeViewModel$loadUserStatus$1.applyStatus((UserStatus) source, (MeUiState) o);
            case 2:
                return MeViewModel$observeRecentHistory$1.applyHistory((MergedPlayHistoryPage) source, (MeUiState) o);
            default:
                return MeViewModel$observeUserProfile$1.applyProfile((UserProfile) source, (MeUiState) o);
        }
    }
}
