/*
 * Stores per-video player settings in a JSON-backed DataStore, as two maps keyed by video id:
 * player configs and skip configurations. Each method runs a single updateData transaction that
 * copies PlayerPreferences with one map entry added, replaced or removed, so concurrent edits are
 * applied in turn.
 */
package com.yy.myuko.shared.data.player.local

import androidx.datastore.core.DataStore
import com.yy.myuko.component.datastore.DataStoreFactory
import com.yy.myuko.component.datastore.jsonDataStoreSerializer
import com.yy.myuko.shared.data.player.model.PlayerPreferences
import com.yy.myuko.shared.data.player.model.SkipConfigurationData
import com.yy.myuko.shared.data.player.model.VideoPlayerConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Reads fall back to PlayerPreferences() when no file exists; the SupervisorJob stops one failed
 * child from cancelling the shared IO scope.
 */
class PlayerDataStore(dataStoreFactory: DataStoreFactory) : DataStore<PlayerPreferences> by dataStoreFactory.create(
  fileName = PlayerPreferences::class.qualifiedName + "_preferences.json",
  serializer = jsonDataStoreSerializer(PlayerPreferences(), PlayerPreferences.serializer()),
  scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) {
  suspend fun updateVideoConfig(videoId: String, update: (VideoPlayerConfig) -> VideoPlayerConfig) {
    updateData { preferences ->
      val current = preferences.videoConfigs[videoId] ?: VideoPlayerConfig()
      preferences.copy(
        videoConfigs = preferences.videoConfigs + (videoId to update(current)),
      )
    }
  }

  suspend fun clearVideoConfig(videoId: String) {
    updateData { preferences ->
      preferences.copy(
        videoConfigs = preferences.videoConfigs - videoId,
      )
    }
  }

  suspend fun saveSkipConfiguration(videoId: String, configuration: SkipConfigurationData) {
    updateData { preferences ->
      preferences.copy(
        skipConfigurations = preferences.skipConfigurations + (videoId to configuration),
      )
    }
  }

  suspend fun clearSkipConfiguration(videoId: String) {
    updateData { preferences ->
      preferences.copy(
        skipConfigurations = preferences.skipConfigurations - videoId,
      )
    }
  }
}
