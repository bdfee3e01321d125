/*
 * Answers Coil's isOnline query by returning ConnectivityChecker.a() unchanged.
 */
package app.network;

import coil3.network.ConnectivityChecker;

// 在线检查
public final class OnlineChecker implements ConnectivityChecker {
    @Override
    public final boolean isOnline() {
        return ConnectivityChecker.a();
    }
}
