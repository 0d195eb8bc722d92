/*
 * Hosts the app's main screen, obtaining several view models from injected factories and wiring
 * their LiveData to the UI through observers, so the view models make most decisions and the
 * activity renders them. Navigation lives in MainActivityViewModel as named fragment stacks plus
 * an optional settings stack; two FragmentStackRenderer instances turn those stacks into
 * fragments, and the stacks are written to and rebuilt from the instance-state Bundle. A
 * PlayFragment is added hidden over the main root and shown or hidden on request, while volume
 * keys drive a popup and PlayVolumeViewModel. onCreate must create the view models before the
 * controllers, renderers and observers that read them.
 */
package de.talnedex.musicnavigator.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModel
import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModelFactory
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModel
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModelFactory
import de.talnedex.musicnavigator.presentation.model.BottomTabs
import de.talnedex.musicnavigator.presentation.model.ConnectionStateView
import de.talnedex.musicnavigator.presentation.model.ExternalLink
import de.talnedex.musicnavigator.presentation.model.ExternalLinkType
import de.talnedex.musicnavigator.presentation.model.FragmentStack
import de.talnedex.musicnavigator.presentation.model.MainState
import de.talnedex.musicnavigator.presentation.model.MediaTypeView
import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView
import de.talnedex.musicnavigator.presentation.play.PlayQueueViewModel
import de.talnedex.musicnavigator.presentation.play.PlayQueueViewModelFactory
import de.talnedex.musicnavigator.presentation.play.PlayViewModel
import de.talnedex.musicnavigator.presentation.play.PlayViewModelFactory
import de.talnedex.musicnavigator.presentation.play.PlayVolumeViewModel
import de.talnedex.musicnavigator.presentation.play.PlayVolumeViewModelFactory
import de.talnedex.musicnavigator.presentation.settings.MainSettingsViewModel
import de.talnedex.musicnavigator.presentation.settings.MainSettingsViewModelFactory
import de.talnedex.musicnavigator.ui.BuildConfig
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.UINavigator
import de.talnedex.musicnavigator.ui.base.BaseActivity
import de.talnedex.musicnavigator.ui.base.toDateTimeString
import de.talnedex.musicnavigator.ui.browse.search.SearchFragment
import de.talnedex.musicnavigator.ui.main.bottomNavigation.BottomNavigationBar
import de.talnedex.musicnavigator.ui.main.contextMenu.ContextMenuManager
import de.talnedex.musicnavigator.ui.main.extensions.MainUIExtensionFragment
import de.talnedex.musicnavigator.ui.main.fragmentNavigation.FragmentStackRenderer
import de.talnedex.musicnavigator.ui.play.PlayFragment
import de.talnedex.musicnavigator.ui.play.miniPlayView.MiniPlayViewController
import de.talnedex.musicnavigator.ui.settings.SendLogsFragment
import javax.inject.Inject
import timber.log.Timber

class MainActivity : BaseActivity() {

    /**
     * Renders the tab stacks into rootContainer; settingsStackRenderer targets the same container
     * for the settings stack.
     */
    private lateinit var fragmentStackRenderer: FragmentStackRenderer
    private lateinit var settingsStackRenderer: FragmentStackRenderer
    /**
     * Set in onCreate; reading any of these earlier throws UninitializedPropertyAccessException,
     * which is why onResumeFragments checks isInitialized first.
     */
    private lateinit var mainViewModel: MainActivityViewModel
    private lateinit var contextMenuViewModel: ContextMenuViewModel
    private lateinit var playViewModel: PlayViewModel
    private lateinit var playQueueViewModel: PlayQueueViewModel
    private lateinit var mainSettingsViewModel: MainSettingsViewModel
    private lateinit var playVolumeViewModel: PlayVolumeViewModel

    private lateinit var contextMenuManager: ContextMenuManager
    private lateinit var miniPlayViewController: MiniPlayViewController
    private lateinit var volumePopup: VolumeControlPopup

    /**
     * The injected factories must be set before onCreate reaches the ViewModelProviders calls that
     * use them.
     */
    @Inject
    lateinit var contextMenuViewModelFactory: ContextMenuViewModelFactory
    @Inject
    lateinit var mainViewModelFactory: MainActivityViewModelFactory
    @Inject
    lateinit var mainSettingsViewModelFactory: MainSettingsViewModelFactory
    @Inject
    lateinit var playViewModelFactory: PlayViewModelFactory
    @Inject
    lateinit var playQueueViewModelFactory: PlayQueueViewModelFactory
    @Inject
    lateinit var playVolumeViewModelFactory: PlayVolumeViewModelFactory

