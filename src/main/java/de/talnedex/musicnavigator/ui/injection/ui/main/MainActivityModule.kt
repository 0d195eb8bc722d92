/*
 * Supplies Dagger with the view-model factories for the main activity screens. Each @Provides
 * method takes use cases, and sometimes a StringTranslation, that Dagger resolves by type from the
 * graph, then passes them straight into one factory constructor. Dagger looks up every parameter,
 * calls the method, and hands the returned factory to whatever asked for that factory type. Some
 * inputs, namely GetQueueActive, ClearQueue, GetPlayInfo and StringTranslation, feed more than one
 * factory. None of the methods carries a scope annotation, so Dagger calls the method again for
 * each request instead of caching one factory.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main

import dagger.Module
import dagger.Provides

import de.talnedex.musicnavigator.domain.interactor.browse.BrowseFavorites
import de.talnedex.musicnavigator.domain.interactor.browse.BrowsePlayQueue
import de.talnedex.musicnavigator.domain.interactor.browse.BrowsePlaylists
import de.talnedex.musicnavigator.domain.interactor.browse.BrowseSource
import de.talnedex.musicnavigator.domain.interactor.browse.ClearBrowseCache
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseConfiguration
import de.talnedex.musicnavigator.domain.interactor.browse.GetContextMenu
import de.talnedex.musicnavigator.domain.interactor.browse.GetListContextMenu
import de.talnedex.musicnavigator.domain.interactor.browse.GetQueueBrowseRows
import de.talnedex.musicnavigator.domain.interactor.browse.InvokeContextMenuAction
import de.talnedex.musicnavigator.domain.interactor.device.AddNewDevice
import de.talnedex.musicnavigator.domain.interactor.device.ChangeAnalogVolume
import de.talnedex.musicnavigator.domain.interactor.device.ClearReconfiguredDevice
import de.talnedex.musicnavigator.domain.interactor.device.GetConnectionError
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentDeviceRemoved
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer
import de.talnedex.musicnavigator.domain.interactor.device.GetDevicePoweredOff
import de.talnedex.musicnavigator.domain.interactor.device.GetDeviceReconfigured
import de.talnedex.musicnavigator.domain.interactor.device.GetDeviceStatus
import de.talnedex.musicnavigator.domain.interactor.device.GetHideBrowse
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkTypeChange
import de.talnedex.musicnavigator.domain.interactor.device.MonitorDevicePoweredOn
import de.talnedex.musicnavigator.domain.interactor.device.SetAutoConnectEnabled
import de.talnedex.musicnavigator.domain.interactor.device.SetVolume
import de.talnedex.musicnavigator.domain.interactor.device.ToggleMute
import de.talnedex.musicnavigator.domain.interactor.device.ToggleSpA
import de.talnedex.musicnavigator.domain.interactor.device.ToggleSpB
import de.talnedex.musicnavigator.domain.interactor.device.ToggleVolumeZone
import de.talnedex.musicnavigator.domain.interactor.device.VolumeDown
import de.talnedex.musicnavigator.domain.interactor.device.VolumeUp
import de.talnedex.musicnavigator.domain.interactor.play.GetAvailableControls
import de.talnedex.musicnavigator.domain.interactor.play.GetCurrentPlayQueueIndex
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayInfo
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayMetadata
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayState
import de.talnedex.musicnavigator.domain.interactor.play.GetStoppedState
import de.talnedex.musicnavigator.domain.interactor.play.GetTrackTime
import de.talnedex.musicnavigator.domain.interactor.play.InvokePlayAction
import de.talnedex.musicnavigator.domain.interactor.play.SeekToTime
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue
import de.talnedex.musicnavigator.domain.interactor.queue.GetNewQueueEvent
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueContextMenu
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueDuration
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueErrors
import de.talnedex.musicnavigator.domain.interactor.queue.InvokeQueueContextAction
import de.talnedex.musicnavigator.domain.interactor.queue.MoveQueueRow
import de.talnedex.musicnavigator.domain.interactor.queue.RemoveQueueRows
import de.talnedex.musicnavigator.domain.interactor.queue.SelectQueueRow
import de.talnedex.musicnavigator.domain.interactor.remoteControl.GetRemoteDisplay
import de.talnedex.musicnavigator.domain.interactor.remoteControl.InvokeRemoteButtonAction
import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSeekerSetting
import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSetting
import de.talnedex.musicnavigator.domain.interactor.settings.InvokeSettingAction
import de.talnedex.musicnavigator.domain.interactor.settings.SelectSetting
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection
import de.talnedex.musicnavigator.domain.interactor.source.GetActiveBrowseSource
import de.talnedex.musicnavigator.domain.interactor.source.ResetActiveBrowseSource
import de.talnedex.musicnavigator.domain.interactor.source.SetAcceptBrowseSourceChange
import de.talnedex.musicnavigator.domain.interactor.source.SetActiveBrowseSource
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.presentation.main.CloseConfirmationVieModelFactory
import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModelFactory
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModelFactory
import de.talnedex.musicnavigator.presentation.main.remoteControl.RemoteControlViewModelFactory
import de.talnedex.musicnavigator.presentation.play.PlayQueueViewModelFactory
import de.talnedex.musicnavigator.presentation.play.PlayViewModelFactory
import de.talnedex.musicnavigator.presentation.play.PlayVolumeViewModelFactory
import de.talnedex.musicnavigator.presentation.settings.MainSettingsViewModelFactory

/**
 * Holds no fields or state, and every method is a single constructor call. Adding a dependency to
 * a factory therefore means adding a parameter here and passing it at the matching position in the
 * constructor call.
 */
