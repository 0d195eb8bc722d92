/*
 * Shows the devices found by SelectDeviceViewModel as swipeable pages with dot indicators, and
 * lets the user pick the device on the current page. Device lists flow from discoveredDevices into
 * DevicesAdapter and the message text. The choice flows back through selectDevice, which is fired
 * by the next button or by the adapter's click callback. The view model is created in onCreate and
 * the adapter in onViewCreated, both before listenViewModel registers observers that use them.
 */
package de.talnedex.musicnavigator.ui.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import dagger.android.support.DaggerFragment
import de.talnedex.musicnavigator.presentation.device.SelectDeviceViewModel
import de.talnedex.musicnavigator.presentation.device.SelectDeviceViewModelFactory
import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView
import de.talnedex.musicnavigator.presentation.startup.StartupViewModel
import de.talnedex.musicnavigator.ui.BuildConfig
import de.talnedex.musicnavigator.ui.R
import javax.inject.Inject

class SelectDeviceFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: SelectDeviceViewModelFactory

    private lateinit var selectDeviceViewModel: SelectDeviceViewModel
    private lateinit var startupViewModel: StartupViewModel

    private lateinit var devicesAdapter: DevicesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        selectDeviceViewModel =
            ViewModelProviders.of(this, viewModelFactory)[SelectDeviceViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Taken from the activity's provider, so this is the StartupViewModel instance the hosting
        // activity shares; here it is used only to send logs.
        startupViewModel = ViewModelProviders.of(requireActivity())[StartupViewModel::class.java]

        return inflater.inflate(R.layout.fragment_select_device, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before listenViewModel so the discoveredDevices observer finds it set. A click
        // inside the adapter selects the device on the page currently shown, just as the next
        // button does.
        devicesAdapter = DevicesAdapter(requireContext()) { selectDevice() }

        listenViewModel()

        requireView().findViewById<ImageButton>(R.id.refreshButton).setOnClickListener { selectDeviceViewModel.refresh() }

        // Long press on refresh toggles the device filter
        if (BuildConfig.FLAVOR == "ta") {
            requireView().findViewById<ImageButton>(R.id.refreshButton).setOnLongClickListener {
                selectDeviceViewModel.refreshToggleFilter()
                // Returning true marks the long press as handled.
                true
            }
        }

        requireView().findViewById<ImageButton>(R.id.nextButton).setOnClickListener { selectDevice() }

        requireView().findViewById<ViewPager>(R.id.devicesCarousel).adapter = devicesAdapter
        // The dot tabs follow the carousel's pages, and the true argument makes them rebuild when
        // the adapter's data changes.
        requireView().findViewById<TabLayout>(R.id.tabDots)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.devicesCarousel), true)

        requireView().findViewById<TextView>(R.id.versionLabel).text = BuildConfig.VERSION_NAME

        requireView().findViewById<TextView>(R.id.versionLabel).setOnClickListener { startupViewModel.sendLogs() }
    }

    private fun listenViewModel() {
        // These observers are tied to viewLifecycleOwner, so they fire only while the view exists,
        // which the requireView calls inside depend on. A null list is ignored.
        selectDeviceViewModel.discoveredDevices.observe(viewLifecycleOwner, { viewDevices ->
            viewDevices?.let {
                devicesAdapter.setDevices(it)

                // For example, three devices pass size 3 both to choose the plural form and as the
                // number it formats.
                requireView().findViewById<TextView>(R.id.selectDeviceMessage).text = getString(
                    R.string.select_device_message,
                    getString(R.string.internal_app_name),
                    resources.getQuantityString(
                        R.plurals.systems_found, viewDevices.size, viewDevices.size
                    )
                )
            }
        })

        // A null mode leaves the refresh button unselected, since only true selects it.
        selectDeviceViewModel.allDevicesMode.observe(viewLifecycleOwner, { device ->
            requireView().findViewById<ImageButton>(R.id.refreshButton).isSelected = device == true
        })

        selectDeviceViewModel.showConnectionError.observe(viewLifecycleOwner, { connectError ->
            if (connectError!!) {
                showConnectionError()
            }
        })
    }

    /**
     * Uses the carousel's current page index directly as an index into the adapter's devices, so
     * page order and list order must match.
     */
    private fun getCurrentDevice(): PlayerDeviceView = devicesAdapter
        .getDevice(requireView().findViewById<ViewPager>(R.id.devicesCarousel).currentItem)

    private fun selectDevice() {
        val currentDevice = getCurrentDevice()

        selectDeviceViewModel.selectDevice(currentDevice)
    }

    private fun showConnectionError() {
        Toast.makeText(
            context,
            getString(R.string.connection_error_message),
            Toast.LENGTH_SHORT
        ).show()
    }
}