    /**
     * Used only to launch the add-device and reconfigure-device screens from
     * observeUiNavigatorEvents.
     */
    @Inject
    lateinit var uiNavigator: UINavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate: savedInstanceState = ${savedInstanceState != null}")

        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below, otherwise those lookups find
        // no views.
        setContentView(R.layout.activity_main)


        // ViewModelProviders scopes each view model to this activity, so the same instances
        // survive a configuration change and keep their LiveData values.
        mainViewModel = ViewModelProviders.of(this, mainViewModelFactory).get(MainActivityViewModel::class.java)
        contextMenuViewModel = ViewModelProviders.of(this, contextMenuViewModelFactory).get(ContextMenuViewModel::class.java)
        mainSettingsViewModel = ViewModelProviders.of(this, mainSettingsViewModelFactory).get(MainSettingsViewModel::class.java)
        playViewModel = ViewModelProviders.of(this, playViewModelFactory).get(PlayViewModel::class.java)
        playQueueViewModel = ViewModelProviders.of(this, playQueueViewModelFactory).get(PlayQueueViewModel::class.java)
        playVolumeViewModel = ViewModelProviders.of(this, playVolumeViewModelFactory).get(PlayVolumeViewModel::class.java)

        // Created after the view models because the controller takes three of them.
        miniPlayViewController = MiniPlayViewController(this, mainViewModel, playViewModel, playQueueViewModel)

