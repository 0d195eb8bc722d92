/*
 * Keeps the main screen's navigation in LiveData that the activity observes, and changes it on tab
 * taps, back presses, browse, search and context-menu events and on the interactor streams started
 * in init. Every tab works on a FragmentStack held in fragmentStacks under its MainState name.
 * FragmentStackManager changes a stack in place, and the same object is then assigned again to
 * currentStack or settingsStack so observers hear of it. changeState and showStack record
 * previousState and previousStack, which search and settings use to go back. A player change, a
 * broken connection or power-off resets every stack.
 */
package de.talnedex.musicnavigator.presentation.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.browse.BrowseFavorites
import de.talnedex.musicnavigator.domain.interactor.browse.BrowsePlaylists
import de.talnedex.musicnavigator.domain.interactor.browse.BrowseSource
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseConfiguration
import de.talnedex.musicnavigator.domain.interactor.device.AddNewDevice
import de.talnedex.musicnavigator.domain.interactor.device.ClearReconfiguredDevice
import de.talnedex.musicnavigator.domain.interactor.device.GetConnectionError
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentDeviceRemoved
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer
import de.talnedex.musicnavigator.domain.interactor.device.GetDevicePoweredOff
import de.talnedex.musicnavigator.domain.interactor.device.GetDeviceReconfigured
import de.talnedex.musicnavigator.domain.interactor.device.GetHideBrowse
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkTypeChange
import de.talnedex.musicnavigator.domain.interactor.device.MonitorDevicePoweredOn
import de.talnedex.musicnavigator.domain.interactor.device.SetAutoConnectEnabled
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive
import de.talnedex.musicnavigator.domain.interactor.source.GetActiveBrowseSource
import de.talnedex.musicnavigator.domain.interactor.source.ResetActiveBrowseSource
import de.talnedex.musicnavigator.domain.interactor.source.SetAcceptBrowseSourceChange
import de.talnedex.musicnavigator.domain.interactor.source.SetActiveBrowseSource
import de.talnedex.musicnavigator.domain.model.AirableOAuth
import de.talnedex.musicnavigator.domain.model.BrowseConfiguration
import de.talnedex.musicnavigator.domain.model.BrowseConfigurationTarget
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager
import de.talnedex.musicnavigator.presentation.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.presentation.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.presentation.mapper.PlayerDeviceMapper
import de.talnedex.musicnavigator.presentation.model.BottomTabs
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.ConnectionStateView
import de.talnedex.musicnavigator.presentation.model.SettingFolderView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyCloseView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyRedirectView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyReloadRowsView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyShowFilterView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyView
import de.talnedex.musicnavigator.presentation.model.ExternalLink
import de.talnedex.musicnavigator.presentation.model.FragmentStack
import de.talnedex.musicnavigator.presentation.model.MainState
import de.talnedex.musicnavigator.presentation.model.MediaTypeView
import de.talnedex.musicnavigator.presentation.model.MoveDirections
import de.talnedex.musicnavigator.presentation.model.PlaySourceView
import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView
import de.talnedex.musicnavigator.presentation.observers.LogErrorCompletableObserver
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import timber.log.Timber

/**
 * State of the main screen: which tab is shown, the fragment stack of each tab and of the
 * settings overlay, the play screen, and the events the activity turns into dialogs or other
 * screens.
 *
 * Each tab keeps its own stack under the tab's MainState name; browsing a source takes place in
 * the sources stack (state BROWSE), search results get a stack of their own (state SEARCH).
 */
