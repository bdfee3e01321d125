/*
 * Builds ClientConfigSyncEngine instances that share one API and auth source; the owner key is
 * supplied as a lambda, so the user ID is re-read on each call rather than fixed at creation.
 */
package com.yy.myuko.shared.data.config.sync

import com.yy.myuko.shared.data.auth.local.AuthSettings
import com.yy.myuko.shared.data.config.api.ClientConfigApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ClientConfigSyncEngineFactory(
    private val api: ClientConfigApi,
    private val authSettings: AuthSettings,
) {
    fun create(
        store: ClientConfigLocalStore,
        uploadDispatcher: CoroutineDispatcher = Dispatchers.Default,
    ): ClientConfigSyncEngine {
        return ClientConfigSyncEngine(
            api = api,
            store = store,
            currentOwnerKey = { userIdOrEmpty() },
            uploadDispatcher = uploadDispatcher,
        )
    }

    /**
     * A missing user ID becomes an empty string instead of null, so the engine always receives a
     * non-null key.
     */
    private fun userIdOrEmpty(): String = authSettings.readUserId().orEmpty()
}
