package com.yy.myuko.component.datastore

import android.content.Context
import com.russhwolf.settings.Settings
import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.dataStoreBootInitializer
import com.yy.myuko.multiplatformSettingsBootInitializer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 59 (local storage): the boot provides DataStore files under the configured directory and named settings. */
@RunWith(RobolectricTestRunner::class)
class LocalStorageBootTest {
    @Serializable
    data class Prefs(val volume: Int = 50)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        GlobalContext.stopKoin()
    }

    @Test
    fun storesJsonUnderConfiguredDirectoryAndNamedSettings() {
        val app = RuntimeEnvironment.getApplication()
        val koinBoot = KoinBoot()
        val dsl = KoinBootDSL(koinBoot).apply {
            dataStoreBootInitializer()
            multiplatformSettingsBootInitializer()
            properties(mapOf("datastore.directory" to "stores"))
            appDeclaration { koin.declare<Context>(app) }
        }
        val koin = koinBoot.run(dsl.getAppDeclaration()).koin

        val store = koin.get<DataStoreFactory>().create("prefs.json", jsonDataStoreSerializer(Prefs(), Prefs.serializer()), scope)
        runBlocking {
            assertEquals(Prefs(50), store.data.first())
            store.updateData { it.copy(volume = 80) }
        }
        val file = File(app.filesDir, "stores/prefs.json")
        assertTrue(file.readText().contains("\"volume\": 80"))

        koin.get<Settings> { parametersOf("player") }.putInt("speed", 2)
        assertEquals(2, koin.get<Settings> { parametersOf("player") }.getInt("speed", 1))
    }
}
