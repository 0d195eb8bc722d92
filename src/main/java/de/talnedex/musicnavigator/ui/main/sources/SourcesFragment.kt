/*
 * Runs the sources screen: a grid of play sources plus the name and power switch of the current
 * player device, all fed by three view models. onCreate gets the sources and devices view models
 * scoped to the fragment and the main view model scoped to the activity, then subscribes to them;
 * onViewCreated wires the clicks, builds the grid and rebinds the latest device values to the new
 * view. The device name, the power switch and the adapter's connected flag are written by both
 * bindConnectionState and bindPowerState, and each checks the other's state before writing. User
 * actions go back into view models: taps set the active source, drags move or re-favorite sources,
 * and the device dialog's callbacks switch the player.
 */
package de.talnedex.musicnavigator.ui.main.sources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModel
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModelFactory
import de.talnedex.musicnavigator.presentation.main.sources.SourcesFragmentDevicesViewModel
import de.talnedex.musicnavigator.presentation.main.sources.SourcesFragmentDevicesViewModelFactory
import de.talnedex.musicnavigator.presentation.main.sources.SourcesFragmentViewModel
import de.talnedex.musicnavigator.presentation.main.sources.SourcesFragmentViewModelFactory
import de.talnedex.musicnavigator.presentation.model.ConnectionStateView
import de.talnedex.musicnavigator.presentation.model.DeviceStatusView
import de.talnedex.musicnavigator.presentation.model.MediaTypeView
import de.talnedex.musicnavigator.presentation.model.PlaySourceView
import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView
import de.talnedex.musicnavigator.ui.ExternalAppUtils
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseDaggerFragment
import de.talnedex.musicnavigator.ui.base.ScreenMode
import de.talnedex.musicnavigator.ui.main.SimpleMessageDialog
import de.talnedex.musicnavigator.ui.main.SpotifyConnectPopup
import de.talnedex.musicnavigator.ui.main.sources.configuredDevicesDialog.ConfiguredDevicesDialog
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements the configured devices dialog's listener; the dialog is shown through
 * childFragmentManager and reports its add and device clicks here.
 */
class SourcesFragment : BaseDaggerFragment(), ConfiguredDevicesDialog.ConfiguredFragmentListener {

    @Inject
    lateinit var viewModelDevicesFactory: SourcesFragmentDevicesViewModelFactory

    @Inject
    lateinit var viewModelSourcesFactory: SourcesFragmentViewModelFactory

    @Inject
    lateinit var mainViewModelFactory: MainActivityViewModelFactory

    @Inject
    lateinit var adapter: SourcesAdapter

    @Inject
    lateinit var externalAppUtils: ExternalAppUtils