        observeUiNavigatorEvents()
        // A tab click only reports to the view model; the bar is redrawn later from getMainState
        // in observeBottomBarChanges.
        findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).onBottomBarItemClicked { tab -> mainViewModel.onTabClicked(tab) }
        observeBottomBarChanges()

        // Null errors are skipped; any non-null message becomes a short toast.
        mainViewModel.error.observe(this, Observer { error ->
            error?.let {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        })

        fragmentStackRenderer = FragmentStackRenderer(supportFragmentManager, findViewById(R.id.rootContainer))
        settingsStackRenderer = FragmentStackRenderer(supportFragmentManager, findViewById(R.id.rootContainer))
        // Runs after both renderers exist, because the observers registered here call them
        // immediately when LiveData already holds a value.
        observeFragmentsNavigationEvents()

        contextMenuManager = ContextMenuManager(supportFragmentManager)
        observeContextMenuEvents()
        // Both register methods look up their tag first, so a recreation that restores those
        // fragments does not add second copies.
        registerUIExtention()
        registerPlayFragment()

        Timber.v("onCreate: ${intent.action}")

        // A launch intent with this action opens the play screen directly; onNewIntent handles the
        // same action when the activity is already running.
        if (intent.action == "ta.musicnavigator.open_playscreen") {
            mainViewModel.openPlayScreen()
        }

        val root = findViewById<ConstraintLayout>(R.id.mainRoot)
        // The popup is anchored to mainRoot and later shown by the volume key handlers.
        volumePopup = VolumeControlPopup(this, playVolumeViewModel, root)

        // When the observed theme differs from the activity's current theme, the view model is
        // moved to the SOURCES tab before recreate() rebuilds the activity with the new theme.
        mainSettingsViewModel.appTheme.observe(this, Observer { selectedTheme ->
            if (theme != selectedTheme) {
                mainViewModel.onTabClicked(BottomTabs.SOURCES)
                recreate()
            }
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Timber.v("onNewIntent: ${intent?.action}")
        // equals on the nullable action yields false for a null intent, so no extra null check is
        // needed.
        if (intent?.action.equals("ta.musicnavigator.open_playscreen")) {
            mainViewModel.openPlayScreen()
        }
    }

    override fun onPause() {
        Timber.d("onPause: ")
        super.onPause()
    }

    override fun onResume() {
        Timber.d("onResume: ")
        super.onResume()
    }

    override fun onDestroy() {
        Timber.d("onDestroy: ")
        super.onDestroy()
    }

    /**
     * Called after fragments are restored; it may run before onCreate finished its setup, hence
     * the isInitialized guard.
     */
    override fun onResumeFragments() {
        Timber.d("onResumeFragments: ")

        super.onResumeFragments()
        if (this::mainViewModel.isInitialized && this::fragmentStackRenderer.isInitialized) {
            // Every known stack, settings stack included, is handed to clearLostFragment, so the
            // renderer can compare present fragments against all stacks, not only the visible one.
            val stacks = mainViewModel.getFragmentStacks().values.toMutableList()
            mainViewModel.getSettingsStack()?.let {
                stacks.add(it)
            }
            fragmentStackRenderer.clearLostFragment(stacks)

            // With a current stack, the renderer re-establishes its fragments together with the
            // settings stack value.
            mainViewModel.getCurrentStack().value?.let { stack ->
                fragmentStackRenderer.repareFragments(stack, mainViewModel.settingsStack.value)
            }
        }
        // Logs each fragment as class, tag and hidden flag to trace navigation state.
        Timber.d("navigation fragments = ${
        supportFragmentManager.fragments.map { "(${it.javaClass.simpleName}: ${it.tag}, ${it.isHidden})" }}")
    }

    /**
     * Adds a view-less MainUIExtensionFragment once; FragmentManager restores it on recreation, so
     * the tag check prevents a duplicate.
     */
    private fun registerUIExtention() {
        if (supportFragmentManager.findFragmentByTag(UI_EXTENTION_TAG) == null) {
            supportFragmentManager.beginTransaction()
                    .add(MainUIExtensionFragment(), UI_EXTENTION_TAG)
                    .commit()
        }
    }

    private fun observeFragmentsNavigationEvents() {
        // On a real tab change, where the tags differ, the previous stack is hidden, except when
        // the connection is BROKEN, where the renderer's stack is cleared instead; the new stack
        // is then shown. Example: moving from stack A to B while connected hides A and shows B,
        // while re-emitting A only shows A again.
        mainViewModel.getCurrentStack().observe(this, Observer { stack ->
            if (stack != null) {
                Timber.d("navigation observeFragmentsNavigationEvents: currentStack = ${stack.tag}, previous = ${mainViewModel.getPreviousStack().tag}, connection = ${mainViewModel.getCurrentConnectionState()}")
                if (mainViewModel.getPreviousStack().tag != stack.tag) {
                    when (mainViewModel.getCurrentConnectionState()) {
                        ConnectionStateView.BROKEN -> {
                            fragmentStackRenderer.clearStack()
                        }
                        null -> {
                            fragmentStackRenderer.hideStack(mainViewModel.getPreviousStack())
                        }
                        else -> fragmentStackRenderer.hideStack(mainViewModel.getPreviousStack())
                    }
                }
                fragmentStackRenderer.showStack(stack)
            }
        })
        // The value must be non-null here, as !! throws on null; only true clears.
        mainViewModel.getClearFragments().observe(this, Observer {
            if (it!!) {
                fragmentStackRenderer.clearStack()
            }
        })
        // Only true refreshes; false and null are ignored.
        mainViewModel.getRefreshStack().observe(this, Observer {
            if (it == true) {
                fragmentStackRenderer.refreshStack()
            }
        })
        // While a settings stack exists, it is shown and the main renderer's change animations are
        // turned off; a null stack removes it and re-enables them.
        mainViewModel.settingsStack.observe(this, Observer { settingsStack ->
            Timber.v("observeSettingsStack: navigation settingStack = $settingsStack")
            if (settingsStack != null) {
                settingsStackRenderer.showStack(settingsStack)
                fragmentStackRenderer.setAnimateChanges(false)
            } else {
                settingsStackRenderer.removePreviousStack()
                fragmentStackRenderer.setAnimateChanges(true)
            }
        })
        // When the data reports isShown, the search dialog opens for its source type, which must
        // then be non-null because of !!.
        mainViewModel.getShowSearchScreen().observe(this, Observer { searchScreenData ->
            searchScreenData?.let {
                if (it.isShown()) {
                    showSearchScreen(it.getSourceType()!!)
                }
                hideSearchScreen()
            }
        })
        // Any non-null value opens the send-logs dialog; the value itself is not read.
        mainViewModel.getShowSendLogDialog().observe(this, Observer { data ->
            data?.let {
                showSendLogsDialog()
            }
        })
        // true shows and false hides the popup; resetting the value to null marks the event as
        // consumed, and the observer's call for that null is skipped by the let.
        mainViewModel.getWlanLost().observe(this, Observer {
            it?.let {
                if (it) {
                    showWlanLostPopup()
                } else {
                    hideWlanLostPopup()
                }
                mainViewModel.getWlanLost().value = null
            }
        })
        mainViewModel.getSendFeedback().observe(this, Observer { isSendFeedback ->
            isSendFeedback?.let {
                sendFeedbackIntent()
            }
        })
        // The link type is mapped to a URL by getLink and opened with ACTION_VIEW.
        mainViewModel.getOpenExternalLink().observe(this, Observer {
            it?.let {
                openBrowser(getLink(it))
            }
        })
        // Fires on every emission, null included, and drops the current fragments.
        mainViewModel.getDeviceChanged().observe(this, Observer {
            Timber.d("observeFragmentsNavigationEvents: deviceChanged")
            fragmentStackRenderer.clearStack()
        })
        // true shows and false hides the play fragment; null is ignored.
        mainViewModel.getOpenPlayScreen().observe(this, Observer {
            it?.let { show ->
                if (show) {
                    showPlayScreen()
                } else {
                    hidePlayScreen()
                }
            }
        })
        mainViewModel.getClearMiniPlayView().observe(this, Observer {
            if (it == true) {
                miniPlayViewController.clearMiniPlayView()
            }
        })
        // Toggles on any emission without reading its value.
        mainViewModel.getFilterLastFragment().observe(this, Observer {
            fragmentStackRenderer.toggleFilterForLastFragment()
        })
        mainViewModel.closeApp.observe(this, Observer {
            if (it == true) {
                finish()
            }
        })
        // A non-null device opens the reconfigured-device dialog for it.
        mainViewModel.deviceReconfigured.observe(this, Observer {
            it?.let {
                showReconfiguredDeviceDialog(it)
            }
        })
    }

    private fun observeContextMenuEvents() {
        // After the dialog is shown the value is reset to null; since LiveData hands its last
        // value to each new observer, this keeps a recreated activity from showing the menu again.
        contextMenuViewModel.contextMenu.observe(this, Observer {
            it?.let {
                contextMenuManager.showContextMenuDialog(it)
                contextMenuViewModel.contextMenu.value = null
            }
        })
        contextMenuViewModel.contextMenuReply.observe(this, Observer {
            it?.let {
                // The manager gets the first chance at a reply; only when it returns false does
                // the main view model handle it.
                if (!contextMenuManager.onContextActionReply(it)) {
                    mainViewModel.handleContextActionReply(it)
                }
                contextMenuViewModel.contextMenuReply.value = null
            }
        })
        // Errors are passed to the manager with this activity as context, then consumed by
        // resetting to null.
        contextMenuViewModel.error.observe(this, Observer { data ->
            data?.let {
                contextMenuManager.onError(it, this)
                contextMenuViewModel.error.value = null
            }
        })

    }

    private fun observeBottomBarChanges() {
        // Each non-null MainState is drawn by the bottom bar through handleActivityState.
        mainViewModel.getMainState().observe(this, Observer { mainState ->
            Timber.d("mainState.observe: state = $mainState, lastState = ${mainViewModel.getPreviousState()}")
            mainState?.let {
                handleActivityState(it)
            }
        })
        // Non-null tab states enable or disable the bar's tabs.
        mainViewModel.getBottomTabs().observe(this, Observer { tabsState ->
            tabsState?.let {
                findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).setTabsEnabled(it)
            }
        })
    }

    private fun observeUiNavigatorEvents() {
        // Starts the add-device screen on every emission, including null.
        mainViewModel.getStartAddNewDevice().observe(this, Observer {
            Timber.v("observeUiNavigatorEvents: startAddNewDevice")
            uiNavigator.startAddNewDeviceActivity(this)
        })
        // Reconfiguration only starts for a non-null device value.
        mainViewModel.getStartReconfigDevice().observe(this, Observer {
            it?.let {
                Timber.d("observeUiNavigatorEvents: startReconfigDevice")
                uiNavigator.startReconfigureDevice(this, it)
            }
        })
    }

    private fun handleActivityState(mainState: MainState) {
        findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).drawState(mainState)
    }

    /**
     * A visible PlayFragment takes back presses first: if it does not consume them, the play
     * screen closes, and either way the view model is not consulted. Otherwise, when the view
     * model cannot go back, a close confirmation is shown.
     */
    override fun onBackPressed() {
        Timber.v("onBackPressed: state = ${mainViewModel.getMainState().value}")
        val playFragment = supportFragmentManager.findFragmentByTag(PLAY_FRAGMENT_TAG)
        if (playFragment != null && !playFragment.isHidden) {
            (playFragment as PlayFragment).let {
                if (!it.onBackPress()) {
                    mainViewModel.closePlayScreen()
                }
            }
            return
        }
        if (!mainViewModel.onBackPress()) {
            showCloseConfirmation()
        }
    }

    private fun showCloseConfirmation() {
        val dialog = CloseConfirmationFragment()
        // Shown as a dialog fragment under the fixed tag "CloseConfirmation".
        dialog.show(supportFragmentManager, "CloseConfirmation")
    }

    private fun showWlanLostPopup() {
        Timber.d("showWlanLostPopup: ")
        // The popup is only shown when none with this tag exists, so repeated true values do not
        // stack dialogs.
        val wlanLostPopup = WlanLostPopup()
        if (supportFragmentManager.findFragmentByTag(WLAN_LOST_TAG) == null) {
            wlanLostPopup.show(supportFragmentManager, WLAN_LOST_TAG)
        }
    }

    private fun hideWlanLostPopup() {
        Timber.d("hideWlanLostPopup: ")
        // Absent popups are skipped; a fragment under this tag is cast to WlanLostPopup before
        // dismissing.
        supportFragmentManager.findFragmentByTag(WLAN_LOST_TAG)?.let {
            (it as WlanLostPopup).dismiss()
        }
    }

    private fun showReconfiguredDeviceDialog(deviceView: PlayerDeviceView) {
        Timber.d("showReconfiguredDeviceDialog: ")
        val reconfigDeviceDialog = ReconfiguredDeviceDialog.newInstance(deviceView)
        reconfigDeviceDialog.show(supportFragmentManager, RECONFIGURE_DIALOG)
    }

    /**
     * Each stack's fragments go under the stack's tag, and the map keys under ARG_STACK_KEYS;
     * onRestoreInstanceState reads one list per stored key, so each key must match its stack's
     * tag. Example: stacks keyed "A" and "B" produce entries "A", "B" and stack_keys = [A, B].
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Timber.d("onSaveInstanceState: ")
        super.onSaveInstanceState(outState)

        val stacks = mainViewModel.getFragmentStacks()
        stacks.values.forEach { entry ->
            val stackTag = entry.tag
            val fragments = entry.fragments
            outState.putParcelableArrayList(stackTag, ArrayList(fragments))
        }
        outState.putStringArrayList(ARG_STACK_KEYS, ArrayList(stacks.keys.toList()))
        // Current stack tag and state name are optional entries; restore treats a missing one as
        // null.
        mainViewModel.getCurrentStack().value?.let {
            outState.putString(ARG_CURRENT_STACK_TAG, it.tag)
        }
        mainViewModel.getMainState().value?.let {
            outState.putString(ARG_CURRENT_STATE, it.name)
        }
        // The settings list is only written when a settings stack exists, and restore uses this
        // key's presence to decide whether to rebuild it.
        mainViewModel.getSettingsStack()?.let {
            outState.putParcelableArrayList(ARG_SETTINGS_STACK, ArrayList(it.fragments))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Timber.d("onRestoreInstanceState: ")
        super.onRestoreInstanceState(savedInstanceState)
        // Rebuilds one FragmentStack per saved key; a key whose list is missing is skipped, so its
        // stack is not restored.
        val stackMap = HashMap<String, FragmentStack>()
        savedInstanceState.apply {
            val keys = getStringArrayList(ARG_STACK_KEYS) ?: listOf()
            // map is used only for its side effect of filling stackMap.
            keys.map { key ->
                getParcelableArrayList<Parcelable>(key)?.let { fragments ->
                    FragmentStack(key).apply {
                        // The saved list is cast to Collection<Nothing> so addAll accepts it
                        // whatever the element type; this unchecked cast is why the warning is
                        // suppressed.
                        this.fragments.addAll(fragments as Collection<Nothing>)
                        stackMap[key] = this
                    }
                }
            }
            // The current stack tag may be null when none was saved.
            mainViewModel.restoreFragmentStacks(stackMap,
                    getString(ARG_CURRENT_STACK_TAG, null))
            if (containsKey(ARG_SETTINGS_STACK)) {
                getParcelableArrayList<Parcelable>(ARG_SETTINGS_STACK)?.let {
                    // The settings stack is recreated with MainState.SETTINGS.name as its tag.
                    FragmentStack(MainState.SETTINGS.name).apply {
                        this.fragments.addAll(it as Collection<Nothing>)
                        mainViewModel.restoreSettingsStack(this)
                    }
                }
            }
            getString(ARG_CURRENT_STATE)?.let {
                // valueOf throws IllegalArgumentException for a name that is not a MainState
                // constant; names written by onSaveInstanceState are constant names.
                mainViewModel.restoreMainState(MainState.valueOf(it))
            }
        }
    }

    /**
     * Adds the PlayFragment over mainRoot and hides it in the same transaction, so it exists but
     * stays invisible until showPlayScreen; an existing instance returns early.
     */
    private fun registerPlayFragment() {
        if (supportFragmentManager.findFragmentByTag(PLAY_FRAGMENT_TAG) != null) {
            return
        }
        supportFragmentManager.beginTransaction().apply {
            val playFragment = PlayFragment()
            findViewById<ConstraintLayout>(R.id.mainRoot).id.let {
                add(it, playFragment, PLAY_FRAGMENT_TAG)
            }
            hide(playFragment)
        }.commit()
    }

    private fun showPlayScreen() {
        Timber.v("showPlayScreen: ")
        // The volume popup is hidden first so it does not stay open over the play screen.
        if (volumePopup.isShowing) {
            volumePopup.hide()
        }
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.play_screen_enter, R.anim.play_screen_exit)
            // show returns the transaction, which is non-null, so also runs and return@apply skips
            // the add; commit still runs after apply. Only when no fragment has the tag is a new
            // PlayFragment added.
            supportFragmentManager.findFragmentByTag(PLAY_FRAGMENT_TAG)?.let {
                show(it)
            }?.also {
                return@apply
            }
            add(findViewById<ConstraintLayout>(R.id.mainRoot).id, PlayFragment(), PLAY_FRAGMENT_TAG)
        }.commit()
    }

    private fun hidePlayScreen() {
        Timber.v("hidePlayScreen: ")
        // Hiding uses the same animation pair as showing; with no play fragment nothing is
        // committed.
        supportFragmentManager.findFragmentByTag(PLAY_FRAGMENT_TAG)?.let {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.play_screen_enter, R.anim.play_screen_exit)
                hide(it)
            }.commit()
        }
    }

    private fun showSearchScreen(sourceType: MediaTypeView) {
        // The search screen is shown as a dialog fragment under SEARCH_FRAGMENT_TAG, which
        // hideSearchScreen uses to find it.
        SearchFragment.newInstance(sourceType).show(supportFragmentManager, SEARCH_FRAGMENT_TAG)
    }

    private fun hideSearchScreen() {
        supportFragmentManager.findFragmentByTag(SEARCH_FRAGMENT_TAG)?.let {
            (it as SearchFragment).dismiss()
        }
    }

    private fun isPlayScreenShown(): Boolean {
        // Yields false when no play fragment exists and otherwise whether it is not hidden.
        return supportFragmentManager.findFragmentByTag(PLAY_FRAGMENT_TAG)?.let {
            !it.isHidden
        }?.let {
            return it
        } ?: false
    }

    private fun isConnected(): Boolean {
        // The comparison yields false when no state is known yet.
        return mainViewModel.getCurrentConnectionState() == ConnectionStateView.CONNECTED
    }

    /**
     * While the popup is open, further key presses call delayDismiss instead of showing it again.
     */
    private fun showVolumeControl() {
        if (volumePopup.isShowing) {
            volumePopup.delayDismiss()
        } else {
            volumePopup.show()
        }
    }

    private fun showSendLogsDialog() {
        SendLogsFragment().show(supportFragmentManager, SEND_LOG_DIALOG_TAG)
    }

    private fun openBrowser(link: String) {
        Intent(Intent.ACTION_VIEW, Uri.parse(link)).let {
            startActivity(it)
        }
    }

    /**
     * The when is exhaustive over ExternalLinkType, so adding a type fails compilation until it is
     * mapped. Only EXPLICIT uses the URL carried by the link; every other type uses a string
     * resource.
     */
    private fun getLink(externalLink: ExternalLink): String {
        with(externalLink.type) {
            return when (this) {
                ExternalLinkType.CONTACT_TA -> getString(R.string.support_site_link)
                ExternalLinkType.APP_MANUAL -> getString(R.string.manual_link)
                ExternalLinkType.TIDAL_SIGNUP -> getString(R.string.tidal_link)
                ExternalLinkType.QOBUZ_SIGNUP -> getString(R.string.qobuz_link)
                ExternalLinkType.DEEZER_SIGNUP -> getString(R.string.deezer_link)
                ExternalLinkType.DEEZER_OFFERS -> getString(R.string.deezer_offers_link)
                ExternalLinkType.SPOTIFY_CONNECT -> getString(R.string.spotify_connect_link)
                ExternalLinkType.EXPLICIT -> externalLink.url
            }
        }
    }

    private fun sendFeedbackIntent() {
        // The subject resource is formatted with the app version name and the current time.
        val mailSubject = getString(R.string.feedback_subject,
                BuildConfig.VERSION_NAME,
                System.currentTimeMillis().toDateTimeString())
        val body = getString(R.string.feedback_body)
        // Two recipients are passed in EXTRA_EMAIL, and the chooser lets the user pick the app
        // that sends the mail.
        val address = arrayOf(getString(R.string.android_logs_email),
                getString(R.string.feedback_email_address))
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/html"
        intent.putExtra(Intent.EXTRA_EMAIL, address)
        intent.putExtra(Intent.EXTRA_SUBJECT, mailSubject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        startActivity(Intent.createChooser(intent, "Send Feedback"))
    }

    /**
     * Volume keys return true even when not connected, so they never reach the default handler.
     * When connected, the popup appears unless the play screen is visible, and the press goes to
     * PlayVolumeViewModel. Example: VOLUME_UP while disconnected is consumed and does nothing
     * else.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (isConnected()) {
                    Timber.v("onKeyDown: VOLUME_UP")
                    if (!isPlayScreenShown()) {
                        showVolumeControl()
                    }
                    playVolumeViewModel.onKeyEvent(PlayVolumeViewModel.VolumeKeyEvent.UP)
                }
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (isConnected()) {
                    Timber.v("onKeyDown: VOLUME_DOWN")
                    if (!isPlayScreenShown()) {
                        showVolumeControl()
                    }
                    playVolumeViewModel.onKeyEvent(PlayVolumeViewModel.VolumeKeyEvent.DOWN)
                }
                return true
            }
            // Back is routed to onBackPressed and consumed, so the play-fragment and view-model
            // handling applies to key events too.
            KeyEvent.KEYCODE_BACK -> {
                onBackPressed()
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Mirrors onKeyDown for releases: while connected, the popup is kept up unless the play screen
     * is visible and onKeyUp ends the key sequence; volume keys are consumed either way.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (isConnected()) {
                    Timber.v("onKeyUp: VOLUME_UP")
                    if (!isPlayScreenShown()) {
                        showVolumeControl()
                    }
                    playVolumeViewModel.onKeyUp()
                }
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (isConnected()) {
                    Timber.v("onKeyUp: VOLUME_DOWN")
                    if (!isPlayScreenShown()) {
                        showVolumeControl()
                    }
                    playVolumeViewModel.onKeyUp()
                }
                return true
            }
            else -> return super.onKeyUp(keyCode, event)
        }
    }


    /**
     * The tags locate fragments again through findFragmentByTag after recreation; the ARG_ keys
     * name entries in the saved-state Bundle, which also holds stack lists under their stack tags.
     */
    companion object {
        const val UI_EXTENTION_TAG = "ui_extention_fragment"
        const val SEND_LOG_DIALOG_TAG = "send_log_dialog"
        const val WLAN_LOST_TAG = "wlan_lost_popup"
        const val PLAY_FRAGMENT_TAG = "play_fragment"
        const val SEARCH_FRAGMENT_TAG = "search_fragment"
        const val RECONFIGURE_DIALOG = "reconfigure_device"
        const val ARG_CURRENT_STACK_TAG = "current_stack_tag"
        const val ARG_CURRENT_STATE = "current_state"
        const val ARG_STACK_KEYS = "stack_keys"
        const val ARG_SETTINGS_STACK = "settings_stack"

    }
}
