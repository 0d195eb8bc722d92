/*
 * Builds the set-up view model over the real repositories and caches, which share one in-memory
 * Room database and one microcontroller tunnel, and checks how sources are grouped and saved. The
 * test stores a player and four sources, makes the player current, and lets the view model load.
 * It then reorders and re-marks the sources and finishes set-up. Results the use cases deliver on
 * the main thread are collected with await, and the saved list is read back from the source cache.
 */
package de.talnedex.musicnavigator.presentation.device

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import de.talnedex.musicnavigator.cache.AppSettingsCacheImpl
import de.talnedex.musicnavigator.cache.DeviceCacheImpl
import de.talnedex.musicnavigator.cache.DeviceSettingsCacheImpl
import de.talnedex.musicnavigator.cache.PreferencesHelper
import de.talnedex.musicnavigator.cache.SourceCacheImpl
import de.talnedex.musicnavigator.cache.db.DevicesDatabase
import de.talnedex.musicnavigator.data.AppSettingsRepositoryImpl
import de.talnedex.musicnavigator.data.DeviceRepositoryImpl
import de.talnedex.musicnavigator.data.DeviceSettingsRepositoryImpl
import de.talnedex.musicnavigator.data.executor.JobExecutor
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.PlayerDeviceEntity
import de.talnedex.musicnavigator.data.sources.MainSourceRepositoryImpl
import de.talnedex.musicnavigator.domain.interactor.device.CancelDeviceSetup
import de.talnedex.musicnavigator.domain.interactor.device.FinishDeviceSetup
import de.talnedex.musicnavigator.domain.interactor.source.GetPlaySources
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.presentation.model.CategoryType
import de.talnedex.musicnavigator.tunnel.TunnelConnection
import de.talnedex.musicnavigator.tunnel.microcontroller.DisplayInfoHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.MicrocontrollerTunnelImpl
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandFactory
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessorFactory
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReplyHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.AppendCommandHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.UrlInfoHandler
import de.talnedex.musicnavigator.tunnel.restapi.DeviceRestApiImpl
import de.talnedex.musicnavigator.tunnel.restapi.DeviceRestApiService
import de.talnedex.musicnavigator.tunnel.streamingclient.StreamingClientTunnelImpl
import de.talnedex.musicnavigator.ui.UiThread
import de.talnedex.musicnavigator.ui.logging.LoggerImpl
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Setting up a picked player through the app's own use cases and repositories. The player is not
 * connected: its sources come from the devices database, where the setup also saves them. The
 * plain Application stands in, as the view model needs nothing of the app's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetupDeviceViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The in-memory database starts empty for each test, as JUnit makes a new instance of the
     * class for every test.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, DevicesDatabase::class.java).build()
    private val sourceCache = SourceCacheImpl(database)
    private val deviceCache = DeviceCacheImpl(database)
    private val logger = LoggerImpl()
    /**
     * Built from the real handler classes with empty handler lists; the device and source
     * repositories share this one instance.
     */
    private val tunnel = MicrocontrollerTunnelImpl(
        TunnelConnection(0), CommandProcessorFactory(CommandFactory()),
        DisplayInfoHandler(ListBrowseHandler(), AppendCommandHandler(), listOf(), listOf(), listOf(), mapOf()),
        UrlInfoHandler(), CommandReplyHandler()
    )
    /**
     * Retrofit needs a base URL ending in a slash to build the service.
     */
    private val restApi = DeviceRestApiImpl(
        Retrofit.Builder().baseUrl("http://localhost/").addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(DeviceRestApiService::class.java)
    )
    private val deviceRepository = DeviceRepositoryImpl(
        tunnel, StreamingClientTunnelImpl(TunnelConnection(0)), restApi, deviceCache,
        AppSettingsRepositoryImpl(AppSettingsCacheImpl(PreferencesHelper(app))), logger
    )
    /**
     * Uses the very sourceCache the test reads back from, over the same database and tunnel as the
     * device repository.
     */
    private val sourceRepository = MainSourceRepositoryImpl(
        deviceRepository, sourceCache, tunnel, logger,
        DeviceSettingsRepositoryImpl(deviceRepository, DeviceSettingsCacheImpl(database), tunnel)
    )
    private val executor = JobExecutor()
    private val uiThread = UiThread()

    private val player = PlayerDeviceEntity("uuid-1", "127.0.0.1", "Living room", "R1", "Receiver", "1", "Maker", null, null)

    private fun source(id: Int, name: String, favorite: Boolean) =
        PlaySourceEntity(id, name = name, favorite = favorite, deviceId = player.uuid)

    /** Lets the main thread run what the use cases deliver there until the value appears. */
    private fun <T> await(read: () -> T?): T {
        // Runs up to 300 rounds of idling the main looper, reading, and sleeping 10 ms, which is
        // about three seconds of sleep before the AssertionError. The first non-null read is
        // returned.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    @Test
    fun sourcesShowFavouritesFirstAndAreSavedInTheOrderShown() {
        // Room refuses database work on the main thread, which the test runs on, so each call is
        // subscribed on io and blocked on until done.
        deviceCache.savePlayer(player).subscribeOn(Schedulers.io()).blockingAwait()
        // The stored order is Tuner, Radio, CD, USB, with only Radio and USB marked as favourites.
        sourceCache.saveSourceList(
            listOf(source(1, "Tuner", false), source(2, "Radio", true), source(3, "CD", false), source(4, "USB", true))
        ).subscribeOn(Schedulers.io()).blockingAwait()
        // The player is made current before the view model exists; the view model then yields its
        // sources with no further call.
        deviceRepository.setCurrentDevice(
            PlayerDevice(player.uuid, player.ip, player.friendlyName, player.modelName, player.modelDescription,
                player.modelNumber, player.manufacturer, null, null)
        ).subscribeOn(Schedulers.io()).blockingAwait()

        val viewModel = SetupDeviceViewModel(
            CancelDeviceSetup(deviceRepository, executor, uiThread),
            FinishDeviceSetup(deviceRepository, sourceRepository, executor, uiThread),
            GetPlaySources(sourceRepository, executor, uiThread)
        )
        // Waits for a map whose groups hold all 4 sources between them, not just any map.
        val groups = await { viewModel.sourcesMap.value?.takeIf { map -> map.values.sumOf { it.size } == 4 } }
        assertEquals(listOf(CategoryType.FAVORITE, CategoryType.OTHERS), groups.keys.map { it.type })
        // Within each group the stored order is kept: favourites Radio then USB (ids 2 and 4), and
        // others Tuner then CD (ids 1 and 3).
        assertEquals(listOf(listOf("Radio", "USB"), listOf("Tuner", "CD")), groups.values.map { list -> list.map { it.name } })

        // USB before Radio, then CD becomes a favourite and joins the end of the favourites.
        viewModel.moveSource(1, 0)
        // values.last().last() is the last source of the last group, which is CD in [Tuner, CD].
        viewModel.toggleSourceFavorite(viewModel.sourcesMap.value!!.values.last().last())
        viewModel.finishSetup()

        // Polls the cache until its order is no longer the stored Tuner, Radio, CD, USB, that is
        // until the set-up's save has landed.
        val saved = await {
            sourceCache.getPlayerSources(player.uuid).subscribeOn(Schedulers.io()).blockingGet()
                .takeIf { list -> list.map { it.name } != listOf("Tuner", "Radio", "CD", "USB") }
        }
        // The saved order is the order shown: favourites USB, Radio and the newly marked CD, then
        // Tuner, the only source left unmarked.
        assertEquals(listOf("USB", "Radio", "CD", "Tuner"), saved.map { it.name })
        assertEquals(listOf(true, true, true, false), saved.map { it.favorite })
    }
}