    private lateinit var devicesViewModel: SourcesFragmentDevicesViewModel
    private lateinit var sourcesViewModel: SourcesFragmentViewModel
    /**
     * Shared with the host activity, so the active source and the return to device selection act
     * on the activity's state, not on this fragment's.
     */
    private lateinit var mainViewModel: MainActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate: ")
        super.onCreate(savedInstanceState)
        sourcesViewModel = ViewModelProviders.of(this, viewModelSourcesFactory)
            .get(SourcesFragmentViewModel::class.java)
        devicesViewModel = ViewModelProviders.of(this, viewModelDevicesFactory)
            .get(SourcesFragmentDevicesViewModel::class.java)
        mainViewModel = ViewModelProviders.of(requireActivity(), mainViewModelFactory)
            .get(MainActivityViewModel::class.java)
        // The observers use the fragment as lifecycle owner, so they are registered once per
        // fragment rather than once per view.
        observeDeviceViewModel()
        observeSourcesViewModel()
    }

    private fun observeDeviceViewModel() {
        devicesViewModel.currentPlayer.observe(this, { player ->
            Timber.v("currentPlayer.observe: $player")
            player?.let {
                bindDeviceName(it)
                bindConnectionState(it)
            }
        })
        devicesViewModel.configuredDevices.observe(this, { devices ->
            devices?.let {
                // Every non-null emission opens a new dialog; newInstance takes an ArrayList, so
                // the emitted list is cast to one.
                ConfiguredDevicesDialog
                    .newInstance(it as ArrayList<PlayerDeviceView>)
                    .show(childFragmentManager, "")
            }
        })
        devicesViewModel.deviceStatus.observe(this, { state ->
            state?.let {
                bindPowerState(it)
            }
        })
    }

    private fun observeSourcesViewModel() {
        sourcesViewModel.sourcesMap.observe(this, { sources ->
            sources?.let {
                adapter.setSourcesList(it)
            }
        })
        sourcesViewModel.activeSource.observe(this, { source ->
            source?.let {
                adapter.setActiveSource(it)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sources_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.configuredDevicesButton).setOnClickListener {
            showConfiguredDevicesDialog()
        }
        requireView().findViewById<PowerSwitch>(R.id.powerSwitch).setOnClickListener {
            // With no status yet, a click does nothing. In app standby, power switches only if the
            // switch allows it. When the device is on, a confirmation comes first. When it is off
            // and not in standby, the click is ignored.
            devicesViewModel.deviceStatus.value?.let { status ->
                if (status.appStandby) {
                    if (requireView().findViewById<PowerSwitch>(R.id.powerSwitch).canSwitchPower()) {
                        switchPower()
                    }
                } else if (status.on) {
                    showPowerOffWarning()
                }
            }
        }
        setupSourcesList()
        // A recreated view gets the values the observers already delivered to the previous view.
        devicesViewModel.currentPlayer.value?.let {
            bindDeviceName(it)
            bindConnectionState(it)
        }
        devicesViewModel.deviceStatus.value?.let {
            bindPowerState(it)
        }
    }

    /**
     * Returns early unless the current player is CONNECTED, so a status that arrives before the
     * connection leaves the switch as bindConnectionState set it. During app startup the grid is
     * marked disconnected and the switch shows CHANGING under the startup label. Otherwise the
     * friendly name comes back and the switch follows status.on; for example, connected with on =
     * true gives ON and connected = true.
     */
    private fun bindPowerState(status: DeviceStatusView) {
        Timber.d("bindPowerState: deviceStatus = $status")
        if (devicesViewModel.currentPlayer.value?.connectionState != ConnectionStateView.CONNECTED) {
            return
        }
        requireView().findViewById<PowerSwitch>(R.id.powerSwitch).visibility = View.VISIBLE
        if (status.appStartup) {
            adapter.connected = false
            requireView().findViewById<PowerSwitch>(R.id.powerSwitch).changeState(PowerSwitch.PowerStates.CHANGING)
            requireView().findViewById<TextView>(R.id.deviceName).text =
                getString(R.string.startup_label)
        } else {
            adapter.connected = true
            devicesViewModel.currentPlayer.value?.let {
                requireView().findViewById<TextView>(R.id.deviceName).text = it.friendlyName
            }
            requireView().findViewById<PowerSwitch>(R.id.powerSwitch)
                .changeState(if (status.on) PowerSwitch.PowerStates.ON else PowerSwitch.PowerStates.OFF)
        }
    }

    private fun bindDeviceName(player: PlayerDeviceView) {
        if (player.connectionState == ConnectionStateView.CONNECTED) {
            requireView().findViewById<TextView>(R.id.deviceName).text = player.friendlyName
        }
    }

    /**
     * Skipped while the app is starting up, so the startup label and CHANGING state set by
     * bindPowerState are not overwritten by the connection state.
     */
    private fun bindConnectionState(player: PlayerDeviceView) {
        Timber.d("bindConnectionState: connection = ${player.connectionState}, deviceState = ${devicesViewModel.deviceStatus.value}")
        if (devicesViewModel.deviceStatus.value?.appStartup == true) {
            return
        }
        adapter.connected = player.connectionState == ConnectionStateView.CONNECTED

        // Reset first so that a connected player whose status is still null shows UNKNOWN instead
        // of a stale ON or OFF; bindPowerState then sets the real state when a status exists.
        requireView().findViewById<PowerSwitch>(R.id.powerSwitch).changeState(PowerSwitch.PowerStates.UNKNOWN)
        if (player.connectionState != ConnectionStateView.CONNECTED) {
            requireView().findViewById<PowerSwitch>(R.id.powerSwitch).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.deviceName).text =
                getString(R.string.no_connection)
        } else {
            devicesViewModel.deviceStatus.value?.let {
                bindPowerState(it)
            }
        }
    }

    private fun setupSourcesList() {
        setLayoutManager()
        setAdapter()
        attachItemTouchHelper()
    }

    private fun setLayoutManager() {
        // The count is captured once for both the grid and the span lookup. On a tablet in
        // landscape, columns is 5: a type 1 item takes all 5 spans, and other items fit five to a
        // row.
        val columns = columnsCount
        val manager = GridLayoutManager(context, columns).apply {
            // view type 1 spans the full row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (adapter.getItemViewType(position) == 1) columns else 1
            }
        }
        requireView().findViewById<RecyclerView>(R.id.sourcesGrid).layoutManager = manager
    }

    private fun attachItemTouchHelper() {
        val callback =
            SourcesItemTouchCallback(adapter) { from: Int, to: Int ->
                Timber.v("setupSourcesList: from = $from, to = $to")
                // Called when a drag ends, with adapter positions. Equal positions skip both
                // calls. Otherwise the adapter maps the positions to source positions, and any
                // favorite toggle is requested before moveSource.
                if (from != to) {
                    val (fromSource, toSource) = adapter.getSourcesPosition(from, to)
                    val shouldInvert = adapter.shouldInvertFavorite(from, to)
                    if (shouldInvert) {
                        sourcesViewModel.toggleSourceFavorite(fromSource)
                    }
                    sourcesViewModel.moveSource(fromSource, toSource)
                }
            }
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.sourcesGrid))
    }

    private fun setAdapter() {
        requireView().findViewById<RecyclerView>(R.id.sourcesGrid).adapter = adapter
        // External-app types are checked first, so they open their app even when not available.
        // Other unavailable sources go to the disabled handler, and only the rest become the
        // active source.
        adapter.onSourceClick { source ->
            if (MediaTypeView.EXTERNAL_APP.contains(source.mediaType)) {
                onExternalAppSourceSelected(source)
            } else if (!source.available) {
                onDisabledSourceSelected(source)
            } else {
                mainViewModel.setActiveSource(source)

            }
        }
        adapter.onCategoryClick { category ->
            sourcesViewModel.toggleCategoryState(category)
        }
    }

    private fun onExternalAppSourceSelected(source: PlaySourceView) {
        // Spotify always gets the connect popup and never reaches the install check below.
        if (source.mediaType == MediaTypeView.SPOTIFY) {
            SpotifyConnectPopup().show(childFragmentManager, "SpotifyConnect")
            return
        }
        if (externalAppUtils.isAppInstalled(requireContext(), source.mediaType)) {
            // A failure to launch an installed app is only logged; the user sees nothing.
            try{
                externalAppUtils.openApp(requireContext(), source.mediaType)
            }catch (e:Exception){
                Timber.e(e, "onSpotifySelected: " )
            }
        } else {
            // For an app that is not installed, the positive button sends the user to the market
            // page for that media type.
            val appInstallDialog = AlertDialog.Builder(requireContext())
                .setTitle(requireContext().getString(R.string.external_app_not_installed, source.name))
                .setPositiveButton(R.string.play_market) { _, _ ->
                    externalAppUtils.openMarketForApp(requireContext(), source.mediaType)
                }.setNegativeButton(R.string.cancel) { dlg, _ ->
                    dlg.dismiss()
                }.create()
            appInstallDialog.show()
        }
    }

    private fun onDisabledSourceSelected(source: PlaySourceView) {
        // Only USB media gives feedback; other unavailable sources ignore the tap.
        if (source.mediaType == MediaTypeView.USB_MEDIA) {
            val title = getString(R.string.usb_not_supported_title)
            val message = getString(R.string.usb_not_supported_message)
            val infoDialog = SimpleMessageDialog.newInstance(title, message)
            infoDialog.show(childFragmentManager, USB_NOT_SUPPORTED_TAG)
        }
    }

    private val columnsCount: Int
        get() = when (screenMode()) {
            ScreenMode.PHONE -> COLUMN_SPAN_PHONE
            ScreenMode.TABLET_LANDSCAPE -> COLUMN_SPAN_TABLET
            ScreenMode.TABLET_PORTRAIT -> COLUMN_SPAN_TABLET_PORTRAIT
        }

    private fun showPowerOffWarning() {
        // Power is switched only through the warning's confirm action, never directly from this
        // path.
        val fragment = PowerOffWarningFragment()
        fragment.setPowerOffAction {
            switchPower()
        }
        fragment.show(childFragmentManager, "powerOffWarning")
    }

    private fun showConfiguredDevicesDialog() {
        // Nothing is shown here directly: the dialog opens when configuredDevices emits the loaded
        // list to its observer.
        devicesViewModel.loadConfiguredDevices()
    }

    override fun onAddNewDeviceClick() {
        mainViewModel.returnToSelectNewDevice()
    }

    override fun onDeviceClick(device: PlayerDeviceView) {
        // Changing the player triggers currentPlayer, which rebinds the name and the connection
        // state.
        devicesViewModel.setCurrentPlayer(device)
    }

    private fun switchPower() {
        devicesViewModel.switchPower()
    }

    companion object{
        /**
         * Grid column counts per screen mode: 2 on phones, 5 on tablets in landscape and 3 on
         * tablets in portrait.
         */
        private const val COLUMN_SPAN_PHONE = 2
        private const val COLUMN_SPAN_TABLET = 5
        private const val COLUMN_SPAN_TABLET_PORTRAIT = 3

        /**
         * Fragment tag for the USB info dialog in childFragmentManager.
         */
        private const val USB_NOT_SUPPORTED_TAG = "usb_not_supported_dialog"
    }

}
