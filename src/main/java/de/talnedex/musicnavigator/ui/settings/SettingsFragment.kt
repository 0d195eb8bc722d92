package de.talnedex.musicnavigator.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModel
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.ExternalLink
import de.talnedex.musicnavigator.presentation.model.ExternalLinkType
import de.talnedex.musicnavigator.presentation.model.FragmentState
import de.talnedex.musicnavigator.presentation.model.SettingActionView
import de.talnedex.musicnavigator.presentation.model.SettingConfirmedActionView
import de.talnedex.musicnavigator.presentation.model.SettingEditableView
import de.talnedex.musicnavigator.presentation.model.SettingFolderView
import de.talnedex.musicnavigator.presentation.model.SettingInputView
import de.talnedex.musicnavigator.presentation.model.SettingModelView
import de.talnedex.musicnavigator.presentation.model.SettingRowActionReactionView
import de.talnedex.musicnavigator.presentation.model.SettingSectionView
import de.talnedex.musicnavigator.presentation.model.SettingSeekerView
import de.talnedex.musicnavigator.presentation.model.SettingSelectView
import de.talnedex.musicnavigator.presentation.settings.MainSettingsViewModel
import de.talnedex.musicnavigator.presentation.settings.SettingsViewModel
import de.talnedex.musicnavigator.presentation.settings.SettingsViewModelFactory
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseDaggerFragment
import de.talnedex.musicnavigator.ui.base.ScreenMode
import de.talnedex.musicnavigator.ui.main.fragmentNavigation.BrowsableFragment
import de.talnedex.musicnavigator.ui.main.fragmentNavigation.BrowsableFragmentAction
import de.talnedex.musicnavigator.ui.settings.viewbinders.SettingsActionViewBinder
import de.talnedex.musicnavigator.ui.settings.viewbinders.SettingsDescriptionViewBinder
import de.talnedex.musicnavigator.ui.settings.viewbinders.SettingsFolderViewBinder
import de.talnedex.musicnavigator.ui.settings.viewbinders.SettingsHeaderViewBinder
import de.talnedex.musicnavigator.ui.settings.viewbinders.SettingsInfoViewBinder
import de.talnedex.musicnavigator.ui.settings.viewbinders.SettingsInputViewBinder
import de.talnedex.musicnavigator.ui.settings.viewbinders.SettingsSectionHeaderViewBinder
import de.talnedex.musicnavigator.ui.settings.viewbinders.SettingsSeekerViewBinder
import de.talnedex.musicnavigator.ui.settings.viewbinders.SettingsSelectViewBinder
import de.talnedex.musicnavigator.ui.settings.viewbinders.SettingsSwitcherViewBinder
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
import javax.inject.Inject
import kotlin.math.abs
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter
import timber.log.Timber

/**
 * One page of the settings stack: the root page, or the page of the folder it was opened for.
 * Its sections and their rows are listed under sticky section headers; a row changes its setting
 * through the activity's MainSettingsViewModel, a folder opens the next page of the stack.
 */
class SettingsFragment : BaseDaggerFragment(), BrowsableFragment {

    companion object {
        const val ARG_DEPTH = "depth"
        const val ARG_ROOT_ROW = "root_row"

        private const val INPUT_DIALOG_TAG = "settings_input_dialog"
    }

    @Inject
    lateinit var settingsViewModelFactory: SettingsViewModelFactory

    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var mainSettingsViewModel: MainSettingsViewModel

