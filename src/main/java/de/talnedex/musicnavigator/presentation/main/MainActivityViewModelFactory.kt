/*
 * Lets ViewModelProvider build MainActivityViewModel from the twenty-one interactors and the
 * StringTranslation given to this factory's constructor. The provider calls create only when its
 * store holds no view model for the requested key. Each call passes the same field objects, so
 * every instance this factory builds shares those interactor objects rather than getting fresh
 * ones. Any class that the check in create does not accept ends in an exception instead of a view
 * model.
 */
package de.talnedex.musicnavigator.presentation.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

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
import de.talnedex.musicnavigator.domain.repository.StringTranslation

/**
 * Builds the activity-wide MainActivityViewModel; the use cases are passed on in the order of the
 * view model's constructor.
 */
class MainActivityViewModelFactory(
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
) : ViewModelProvider.Factory {

    /**
     * T is erased, so the cast to T cannot be checked at run time. Only the isAssignableFrom test
     * before it makes the cast hold, so the suppression relies on the two staying together.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true when modelClass is MainActivityViewModel or one of its supertypes. A
        // request for MainActivityViewModel::class.java passes, and so does one for
        // ViewModel::class.java, while a request for a subclass of MainActivityViewModel fails.
        if (modelClass.isAssignableFrom(MainActivityViewModel::class.java)) {
            // The same field objects go into each instance, so any state kept inside an interactor
            // is shared by all view models this factory creates.
            return MainActivityViewModel(
                getCurrentPlayer, getCurrentDeviceRemoved, getDeviceReconfigured, clearReconfiguredDevice,
                getConnectionError, getActiveBrowseSource, setActiveBrowseSource, setAcceptBrowseSourceChange,
                resetActiveBrowseSource, getHideBrowse, getBrowseSource, getPlaylists, getFavorites,
                getBrowseConfiguration, addNewDevice, clearQueue, getDevicePoweredOff, monitorDevicePoweredOn,
                listenNetworkTypeChange, setAutoConnectEnabled, getQueueActive, translation
            ) as T
        }
        // Reached for any class that is neither MainActivityViewModel nor a supertype of it;
        // nothing here catches the exception, so it leaves ViewModelProvider.get.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
