/*
 * Turns a login state into an account id: the logged-in user's id, or an empty string when logged
 * out or the id is null.
 */
package com.yy.myuko.shared.presentation.report;

import com.yy.myuko.shared.domain.auth.model.LoginState;

public abstract class AccountSessionTrackerKt {
    static final String accountId(LoginState loginState) {
        String userId;
        LoginState.LoggedIn loggedIn = loginState instanceof LoginState.LoggedIn ? (LoginState.LoggedIn) loginState : null;
        return (loggedIn == null || (userId = loggedIn.getUserId()) == null) ? "" : userId;
    }
}