    /** Scoped to the activity, which created it with its factory; needed once a row is tapped. */
    private val mainViewModel: MainActivityViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(MainActivityViewModel::class.java)
    }

    private lateinit var adapter: StickyHeaderViewAdapter
    private var browseState: FragmentState = FragmentState.BROWSE_CURRENT

    /**
     * The values changed in this app, each with its path, as MainSettingsViewModel reports them; all
     * are replayed, so a row bound again shows the last one of its path in place of the value it was
     * built with.
     */
    private val inputValues = ReplaySubject.create<Pair<String, String>>()

    /**
     * Confirmed actions whose next step the player sent, shown in their place until it is tapped.
     */
    private val confirmationSteps = HashMap<SettingModelView, SettingConfirmedActionView>()
    private var pendingConfirmation: SettingConfirmedActionView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = getRootFolder()?.let { settingsViewModelFactory.withRootFolder(it) }
            ?: settingsViewModelFactory
        settingsViewModel = ViewModelProviders.of(this, factory).get(SettingsViewModel::class.java)
        // Scoped to the activity, which created it with its factory.
        mainSettingsViewModel = ViewModelProviders.of(requireActivity()).get(MainSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.settings_fragment, container, false)
        val width = context?.resources?.displayMetrics?.widthPixels ?: 0
        // In tablet landscape a settings page takes half the screen, as the about page does.
        when (screenMode()) {
            ScreenMode.TABLET_LANDSCAPE -> v.layoutParams.width = width / 2
            else -> v.layoutParams.width = width
        }
        // Deeper pages lie above the pages they were opened from.
        v.elevation = abs(getDepth() * 1f) + 1000
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = StickyHeaderViewAdapter(emptyList()).register(
            SettingsSectionHeaderViewBinder(),
            SettingsHeaderViewBinder(),
            SettingsFolderViewBinder(),
            SettingsActionViewBinder(),
            SettingsInfoViewBinder(),
            SettingsInputViewBinder(),
            SettingsSelectViewBinder(),
            SettingsSeekerViewBinder(),
            SettingsSwitcherViewBinder(),
            SettingsDescriptionViewBinder()
        )
        requireView().findViewById<RecyclerView>(R.id.settingsList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SettingsFragment.adapter
        }
        requireView().findViewById<ProgressBar>(R.id.loadingView).visibility = View.VISIBLE

        settingsViewModel.sections.observe(viewLifecycleOwner, { sections ->
            sections?.let {
                requireView().findViewById<ProgressBar>(R.id.loadingView).visibility = View.GONE
                showSections(it)
            }
        })
        settingsViewModel.confirmedActionStep.observe(viewLifecycleOwner, { step ->
            (step as? SettingConfirmedActionView)?.let { onConfirmationStep(it) }
        })
        mainSettingsViewModel.inputSettingValues.observe(viewLifecycleOwner, { value ->
            value?.let { inputValues.onNext(it) }
        })
    }

    private fun showSections(sections: List<SettingSectionView>) {
        val rows = sections.flatMap { section -> listOf(section) + section.rows.orEmpty() }
        adapter.refresh(rows.map { row ->
            SettingItemMapper.mapToItem(
                confirmationSteps[row] ?: row,
                ::onSettingInteraction,
                { mainSettingsViewModel.startTrackSeeker(it) },
                { mainSettingsViewModel.stopTrackSeeker(it) },
                ::getInputValues
            )
        })
    }

    private fun getInputValues(settingId: String): Observable<Pair<String, String>> =
        inputValues.filter { it.first == settingId }

    private fun onSettingInteraction(setting: SettingModelView) {
        Timber.v("onSettingInteraction: $setting")
        when (setting) {
            // As on the browse pages: the current page opens the next one, a page below reopens from its own tag.
            is SettingFolderView -> if (browseState == FragmentState.BROWSE_CURRENT) mainViewModel.openNextSettings(setting)
                else mainViewModel.openSettingsFragmentFromDepth(tag!!, setting)
            is SettingInputView ->
                SettingsInputDialog.newInstance(setting).show(childFragmentManager, INPUT_DIALOG_TAG)
            is SettingSeekerView -> mainSettingsViewModel.changeSeekerSetting(setting)
            is SettingEditableView -> mainSettingsViewModel.changeSetting(setting)
            is SettingSelectView -> mainSettingsViewModel.selectSetting(setting)
            is SettingConfirmedActionView -> onConfirmedAction(setting)
            is SettingActionView -> onAction(setting)
        }
    }

    /**
     * The action is run, then the app does what its reaction names.
     */
    private fun onAction(action: SettingActionView) {
        mainSettingsViewModel.invokeAction(action)
        when (action.reaction) {
            // The intent is a url, or names the preset link (e.g. "CONTACT_TA") that the activity knows.
            SettingRowActionReactionView.OPEN_LINK -> action.intent?.let { intent ->
                mainViewModel.openExternalLink(ExternalLinkType.values().find { it.name == intent && it != ExternalLinkType.EXPLICIT }
                    ?.let { ExternalLink.preset(it) } ?: ExternalLink.url(intent))
            }
            SettingRowActionReactionView.SEND_LOGS -> mainViewModel.getShowSendLogDialog().apply {
                value = Unit
                value = null
            }
            SettingRowActionReactionView.SEND_FEEDBACK -> mainViewModel.getSendFeedback().apply {
                value = Unit
                value = null
            }
            SettingRowActionReactionView.DEFAULT -> {}
        }
    }

    /**
     * A tap on a confirmed action asks the player for its next step, which takes the action's
     * place; a tap on that step runs it, and the action comes back.
     */
    private fun onConfirmedAction(action: SettingConfirmedActionView) {
        val original = confirmationSteps.entries.firstOrNull { it.value == action }?.key
        if (original != null) {
            confirmationSteps.remove(original)
            mainSettingsViewModel.invokeAction(action)
            settingsViewModel.sections.value?.let { showSections(it) }
        } else {
            pendingConfirmation = action
            settingsViewModel.invokeConfirmedAction(action)
        }
    }

    private fun onConfirmationStep(step: SettingConfirmedActionView) {
        val action = pendingConfirmation ?: return
        pendingConfirmation = null
        confirmationSteps[action] = step
        settingsViewModel.sections.value?.let { showSections(it) }
    }

    private fun getRootFolder(): SettingFolderView? =
        arguments?.getParcelable<SettingFolderView>(ARG_ROOT_ROW)

    private fun getDepth(): Int {
        return arguments?.getInt(ARG_DEPTH) ?: -1
    }

    override fun getRootRow(): BrowseRowView? {
        return null
    }

    override fun getFragmentRoot(): View? {
        return view
    }

    override fun updateState(fullscreen: Boolean, state: FragmentState) {
        browseState = state
    }

    override fun executeAction(action: BrowsableFragmentAction) {
        // Settings pages have no filter and reload themselves.
    }
}