@Module
class MainActivityModule {

    /**
     * Dagger matches these 22 parameters by type only, so names that differ from their types, such
     * as getBrowseSource for BrowseSource or getPlaylists for BrowsePlaylists, have no effect on
     * which binding arrives. If any of these types has no binding in the graph, Dagger's generated
     * code fails at compile time rather than at run time.
     */
    @Provides
    fun providesViewModelFactory(
        getCurrentPlayer: GetCurrentPlayer,
		getCurrentDeviceRemoved: GetCurrentDeviceRemoved,
		getDeviceReconfigured: GetDeviceReconfigured,
		clearReconfiguredDevice: ClearReconfiguredDevice,
		getConnectionError: GetConnectionError,
		getActiveBrowseSource: GetActiveBrowseSource,
		setActiveBrowseSource: SetActiveBrowseSource,
		setAcceptBrowseSourceChange: SetAcceptBrowseSourceChange,
		resetActiveBrowseSource: ResetActiveBrowseSource,
		getHideBrowse: GetHideBrowse,
		getBrowseSource: BrowseSource,
		getPlaylists: BrowsePlaylists,
		getFavorites: BrowseFavorites,
		getBrowseConfiguration: GetBrowseConfiguration,
		addNewDevice: AddNewDevice,
		clearQueue: ClearQueue,
		getDevicePoweredOff: GetDevicePoweredOff,
		monitorDevicePoweredOn: MonitorDevicePoweredOn,
		listenNetworkTypeChange: ListenNetworkTypeChange,
		setAutoConnectEnabled: SetAutoConnectEnabled,
		getQueueActive: GetQueueActive,
        translation: StringTranslation): MainActivityViewModelFactory {
        // Arguments are positional, so their order must follow the factory constructor. Here all
        // 22 values are passed in the same order as the parameter list above, with
        // getCurrentPlayer first and translation last.
        return MainActivityViewModelFactory(getCurrentPlayer,
			getCurrentDeviceRemoved, getDeviceReconfigured, clearReconfiguredDevice, getConnectionError, getActiveBrowseSource,
			setActiveBrowseSource, setAcceptBrowseSourceChange, resetActiveBrowseSource,
             getHideBrowse, getBrowseSource, getPlaylists, getFavorites, getBrowseConfiguration, addNewDevice, clearQueue, getDevicePoweredOff, monitorDevicePoweredOn, listenNetworkTypeChange, setAutoConnectEnabled,
             getQueueActive, translation)
    }

	/**
	 * Gathers context-menu use cases from the browse and queue packages into one factory, together
	 * with the StringTranslation that the main factory also receives.
	 */
	@Provides
	fun providesContextMenuViewModelFactory(
		getContextMenu: GetContextMenu,
		getListContextMenu: GetListContextMenu,
		invokeContextMenuAction: InvokeContextMenuAction,
		getQueueContextMenu: GetQueueContextMenu,
		invokeQueueContextAction: InvokeQueueContextAction,
		translation: StringTranslation): ContextMenuViewModelFactory {
		// Six arguments, forwarded in the order they are declared, from getContextMenu first to
		// translation last.
		return ContextMenuViewModelFactory(getContextMenu, getListContextMenu, invokeContextMenuAction, getQueueContextMenu, invokeQueueContextAction, translation)
	}

