/*
 * Opens SettingsFragment over real view-model factories, whose use cases run against stubbed
 * repositories. The tests check how sections and rows are drawn, how a tap on a switcher or a
 * confirmed action reaches the repository, and how changed input values reach rows that are bound
 * again. Every repository call other than the three browse calls is recorded in `sent`. The
 * MainSettingsViewModel is created on the activity before the fragment needs it.
 */
package de.talnedex.musicnavigator.ui.settings

import android.app.Application
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.domain.direct
import de.talnedex.musicnavigator.domain.interactor.settings.BrowseSettingRow
import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSeekerSetting
import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSetting
import de.talnedex.musicnavigator.domain.interactor.settings.GetSettingsRoot
import de.talnedex.musicnavigator.domain.interactor.settings.GetSettingsRows
import de.talnedex.musicnavigator.domain.interactor.settings.InvokeSettingAction
import de.talnedex.musicnavigator.domain.interactor.settings.InvokeSettingConfirmedAction
import de.talnedex.musicnavigator.domain.interactor.settings.SelectSetting
import de.talnedex.musicnavigator.domain.interactor.settings.SendEnterCommand
import de.talnedex.musicnavigator.domain.interactor.settings.SendLeaveCommand
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection
import de.talnedex.musicnavigator.domain.model.AppTheme
import de.talnedex.musicnavigator.domain.model.SettingInputType
import de.talnedex.musicnavigator.domain.model.SettingList
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowConfirmedAction
import de.talnedex.musicnavigator.domain.model.SettingRowInput
import de.talnedex.musicnavigator.domain.model.SettingRowSwitcher
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository
import de.talnedex.musicnavigator.domain.repository.SettingsBrowseRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.domain.stub
import de.talnedex.musicnavigator.domain.trampoline
import de.talnedex.musicnavigator.presentation.model.SettingInputView
import de.talnedex.musicnavigator.presentation.model.SettingInputViewType
import de.talnedex.musicnavigator.presentation.settings.MainSettingsViewModel
import de.talnedex.musicnavigator.presentation.settings.MainSettingsViewModelFactory
import de.talnedex.musicnavigator.presentation.settings.SettingsViewModelFactory
import de.talnedex.musicnavigator.ui.InjectingActivity
import de.talnedex.musicnavigator.ui.R
import io.reactivex.Completable
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A settings page: its sections and rows as the player reports them; a row changes its setting on
 * the player, and a confirmed action runs only from the step that confirms it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsFragmentTest {

    /**
     * Holds the first argument of each recorded repository call. JUnit builds a new instance for
     * each test, so every test starts with this list empty.
     */
    private val sent = mutableListOf<Any>()
    private val fullscreen = SettingRowSwitcher("device:0/1/2", "Fullscreen", isChecked = false)
    private val reset = SettingRowConfirmedAction("device:0/3/0", "Reset", false)

    /**
     * The root has one section, and getRows answers with the same `rows` whatever it is asked. So
     * the list is the section header at index 0, followed by these rows.
     */
    private fun openPage(rows: List<SettingRow> = listOf(fullscreen, reset)): RecyclerView {
        val settings = stub<SettingsBrowseRepository> { name, args ->
            when (name) {
                "browseRoot" -> Flowable.just(SettingList("root", listOf(SettingSection("device:0/1/-1", "Display", type = SettingSectionType.DEVICE))))
                "getRows" -> Flowable.just(rows)
                "invokeConfirmedAction" -> Flowable.just(reset.copy(path = "device:0/3/1", title = "Really reset?"))
                else -> Completable.fromAction { sent.add(args[0]!!) }
            }
        }
        // Every device call, such as the enter and leave commands, completes without doing
        // anything.
        val device = stub<DeviceSettingsRepository> { _, _ -> Completable.complete() }
        val appSettings = stub<AppSettingsRepository> { _, _ -> Flowable.just(AppTheme.DARK) }
        val factory = SettingsViewModelFactory(GetSettingsRoot(settings, direct, trampoline), GetSettingsRows(settings, direct, trampoline),
            BrowseSettingRow(settings, direct, trampoline), InvokeSettingConfirmedAction(settings, direct, trampoline),
            SendEnterCommand(device, direct, trampoline), SendLeaveCommand(device, direct, trampoline))
        val mainFactory = MainSettingsViewModelFactory(InvokeSettingAction(settings, direct, trampoline),
            ChangeSetting(settings, direct, trampoline), SelectSetting(settings, direct, trampoline),
            ChangeSeekerSetting(settings, 0, direct, trampoline), AppThemeSection(stub<StringTranslation> { _, _ -> "" }, appSettings))
        // The third callback creates the activity-scoped MainSettingsViewModel with `mainFactory`.
        // The fragment's own lookup in onCreate passes no factory, so this lets it find that
        // instance.
        val activity = InjectingActivity.open(SettingsFragment(), { (it as SettingsFragment).settingsViewModelFactory = factory }) {
            ViewModelProviders.of(it, mainFactory).get(MainSettingsViewModel::class.java)
        }
        return activity.findViewById(R.id.settingsList)
    }

    @Test
    fun showsTheSectionsRowsAndSwitchesOnThePlayer() {
        val list = openPage()
        val rows = InjectingActivity.rows(list)
        assertEquals("Display", rows[0].findViewById<TextView>(R.id.settingHeaderTitle).text.toString())
        assertEquals("Fullscreen", rows[1].findViewById<TextView>(R.id.settingSwitcherTitle).text.toString())
        assertEquals(false, rows[1].findViewById<Switch>(R.id.settingsSwitch).isChecked)

        // The click reaches the repository with the switch flipped to checked, and nothing else is
        // recorded.
        rows[1].performClick()
        assertEquals(listOf(fullscreen.copy(isChecked = true)), sent)
    }

    @Test
    fun aConfirmedActionRunsFromItsConfirmationStep() {
        val list = openPage()
        // Row 2 is Reset. The tap asks the repository for the confirmation step, and the idle call
        // lets the step arrive, be stored in place of Reset, and be drawn.
        InjectingActivity.rows(list)[2].performClick()
        InjectingActivity.idle()
        val step = InjectingActivity.rows(list)[2]
        assertEquals("Really reset?", step.findViewById<TextView>(R.id.settingActionTitle).text.toString())
        // Asking for the step is not a recorded call, so nothing has been run yet.
        assertEquals(emptyList<Any>(), sent)

        // Tapping the step runs it: the step itself is sent, and the next idle redraws the page
        // with Reset back in its place.
        step.performClick()
        assertEquals(listOf(reset.copy(path = "device:0/3/1", title = "Really reset?")), sent)
        InjectingActivity.idle()
        assertEquals("Reset", InjectingActivity.rows(list)[2].findViewById<TextView>(R.id.settingActionTitle).text.toString())
    }

    @Test
    fun rowsBoundAgainShowEveryValueChangedHere_notOnlyTheLastOne() {
        val names = listOf("device:0/1/3" to "Player name", "device:0/1/4" to "Network name")
        val list = openPage(names.map { (path, title) -> SettingRowInput(path, title, value = "old", default = "", type = SettingInputType.TEXT, maxLength = 30) })
        // The same activity-scoped view model that the fragment listens to.
        val main = ViewModelProviders.of(list.context as FragmentActivity).get(MainSettingsViewModel::class.java)
        // Both values arrive one after the other. The fragment keeps every value it is given, each
        // with its path, so each row can find its own value.
        names.forEach { (path, title) -> main.changeInputSetting(SettingInputView(path, title, false, "new $title", "", SettingInputViewType.TEXT, 30)) }

        // Binds every row again, so each row reads its value from the kept values instead of
        // "old".
        list.adapter!!.notifyDataSetChanged()
        // `drop(1)` skips the section header. Both rows show their own new value, not only the
        // value set last.
        assertEquals(listOf("new Player name", "new Network name"),
            InjectingActivity.rows(list).drop(1).map { it.findViewById<TextView>(R.id.settingInputValue).text.toString() })
    }
}
