/*
 * Shows a ConfiguredDevicesDialog as a child of a host fragment that implements the dialog's
 * listener. It then checks the row names, in order, and which row is marked selected. Tapping the
 * second row must report exactly that device to the host and remove the dialog.
 */
package de.talnedex.musicnavigator.ui.main.sources

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.presentation.model.ConnectionStateView
import de.talnedex.musicnavigator.presentation.model.DefaultDeviceIcon
import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView
import de.talnedex.musicnavigator.ui.InjectingActivity
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.main.sources.configuredDevicesDialog.ConfiguredDevicesDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Switching the player: the configured players, the connected one marked; a tap hands the chosen
 * one to the sources page and closes the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfiguredDevicesDialogTest {

    /**
     * Records each listener call in order; the string "new" stands for the add-device callback, so
     * one list shows which callbacks fired and in what order.
     */
    class SourcesPage : Fragment(), ConfiguredDevicesDialog.ConfiguredFragmentListener {
        val chosen = mutableListOf<Any>()
        override fun onAddNewDeviceClick() { chosen.add("new") }
        override fun onDeviceClick(device: PlayerDeviceView) { chosen.add(device) }
    }

    /**
     * Only the name, address and connection state vary; the name is also passed again as the third
     * argument, and the rest are fixed values.
     */
    private fun player(name: String, ip: String, state: ConnectionStateView) =
        PlayerDeviceView(name, ip, name, "R", "", "1", "", null, null, DefaultDeviceIcon.GENERAL, true, state)

    @Test
    fun aTapOnAPlayerSwitchesToIt() {
        // Both players share one address, so the two rows differ only in name and connection
        // state.
        val living = player("Living room", "127.0.0.1", ConnectionStateView.CONNECTED)
        val kitchen = player("Kitchen", "127.0.0.1", ConnectionStateView.DISCONNECTED)
        val page = SourcesPage()
        InjectingActivity.open(page)
        // show() only schedules its fragment transaction; the dialog can be found by tag only
        // after the idle below.
        ConfiguredDevicesDialog.newInstance(arrayListOf(living, kitchen)).show(page.childFragmentManager, "devices")
        InjectingActivity.idle()
        val dialog = page.childFragmentManager.findFragmentByTag("devices") as ConfiguredDevicesDialog

        val rows = InjectingActivity.rows(dialog.requireView().findViewById<RecyclerView>(R.id.configuredDevicesList))
        assertEquals(listOf("Living room", "Kitchen"), rows.map { it.findViewById<TextView>(R.id.deviceName).text.toString() })
        // The selected mark follows the connection state: CONNECTED gives true, DISCONNECTED gives
        // false.
        assertEquals(listOf(true, false), rows.map { it.isSelected })

        // rows[1] is Kitchen. The list must then hold that one device and no "new" entry, and the
        // dialog must be gone.
        rows[1].performClick()
        InjectingActivity.idle()
        assertEquals(listOf<Any>(kitchen), page.chosen)
        assertNull(page.childFragmentManager.findFragmentByTag("devices"))
    }
}