	/**
	 * The method name ends in ViewModel, but Dagger keys on the return type. This binding
	 * therefore answers requests for MainSettingsViewModelFactory, and renaming the method changes
	 * nothing for code that injects it.
	 */
	@Provides
	fun providesMainSettingsViewModel(invokeSettingAction: InvokeSettingAction, changeSetting: ChangeSetting,
	                                  selectSetting: SelectSetting, changeSeekerSetting: ChangeSeekerSetting, appThemeSection: AppThemeSection): MainSettingsViewModelFactory {
		// AppThemeSection comes from a different package than the other four settings use cases,
		// but it is forwarded the same way, in last position.
		return MainSettingsViewModelFactory(invokeSettingAction, changeSetting, selectSetting, changeSeekerSetting, appThemeSection)
	}


	/**
	 * GetPlayInfo is requested here and again by the play-queue provider below. Each provider
	 * receives whatever instance Dagger's binding for that type yields; this module does not
	 * decide whether the two share one.
	 */
	@Provides
	fun providesPlayFragmentViewModelFactory(getPlayInfo: GetPlayInfo, getPlayState: GetPlayState,
	                                         invokePlayAction: InvokePlayAction, getAvailableControls: GetAvailableControls,
	                                         getTrackTime: GetTrackTime, getStoppedState: GetStoppedState,
	                                         seekToTime: SeekToTime, getQueueErrors: GetQueueErrors): PlayViewModelFactory {
		// The eight values go in the declared order; GetQueueErrors, from the queue package, is
		// the last argument.
		return PlayViewModelFactory(getPlayInfo, getPlayState, invokePlayAction, getAvailableControls, getTrackTime, getStoppedState, seekToTime, getQueueErrors)
	}


	/**
	 * The parameter newQueueEvent has type GetNewQueueEvent. As with the other parameters, only
	 * that type matters to Dagger, not the name.
	 */
	@Provides
	fun providesPlayQueueViewModelFactory(getCurrentPlayQueueIndex: GetCurrentPlayQueueIndex, browsePlayQueue: BrowsePlayQueue,
	                                      getQueueBrowseRows: GetQueueBrowseRows, newQueueEvent: GetNewQueueEvent,
	                                      getPlayInfo: GetPlayInfo, getPlayMetadata: GetPlayMetadata, getQueueDuration: GetQueueDuration,
	                                      selectQueueRow: SelectQueueRow, moveQueueRow: MoveQueueRow, removeQueueRows: RemoveQueueRows
	): PlayQueueViewModelFactory {
		// The ten values are forwarded in declaration order, from getCurrentPlayQueueIndex through
		// removeQueueRows.
		return PlayQueueViewModelFactory(getCurrentPlayQueueIndex, browsePlayQueue, getQueueBrowseRows, newQueueEvent, getPlayInfo, getPlayMetadata,
			getQueueDuration, selectQueueRow, moveQueueRow, removeQueueRows)
	}

	/**
	 * All ten volume and speaker use cases go straight into the factory in the order declared.
	 * Adding another control means updating both this signature and the constructor call below.
	 */
	@Provides
	fun providesPlayVolumeViewModelFactory(getVolume: GetVolume, setVolume: SetVolume,
	                                       getDeviceStatus: GetDeviceStatus, toggleMute: ToggleMute,
	                                       toggleVolumeZone: ToggleVolumeZone, changeAnalogVolume: ChangeAnalogVolume,
	                                       volumeUp: VolumeUp, volumeDown: VolumeDown, toggleSpA: ToggleSpA, toggleSpB: ToggleSpB): PlayVolumeViewModelFactory {
		return PlayVolumeViewModelFactory(getVolume, setVolume, getDeviceStatus, toggleMute, toggleVolumeZone, changeAnalogVolume,
			volumeUp, volumeDown, toggleSpA, toggleSpB)
	}

	/**
	 * Shares GetQueueActive and ClearQueue with the main factory, and adds ClearBrowseCache, which
	 * no other provider in this module takes.
	 */
	@Provides
	fun providesCloseConfirmationViewModel(getQueueActive: GetQueueActive, clearBrowseCache: ClearBrowseCache,
	                                       clearQueue: ClearQueue): CloseConfirmationVieModelFactory {
		return CloseConfirmationVieModelFactory(getQueueActive, clearBrowseCache, clearQueue)
	}


	/**
	 * The smallest provider: two remote-control use cases, forwarded in order. Like the others it
	 * is unscoped, so each request builds a new factory.
	 */
	@Provides
	fun providesRemoteControlViewModel(invokeRemoteButtonAction: InvokeRemoteButtonAction,
	                                   getRemoteDisplay: GetRemoteDisplay): RemoteControlViewModelFactory {
		return RemoteControlViewModelFactory(invokeRemoteButtonAction, getRemoteDisplay)
	}

}
