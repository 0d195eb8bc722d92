/*
 * Builds the main screen's view model from the real use cases over fakes and drives it with
 * players, browse sources, tab clicks and back presses. Tests push a player or a browse source
 * into the two BehaviorSubjects that the fakes return. They read the outcome through several
 * views: the main state with the current stack's tag, the row names in that stack, the bottom
 * tabs, and the one-off signals for search, the play screen and a changed device. Each call the
 * view model makes on the source repository is logged in calls, in order.
 */
package de.talnedex.musicnavigator.presentation.main

import android.app.Application
import de.talnedex.musicnavigator.data.fake
import de.talnedex.musicnavigator.domain.direct
import de.talnedex.musicnavigator.domain.interactor.browse.*
import de.talnedex.musicnavigator.domain.interactor.device.*
import de.talnedex.musicnavigator.domain.interactor.queue.*
import de.talnedex.musicnavigator.domain.interactor.source.*
import de.talnedex.musicnavigator.domain.model.ConnectionState
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.repository.BrowseRepository
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import de.talnedex.musicnavigator.domain.repository.SourceRepository
import de.talnedex.musicnavigator.domain.row
import de.talnedex.musicnavigator.domain.trampoline
import de.talnedex.musicnavigator.presentation.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.presentation.model.BottomTabs
import de.talnedex.musicnavigator.presentation.model.BottomTabs.*
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.MainState
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The main screen's state through the app's own use cases, over small fake repositories that
 * give the current player, the browsed source and the root rows of browse, playlists and
 * favourites; what the view model asks of the source repository is recorded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainActivityViewModelTest {

    /**
     * Both subjects start with no value, so the view model begins with no player and no browsed
     * source; the tests assert right after each onNext, without waiting.
     */
    private val players = BehaviorSubject.create<PlayerDevice>()
    private val browseSource = BehaviorSubject.create<PlaySource>()
    private val calls = mutableListOf<String>()

    private val devices = fake<DeviceRepository>("getCurrentDevice" to { players })
    /**
     * Completable.fromAction runs its action only on subscription, so an entry lands in calls only
     * when the view model subscribes to what it got, not merely when it asks. The accept flag is
     * logged as "accept true" or "accept false".
     */
    private val sources = fake<SourceRepository>(
        "getActiveBrowseSource" to { browseSource },
        "setActiveBrowseSource" to { Completable.fromAction { calls += "select" } },
        "resetActiveBrowseSource" to { Completable.fromAction { calls += "reset" } },
        "setAcceptBrowseSourceChange" to { args -> Completable.fromAction { calls += "accept ${args[0]}" } })
    /**
     * Each root browse answers with a single row whose name tells the tabs apart in rows().
     */
    private val browse = fake<BrowseRepository>(
        "browseSource" to { Single.just(row(0, "Radio root")) },
        "browsePlaylist" to { Single.just(row(0, "Playlists root")) },
        "browseFavorites" to { Single.just(row(0, "Favourites root")) })
    private val discovery = fake<DiscoveryRepository>()
    private val player = fake<LocalPlayer>()

    /**
     * A browsable internet radio, the kind of source that adds both the favourites and the search
     * tab.
     */
    private val radio = PlaySource(2, 0x32, "Internet Radio", MediaType.INTERNET_RADIO, browsable = true)

    private fun player(uuid: String, state: ConnectionState) =
        PlayerDevice(uuid, "127.0.0.1", "Player", "R", "", "1", "", null, null, true, state)

    /**
     * Made as a field, so each test starts with a new view model over new subjects.
     */
    private val viewModel = MainActivityViewModel(
        GetCurrentPlayer(devices, direct, trampoline), GetCurrentDeviceRemoved(devices, direct, trampoline),
        GetDeviceReconfigured(devices, direct, trampoline), ClearReconfiguredDevice(devices, direct, trampoline),
        GetConnectionError(devices, direct, trampoline), GetActiveBrowseSource(sources, direct, trampoline),
        SetActiveBrowseSource(sources, devices, direct, trampoline), SetAcceptBrowseSourceChange(sources, direct, trampoline),
        ResetActiveBrowseSource(sources, direct, trampoline), GetHideBrowse(devices, sources, direct, trampoline),
        BrowseSource(browse, direct, trampoline), BrowsePlaylists(browse, direct, trampoline),
        BrowseFavorites(browse, direct, trampoline), GetBrowseConfiguration(browse, direct, trampoline),
        AddNewDevice(devices, discovery, direct, trampoline), ClearQueue(player, direct, trampoline),
        GetDevicePoweredOff(devices, direct, trampoline), MonitorDevicePoweredOn(discovery, devices, direct, trampoline),
        ListenNetworkTypeChange(discovery, direct, trampoline), SetAutoConnectEnabled(devices, direct, trampoline),
        GetQueueActive(player, direct, trampoline), fake()
    )

    /**
     * Pairs the main state with the tag of the stack shown, and the two can differ: with settings
     * open the state is SETTINGS while the stack stays PLAYLISTS.
     */
    private fun shown() = viewModel.getMainState().value to viewModel.getCurrentStack().value!!.tag
    /**
     * Names of the browse rows in the current stack; fragments without a row, such as the sources
     * list, are skipped.
     */
    private fun rows() = viewModel.getCurrentStack().value!!.fragments.mapNotNull { (it.browseRow as BrowseRowView?)?.name }

    @Test
    fun theTabsOfferWhatTheConnectedPlayerAndTheBrowsedSourceAllow() {
        // With no player yet, only the sources and settings tabs are offered.
        assertEquals(MainState.SOURCES to "SOURCES", shown())
        assertEquals(listOf(SOURCES, SETTINGS), viewModel.getBottomTabs().value)

        players.onNext(player("uuid-1", ConnectionState.CONNECTED))
        // A connected player adds playlists and remote; a browsable radio then adds favourites and
        // search; a USB source keeps favourites but drops search.
        assertEquals(listOf(SOURCES, SETTINGS, PLAYLISTS, REMOTE), viewModel.getBottomTabs().value)
        browseSource.onNext(radio)
        assertEquals(listOf(SOURCES, SETTINGS, PLAYLISTS, REMOTE, FAVORITES, SEARCH), viewModel.getBottomTabs().value)
        browseSource.onNext(radio.copy(mediaType = MediaType.USB_MEDIA))
        assertEquals(listOf(SOURCES, SETTINGS, PLAYLISTS, REMOTE, FAVORITES), viewModel.getBottomTabs().value)
    }

    @Test
    fun eachTabShowsItsStackSettingsLieOverItAndBackLeadsToTheSources() {
        players.onNext(player("uuid-1", ConnectionState.CONNECTED))
        browseSource.onNext(radio)

        viewModel.onTabClicked(BottomTabs.PLAYLISTS)
        assertEquals(MainState.PLAYLISTS to "PLAYLISTS", shown())
        assertEquals(listOf("Playlists root"), rows())

        viewModel.onTabClicked(BottomTabs.SETTINGS)
        // Settings open over the playlists stack, and a second click closes them and clears
        // settingsStack.
        assertEquals(MainState.SETTINGS to "PLAYLISTS", shown())
        assertNotNull(viewModel.settingsStack.value)
        viewModel.onTabClicked(BottomTabs.SETTINGS)
        assertEquals(MainState.PLAYLISTS to "PLAYLISTS", shown())
        assertNull(viewModel.settingsStack.value)

        viewModel.onTabClicked(BottomTabs.SEARCH)
        // Search opens for the browsed source's media type, here the internet radio.
        assertEquals(MediaType.INTERNET_RADIO.name, viewModel.getShowSearchScreen().value!!.getSourceType()!!.name)
        viewModel.closeSearchFragment()
        assertEquals(MainState.PLAYLISTS to "PLAYLISTS", shown())

        // Back from playlists returns to sources and reports that it was handled; at the sources
        // root it returns false.
        assertTrue(viewModel.onBackPress())
        assertEquals(MainState.SOURCES to "SOURCES", shown())
        assertFalse(viewModel.onBackPress())
    }

    @Test
    fun aBrowsableSourceOpensInTheSourcesStackAndTheSourcesTabClosesIt() {
        players.onNext(player("uuid-1", ConnectionState.CONNECTED))

        viewModel.setActiveSource(PlaySourceMapper.mapToView(radio))
        // A browsable source opens a browse in the sources stack, showing that source's root row.
        assertEquals(MainState.BROWSE to "SOURCES", shown())
        assertEquals(listOf("Radio root"), rows())

        viewModel.onTabClicked(BottomTabs.SOURCES)
        assertEquals(MainState.SOURCES to "SOURCES", shown())
        assertEquals(1, viewModel.getCurrentStack().value!!.fragments.size)
        // By the time the sources tab is back, the calls were select, accept false, reset, accept
        // true, in this order.
        assertEquals(listOf("select", "accept false", "reset", "accept true"), calls)

        // a browse left by another tab is closed when the sources tab comes back
        viewModel.setActiveSource(PlaySourceMapper.mapToView(radio))
        viewModel.onTabClicked(BottomTabs.PLAYLISTS)
        viewModel.onTabClicked(BottomTabs.SOURCES)
        assertEquals(MainState.SOURCES to "SOURCES", shown())
        assertEquals(1, viewModel.getCurrentStack().value!!.fragments.size)
        assertEquals(listOf("reset", "accept true"), calls.takeLast(2))

        viewModel.setActiveSource(PlaySourceMapper.mapToView(radio.copy(browsable = false)))
        // A source that is not browsable asks for the play screen instead of a browse.
        assertEquals(true, viewModel.getOpenPlayScreen().value)
    }

    @Test
    fun anotherPlayerDropsEveryStackAndShowsItsSources() {
        players.onNext(player("uuid-1", ConnectionState.CONNECTED))
        viewModel.onTabClicked(BottomTabs.PLAYLISTS)

        // A player with another uuid drops the playlists stack, leaves only SOURCES, and signals
        // the change.
        players.onNext(player("uuid-2", ConnectionState.CONNECTED))
        assertEquals(MainState.SOURCES to "SOURCES", shown())
        assertEquals(setOf("SOURCES"), viewModel.getFragmentStacks().keys)
        assertNotNull(viewModel.getDeviceChanged().value)
    }
}