class MainActivityViewModel(
    private val getCurrentPlayer: GetCurrentPlayer,
    private val getCurrentDeviceRemoved: GetCurrentDeviceRemoved,
    private val getDeviceReconfigured: GetDeviceReconfigured,
    private val clearReconfiguredDevice: ClearReconfiguredDevice,
    private val getConnectionError: GetConnectionError,
    private val getActiveBrowseSource: GetActiveBrowseSource,
    private val setActiveBrowseSource: SetActiveBrowseSource,
    private val setAcceptBrowseSourceChange: SetAcceptBrowseSourceChange,
    private val resetActiveBrowseSource: ResetActiveBrowseSource,
    private val getHideBrowse: GetHideBrowse,
    private val getBrowseSource: BrowseSource,
    private val getPlaylists: BrowsePlaylists,
    private val getFavorites: BrowseFavorites,
    private val getBrowseConfiguration: GetBrowseConfiguration,
    private val addNewDevice: AddNewDevice,
    private val clearQueue: ClearQueue,
    private val getDevicePoweredOff: GetDevicePoweredOff,
    private val monitorDevicePoweredOn: MonitorDevicePoweredOn,
    private val listenNetworkTypeChange: ListenNetworkTypeChange,
    private val setAutoConnectEnabled: SetAutoConnectEnabled,
    private val getQueueActive: GetQueueActive,
    private val translation: StringTranslation
) : ViewModel() {

    /**
     * Whether a search dialog or search results are shown, and for which source type.
     */
    class SearchScreenData(private val shown: Boolean, private val sourceType: MediaTypeView? = null) {
        fun isShown() = shown
        fun getSourceType() = sourceType
    }

    /**
     * One manager serves all stacks; its fullscreenBrowse flag is changed by
     * listenBrowseConfiguration and then applied to each stored stack.
     */
    private val fragmentStackManager = FragmentStackManager(false)

    private val mainState = MutableLiveData<MainState>()
    /**
     * Set only by changeState, to the state it replaces; restoreMainState leaves it alone.
     * closeSettings and onCloseSearch return to it.
     */
    private var previousState: MainState? = null
    private val bottomTabs = MutableLiveData<List<BottomTabs>>()

    /**
     * Stacks by the name of their tab; the key is also the stack's tag.
     */
    private var fragmentStacks = HashMap<String, FragmentStack>()
    /**
     * The stack the activity shows; pages are added or removed on the same object, so it is
     * assigned again after each change to notify observers.
     */
    private val currentStack = MutableLiveData<FragmentStack>()
    /**
     * The stack shown before currentStack; it starts as an empty FragmentStack. openSearchResults
     * takes its first page when the search stack itself is current.
     */
    private var previousStack = FragmentStack()
    /**
     * Non-null while the settings overlay is open; it is never kept in fragmentStacks and leaves
     * currentStack as it is.
     */
    val settingsStack = MutableLiveData<FragmentStack?>()

    /**
     * clearFragments, refreshStack, clearMiniPlayView, showSendLogDialog, sendFeedback and
     * openExternalLink are pulsed: set and reset at once, so observers active then get the event
     * and one that attaches later only gets the reset value.
     */
    private val clearFragments = MutableLiveData<Boolean>()
    private val refreshStack = MutableLiveData<Boolean>()
    private val showSearchScreen = MutableLiveData<SearchScreenData>()
    private val showSendLogDialog = MutableLiveData<Unit?>()
    private val wlanLost = MutableLiveData<Boolean>()
    private val sendFeedback = MutableLiveData<Unit?>()
    private val openExternalLink = MutableLiveData<ExternalLink?>()
    /**
     * deviceChanged, filterLastFragment, startAddNewDevice and startReconfigDevice are set but
     * never reset here, so LiveData gives their last value to an observer that attaches later.
     */
    private val deviceChanged = MutableLiveData<Unit>()
    private val openPlayScreen = MutableLiveData<Boolean>()
    private val clearMiniPlayView = MutableLiveData<Boolean>()
    private val filterLastFragment = MutableLiveData<Unit>()
    private val startAddNewDevice = MutableLiveData<Unit>()
    private val startReconfigDevice = MutableLiveData<PlayerDeviceView>()

    val closeApp = MutableLiveData<Boolean>()
    /**
     * Holds a reconfigured player until returnToReconfigScreen uses it and sets it back to null.
     */
    val deviceReconfigured = MutableLiveData<PlayerDeviceView?>()
    /**
     * onBrowseError and the connection error listener pulse it with a message and then null; the
     * favourites, source and browse errors leave the translated message set.
     */
    val error = MutableLiveData<String?>()

    private var currentPlayer: PlayerDeviceView? = null
    private var activeBrowseSource: PlaySourceView? = null
    /**
     * Follows getQueueActive; returnToSelectNewDevice clears the queue only when it is true.
     */
    private var queueActive = false

    /**
     * The sources page and its stack exist before any stream emits, and the first tab list, with
     * no player yet, holds only sources and settings.
     */
    init {
        changeState(MainState.SOURCES)
        showStack(getStack(MainState.SOURCES))
        updateBottomTabs()

        listenCurrentPlayer()
        listenDeviceEvents()
        listenBrowseSource()
        listenBrowseConfiguration()
        listenNetworkType()
        getQueueActive.execute(object : LogErrorFlowableObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                queueActive = t
            }
        })
        // Runs for the life of the ViewModel; its completion and errors only reach the logging
        // observer.
        monitorDevicePoweredOn.execute(LogErrorCompletableObserver())
    }

    /**
     * Calls dispose on each interactor that the init listeners or the favourites, playlists and
     * browse loads subscribe with.
     */
    override fun onCleared() {
        getCurrentPlayer.dispose()
        getCurrentDeviceRemoved.dispose()
        getDeviceReconfigured.dispose()
        getConnectionError.dispose()
        getActiveBrowseSource.dispose()
        getHideBrowse.dispose()
        getBrowseSource.dispose()
        getPlaylists.dispose()
        getFavorites.dispose()
        getBrowseConfiguration.dispose()
        getDevicePoweredOff.dispose()
        monitorDevicePoweredOn.dispose()
        listenNetworkTypeChange.dispose()
        getQueueActive.dispose()
        super.onCleared()
    }

    fun getMainState(): MutableLiveData<MainState> = mainState
    fun getPreviousState(): MainState? = previousState
    fun getBottomTabs(): MutableLiveData<List<BottomTabs>> = bottomTabs
    fun getFragmentStacks(): HashMap<String, FragmentStack> = fragmentStacks
    fun getCurrentStack(): MutableLiveData<FragmentStack> = currentStack
    fun getPreviousStack(): FragmentStack = previousStack

    /**
     * The public settingsStack property already gives a JVM getter named getSettingsStack with no
     * parameters, so this function needs another JVM name to avoid a signature clash.
     */
    @JvmName("getSettingsStackValue")
    fun getSettingsStack(): FragmentStack? = settingsStack.value

    fun getClearFragments(): MutableLiveData<Boolean> = clearFragments
    fun getRefreshStack(): MutableLiveData<Boolean> = refreshStack
    fun getShowSearchScreen(): MutableLiveData<SearchScreenData> = showSearchScreen
    fun getShowSendLogDialog(): MutableLiveData<Unit?> = showSendLogDialog
    fun getWlanLost(): MutableLiveData<Boolean> = wlanLost
    fun getSendFeedback(): MutableLiveData<Unit?> = sendFeedback
    fun getOpenExternalLink(): MutableLiveData<ExternalLink?> = openExternalLink
    fun getDeviceChanged(): MutableLiveData<Unit> = deviceChanged
    fun getOpenPlayScreen(): MutableLiveData<Boolean> = openPlayScreen
    fun getClearMiniPlayView(): MutableLiveData<Boolean> = clearMiniPlayView
    fun getFilterLastFragment(): MutableLiveData<Unit> = filterLastFragment
    fun getStartAddNewDevice(): MutableLiveData<Unit> = startAddNewDevice
    fun getStartReconfigDevice(): MutableLiveData<PlayerDeviceView> = startReconfigDevice

    /**
     * Null until getCurrentPlayer has emitted a player.
     */
    fun getCurrentConnectionState(): ConnectionStateView? = currentPlayer?.connectionState

    // TABS //

    fun onTabClicked(tab: BottomTabs) {
        Timber.d("onTabClicked: $tab, state = ${mainState.value}")
        // Every tab tap hides the play screen first.
        closePlayScreen()
        when (tab) {
            BottomTabs.SOURCES -> showSources()
            BottomTabs.FAVORITES -> showFavorites()
            BottomTabs.PLAYLISTS -> showPlaylists()
            BottomTabs.SEARCH -> showSearch()
            BottomTabs.SETTINGS -> showSettings()
            BottomTabs.REMOTE -> showRemote()
        }
    }

    /**
     * The sources tab returns to the sources page, also out of a browse, running or left by another
     * tab: the sources stack holds the browse until it is closed.
     */
    private fun showSources() {
        closeSettings()
        // A non-null bacgroundFragment on the sources stack is taken as an open browse;
        // closeBrowse then rebuilds and shows the sources root, so the return avoids showing it
        // twice.
        if (fragmentStacks[MainState.SOURCES.name]?.bacgroundFragment != null) {
            closeBrowse()
            return
        }
        changeState(MainState.SOURCES)
        showStack(getStack(MainState.SOURCES))
    }

    private fun showFavorites() {
        closeSettings()
        // Without an active browse source the tap does nothing; updateBottomTabs only offers the
        // tab when there is one.
        val source = activeBrowseSource ?: return
        getFavorites.dispose()
        getFavorites.execute(object : LogErrorFlowableObserver<BrowseRow>() {
            override fun onNext(t: BrowseRow) {
                // Each emission builds a new favourites stack, replaces the stored one and
                // switches to the tab, so favourites always open at their root.
                val stack = FragmentStack(MainState.FAVORITES.name)
                fragmentStackManager.addRootFragment(stack, MainState.FAVORITES, BrowseRowMapper.mapToView(t))
                fragmentStacks[stack.tag] = stack
                changeState(MainState.FAVORITES)
                showStack(stack)
            }

            override fun onError(exception: Throwable) {
                super.onError(exception)
                error.value = translation.get(StringTranslation.StringId.UNABLE_TO_BROWSE_SOURCE)
            }
        }, PlaySourceMapper.mapFromView(source))
    }

    /**
     * An open playlists stack is shown again as it was left; otherwise the playlists root is
     * loaded.
     */
    private fun showPlaylists() {
        closeSettings()
        // The stack stays stored until resetStacks, so only the first visit after start or after a
        // reset runs the load below.
        fragmentStacks[MainState.PLAYLISTS.name]?.let {
            changeState(MainState.PLAYLISTS)
            showStack(it)
            return
        }
        getPlaylists.dispose()
        getPlaylists.execute(object : LogErrorFlowableObserver<BrowseRow>() {
            override fun onNext(t: BrowseRow) {
                val stack = FragmentStack(MainState.PLAYLISTS.name)
                fragmentStackManager.addRootFragment(stack, MainState.PLAYLISTS, BrowseRowMapper.mapToView(t))
                fragmentStacks[stack.tag] = stack
                changeState(MainState.PLAYLISTS)
                showStack(stack)
            }
        })
    }

    private fun showSearch() {
        closeSettings()
        val source = activeBrowseSource ?: return
        // Search changes only mainState and opens the search dialog; currentStack stays on the tab
        // shown before, which closeSearchFragment relies on.
        changeState(MainState.SEARCH)
        showSearchScreen.value = SearchScreenData(true, source.mediaType)
    }

    /**
     * Settings lie over the current stack; the tab closes them again when they are open.
     */
    private fun showSettings() {
        if (settingsStack.value != null) {
            closeSettings()
            return
        }
        // The overlay stack is built fresh on every opening, so settings always start at their
        // root.
        val stack = FragmentStack(MainState.SETTINGS.name)
        fragmentStackManager.addSettingsRootFragments(stack)
        // changeState sets previousState to the tab shown before, which closeSettings returns to.
        changeState(MainState.SETTINGS)
        settingsStack.value = stack
    }

    private fun showRemote() {
        closeSettings()
        changeState(MainState.REMOTE)
        showStack(getStack(MainState.REMOTE))
    }

    // BROWSE //

    fun setActiveSource(source: PlaySourceView) {
        Timber.d("setActiveSource: $source")
        setActiveBrowseSource.execute(object : LogErrorCompletableObserver() {
            override fun onComplete() {
                // A browsable source opens its browse pages; any other source goes straight to the
                // play screen.
                if (source.browsable) {
                    openBrowse(source)
                } else {
                    openPlayScreen()
                }
            }

            override fun onError(exception: Throwable) {
                super.onError(exception)
                error.value = translation.get(StringTranslation.StringId.UNABLE_TO_SELECT_SOURCE)
            }
        }, PlaySourceMapper.mapFromView(source))
    }

    private fun openBrowse(source: PlaySourceView) {
        getBrowseSource.dispose()
        getBrowseSource.execute(object : LogErrorFlowableObserver<BrowseRow>() {
            override fun onNext(t: BrowseRow) {
                // The browse stack is stored under the sources key, replacing the sources root;
                // this is how showSources and closeBrowse find an open browse. Each emission
                // rebuilds it.
                val stack = FragmentStack(MainState.SOURCES.name)
                fragmentStackManager.addBrowseRootFragments(stack, MainState.BROWSE, source.name, BrowseRowMapper.mapToView(t))
                fragmentStacks[stack.tag] = stack
                // While the user browses, a source change on the device does not move the browse
                // source away.
                setAcceptBrowseSourceChange.execute(params = false)
                changeState(MainState.BROWSE)
                showStack(stack)
            }

            override fun onError(exception: Throwable) {
                super.onError(exception)
                error.value = translation.get(StringTranslation.StringId.UNABLE_TO_BROWSE_SOURCE)
            }
        }, PlaySourceMapper.mapFromView(source))
    }

    fun openNextBrowse(row: BrowseRowView) {
        val stack = currentStack.value ?: return
        fragmentStackManager.addNextBrowseFragment(stack, row)
        // Reassigning the same object notifies observers of the added page.
        currentStack.value = stack
    }

    fun openFragmentFromDepth(tag: String, row: BrowseRowView) {
        val stack = currentStack.value ?: return
        // Republishes only when the manager reports a change, here and in the other methods that
        // test its Boolean result.
        if (fragmentStackManager.openFragmentFromDepth(stack, tag, row)) {
            currentStack.value = stack
        }
    }

    fun openNextSettings(folder: SettingFolderView) {
        val stack = settingsStack.value ?: return
        fragmentStackManager.addNextSettingsFragment(stack, folder)
        settingsStack.value = stack
    }

    fun openSettingsFragmentFromDepth(tag: String, folder: SettingFolderView) {
        val stack = settingsStack.value ?: return
        if (fragmentStackManager.openSettingsFragmentFromDepth(stack, tag, folder)) {
            settingsStack.value = stack
        }
    }

    /**
     * Pops the top page of the settings overlay or of the current stack; when only the first
     * browse page is left, the browse, search or playlist is closed.
     */
    fun removeLastBrowseFragment() {
        // An open settings overlay takes the back step first; when its last page cannot be popped
        // the overlay closes.
        settingsStack.value?.let {
            if (fragmentStackManager.removeLastSettingsFragment(it)) {
                settingsStack.value = it
            } else {
                closeSettings()
            }
            return
        }
        val stack = currentStack.value ?: return
        if (fragmentStackManager.removeLastBrowseFragment(stack)) {
            currentStack.value = stack
            return
        }
        // Example: in BROWSE with only the first browse page left, the manager returns false and
        // closeBrowse returns to the sources root.
        when (mainState.value) {
            MainState.BROWSE -> closeBrowse()
            MainState.SEARCH -> onCloseSearch()
            MainState.PLAYLISTS -> removeOpenPlaylists()
            else -> {}
        }
    }

    fun backToBrowseRoot(tag: String) {
        // The tag may belong to any stored stack, not only the current one; a stack that is not
        // shown is changed in place without notifying.
        val stack = fragmentStacks.values.firstOrNull { it.findFragment(tag) != null } ?: return
        if (fragmentStackManager.backToBrowseRoot(stack) && stack == currentStack.value) {
            currentStack.value = stack
        }
    }

    fun onFragmentMoved(direction: MoveDirections) {
        // While settings are open, moves go to the overlay and never to the stack below.
        settingsStack.value?.let {
            if (fragmentStackManager.onSettingsFragmentMove(direction, it)) settingsStack.value = it
            return
        }
        val stack = currentStack.value ?: return
        if (fragmentStackManager.onFragmentMove(direction, stack)) {
            currentStack.value = stack
        }
    }

    /**
     * A tap beside the browse pages closes them: the open playlist on the playlists tab, the
     * whole browse otherwise.
     */
    fun onCloseBrowse() {
        when (mainState.value) {
            MainState.PLAYLISTS -> removeOpenPlaylists()
            MainState.BROWSE -> closeBrowse()
            else -> {}
        }
    }

    private fun closeBrowse() {
        Timber.d("closeBrowse: ")
        getBrowseSource.dispose()
        // Removing the stack makes getStack build a fresh sources root below.
        fragmentStacks.remove(MainState.SOURCES.name)
        // Undoes what openBrowse set: the active browse source is reset and source changes are
        // accepted again.
        resetActiveBrowseSource.execute(LogErrorCompletableObserver())
        setAcceptBrowseSourceChange.execute(params = true)
        changeState(MainState.SOURCES)
        showStack(getStack(MainState.SOURCES))
    }

    fun onBrowseError(exception: Throwable) {
        Timber.e(exception, "onBrowseError: ")
        // A service that needs a login in the browser gets its login page opened.
        if (exception is AirableOAuth) {
            exception.oauthUrl?.let { openExternalLink(ExternalLink.url(it)) }
        }
        // Set and reset at once so the message is shown once and not replayed to later observers.
        error.value = exception.message
        error.value = null
    }

    // PLAYLISTS //

    fun openPlaylist(row: BrowseRowView) {
        val stack = fragmentStacks[MainState.PLAYLISTS.name] ?: return
        // Going back to the root first drops any playlist already open before the new one's pages
        // are added.
        fragmentStackManager.backToRootFragment(stack)
        fragmentStackManager.addNextPlaylistFragments(stack, MainState.PLAYLISTS, row)
        // A stack that is not shown gets its pages in place and is seen when its tab is shown.
        if (stack == currentStack.value) currentStack.value = stack
    }

    fun removeOpenPlaylists() {
        val stack = fragmentStacks[MainState.PLAYLISTS.name] ?: return
        if (fragmentStackManager.backToRootFragment(stack) && stack == currentStack.value) {
            currentStack.value = stack
        }
    }

    // SEARCH //

    /**
     * The search dialog went away; without results the tab that was shown before comes back.
     */
    fun closeSearchFragment() {
        if (showSearchScreen.value?.isShown() == true) {
            showSearchScreen.value = SearchScreenData(false)
        }
        // Without results the current stack is not the search stack, so the state goes back;
        // example: SOURCES, then the search dialog, then dismissed, returns to SOURCES.
        if (mainState.value == MainState.SEARCH && currentStack.value?.tag != MainState.SEARCH.name) {
            changeState(previousState ?: MainState.SOURCES)
        }
    }

    /**
     * Results lie over the page the search was started from.
     */
    fun openSearchResults(row: BrowseRowView) {
        showSearchScreen.value = SearchScreenData(false)
        val stack = FragmentStack(MainState.SEARCH.name)
        // The page under the results comes from the current stack, or, when search results are
        // already current, from the stack shown before them.
        val rootStack = currentStack.value?.takeIf { it.tag != MainState.SEARCH.name } ?: previousStack
        // Only the first page is carried over, through copy, beneath the new results.
        rootStack.fragments.firstOrNull()?.let { stack.fragments.add(it.copy()) }
        fragmentStackManager.addNextPlaylistFragments(stack, MainState.SEARCH, row)
        // Each new search replaces any earlier results stack.
        fragmentStacks[stack.tag] = stack
        changeState(MainState.SEARCH)
        showStack(stack)
    }

    fun onCloseSearch() {
        // Does nothing when no results stack is stored.
        val stack = fragmentStacks.remove(MainState.SEARCH.name) ?: return
        // SEARCH and SETTINGS are skipped as return states and fall back to SOURCES.
        val state = previousState?.takeIf { it != MainState.SEARCH && it != MainState.SETTINGS } ?: MainState.SOURCES
        changeState(state)
        // A browse lives in the stack keyed by SOURCES, so a search started while browsing returns
        // to the browse pages.
        showStack(getStack(if (state == MainState.BROWSE) MainState.SOURCES else state))
        Timber.v("onCloseSearch: closed ${stack.tag}")
    }

    // PLAY SCREEN //

    fun openPlayScreen() {
        openPlayScreen.value = true
    }

    fun closePlayScreen() {
        // Writes only when the screen is open, so a closed screen causes no further notification.
        if (openPlayScreen.value == true) openPlayScreen.value = false
    }

    // BACK AND CLOSE //

    /**
     * Returns false when there is nothing left to go back to, which is the sources page.
     */
    fun onBackPress(): Boolean {
        // Settings lie over every state, so they handle back first.
        if (settingsStack.value != null) {
            removeLastBrowseFragment()
            return true
        }
        // SOURCES, SETTINGS without an overlay and a null state fall to false, leaving the back
        // press to the caller.
        return when (mainState.value) {
            MainState.BROWSE, MainState.SEARCH -> {
                removeLastBrowseFragment()
                true
            }
            MainState.PLAYLISTS -> {
                val stack = fragmentStacks[MainState.PLAYLISTS.name]
                // Example: a playlists stack of two pages closes the open playlist; a stack of one
                // page, or none stored, goes to sources.
                if (stack != null && stack.fragments.size > 1) removeOpenPlaylists() else showSources()
                true
            }
            MainState.FAVORITES, MainState.REMOTE -> {
                showSources()
                true
            }
            else -> false
        }
    }

    fun closeApp() {
        closeApp.value = true
    }

    private fun closeSettings() {
        // Most tab taps call this; with no overlay open it returns at once.
        if (settingsStack.value == null) return
        settingsStack.value = null
        // The state is changed back only if settings were the last state; a tab that closes
        // settings sets its own state afterwards.
        if (mainState.value == MainState.SETTINGS) {
            changeState(previousState?.takeIf { it != MainState.SETTINGS } ?: MainState.SOURCES)
        }
    }

    // CONTEXT MENU //

    /**
     * Handles the replies the context menu leaves to the navigation.
     */
    fun handleContextActionReply(reply: ContextActionReplyView) {
        Timber.d("handleContextActionReply: $reply")
        when (reply) {
            is ContextActionReplyCloseView -> if (reply.closeBrowse) removeLastBrowseFragment()
            is ContextActionReplyReloadRowsView -> {
                // Pulsed so observers reload once and the true value is not replayed.
                refreshStack.value = true
                refreshStack.value = false
            }
            is ContextActionReplyShowFilterView -> filterLastFragment.value = Unit
            is ContextActionReplyRedirectView -> currentStack.value?.let {
                // The redirect changes the current stack in place, which is then republished.
                fragmentStackManager.redirectToRow(it, reply.row)
                currentStack.value = it
            }
            else -> {}
        }
    }

    // LINKS //

    fun openExternalLink(link: ExternalLink) {
        // Pulsed like error: an observer that attaches later does not open the link again.
        openExternalLink.value = link
        openExternalLink.value = null
    }

    /**
     * Asked for by the settings' send-logs action.
     */
    fun showSendLogDialog() {
        showSendLogDialog.value = Unit
        showSendLogDialog.value = null
    }

    /**
     * Asked for by the settings' feedback action.
     */
    fun sendFeedback() {
        sendFeedback.value = Unit
        sendFeedback.value = null
    }

    // DEVICE //

    fun returnToSelectNewDevice() {
        // The queue is cleared only when active; clearQueue runs alongside addNewDevice and is not
        // waited for.
        if (queueActive) clearQueue.execute(LogErrorCompletableObserver())
        addNewDevice.execute(object : LogErrorCompletableObserver() {
            override fun onComplete() {
                startAddNewDevice.value = Unit
            }
        })
    }

    fun returnToReconfigScreen() {
        // Only runs after a reconfigured player has been reported; the value is read here because
        // onComplete clears it.
        val device = deviceReconfigured.value ?: return
        // The old configuration must not connect again while the player is set up anew.
        setAutoConnectEnabled.execute(params = false)
        clearReconfiguredDevice.execute(object : LogErrorCompletableObserver() {
            override fun onComplete() {
                deviceReconfigured.value = null
                // The captured device is handed on after deviceReconfigured is set back to null.
                startReconfigDevice.value = device
            }
        })
    }

    private fun listenCurrentPlayer() {
        getCurrentPlayer.execute(object : LogErrorFlowableObserver<PlayerDevice>() {
            override fun onNext(t: PlayerDevice) {
                val player = PlayerDeviceMapper.mapToView(t)
                val previous = currentPlayer
                currentPlayer = player
                Timber.d("currentPlayer: ${player.friendlyName}, ${player.connectionState}")
                // The first player emitted, with previous null, never counts as a change. Example:
                // uuid A then B calls onDeviceChanged; A again with BROKEN only resets the stacks.
                if (previous != null && previous.uuid != player.uuid) {
                    onDeviceChanged()
                } else if (player.connectionState == ConnectionStateView.BROKEN) {
                    resetStacks()
                }
                // Runs on every emission since the connection state decides the tabs.
                updateBottomTabs()
            }
        })
    }

    private fun onDeviceChanged() {
        Timber.d("onDeviceChanged: ")
        resetStacks()
        // Observers are told after the stacks are reset to the sources page.
        deviceChanged.value = Unit
        clearMiniPlayView.value = true
        clearMiniPlayView.value = false
    }

    /**
     * Drops every stack and shows the sources page.
     */
    private fun resetStacks() {
        closePlayScreen()
        settingsStack.value = null
        // A new map is assigned rather than the old one cleared, so a map handed out earlier by
        // getFragmentStacks keeps its old stacks.
        fragmentStacks = HashMap()
        // The view is told to drop its fragments before the new sources stack is shown.
        clearFragments.value = true
        clearFragments.value = false
        changeState(MainState.SOURCES)
        showStack(getStack(MainState.SOURCES))
    }

    private fun listenDeviceEvents() {
        getCurrentDeviceRemoved.execute(object : LogErrorFlowableObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                // false emissions are ignored.
                if (t) startAddNewDevice.value = Unit
            }
        })
        getDeviceReconfigured.execute(object : LogErrorFlowableObserver<PlayerDevice>() {
            override fun onNext(t: PlayerDevice) {
                // Only stored here; returnToReconfigScreen acts on it.
                deviceReconfigured.value = PlayerDeviceMapper.mapToView(t)
            }
        })
        getConnectionError.execute(object : LogErrorFlowableObserver<Throwable>() {
            override fun onNext(t: Throwable) {
                Timber.e(t, "connectionError: ")
                error.value = t.message
                error.value = null
            }
        })
        getDevicePoweredOff.execute(object : LogErrorFlowableObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                // A false emission leaves the stacks as they are.
                if (t) resetStacks()
            }
        })
    }

    private fun listenBrowseSource() {
        getActiveBrowseSource.execute(object : LogErrorFlowableObserver<PlaySource>() {
            override fun onNext(t: PlaySource) {
                activeBrowseSource = PlaySourceMapper.mapToView(t)
                updateBottomTabs()
            }
        })
        getHideBrowse.execute(object : LogErrorFlowableObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                // A hide request closes the browse only while it is shown; in other states it is
                // ignored.
                if (t && mainState.value == MainState.BROWSE) closeBrowse()
            }
        })
    }

    private fun listenBrowseConfiguration() {
        getBrowseConfiguration.execute(object : LogErrorFlowableObserver<BrowseConfiguration>() {
            override fun onNext(t: BrowseConfiguration) {
                // Nothing changes while the flag stays the same, so repeated emissions cause no
                // refresh.
                if (fragmentStackManager.fullscreenBrowse == t.fullScreen) return
                fragmentStackManager.fullscreenBrowse = t.fullScreen
                // Only stacks in fragmentStacks are updated; the settings overlay is not among
                // them.
                fragmentStacks.values.forEach { fragmentStackManager.updateStack(it) }
                refreshStack.value = true
                refreshStack.value = false
            }
        }, BrowseConfigurationTarget.GLOBAL)
    }

    private fun listenNetworkType() {
        listenNetworkTypeChange.execute(object : LogErrorFlowableObserver<WifiConnectionManager.NetworkType>() {
            override fun onNext(t: WifiConnectionManager.NetworkType) {
                // Any network type other than WIFI counts as lost.
                val lost = t != WifiConnectionManager.NetworkType.WIFI
                // The field starts null, so the first emission is always written; later ones only
                // on a change.
                if (wlanLost.value != lost) wlanLost.value = lost
            }
        })
    }

    /**
     * Without a connected player only the sources and settings can be used; search needs an
     * active source that has a search form, favourites any active source.
     */
    private fun updateBottomTabs() {
        // Example: a connected player and an active source without search give SOURCES, SETTINGS,
        // PLAYLISTS, REMOTE, FAVORITES, in that order.
        val tabs = mutableListOf(BottomTabs.SOURCES, BottomTabs.SETTINGS)
        if (currentPlayer?.connectionState == ConnectionStateView.CONNECTED) {
            tabs.add(BottomTabs.PLAYLISTS)
            tabs.add(BottomTabs.REMOTE)
            activeBrowseSource?.let {
                tabs.add(BottomTabs.FAVORITES)
                if (it.mediaType in MediaTypeView.AIRABLE_SOURCES) tabs.add(BottomTabs.SEARCH)
            }
        }
        // Lists compare element by element, so observers hear only of a real change.
        if (bottomTabs.value != tabs) bottomTabs.value = tabs
    }

    // STACKS //

    private fun getStack(state: MainState): FragmentStack =
        fragmentStacks.getOrPut(state.name) {
            // Built with the state's root page on first use and stored, so later calls return the
            // same stack.
            FragmentStack(state.name).also { fragmentStackManager.addRootFragment(it, state) }
        }

    private fun showStack(stack: FragmentStack) {
        // previousStack changes only when a stack with another tag is shown; rebuilding a stack
        // with the same tag keeps the older one. Example: sources then favourites leaves
        // previousStack as the sources stack.
        currentStack.value?.let { if (it.tag != stack.tag) previousStack = it }
        currentStack.value = stack
    }

    private fun changeState(state: MainState) {
        // A repeated state keeps previousState; example: SOURCES, BROWSE, BROWSE leaves
        // previousState as SOURCES.
        if (mainState.value == state) return
        previousState = mainState.value
        mainState.value = state
    }

    fun restoreFragmentStacks(stacks: HashMap<String, FragmentStack>, currentStackTag: String?) {
        // An empty map keeps the sources stack built in init.
        if (stacks.isEmpty()) return
        fragmentStacks = stacks
        // A null or unknown tag leaves currentStack as it is; previousStack is not restored.
        stacks[currentStackTag]?.let { currentStack.value = it }
    }

    fun restoreSettingsStack(stack: FragmentStack) {
        settingsStack.value = stack
    }

    fun restoreMainState(state: MainState) {
        // previousState is not set here, unlike in changeState.
        if (mainState.value != state) mainState.value = state
    }
}
