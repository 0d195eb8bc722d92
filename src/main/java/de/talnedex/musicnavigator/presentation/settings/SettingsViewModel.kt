package de.talnedex.musicnavigator.presentation.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.settings.BrowseSettingRow
import de.talnedex.musicnavigator.domain.interactor.settings.GetSettingsRoot
import de.talnedex.musicnavigator.domain.interactor.settings.GetSettingsRows
import de.talnedex.musicnavigator.domain.interactor.settings.InvokeSettingConfirmedAction
import de.talnedex.musicnavigator.domain.interactor.settings.SendEnterCommand
import de.talnedex.musicnavigator.domain.interactor.settings.SendLeaveCommand
import de.talnedex.musicnavigator.domain.model.SettingList
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.presentation.mapper.SettingsViewMapper
import de.talnedex.musicnavigator.presentation.model.SettingConfirmedActionView
import de.talnedex.musicnavigator.presentation.model.SettingFolderView
import de.talnedex.musicnavigator.presentation.model.SettingModelView
import de.talnedex.musicnavigator.presentation.model.SettingSectionView
import de.talnedex.musicnavigator.presentation.observers.LogErrorCompletableObserver
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import timber.log.Timber

/**
 * One settings page: the root page when no folder is given, else the page of that folder. The
 * page is a list of sections, each with its rows; the player is told when a page is entered and
 * left.
 */
class SettingsViewModel(
    private val getSettingsRoot: GetSettingsRoot,
    private val getSettingsRows: GetSettingsRows,
    private val browseSettingRow: BrowseSettingRow,
    private val invokeSettingConfirmedAction: InvokeSettingConfirmedAction,
    private val sendEnterCommand: SendEnterCommand,
    private val sendLeaveCommand: SendLeaveCommand,
    private val rootFolder: SettingFolderView?
) : ViewModel() {

    /**
     * One entry per section, in the order of the setting list; loadRows fills in the rows later.
     */
    val sections = MutableLiveData<List<SettingSectionView>>()

    /**
     * The next step of a confirmed action, such as its confirmation question; one-shot.
     */
    val confirmedActionStep = MutableLiveData<SettingModelView?>()

    init {
        // A null path tells the player that its root menu is shown.
        sendEnterCommand.execute(LogErrorCompletableObserver(), rootFolder?.path)
        if (rootFolder == null) {
            getSettingsRoot.execute(SettingListObserver())
        } else {
            // A folder page is loaded through its folder row; the root page has its own use case.
            browseSettingRow.execute(SettingListObserver(), SettingsViewMapper.mapFolderFromView(rootFolder))
        }
    }

    override fun onCleared() {
        // Sends the same path as the enter command in init, null for the root page.
        sendLeaveCommand.execute(LogErrorCompletableObserver(), rootFolder?.path)
        getSettingsRoot.dispose()
        getSettingsRows.dispose()
        browseSettingRow.dispose()
        invokeSettingConfirmedAction.dispose()
        super.onCleared()
    }

    fun invokeConfirmedAction(action: SettingConfirmedActionView) {
        Timber.d("invokeConfirmedAction: $action")
        invokeSettingConfirmedAction.execute(object : LogErrorFlowableObserver<SettingRow>() {
            override fun onNext(t: SettingRow) {
                // Set and then cleared at once, so an observer sees each step once and a later
                // observer finds null, not a stale step.
                confirmedActionStep.value = SettingsViewMapper.mapToView(t)
                confirmedActionStep.value = null
            }
        }, SettingsViewMapper.mapConfirmedActionFromView(action))
    }

    /**
     * Each new list of sections replaces the page; the rows of every section are then loaded and
     * filled in as they come.
     */
    private inner class SettingListObserver : LogErrorFlowableObserver<SettingList>() {
        override fun onNext(t: SettingList) {
            Timber.d("settingList: ${t.path}, sections = ${t.rows.size}")
            // Rows still loading for the previous list must not be filled into the new one.
            getSettingsRows.cancel()
            val pageSections = t.rows.map { SettingsViewMapper.mapSectionToView(it) }
            sections.value = pageSections
            // One rows request per section; the index ties each result to its place on the page.
            t.rows.forEachIndexed { index, section -> loadRows(index, section) }
        }
    }

    private fun loadRows(index: Int, section: SettingSection) {
        getSettingsRows.execute(object : LogErrorFlowableObserver<List<SettingRow>>() {
            override fun onNext(t: List<SettingRow>) {
                val current = sections.value ?: return
                // The page may have been replaced meanwhile; a result for a section no longer at
                // this index is dropped.
                if (index >= current.size || current[index].path != section.path) return
                // A new list is posted so LiveData observers get a changed value rather than a
                // mutated one.
                val updated = current.toMutableList()
                updated[index] = SettingsViewMapper.mapSectionToView(section, t.map { SettingsViewMapper.mapToView(it) })
                sections.value = updated
            }
        }, section)
    }
}
