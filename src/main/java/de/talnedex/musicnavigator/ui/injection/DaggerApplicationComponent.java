/*
 * Builds the app's whole object graph in Dagger's style and hands finished objects to the
 * application, its three activities, the playback service and the fragments those activities host.
 * The Builder takes the Application and creates the modules. The constructor then runs initialize
 * and initialize2, which assign every Provider field in dependency order without building anything
 * yet. Scoped providers, wrapped in DoubleCheck, create their object at the first get() and keep
 * it, so repositories, caches, databases, tunnels and executors are shared by every screen.
 * Interactors and view-model factories are built anew on each injection. Android picks the
 * subcomponent to build by looking up the injected object's class in class-keyed maps: the
 * application map lists the activities and the service, and each activity map adds that activity's
 * fragments.
 */
package de.talnedex.musicnavigator.ui.injection;

import android.app.Application;
import android.content.Context;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerApplication;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.cache.PreferencesHelper;
import de.talnedex.musicnavigator.cache.db.AirableCacheDatabase;
import de.talnedex.musicnavigator.cache.db.AppDatabase;
import de.talnedex.musicnavigator.cache.db.DevicesDatabase;
import de.talnedex.musicnavigator.cache.db.MediaDatabase;
import de.talnedex.musicnavigator.cache.db.PlaylistDatabase;
import de.talnedex.musicnavigator.data.browse.GenericContextMenu_Factory;
import de.talnedex.musicnavigator.data.browse.MainContextMenuHandler;
import de.talnedex.musicnavigator.data.browse.MainContextMenuHandler_Factory;
import de.talnedex.musicnavigator.data.browse.QueueContextMenu;
import de.talnedex.musicnavigator.data.browse.QueueContextMenu_Factory;
import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource;
import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource_Factory;
import de.talnedex.musicnavigator.data.browse.airable.AirableContextMenu;
import de.talnedex.musicnavigator.data.browse.airable.AirableContextMenu_Factory;
import de.talnedex.musicnavigator.data.browse.airable.AirableResourceManager;
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseContextMenu;
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseContextMenu_Factory;
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource;
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistBrowseSource;
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistBrowseSource_Factory;
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistContextMenu;
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistContextMenu_Factory;
import de.talnedex.musicnavigator.data.browse.queue.AirableQueueBrowseSource;
import de.talnedex.musicnavigator.data.browse.queue.AirableQueueBrowseSource_Factory;
import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource;
import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource_Factory;
import de.talnedex.musicnavigator.data.browse.queue.MainUsbQueueBrowseSource;
import de.talnedex.musicnavigator.data.browse.queue.MainUsbQueueBrowseSource_Factory;
import de.talnedex.musicnavigator.data.browse.queue.UpnpQueueBrowseSource;
import de.talnedex.musicnavigator.data.browse.queue.UpnpQueueBrowseSource_Factory;
import de.talnedex.musicnavigator.data.browse.upnp.UpnpBrowseSource;
import de.talnedex.musicnavigator.data.browse.upnp.UpnpContextMenu;
import de.talnedex.musicnavigator.data.browse.upnp.UpnpContextMenu_Factory;
import de.talnedex.musicnavigator.data.browse.usb.MainUsbBrowseSource;
import de.talnedex.musicnavigator.data.browse.usb.MainUsbContextMenu;
import de.talnedex.musicnavigator.data.browse.usb.MainUsbContextMenu_Factory;
import de.talnedex.musicnavigator.data.executor.JobExecutor_Factory;
import de.talnedex.musicnavigator.data.play.PlaybackSourceProvider;
import de.talnedex.musicnavigator.data.play.factory.PlaybackSourceFactory;
import de.talnedex.musicnavigator.data.queue.local_queue.LocalPlaybackManager;
import de.talnedex.musicnavigator.data.queue.local_queue.LocalPlaybackManager_Factory;
import de.talnedex.musicnavigator.data.queue.local_queue.TrackInfoSender;
import de.talnedex.musicnavigator.data.repository.Airable;
import de.talnedex.musicnavigator.data.repository.AirableAuthenticator;
import de.talnedex.musicnavigator.data.repository.AirableCache;
import de.talnedex.musicnavigator.data.repository.AppSettingsCache;
import de.talnedex.musicnavigator.data.repository.BrowseCache;
import de.talnedex.musicnavigator.data.repository.BrowseSourceProvider;
import de.talnedex.musicnavigator.data.repository.DeviceCache;
import de.talnedex.musicnavigator.data.repository.DeviceRestApi;
import de.talnedex.musicnavigator.data.repository.DeviceRestSocket;
import de.talnedex.musicnavigator.data.repository.DeviceSettingsCache;
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel;
import de.talnedex.musicnavigator.data.repository.PlaylistCache;
import de.talnedex.musicnavigator.data.repository.QueueRepository;
import de.talnedex.musicnavigator.data.repository.SourceCache;
import de.talnedex.musicnavigator.data.repository.StreamingClientTunnel;
import de.talnedex.musicnavigator.data.repository.SupportFilesCache;
import de.talnedex.musicnavigator.data.repository.SupportFilesRemote;
import de.talnedex.musicnavigator.data.repository.UpnpBrowse;
import de.talnedex.musicnavigator.data.repository.UpnpDiscovery;
import de.talnedex.musicnavigator.data.repository.logs.AppLogsManager;
import de.talnedex.musicnavigator.data.repository.logs.ArchiveManager;
import de.talnedex.musicnavigator.data.repository.logs.DeviceLogsManager;
import de.talnedex.musicnavigator.data.settings.AppSettingsBrowse;
import de.talnedex.musicnavigator.data.settings.AppSettingsBrowse_Factory;
import de.talnedex.musicnavigator.data.settings.DeviceSettingsBrowse;
import de.talnedex.musicnavigator.data.settings.DeviceSettingsBrowse_Factory;
import de.talnedex.musicnavigator.data.settings.ManualsSettingsBrowse;
import de.talnedex.musicnavigator.data.settings.ManualsSettingsBrowse_Factory;
import de.talnedex.musicnavigator.data.settings.SettingsSourceProvider;
import de.talnedex.musicnavigator.data.settings.TutorialsSettingsBrowse;
import de.talnedex.musicnavigator.data.settings.TutorialsSettingsBrowse_Factory;
import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.interactor.browse.BrowseFavorites;
import de.talnedex.musicnavigator.domain.interactor.browse.BrowseNavigateBack;
import de.talnedex.musicnavigator.domain.interactor.browse.BrowsePlayQueue;
import de.talnedex.musicnavigator.domain.interactor.browse.BrowsePlaylists;
import de.talnedex.musicnavigator.domain.interactor.browse.BrowseSource;
import de.talnedex.musicnavigator.domain.interactor.browse.ClearBrowseCache;
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseConfiguration;
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseList;
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseRows;
import de.talnedex.musicnavigator.domain.interactor.browse.GetContextMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.GetDeviceCurrentSelectedIndex;
import de.talnedex.musicnavigator.domain.interactor.browse.GetFilteredBrowseRows;
import de.talnedex.musicnavigator.domain.interactor.browse.GetListContextMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.GetQueueBrowseRows;
import de.talnedex.musicnavigator.domain.interactor.browse.InvokeContextMenuAction;
import de.talnedex.musicnavigator.domain.interactor.browse.PreloadPlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.SelectFilteredRow;
import de.talnedex.musicnavigator.domain.interactor.browse.SelectRow;
import de.talnedex.musicnavigator.domain.interactor.browse.SetBrowseConfiguration;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToPlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToPlaylist_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToQueue;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToQueueNext;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToQueueNext_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToQueue_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.CreateNewPlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.CreateNewPlaylist_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylistTrack;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylistTrack_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylist_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.RemoveFromFavorites;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.RemoveFromFavorites_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.RenamePlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.RenamePlaylist_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpFilter;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpFilter_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpRescan;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpRescan_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetFavoriteMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetFavoriteMenu_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetPlaylistMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetPlaylistMenu_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetPlaylistTrackMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetPlaylistTrackMenu_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetSelectPlaylistMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetSelectPlaylistMenu_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetUpnpMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetUpnpMenu_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.message.GetEnterNameMessage;
import de.talnedex.musicnavigator.domain.interactor.browse.context.message.GetEnterNameMessage_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.search.GetSearchForm;
import de.talnedex.musicnavigator.domain.interactor.browse.search.GetSearchRow;
import de.talnedex.musicnavigator.domain.interactor.device.AddNewDevice;
import de.talnedex.musicnavigator.domain.interactor.device.AutoConnect;
import de.talnedex.musicnavigator.domain.interactor.device.AutoConnect_Factory;
import de.talnedex.musicnavigator.domain.interactor.device.CancelDeviceSetup;
import de.talnedex.musicnavigator.domain.interactor.device.ChangeAnalogVolume;
import de.talnedex.musicnavigator.domain.interactor.device.ClearReconfiguredDevice;
import de.talnedex.musicnavigator.domain.interactor.device.FinishDeviceSetup;
import de.talnedex.musicnavigator.domain.interactor.device.GetAvailableNetworks;
import de.talnedex.musicnavigator.domain.interactor.device.GetConfiguredPlayers;
import de.talnedex.musicnavigator.domain.interactor.device.GetConnectionError;
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentDeviceRemoved;
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer;
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer_Factory;
import de.talnedex.musicnavigator.domain.interactor.device.GetDevicePoweredOff;
import de.talnedex.musicnavigator.domain.interactor.device.GetDeviceReconfigured;
import de.talnedex.musicnavigator.domain.interactor.device.GetDeviceStatus;
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveredPlayers;
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveryMode;
import de.talnedex.musicnavigator.domain.interactor.device.GetHideBrowse;
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume;
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume_Factory;
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkChange;
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkTypeChange;
import de.talnedex.musicnavigator.domain.interactor.device.MonitorDevicePoweredOn;
import de.talnedex.musicnavigator.domain.interactor.device.MonitorDeviceRename;
import de.talnedex.musicnavigator.domain.interactor.device.MonitorDeviceRename_Factory;
import de.talnedex.musicnavigator.domain.interactor.device.RestartDiscovery;
import de.talnedex.musicnavigator.domain.interactor.device.SaveNetworkConfiguration;
import de.talnedex.musicnavigator.domain.interactor.device.SetAutoConnectEnabled;
import de.talnedex.musicnavigator.domain.interactor.device.SetCurrentPlayer;
import de.talnedex.musicnavigator.domain.interactor.device.SetVolume;
import de.talnedex.musicnavigator.domain.interactor.device.StartDeviceSetup;
import de.talnedex.musicnavigator.domain.interactor.device.StartWlanWizard;
import de.talnedex.musicnavigator.domain.interactor.device.ToggleDevicePower;
import de.talnedex.musicnavigator.domain.interactor.device.ToggleMute;
import de.talnedex.musicnavigator.domain.interactor.device.ToggleSpA;
import de.talnedex.musicnavigator.domain.interactor.device.ToggleSpB;
import de.talnedex.musicnavigator.domain.interactor.device.ToggleVolumeZone;
import de.talnedex.musicnavigator.domain.interactor.device.VolumeDown;
import de.talnedex.musicnavigator.domain.interactor.device.VolumeUp;
import de.talnedex.musicnavigator.domain.interactor.lifecycle.StartApp;
import de.talnedex.musicnavigator.domain.interactor.lifecycle.StartApp_Factory;
import de.talnedex.musicnavigator.domain.interactor.lifecycle.StopApp;
import de.talnedex.musicnavigator.domain.interactor.lifecycle.StopApp_Factory;
import de.talnedex.musicnavigator.domain.interactor.logs.CollectAppLogs;
import de.talnedex.musicnavigator.domain.interactor.logs.CollectLogs;
import de.talnedex.musicnavigator.domain.interactor.play.GetAvailableControls;
import de.talnedex.musicnavigator.domain.interactor.play.GetCurrentPlayQueueIndex;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayInfo;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayMetadata;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayState;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayerServiceActive;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayerServiceActive_Factory;
import de.talnedex.musicnavigator.domain.interactor.play.GetStoppedState;
import de.talnedex.musicnavigator.domain.interactor.play.GetTrackTime;
import de.talnedex.musicnavigator.domain.interactor.play.InvokePlayAction;
import de.talnedex.musicnavigator.domain.interactor.play.SeekToTime;
import de.talnedex.musicnavigator.domain.interactor.play.SetPlayerServiceActive;
import de.talnedex.musicnavigator.domain.interactor.play.SetPlayerServiceActive_Factory;
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue;
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue_Factory;
import de.talnedex.musicnavigator.domain.interactor.queue.GetLocalQueueCurrentRow;
import de.talnedex.musicnavigator.domain.interactor.queue.GetNewQueueEvent;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive_Factory;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueContextMenu;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueDuration;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueErrors;
import de.talnedex.musicnavigator.domain.interactor.queue.HasAvailableSkips;
import de.talnedex.musicnavigator.domain.interactor.queue.InvokeLocalQueueAction;
import de.talnedex.musicnavigator.domain.interactor.queue.InvokeQueueContextAction;
import de.talnedex.musicnavigator.domain.interactor.queue.MoveQueueRow;
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadProgram;
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue;
import de.talnedex.musicnavigator.domain.interactor.queue.ProgramLoader;
import de.talnedex.musicnavigator.domain.interactor.queue.RemoveQueueRows;
import de.talnedex.musicnavigator.domain.interactor.queue.SelectQueueRow;
import de.talnedex.musicnavigator.domain.interactor.remoteControl.GetRemoteDisplay;
import de.talnedex.musicnavigator.domain.interactor.remoteControl.InvokeRemoteButtonAction;
import de.talnedex.musicnavigator.domain.interactor.settings.BrowseSettingRow;
import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSeekerSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.GetSettingsRoot;
import de.talnedex.musicnavigator.domain.interactor.settings.GetSettingsRows;
import de.talnedex.musicnavigator.domain.interactor.settings.InvokeSettingAction;
import de.talnedex.musicnavigator.domain.interactor.settings.InvokeSettingConfirmedAction;
import de.talnedex.musicnavigator.domain.interactor.settings.SelectSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.SendEnterCommand;
import de.talnedex.musicnavigator.domain.interactor.settings.SendLeaveCommand;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteDB;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteDB_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteLogs;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteLogs_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.InvokeAppSettingAction;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.InvokeAppSettingAction_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.SendLogs;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.SendLogs_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowseAppRow;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowseAppRow_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserFullscreenSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserFullscreenSetting_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSetting_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSizeSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSizeSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.DeviceManualSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.DeviceManualSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.DevicesDatabaseSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.DevicesDatabaseSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectDescription;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectDescription_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectSetting_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FeedbackSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FeedbackSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetAboutSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetAboutSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetAppSettingsRows;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetAppSettingsRows_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetBrowseConfigurationSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetBrowseConfigurationSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetDatabaseSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetDatabaseSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetLogSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetLogSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetRootSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetRootSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.SupportSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.TutorialsSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.TutorialsSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.ChangeEditableAppSettings;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.ChangeEditableAppSettings_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.LogEnabledSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.LogEnabledSetting_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.PermissionRequestedSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.SelectAppSettingRow;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.SelectAppSettingRow_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.support_files.ImportSupportFiles;
import de.talnedex.musicnavigator.domain.interactor.settings.support_files.ImportSupportFiles_Factory;
import de.talnedex.musicnavigator.domain.interactor.source.CheckRestSources;
import de.talnedex.musicnavigator.domain.interactor.source.CheckRestSources_Factory;
import de.talnedex.musicnavigator.domain.interactor.source.GetActiveBrowseSource;
import de.talnedex.musicnavigator.domain.interactor.source.GetActivePlaySource;
import de.talnedex.musicnavigator.domain.interactor.source.GetPlaySources;
import de.talnedex.musicnavigator.domain.interactor.source.ResetActiveBrowseSource;
import de.talnedex.musicnavigator.domain.interactor.source.SetAcceptBrowseSourceChange;
import de.talnedex.musicnavigator.domain.interactor.source.SetActiveBrowseSource;
import de.talnedex.musicnavigator.domain.interactor.source.SetPlaySources;
import de.talnedex.musicnavigator.domain.interactor.source.SetSupportedRestSources;
import de.talnedex.musicnavigator.domain.interactor.source.SetSupportedRestSources_Factory;
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository;
import de.talnedex.musicnavigator.domain.repository.BrowseRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;
import de.talnedex.musicnavigator.domain.repository.LocaleManager;
import de.talnedex.musicnavigator.domain.repository.Logger;
import de.talnedex.musicnavigator.domain.repository.LogsRepository;
import de.talnedex.musicnavigator.domain.repository.PlatformRepository;
import de.talnedex.musicnavigator.domain.repository.PlayRepository;
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository;
import de.talnedex.musicnavigator.domain.repository.RemoteControlRepository;
import de.talnedex.musicnavigator.domain.repository.RestSourceRepository;
import de.talnedex.musicnavigator.domain.repository.SettingsBrowseRepository;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;
import de.talnedex.musicnavigator.domain.repository.SupportSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager;
import de.talnedex.musicnavigator.presentation.ApplicationViewModel;
import de.talnedex.musicnavigator.presentation.browse.BrowseFragmentViewModelFactory;
import de.talnedex.musicnavigator.presentation.browse.SearchViewModelFactory;
import de.talnedex.musicnavigator.presentation.device.SelectDeviceViewModelFactory;
import de.talnedex.musicnavigator.presentation.device.SetupDeviceViewModelFactory;
import de.talnedex.musicnavigator.presentation.main.CloseConfirmationVieModelFactory;
import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModelFactory;
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModelFactory;
import de.talnedex.musicnavigator.presentation.main.remoteControl.RemoteControlViewModelFactory;
import de.talnedex.musicnavigator.presentation.main.sources.SourcesFragmentDevicesViewModelFactory;
import de.talnedex.musicnavigator.presentation.main.sources.SourcesFragmentViewModelFactory;
import de.talnedex.musicnavigator.presentation.play.PlayQueueViewModelFactory;
import de.talnedex.musicnavigator.presentation.play.PlayViewModelFactory;
import de.talnedex.musicnavigator.presentation.play.PlayVolumeViewModelFactory;
import de.talnedex.musicnavigator.presentation.settings.MainSettingsViewModelFactory;
import de.talnedex.musicnavigator.presentation.settings.SendLogsViewModelFactory;
import de.talnedex.musicnavigator.presentation.settings.SettingsViewModelFactory;
import de.talnedex.musicnavigator.presentation.startup.StartupViewModelFactory;
import de.talnedex.musicnavigator.presentation.startup.WelcomeFragmentViewModelFactory;
import de.talnedex.musicnavigator.presentation.startup.WlanWizardViewModelFactory;
import de.talnedex.musicnavigator.remote.airable.AirableService;
import de.talnedex.musicnavigator.remote.ta.SupportFilesService;
import de.talnedex.musicnavigator.tunnel.microcontroller.DisplayInfoHandler;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandFactory_Factory;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessorFactory;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessorFactory_Factory;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReplyHandler_Factory;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.AppendCommandHandler_Factory;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseHandler;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.UrlInfoHandler_Factory;
import de.talnedex.musicnavigator.tunnel.restapi.DeviceRestApiService;
import de.talnedex.musicnavigator.ui.ExternalAppUtils;
import de.talnedex.musicnavigator.ui.MusicNavigatorApplication;
import de.talnedex.musicnavigator.ui.MusicNavigatorApplication_MembersInjector;
import de.talnedex.musicnavigator.ui.ThemeUtils;
import de.talnedex.musicnavigator.ui.UINavigator;
import de.talnedex.musicnavigator.ui.UiThread_Factory;
import de.talnedex.musicnavigator.ui.browse.AlbumBrowseAdapter;
import de.talnedex.musicnavigator.ui.browse.AlbumBrowseFragment;
import de.talnedex.musicnavigator.ui.browse.AlbumBrowseFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.browse.BaseBrowseFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.browse.ContainerBrowseAdapter;
import de.talnedex.musicnavigator.ui.browse.ContainerBrowseFragment;
import de.talnedex.musicnavigator.ui.browse.ContainerBrowseFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.browse.search.SearchFragment;
import de.talnedex.musicnavigator.ui.browse.search.SearchFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.device.SelectDeviceFragment;
import de.talnedex.musicnavigator.ui.device.SelectDeviceFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.device.SetupDeviceFragment;
import de.talnedex.musicnavigator.ui.device.SetupDeviceFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.device.SetupDeviceSourcesAdapter;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModelModule;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModelModule_ProvideApplicationViewModel$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideAppLogsManagerFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideArchiveManagerFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideContextFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideLogger$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvidePlatformRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvidePostExecutionThread$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideStringTranslationFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideThemeUtilsFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideThreadExecutor$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideUiNavigatorFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideWifiConnectionManagerFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideAirableCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideAirableCacheDatabase$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideAppDatabase$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideAppSettingsCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideBrowseCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideDeviceSourceCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideDevicesDatabase$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideMediaDatabase$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvidePlaySourceCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvidePlaylistCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvidePlaylistDatabase$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvidePreferencesHelper$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideSettingsCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideSupportFilesCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideAirableAuthenticator$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideAirableResourceManager$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideAppSettingsRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideAppSupportSection$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideBrowseRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideBrowseSourceProvider$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideChangeSliderSeeker$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideDeviceRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideDiscoveryRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideLocalPlayer$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideLocaleManagerFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideLogsRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidePlayRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidePlaybackSourceFactory$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidePlaybackSourceProvider$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidePlaylistRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidePreloadPlaylist$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidePreloadProgram$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidePreloadQueue$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideProgramLoader$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideQueueRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideRemoteControlRepositoryFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideSetVolume$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideSettingsSourceProvider$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideSourceRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideTrackSender$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideUsbBrowseSource$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule_ProvideAirable$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule_ProvideHttpLoggingInterceptor$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule_ProvideInfoFilesRemote$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule_ProvideOkHttpClient$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule_ProvideSupportFilesService$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideDeviceLogsManager$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideDeviceRestApi$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideDeviceRestSocket$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideDisplayInfoHandler$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideListBrowseHandler$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.UpnpModule;
import de.talnedex.musicnavigator.ui.injection.module.UpnpModule_ProvideUpnpBrowse$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.UpnpModule_ProvideUpnpDiscovery$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.UpnpModule_ProvideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindMainActivity;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindStartupActivity;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindWlanWizardActivity;
import de.talnedex.musicnavigator.ui.injection.ui.ServicesBindingModule_ContributePlaybackControlService;
import de.talnedex.musicnavigator.ui.injection.ui.browse.BrowseFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.browse.BrowseFragmentModule_ProvidesBrowseFragmentVewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.browse.SearchFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.browse.SearchFragmentModule_ProvidesSearchViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.device.SelectDeviceFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.device.SelectDeviceFragmentModule_ProvideSelectDeviceViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.device.SetupDeviceFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.device.SetupDeviceFragmentModule_ProvideSetupDeviceViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindAboutFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindBrowseAlbumFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindBrowseFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindCloseConfirmationFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindConfiguredDevicesDialog;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindFavoritesFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindPlayFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindPlaylistsFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindPowerOffWarningFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteControlFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSearchFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSendLogsFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSettingsFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSourcesFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSpotifyConnectFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule_ProvidesCloseConfirmationViewModelFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule_ProvidesContextMenuViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule_ProvidesMainSettingsViewModelFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule_ProvidesPlayFragmentViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule_ProvidesPlayQueueViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule_ProvidesPlayVolumeViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule_ProvidesRemoteControlViewModelFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule_ProvidesViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.sources.SourcesFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.main.sources.SourcesFragmentModule_ProvidesSourcesFragmentDeviceViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.sources.SourcesFragmentModule_ProvidesSourcesFragmentViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.settings.SendLogsFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.settings.SendLogsFragmentModule_ProvidesSendLogsViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.settings.SettingsFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.settings.SettingsFragmentModule_ProvideSettingsViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupActivityModule;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupActivityModule_ProvideStartupViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupFragmentBindingModule_BindSelectDeviceFragment;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupFragmentBindingModule_BindSetupDeviceFragment;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupFragmentBindingModule_BindWelcomeFragment;
import de.talnedex.musicnavigator.ui.injection.ui.startup.WelcomeFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.startup.WelcomeFragmentModule_ProvideWelcomeFragmentViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.startup.WlanWizardActivityModule;
import de.talnedex.musicnavigator.ui.injection.ui.startup.WlanWizardActivityModule_ProvideWlanWizardViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.main.CloseConfirmationFragment;
import de.talnedex.musicnavigator.ui.main.CloseConfirmationFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.main.MainActivity;
import de.talnedex.musicnavigator.ui.main.MainActivity_MembersInjector;
import de.talnedex.musicnavigator.ui.main.SpotifyConnectPopup;
import de.talnedex.musicnavigator.ui.main.SpotifyConnectPopup_MembersInjector;
import de.talnedex.musicnavigator.ui.main.extensions.BaseMainUIExtensionFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.main.extensions.MainUIExtensionFragment;
import de.talnedex.musicnavigator.ui.main.favorites.FavoritesBrowseAdapter;
import de.talnedex.musicnavigator.ui.main.favorites.FavoritesFragment;
import de.talnedex.musicnavigator.ui.main.favorites.FavoritesFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.main.playlists.PlaylistBrowseAdapter;
import de.talnedex.musicnavigator.ui.main.playlists.PlaylistsFragment;
import de.talnedex.musicnavigator.ui.main.playlists.PlaylistsFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.main.remoteControl.BaseRemoteKeyboardFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteControlFragment;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteControlFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteDisplayAdapter;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment1;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment2;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment3;
import de.talnedex.musicnavigator.ui.main.sources.PowerOffWarningFragment;
import de.talnedex.musicnavigator.ui.main.sources.SourcesAdapter;
import de.talnedex.musicnavigator.ui.main.sources.SourcesFragment;
import de.talnedex.musicnavigator.ui.main.sources.SourcesFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.main.sources.configuredDevicesDialog.ConfiguredDevicesDialog;
import de.talnedex.musicnavigator.ui.notification.PlaybackControlService;
import de.talnedex.musicnavigator.ui.notification.PlaybackControlService_MembersInjector;
import de.talnedex.musicnavigator.ui.play.PlayControlsControllerProvider;
import de.talnedex.musicnavigator.ui.play.PlayFragment;
import de.talnedex.musicnavigator.ui.play.PlayFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.play.PlayQueueAdapter;
import de.talnedex.musicnavigator.ui.play.PlayQueueControllerProvider;
import de.talnedex.musicnavigator.ui.play.PlayTimeControllerProvider;
import de.talnedex.musicnavigator.ui.play.VolumeControllerProvider;
import de.talnedex.musicnavigator.ui.settings.AboutFragment;
import de.talnedex.musicnavigator.ui.settings.SendLogsFragment;
import de.talnedex.musicnavigator.ui.settings.SendLogsFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.settings.SettingsFragment;
import de.talnedex.musicnavigator.ui.settings.SettingsFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.startup.StartupActivity;
import de.talnedex.musicnavigator.ui.startup.StartupActivity_MembersInjector;
import de.talnedex.musicnavigator.ui.startup.WelcomeFragment;
import de.talnedex.musicnavigator.ui.startup.WelcomeFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.wlanwizard.WlanWizardActivity;
import de.talnedex.musicnavigator.ui.wlanwizard.WlanWizardActivity_MembersInjector;
import de.talnedex.musicnavigator.upnp.UpnpServiceConnection;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The application's dependency injection component.
 * It holds the provider fields that the component uses to supply its bindings.
 *
 * Dagger component for the application scope: it holds one Provider field per binding, and the
 * constructor fills them all before any getter or injector can run.
 *
 * Root component for the whole application. Every field is a Provider, and each Provider is wired
 * once in initialize. Providers wrapped in DoubleCheck.provider hand out the same instance for the
 * component's lifetime. Providers built straight from a *_Factory.create call build a new object
 * on every get().
 *
 * Application-wide object graph. Each field holds a Provider, and every Provider is created once
 * and then shared by all the objects that depend on it. Providers wrapped in DoubleCheck hand out
 * one cached instance. The others build a new object on every get() call.
 *
 * Dagger-generated root component that wires the application, its activities and the playback
 * service; every subcomponent reads its dependencies through this instance's providers, so
 * providers shared here are shared by every screen and the service.
 *
 * Root implementation of ApplicationComponent. Each interactor below is built from providers held
 * on this object, so every provider the activity subcomponent reads must be initialized before
 * that subcomponent creates any factory.
 *
 * The root graph holds the application-wide providers. Subcomponents keep a reference to it and
 * pull the repositories, executors, translation and theme objects from it.
 *
 * Root injection graph that implements ApplicationComponent. Subcomponents hold a reference back
 * to it and read its provider fields directly, so those fields have to be assigned before any
 * subcomponent calls get().
 *
 * This is the root of the object graph. Activity and service subcomponents take this instance, so
 * everything they build can reach the application-level providers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Wraps the Application handed to the Builder, and InstanceFactory returns that same object on
   * every get(). The context provider and five database providers read it: app, devices, media,
   * playlist and the remote-service cache database. They therefore all work from the one
   * Application.
   */
  private Provider<Application> applicationProvider;

  /**
   * Scoped context that ApplicationModule derives from the Application. Twelve providers take it,
   * among them the UPnP service connection, Wi-Fi manager, locale manager, preferences helper,
   * string translation, theme utils, the log and archive managers and the platform repository.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Scoped browse repository assigned in initialize2. The activity's browse, context-menu and
   * cache interactors read it, as do the fragments' list, row, selection and navigation
   * interactors, the search interactors and DeleteDB, so all of them hold the same repository
   * object.
   */
  private Provider<BrowseRepository> provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped repository built over the playlist cache. The playlist menus and actions, the
   * select-playlist menu, PreloadPlaylist, the playlist browse source and DeleteDB all receive
   * this one instance.
   */
  private Provider<PlaylistRepository> providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped repository built from both tunnels, the device REST API, the device source cache, the
   * app settings repository and the logger. Device, volume, source, browse-list, log and setup
   * interactors in every subcomponent take it, so they all talk to one device state.
   */
  private Provider<DeviceRepository> provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped, and DataModule builds it with no other bindings. Only the two remote-control
   * interactors in the main activity subcomponent read it.
   */
  private Provider<RemoteControlRepository> provideRemoteControlRepositoryProvider;

  /**
   * One devices database shared by three caches: the device source cache, the play source cache
   * and the device settings cache.
   */
  private Provider<DevicesDatabase> provideDevicesDatabase$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped local player built from the source repository, the queue repository, a
   * LocalPlaybackManager provider and the logger. Queue interactors, the playback service,
   * PreloadQueue, PreloadProgram, both playback source pieces and the queue browse sources all
   * receive this single instance.
   */
  private Provider<LocalPlayer> provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; built from the device repository, the playback source provider and the logger. The
   * play-state, metadata, track-time, seek, queue-index and duration interactors read it, and so
   * do the service-active getter and setter.
   */
  private Provider<PlayRepository> providePlayRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped, so each get() builds a new AutoConnect from the device and discovery repositories.
   * Only the application view model's provider reads it.
   */
  private Provider<AutoConnect> autoConnectProvider;

  /**
   * Scoped, so the application and the playback service receive the same view model. Its provider
   * takes fourteen inputs: thirteen interactor providers plus the locale manager.
   */
  private Provider<ApplicationViewModel> provideApplicationViewModel$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Anonymous Provider assigned in initialize; each get() returns a new
   * MainActivitySubcomponentFactory bound to this component. All three class-keyed maps list it
   * under MainActivity: the application map and the main and startup activity maps.
   */
  private Provider<ActivityBindingModule_BindMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  /**
   * Backs only the browse cache; scoped, so that cache keeps one database object.
   */
  private Provider<MediaDatabase> provideMediaDatabase$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; RemoteModule builds it from the remote-side service held in the field ending in 2 and
   * from the context. Only the resource manager reads it.
   */
  private Provider<Airable> provideAirable$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; built from the source repository and the streaming client tunnel, and read only by the
   * resource manager.
   */
  private Provider<AirableAuthenticator> provideAirableAuthenticator$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * One instance for the whole app, wrapping what UiThread_Factory builds. Every interactor here
   * that takes a ThreadExecutor takes this as its last constructor argument.
   */
  private Provider<PostExecutionThread> providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped; built in initialize2 from the rename and delete playlist providers, and read only by
   * the playlist context menu.
   */
  private Provider<GetPlaylistMenu> getPlaylistMenuProvider;

  /**
   * Unscoped; the playlist context menu and the playlist browse source both take this provider,
   * and each get() builds a new CreateNewPlaylist.
   */
  private Provider<CreateNewPlaylist> createNewPlaylistProvider;

  /**
   * Scoped over the app settings cache, which sits on the preferences helper. The device
   * repository, browse repository, DeleteDB, several settings sections and the startup permission
   * setting read it.
   */
  private Provider<AppSettingsRepository> provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped action built from translation, the select-playlist menu, the enter-name message, the
   * playlist repository and PreloadPlaylist. The UPnP menu and the UPnP context menu read it.
   */
  private Provider<AddToPlaylist> addToPlaylistProvider;

  /**
   * Unscoped; only the scoped browse source provider reads it.
   */
  private Provider<PlaylistBrowseSource> playlistBrowseSourceProvider;

  /**
   * Unscoped; built from string translation and the playlist repository, and read only by
   * AddToPlaylist.
   */
  private Provider<GetSelectPlaylistMenu> getSelectPlaylistMenuProvider;

  /**
   * Unscoped menu assembled from seven providers; only the playlist browse source reads it.
   */
  private Provider<PlaylistContextMenu> playlistContextMenuProvider;

  /**
   * Unscoped; read both by the browse source provider and by the matching queue browse source in
   * initialize2.
   */
  private Provider<AirableBrowseSource> airableBrowseSourceProvider;

  /**
   * Last assignment in initialize. initialize2 reads it to build the remote-service browse source,
   * which is one reason the two initializers must run in that order.
   */
  private Provider<AirableContextMenu> airableContextMenuProvider;

  /**
   * Scoped; built from the device repository, the device settings cache and the microcontroller
   * tunnel. The source repository, DeleteDB, the device settings browse and the settings
   * fragment's enter and leave commands read it.
   */
  private Provider<DeviceSettingsRepository> provideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped; takes the favourites menu, RemoveFromFavorites and a generic context menu. Only the
   * scoped device browse source reads it.
   */
  private Provider<DeviceBrowseContextMenu> deviceBrowseContextMenuProvider;

  /**
   * Scoped, so the browse source provider and the device queue browse source wrap the same device
   * browse source.
   */
  private Provider<DeviceBrowseSource> provideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; groups the five browse sources (UPnP, remote-service, playlist, device and USB). Only
   * the browse repository reads it.
   */
  private Provider<BrowseSourceProvider> provideBrowseSourceProvider$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; built from UPnP discovery and the Wi-Fi connection manager. StartApp, StopApp,
   * AutoConnect, rename monitoring, UpnpRescan, the UPnP browse source and the startup and WLAN
   * discovery interactors read it.
   */
  private Provider<DiscoveryRepository> provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; built from the resource manager, translation and the logger. Only the
   * LocalPlaybackManager provider and the local player read it.
   */
  private Provider<QueueRepository> provideQueueRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; built from the tunnel, the device queue browse source, the local player and the
   * logger. Only the playback source provider reads it.
   */
  private Provider<PlaybackSourceFactory> providePlaybackSourceFactory$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped, so one preload queue is shared by four of the five browse sources (all but the device
   * one), the queue context menu, both add-to-queue actions and the browse repository.
   */
  private Provider<PreloadQueue> providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * This field holds the AirableService, even though it has the "2" suffix. Go by the declared
   * type, not the name, when wiring or reading these two providers.
   *
   * This is the AirableService built by RemoteModule. It shares its base name with the tunnel
   * field below, so the two are told apart only by the trailing 2.
   */
  private Provider<AirableService> provideAirableService$MusicNavigator_v1_24_taReleaseProvider2;

  /**
   * This field's name says AirableService, but its type is DeviceRestApiService. It holds the
   * device REST API service, so renaming or swapping the two fields changes which service each
   * consumer receives.
   *
   * This field holds the DeviceRestApiService built by TunnelModule. It is a different type from
   * the AirableService held by the field with the same name plus a trailing 2.
   */
  private Provider<DeviceRestApiService> provideAirableService$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; built from the remote-side object, its authenticator, the device repository, string
   * translation and the locale manager. The queue repository, track sender, program loader and the
   * remote-service context menu and browse source read it.
   */
  private Provider<AirableResourceManager> provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped; only the scoped PreloadProgram reads it.
   */
  private Provider<ProgramLoader> provideProgramLoader$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped provider read only by the application view model; the clearQueue() method builds
   * separate instances for the activity-level view model factories.
   */
  private Provider<ClearQueue> clearQueueProvider;

  /**
   * Scoped over the playlist repository; AddToPlaylist and the browse repository receive this same
   * instance.
   */
  private Provider<PreloadPlaylist> providePreloadPlaylist$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; built in initialize2 from the local player and the program loader, and read by the
   * remote-service browse source and the browse repository.
   */
  private Provider<PreloadProgram> providePreloadProgram$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; built from the local player and the four queue browse sources. Queue browsing, row
   * selection, moves, removals, queue context menus and SelectRow read it.
   */
  private Provider<BrowseQueueRepository> provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * The declared type is DeviceSettingsCache, whatever the name says. It sits on the devices
   * database and only the device settings repository reads it.
   */
  private Provider<DeviceSettingsCache> provideSettingsCache$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped over its own database. The remote-service context menu, program loader and browse
   * source read it.
   */
  private Provider<AirableCache> provideAirableCache$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped over the preferences helper; only the app settings repository reads it.
   */
  private Provider<AppSettingsCache> provideAppSettingsCache$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Read only by the support files cache.
   */
  private Provider<AppDatabase> provideAppDatabase$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped over the playlist database; only the playlist repository reads it.
   */
  private Provider<PlaylistCache> providePlaylistCache$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<PlaylistDatabase> providePlaylistDatabase$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped, so every repository, browse source and playback piece that talks through this tunnel
   * shares one instance. It is built from the command processor factory, the display info handler,
   * a URL info handler and a command reply handler.
   */
  private Provider<MicrocontrollerTunnel> provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AirableCacheDatabase> provideAirableCacheDatabase$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * The declared type is DeviceCache. It is scoped over the devices database and only the device
   * repository reads it.
   */
  private Provider<DeviceCache> provideDeviceSourceCache$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped over the media database; the UPnP and USB browse sources share it.
   */
  private Provider<BrowseCache> provideBrowseCache$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; wraps the DeviceRestApiService. The device repository, the rest source repository and
   * the USB browse source read it.
   */
  private Provider<DeviceRestApi> provideDeviceRestApi$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; built in initialize2 straight from the OkHttp client provider, and read only by the
   * USB browse source.
   */
  private Provider<DeviceRestSocket> provideDeviceRestSocket$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped, so RemoteModule's client method runs again on every get(). Three scoped providers
   * take it: the tunnel-side REST service, the remote-side service and the device REST socket.
   */
  private Provider<OkHttpClient> provideOkHttpClient$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped and read only by the OkHttp client provider, so each client built also asks
   * RemoteModule for an interceptor.
   */
  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptor$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped over the context; only the app settings cache reads it.
   */
  private Provider<PreferencesHelper> providePreferencesHelper$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped over the context; read by the support settings repository, the resource manager and the
   * application view model.
   */
  private Provider<LocaleManager> provideLocaleManagerProvider;

  /**
   * The declared type is SourceCache. It is scoped over the devices database and only the source
   * repository reads it.
   */
  private Provider<SourceCache> providePlaySourceCache$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped interactor over the device repository and the rest source repository; only the
   * application view model reads it.
   */
  private Provider<CheckRestSources> checkRestSourcesProvider;

  /**
   * Scoped; built from the source repository, the playback source factory, the local player, the
   * tunnel and the logger. Only the play repository reads it.
   */
  private Provider<PlaybackSourceProvider> providePlaybackSourceProvider$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped; wraps a CommandFactory factory, and only the microcontroller tunnel's provider reads
   * it.
   */
  private Provider<CommandProcessorFactory> commandProcessorFactoryProvider;

  /**
   * Scoped; takes the list browse handler and an append command handler factory, and feeds only
   * the tunnel.
   */
  private Provider<DisplayInfoHandler> provideDisplayInfoHandler$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped, with no input besides TunnelModule; only the display info handler reads it.
   */
  private Provider<ListBrowseHandler> provideListBrowseHandler$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped; only the local player's provider takes it.
   */
  private Provider<LocalPlaybackManager> localPlaybackManagerProvider;

  /**
   * Unscoped; read only by the application view model.
   */
  private Provider<MonitorDeviceRename> monitorDeviceRenameProvider;

  /**
   * Provider used only by the application view model. The getCurrentPlayer() method builds
   * separate instances for the activity, sources and startup view-model factories.
   */
  private Provider<GetCurrentPlayer> getCurrentPlayerProvider;

  /**
   * Provider used only by the application view model. The getPlayerServiceActive() method builds
   * the copies injected into the application and the playback service.
   */
  private Provider<GetPlayerServiceActive> getPlayerServiceActiveProvider;

  /**
   * Unscoped; wraps DeletePlaylistTrack and is read only by the playlist context menu.
   */
  private Provider<GetPlaylistTrackMenu> getPlaylistTrackMenuProvider;

  /**
   * Unscoped; wraps RemoveFromFavorites and feeds only the device browse context menu.
   */
  private Provider<GetFavoriteMenu> getFavoriteMenuProvider;

  /**
   * Unscoped; read by GetPlaylistMenu and by the playlist context menu.
   */
  private Provider<DeletePlaylist> deletePlaylistProvider;

  /**
   * Unscoped; read by GetPlaylistTrackMenu and by the playlist context menu.
   */
  private Provider<DeletePlaylistTrack> deletePlaylistTrackProvider;

  /**
   * Unscoped and built only from string translation. AddToPlaylist, RenamePlaylist and
   * CreateNewPlaylist read it.
   */
  private Provider<GetEnterNameMessage> getEnterNameMessageProvider;

  /**
   * Unscoped; read only by the queue context menu.
   */
  private Provider<AddToQueueNext> addToQueueNextProvider;

  /**
   * Unscoped; read only by the queue context menu, which also takes the preload queue it wraps.
   */
  private Provider<AddToQueue> addToQueueProvider;

  /**
   * Scoped over the context; only the logs repository reads it.
   */
  private Provider<AppLogsManager> provideAppLogsManagerProvider;

  /**
   * Scoped over the context; only the logs repository reads it.
   */
  private Provider<ArchiveManager> provideArchiveManagerProvider;

  /**
   * Scoped; TunnelModule builds it from the context alone, and only the logs repository reads it.
   */
  private Provider<DeviceLogsManager> provideDeviceLogsManager$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped, with no input besides ApplicationModule. Nine providers take it: the device, source,
   * queue and play repositories, the track sender, the local playback manager, the local player,
   * the playback source factory and the playback source provider.
   */
  private Provider<Logger> provideLogger$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped over the device logs, app logs and archive managers. DeleteLogs and the two
   * log-collection interactors read it.
   */
  private Provider<LogsRepository> provideLogsRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped; read by the log section and the app setting action invoker.
   */
  private Provider<DeleteLogs> deleteLogsProvider;

  /**
   * Unscoped; built from AddToPlaylist, UpnpFilter and UpnpRescan, and read only by the UPnP
   * context menu.
   */
  private Provider<GetUpnpMenu> getUpnpMenuProvider;

  /**
   * Unscoped; wraps a generic context menu and the queue context menu. The UPnP, remote-service,
   * playlist and USB context menus read it.
   */
  private Provider<MainContextMenuHandler> mainContextMenuHandlerProvider;

  /**
   * Provider read only by the application view model; getQueueActive() builds the instances for
   * the main activity and close-confirmation factories.
   */
  private Provider<GetQueueActive> getQueueActiveProvider;

  /**
   * Unscoped; a generic menu plus the main handler. Only the USB browse source reads it.
   */
  private Provider<MainUsbContextMenu> mainUsbContextMenuProvider;

  /**
   * Unscoped; built over the local player and the shared USB browse source, and read only by the
   * browse queue repository.
   */
  private Provider<MainUsbQueueBrowseSource> mainUsbQueueBrowseSourceProvider;

  /**
   * Unscoped; read by the playback source factory and by the browse queue repository. Each get()
   * builds a new instance over the one scoped device browse source.
   */
  private Provider<DeviceQueueBrowseSource> deviceQueueBrowseSourceProvider;

  /**
   * Unscoped; built over the local player and the remote-service browse source provider, and read
   * only by the browse queue repository.
   */
  private Provider<AirableQueueBrowseSource> airableQueueBrowseSourceProvider;

  /**
   * Unscoped; built from DeleteDB, SendLogs, DeleteLogs and three sections, and read only by the
   * app settings browse.
   */
  private Provider<InvokeAppSettingAction> invokeAppSettingActionProvider;

  /**
   * Unscoped, so each get() asks ApplicationModule again. The grid size section and the browse
   * configuration section read it.
   */
  private Provider<PlatformRepository> providePlatformRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped; takes six repositories and string translation. Read by the database section and the
   * action invoker.
   */
  private Provider<DeleteDB> deleteDBProvider;

  /**
   * Unscoped over four editable settings; read only by the app settings browse.
   */
  private Provider<ChangeEditableAppSettings> changeEditableAppSettingsProvider;

  /**
   * The declared type is SupportFilesRemote. It is scoped over the context and the support files
   * service, and only the support settings repository reads it.
   */
  private Provider<SupportFilesRemote> provideInfoFilesRemote$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped; read only by the application view model.
   */
  private Provider<ImportSupportFiles> importSupportFilesProvider;

  /**
   * Scoped over the device repository and the settings source provider. The settings interactors
   * of both the main activity and the settings fragment read it, and so does the slider seeker.
   */
  private Provider<SettingsBrowseRepository> provideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped, unlike the other volume interactors, so every volume view-model factory receives the
   * same SetVolume.
   */
  private Provider<SetVolume> provideSetVolume$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Provider read only by the application view model; getVolume() builds the copies for the
   * service and the volume view-model factory.
   */
  private Provider<GetVolume> getVolumeProvider;

  /**
   * Scoped interactor over the settings browse repository; each main settings view-model factory
   * gets this one instance.
   */
  private Provider<ChangeSeekerSetting> provideChangeSliderSeeker$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; built from six inputs: string translation and the log, feedback, about, device manual
   * and tutorial sections. The root section, browse app row, settings rows and action invoker read
   * it.
   */
  private Provider<SupportSection> provideAppSupportSection$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped; takes twelve section providers and is read only by the app settings browse.
   */
  private Provider<BrowseAppRow> browseAppRowProvider;

  /**
   * Unscoped; read by the browse configuration section and by ChangeEditableAppSettings.
   */
  private Provider<BrowserFullscreenSetting> browserFullscreenSettingProvider;

  /**
   * Unscoped; reads the platform repository. It feeds the browse configuration section, the browse
   * app row, the settings rows and row selection.
   */
  private Provider<BrowserGridSizeSection> browserGridSizeSectionProvider;

  /**
   * Unscoped over the support settings and device repositories; only the settings source provider
   * reads it.
   */
  private Provider<ManualsSettingsBrowse> manualsSettingsBrowseProvider;

  /**
   * Unscoped; read by the fast connect section and by ChangeEditableAppSettings.
   */
  private Provider<FastConnectSetting> fastConnectSettingProvider;

  /**
   * Built only from string translation, and read only by the fast connect section.
   */
  private Provider<FastConnectDescription> fastConnectDescriptionProvider;

  /**
   * Unscoped; read by the database section, the browse app row, the settings rows and the action
   * invoker.
   */
  private Provider<DevicesDatabaseSection> devicesDatabaseSectionProvider;

  /**
   * Unscoped; wraps the device settings repository for the settings source provider.
   */
  private Provider<DeviceSettingsBrowse> deviceSettingsBrowseProvider;

  /**
   * Unscoped; read by the support section, the browse app row, the settings rows and the action
   * invoker.
   */
  private Provider<FeedbackSection> feedbackSectionProvider;

  /**
   * Unscoped; takes the log-enabled setting, SendLogs and DeleteLogs. The support section, browse
   * app row and settings rows read it.
   */
  private Provider<GetLogSection> getLogSectionProvider;

  /**
   * Unscoped; takes DeleteDB and the devices database section. The root section, browse app row
   * and settings rows read it.
   */
  private Provider<GetDatabaseSection> getDatabaseSectionProvider;

  /**
   * Unscoped; takes the root section and nine other sections, and only the app settings browse
   * reads it.
   */
  private Provider<GetAppSettingsRows> getAppSettingsRowsProvider;

  /**
   * Unscoped; read by the support section and the browse app row.
   */
  private Provider<GetAboutSection> getAboutSectionProvider;

  /**
   * Unscoped. Theme utils, the root section, the browse app row, the settings rows and row
   * selection read it. The main settings view-model factory gets a separate instance from
   * appThemeSection() instead.
   */
  private Provider<AppThemeSection> appThemeSectionProvider;

  /**
   * Unscoped; read by the log section and by ChangeEditableAppSettings. The application receives
   * its own instance from logEnabledSetting().
   */
  private Provider<LogEnabledSetting> logEnabledSettingProvider;

  /**
   * Unscoped; built from six providers and read only by the settings source provider.
   */
  private Provider<AppSettingsBrowse> appSettingsBrowseProvider;

  /**
   * Unscoped; combines the grid, fullscreen and grid-size settings with the platform repository.
   * The root section, browse app row and settings rows read it.
   */
  private Provider<GetBrowseConfigurationSection> getBrowseConfigurationSectionProvider;

  /**
   * Unscoped; wraps the fast connect setting and description. The root section, browse app row and
   * settings rows read it.
   */
  private Provider<FastConnectSection> fastConnectSectionProvider;

  /**
   * Built only from translation; read by the support section and the browse app row.
   */
  private Provider<DeviceManualSection> deviceManualSectionProvider;

  /**
   * Unscoped; takes the database, browse configuration, fast connect, support and theme sections.
   * The settings rows and the app settings browse read it.
   */
  private Provider<GetRootSection> getRootSectionProvider;

  /**
   * Unscoped; read by the browse configuration section and by ChangeEditableAppSettings.
   */
  private Provider<BrowserGridSetting> browserGridSettingProvider;

  /**
   * Provider whose get() returns a new factory for the playback service. All three class-keyed
   * maps list it under PlaybackControlService.
   */
  private Provider<ServicesBindingModule_ContributePlaybackControlService.PlaybackControlServiceSubcomponent.Factory> playbackControlServiceSubcomponentFactoryProvider;

  /**
   * Self-reference passed to nested subcomponent classes so they can reach this component's
   * providers. It is set at field initialisation, before initialize runs.
   *
   * Self-reference handed to nested subcomponents so they can reach the application-wide providers
   * through a field rather than an enclosing-instance reference.
   *
   * Self-reference handed to nested subcomponents, so they reach the parent's providers through
   * one field instead of an outer-class reference.
   *
   * Self reference handed down to every subcomponent so nested classes can reach application-wide
   * providers without holding the outer instance implicitly; all nested classes are static.
   *
   * Nested subcomponents reach the application-wide providers through this reference to the outer
   * component.
   *
   * A self-reference typed as the concrete class, so nested static classes can be handed this
   * exact type and reach its non-interface members.
   *
   * This is a self-reference that is passed to nested subcomponents, which are static classes and
   * cannot reach the outer instance implicitly.
   *
   * Holding a reference to itself lets every nested factory and subcomponent receive the root
   * component through the same constructor parameter.
   */
  private final DaggerApplicationComponent applicationComponent = this;

  /**
   * One executor for the app: ApplicationModule wraps what JobExecutor_Factory builds, and every
   * interactor that takes a ThreadExecutor receives this instance.
   */
  private Provider<ThreadExecutor> provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped over the app database; only the support settings repository reads it.
   */
  private Provider<SupportFilesCache> provideSupportFilesCache$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; built in initialize2 from seven inputs, and shared by the browse source provider and
   * the USB queue browse source.
   */
  private Provider<MainUsbBrowseSource> provideUsbBrowseSource$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; groups the app, device, manuals and tutorials settings browses for the settings browse
   * repository.
   */
  private Provider<SettingsSourceProvider> provideSettingsSourceProvider$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped over the context, so UPnP discovery and UPnP browse share one connection.
   */
  private Provider<UpnpServiceConnection> provideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; built from the source repository, the tunnel, the resource manager and the logger.
   * Only the LocalPlaybackManager provider reads it.
   */
  private Provider<TrackInfoSender> provideTrackSender$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped, so the browse source provider and the UPnP queue browse source share one UPnP browse
   * source.
   */
  private Provider<UpnpBrowseSource> provideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped; built over the local player and the shared UPnP browse source, and read only by the
   * browse queue repository.
   */
  private Provider<UpnpQueueBrowseSource> upnpQueueBrowseSourceProvider;

  /**
   * Scoped; read by ImportSupportFiles and by the manuals and tutorials settings browses.
   */
  private Provider<SupportSettingsRepository> provideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped; built from the device repository, the play source cache, the tunnel, the logger and
   * the device settings repository. Setup, source, search and browse interactors, most browse
   * sources, the track sender and the local player all take it.
   */
  private Provider<SourceRepository> provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped. The discovery repository reads it, and it is also passed straight into the startup and
   * WLAN wizard view-model factories.
   */
  private Provider<WifiConnectionManager> provideWifiConnectionManagerProvider;

  /**
   * Unscoped; built over the source and rest source repositories, and read only by the application
   * view model.
   */
  private Provider<SetSupportedRestSources> setSupportedRestSourcesProvider;

  /**
   * The declared type is RestSourceRepository. It is scoped over the device REST API and read by
   * CheckRestSources and SetSupportedRestSources.
   */
  private Provider<RestSourceRepository> providesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped; reads string translation and the discovery repository. The UPnP menu and the UPnP
   * context menu read it.
   */
  private Provider<UpnpRescan> upnpRescanProvider;

  /**
   * Unscoped over the play repository; read only by the application view model.
   */
  private Provider<SetPlayerServiceActive> setPlayerServiceActiveProvider;

  /**
   * Scoped over the shared UPnP service connection; only the discovery repository reads it.
   */
  private Provider<UpnpDiscovery> provideUpnpDiscovery$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Scoped over the shared UPnP service connection; only the UPnP browse source reads it.
   */
  private Provider<UpnpBrowse> provideUpnpBrowse$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Built only from translation; read by the UPnP menu and the UPnP context menu.
   */
  private Provider<UpnpFilter> upnpFilterProvider;

  /**
   * Unscoped; read by the favourites menu and by the device browse context menu.
   */
  private Provider<RemoveFromFavorites> removeFromFavoritesProvider;

  /**
   * Unscoped; read by GetPlaylistMenu and by the playlist context menu.
   */
  private Provider<RenamePlaylist> renamePlaylistProvider;

  /**
   * Built only from translation; read by the log section and the action invoker.
   */
  private Provider<SendLogs> sendLogsProvider;

  /**
   * Scoped, with no inputs besides ApplicationModule, so the main, startup and WLAN wizard
   * activities all receive the same navigator.
   */
  private Provider<UINavigator> provideUiNavigatorProvider;

  /**
   * Scoped over the context. Menus, actions, sections and several view-model factories take it, so
   * they share one translation object.
   */
  private Provider<StringTranslation> provideStringTranslationProvider;

  /**
   * Scoped; built from RemoteModule alone and read only by the remote support files provider.
   */
  private Provider<SupportFilesService> provideSupportFilesService$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped; read only by the application view model.
   */
  private Provider<StartApp> startAppProvider;

  /**
   * Unscoped; read only by the application view model.
   */
  private Provider<StopApp> stopAppProvider;

  /**
   * Each get() returns a new StartupActivitySubcomponentFactory. All three maps list it under
   * StartupActivity.
   */
  private Provider<ActivityBindingModule_BindStartupActivity.StartupActivitySubcomponent.Factory> startupActivitySubcomponentFactoryProvider;

  /**
   * Scoped, with no input besides TunnelModule; the device repository and the authenticator share
   * it.
   */
  private Provider<StreamingClientTunnel> provideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Unscoped; takes five providers and is read only by the scoped UPnP browse source.
   */
  private Provider<UpnpContextMenu> upnpContextMenuProvider;

  /**
   * Unscoped; built from both add-to-queue actions and the preload queue, and read only by the
   * main context menu handler.
   */
  private Provider<QueueContextMenu> queueContextMenuProvider;

  /**
   * Scoped over the context and an AppThemeSection provider. Every adapter and fragment here that
   * takes theme utils receives this instance.
   */
  private Provider<ThemeUtils> provideThemeUtilsProvider;

  /**
   * Unscoped; built from the theme and grid-size sections, and read only by the app settings
   * browse.
   */
  private Provider<SelectAppSettingRow> selectAppSettingRowProvider;

  /**
   * Unscoped over the support settings and device repositories; read only by the settings source
   * provider.
   */
  private Provider<TutorialsSettingsBrowse> tutorialsSettingsBrowseProvider;

  /**
   * Built only from translation; read by the support section and the browse app row.
   */
  private Provider<TutorialsSection> tutorialsSectionProvider;

  /**
   * Each get() returns a new WlanWizardActivitySubcomponentFactory. All three maps list it under
   * WlanWizardActivity.
   */
  private Provider<ActivityBindingModule_BindWlanWizardActivity.WlanWizardActivitySubcomponent.Factory> wlanWizardActivitySubcomponentFactoryProvider;

  /**
   * Takes one instance of each module plus the Application; only Builder.build() calls it.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      ApplicationModelModule applicationModelModuleParam, DataModule dataModuleParam,
      CacheModule cacheModuleParam, UpnpModule upnpModuleParam, TunnelModule tunnelModuleParam,
      RemoteModule remoteModuleParam, Application applicationParam) {

    // Must run before initialize2, because the second half reads providers assigned here, such as
    // the resource manager, the remote-service cache and context menu, the local player and string
    // translation. In the other order those fields would still be null when initialize2 captures
    // them.
    initialize(applicationModuleParam, applicationModelModuleParam, dataModuleParam, cacheModuleParam, upnpModuleParam, tunnelModuleParam, remoteModuleParam, applicationParam);
    // After this returns, every provider field is assigned, so the inject methods and every
    // subcomponent factory can read the fields they need.
    initialize2(applicationModuleParam, applicationModelModuleParam, dataModuleParam, cacheModuleParam, upnpModuleParam, tunnelModuleParam, remoteModuleParam, applicationParam);

  }

  /**
   * Returns a new Builder on each call. DoubleCheck caches per provider object, so every component
   * built has its own singletons.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Class-keyed lookup for the application-level injector. Its four entries cover the three
   * activities and the playback service. The raw Provider casts are needed because each field's
   * Provider is typed with its own subcomponent factory, and Java generics will not widen that to
   * Provider<AndroidInjector.Factory<?>>.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // The 4 passed to newMapBuilder is the expected size and matches the four put calls. A new map
    // is assembled on every call.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(4)
        .put(StartupActivity.class, (Provider) startupActivitySubcomponentFactoryProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
        .put(WlanWizardActivity.class, (Provider) wlanWizardActivitySubcomponentFactoryProvider)
        .put(PlaybackControlService.class, (Provider) playbackControlServiceSubcomponentFactoryProvider).build();
  }

  /**
   * Builds a fresh DispatchingAndroidInjector from the class map and an empty string-keyed map
   * each time it is called. The application and the WLAN wizard activity use it, so an injector
   * from here resolves only the three activities and the service.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Builds a new LogEnabledSetting for the application on each call from the scoped translation
   * and app settings repository, without going through logEnabledSettingProvider.
   */
  private LogEnabledSetting logEnabledSetting() {
    return new LogEnabledSetting(provideStringTranslationProvider.get(), provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider.get());
  }

  /**
   * Direct construction used by the application and playback service injections. Each call creates
   * a new interactor, while the play repository and executors it wraps stay shared.
   */
  private GetPlayerServiceActive getPlayerServiceActive() {
    return new GetPlayerServiceActive(providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
  }

  /**
   * Called by the main activity, sources fragment and startup view-model factories; each gets a
   * separate GetCurrentPlayer over the one device repository.
   */
  private GetCurrentPlayer getCurrentPlayer() {
    return new GetCurrentPlayer(provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
  }

  /**
   * Used by the main activity and close-confirmation view-model factories; each call wraps the
   * shared local player in a new ClearQueue.
   */
  private ClearQueue clearQueue() {
    return new ClearQueue(provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
  }

  /**
   * Used by the main activity and close-confirmation factories; each call builds a new
   * GetQueueActive over the shared local player.
   */
  private GetQueueActive getQueueActive() {
    return new GetQueueActive(provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
  }

  /**
   * Builds the instance passed to the main settings view-model factory. It is a different object
   * from the one theme utils received through appThemeSectionProvider.
   */
  private AppThemeSection appThemeSection() {
    return new AppThemeSection(provideStringTranslationProvider.get(), provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider.get());
  }

  /**
   * Used by the playback service and the volume view-model factory. Each gets its own GetVolume,
   * but both read the one device repository.
   */
  private GetVolume getVolume() {
    return new GetVolume(provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
  }

  /**
   * Assigns the first part of the provider fields in dependency order: every provider passed into
   * a factory must already be assigned, or a null is captured and the failure only shows at the
   * first get(). No get() is called here, so building the component creates no repository,
   * database or network object until a consumer asks for one.
   */
  private void initialize(final ApplicationModule applicationModule,
      final ApplicationModelModule applicationModelModule, final DataModule dataModule,
      final CacheModule cacheModule, final UpnpModule upnpModule,
      final TunnelModule tunnelModule, final RemoteModule remoteModule,
      final Application applicationParam) {
    // Each get() returns a new factory rather than a cached one; the factory only stores this
    // component.
    this.startupActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindStartupActivity.StartupActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_BindStartupActivity.StartupActivitySubcomponent.Factory get(
          ) {
        return new StartupActivitySubcomponentFactory(applicationComponent);
      }
    };
    // The factory this returns builds a subcomponent that creates its own nineteen fragment
    // factory providers when constructed.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindMainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_BindMainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory(applicationComponent);
      }
    };
    // The WLAN wizard subcomponent declares no fragment factories and injects its activity with
    // the application-level injector.
    this.wlanWizardActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindWlanWizardActivity.WlanWizardActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_BindWlanWizardActivity.WlanWizardActivitySubcomponent.Factory get(
          ) {
        return new WlanWizardActivitySubcomponentFactory(applicationComponent);
      }
    };
    // The service subcomponent has no class map of its own and injects only interactors and the
    // shared application view model.
    this.playbackControlServiceSubcomponentFactoryProvider = new Provider<ServicesBindingModule_ContributePlaybackControlService.PlaybackControlServiceSubcomponent.Factory>() {
      @Override
      public ServicesBindingModule_ContributePlaybackControlService.PlaybackControlServiceSubcomponent.Factory get(
          ) {
        return new PlaybackControlServiceSubcomponentFactory(applicationComponent);
      }
    };
    // InstanceFactory returns the Builder's Application on every get(), so the graph has no other
    // source for it.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Assigned second because the UPnP connection and the Wi-Fi manager on the next lines capture
    // it, and later providers read it too.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModule, applicationProvider));
    // Both UPnP discovery and UPnP browse are built on this provider, so its DoubleCheck gives
    // them one shared connection.
    this.provideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(UpnpModule_ProvideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseFactory.create(upnpModule, provideContextProvider));
    // The first get() here first triggers the connection's get(), which in turn triggers the
    // context's, so the whole chain is built on demand.
    this.provideUpnpDiscovery$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(UpnpModule_ProvideUpnpDiscovery$MusicNavigator_v1_24_taReleaseFactory.create(upnpModule, provideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseProvider));
    // Assigned before the discovery repository on the next line, which takes it.
    this.provideWifiConnectionManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideWifiConnectionManagerFactory.create(applicationModule, provideContextProvider));
    // StartApp, StopApp, AutoConnect and rename monitoring below take this repository, so it has
    // to be assigned ahead of them.
    this.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideDiscoveryRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideUpnpDiscovery$MusicNavigator_v1_24_taReleaseProvider, provideWifiConnectionManagerProvider));
    // JobExecutor_Factory.create() is handed to ApplicationModule, which turns what it builds into
    // the ThreadExecutor. DoubleCheck keeps that first result, so every interactor shares one
    // executor.
    this.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(ApplicationModule_ProvideThreadExecutor$MusicNavigator_v1_24_taReleaseFactory.create(applicationModule, JobExecutor_Factory.create()));
    // Same pattern with UiThread_Factory for the PostExecutionThread that every interactor takes
    // last.
    this.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(ApplicationModule_ProvidePostExecutionThread$MusicNavigator_v1_24_taReleaseFactory.create(applicationModule, UiThread_Factory.create()));
    // Each get() builds a new StartApp from the shared discovery repository and executors; only
    // the application view model asks.
    this.startAppProvider = StartApp_Factory.create(provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.provideSupportFilesService$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(RemoteModule_ProvideSupportFilesService$MusicNavigator_v1_24_taReleaseFactory.create(remoteModule));
    // Needs both the context and the support files service assigned on the line above.
    this.provideInfoFilesRemote$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(RemoteModule_ProvideInfoFilesRemote$MusicNavigator_v1_24_taReleaseFactory.create(remoteModule, provideContextProvider, provideSupportFilesService$MusicNavigator_v1_24_taReleaseProvider));
    // Built from the Application rather than the context provider, like the other four databases.
    this.provideAppDatabase$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideAppDatabase$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, applicationProvider));
    this.provideSupportFilesCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideSupportFilesCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, provideAppDatabase$MusicNavigator_v1_24_taReleaseProvider));
    // Assigned before the support settings repository, the resource manager and the application
    // view model, which all read it.
    this.provideLocaleManagerProvider = DoubleCheck.provider(DataModule_ProvideLocaleManagerFactory.create(dataModule, provideContextProvider));
    // Combines remote files, the support files cache and the locale manager; all three are
    // assigned above.
    this.provideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideInfoFilesRemote$MusicNavigator_v1_24_taReleaseProvider, provideSupportFilesCache$MusicNavigator_v1_24_taReleaseProvider, provideLocaleManagerProvider));
    // Unscoped; each get() wraps the shared support settings repository in a new
    // ImportSupportFiles.
    this.importSupportFilesProvider = ImportSupportFiles_Factory.create(provideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    // Both factories here are unscoped, so each get() on this provider builds a new
    // CommandProcessorFactory around a new CommandFactory factory product.
    this.commandProcessorFactoryProvider = CommandProcessorFactory_Factory.create(CommandFactory_Factory.create());
    this.provideListBrowseHandler$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideListBrowseHandler$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModule));
    // The display info handler wraps the scoped list browse handler from the line above and an
    // unscoped append command handler factory.
    this.provideDisplayInfoHandler$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideDisplayInfoHandler$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModule, provideListBrowseHandler$MusicNavigator_v1_24_taReleaseProvider, AppendCommandHandler_Factory.create()));
    // The tunnel takes four handler providers. The URL info and command reply handlers come from
    // fresh unscoped factories, while the display info handler is the scoped one above.
    this.provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModule, commandProcessorFactoryProvider, provideDisplayInfoHandler$MusicNavigator_v1_24_taReleaseProvider, UrlInfoHandler_Factory.create(), CommandReplyHandler_Factory.create()));
    this.provideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModule));
    // Logging interceptor and HTTP client are not scoped: each request for them builds a new instance
    this.provideHttpLoggingInterceptor$MusicNavigator_v1_24_taReleaseProvider = RemoteModule_ProvideHttpLoggingInterceptor$MusicNavigator_v1_24_taReleaseFactory.create(remoteModule);
    // The client factory captures the interceptor provider, so the interceptor has to be assigned
    // first.
    this.provideOkHttpClient$MusicNavigator_v1_24_taReleaseProvider = RemoteModule_ProvideOkHttpClient$MusicNavigator_v1_24_taReleaseFactory.create(remoteModule, provideHttpLoggingInterceptor$MusicNavigator_v1_24_taReleaseProvider);
    // TunnelModule builds this service from the unscoped client provider. DoubleCheck means the
    // service keeps whichever client it received when it was first built.
    this.provideAirableService$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModule, provideOkHttpClient$MusicNavigator_v1_24_taReleaseProvider));
    // Built from the provider on the line above; the device repository, the rest source repository
    // and the USB browse source wrap it.
    this.provideDeviceRestApi$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideDeviceRestApi$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModule, provideAirableService$MusicNavigator_v1_24_taReleaseProvider));
    // One devices database feeds three caches assigned below: the device source cache, the play
    // source cache and the settings cache.
    this.provideDevicesDatabase$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideDevicesDatabase$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, applicationProvider));
    this.provideDeviceSourceCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideDeviceSourceCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, provideDevicesDatabase$MusicNavigator_v1_24_taReleaseProvider));
    this.providePreferencesHelper$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvidePreferencesHelper$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, provideContextProvider));
    // The app settings cache sits on the preferences helper, and the app settings repository on
    // the next line sits on this cache.
    this.provideAppSettingsCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideAppSettingsCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, providePreferencesHelper$MusicNavigator_v1_24_taReleaseProvider));
    this.provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideAppSettingsRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideAppSettingsCache$MusicNavigator_v1_24_taReleaseProvider));
    // Assigned before the device repository, the first of nine providers that take the logger.
    this.provideLogger$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(ApplicationModule_ProvideLogger$MusicNavigator_v1_24_taReleaseFactory.create(applicationModule));
    // The device repository needs six providers, all assigned above: both tunnels, the device REST
    // API, the device source cache, the app settings repository and the logger. Its first get()
    // builds whichever of those are not built yet.
    this.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideDeviceRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider, provideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseProvider, provideDeviceRestApi$MusicNavigator_v1_24_taReleaseProvider, provideDeviceSourceCache$MusicNavigator_v1_24_taReleaseProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider));
    // The rest source repository depends only on the device REST API.
    this.providesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideDeviceRestApi$MusicNavigator_v1_24_taReleaseProvider));
    // Needs the device and rest source repositories just assigned, plus the two executors.
    this.checkRestSourcesProvider = CheckRestSources_Factory.create(provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, providesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.providePlaySourceCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvidePlaySourceCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, provideDevicesDatabase$MusicNavigator_v1_24_taReleaseProvider));
    this.provideSettingsCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideSettingsCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, provideDevicesDatabase$MusicNavigator_v1_24_taReleaseProvider));
    // Must precede the source repository on the next line, which takes it as its last input.
    this.provideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideSettingsCache$MusicNavigator_v1_24_taReleaseProvider, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider));
    // Five inputs, all assigned above. The later browse sources, the authenticator, the track
    // sender and the local player all depend on this repository.
    this.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideSourceRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, providePlaySourceCache$MusicNavigator_v1_24_taReleaseProvider, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider, provideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseProvider));
    this.setSupportedRestSourcesProvider = SetSupportedRestSources_Factory.create(provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, providesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.stopAppProvider = StopApp_Factory.create(provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    // AutoConnect combines the device and discovery repositories; both are scoped, so each new
    // AutoConnect sees the same two objects.
    this.autoConnectProvider = AutoConnect_Factory.create(provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.monitorDeviceRenameProvider = MonitorDeviceRename_Factory.create(provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    // The remote-side service shares the unscoped OkHttp provider with the tunnel-side one.
    // Scoping is per provider, so the two services are separate objects.
    this.provideAirableService$MusicNavigator_v1_24_taReleaseProvider2 = DoubleCheck.provider(RemoteModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory.create(remoteModule, provideOkHttpClient$MusicNavigator_v1_24_taReleaseProvider));
    // Built from the remote-side service held in the field ending in 2 and from the context.
    this.provideAirable$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(RemoteModule_ProvideAirable$MusicNavigator_v1_24_taReleaseFactory.create(remoteModule, provideAirableService$MusicNavigator_v1_24_taReleaseProvider2, provideContextProvider));
    // The authenticator needs the source repository and the streaming client tunnel, both assigned
    // above.
    this.provideAirableAuthenticator$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideAirableAuthenticator$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseProvider));
    // Assigned just before the resource manager, the first provider that needs it; the menus,
    // actions and sections below read it as well.
    this.provideStringTranslationProvider = DoubleCheck.provider(ApplicationModule_ProvideStringTranslationFactory.create(applicationModule, provideContextProvider));
    // Takes five providers: the remote-side object, its authenticator, the device repository,
    // translation and the locale manager.
    this.provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideAirableResourceManager$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideAirable$MusicNavigator_v1_24_taReleaseProvider, provideAirableAuthenticator$MusicNavigator_v1_24_taReleaseProvider, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideStringTranslationProvider, provideLocaleManagerProvider));
    // The queue repository depends on the resource manager, so it follows it.
    this.provideQueueRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideQueueRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider, provideStringTranslationProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider));
    // The track sender needs the source repository, the tunnel, the resource manager and the
    // logger.
    this.provideTrackSender$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideTrackSender$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider, provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider));
    // Unscoped; the local player's factory on the next line takes this provider.
    this.localPlaybackManagerProvider = LocalPlaybackManager_Factory.create(provideQueueRepository$MusicNavigator_v1_24_taReleaseProvider, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider, provideTrackSender$MusicNavigator_v1_24_taReleaseProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider);
    // The local player needs the source repository, queue repository, playback manager provider
    // and logger, all assigned above.
    this.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideLocalPlayer$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideQueueRepository$MusicNavigator_v1_24_taReleaseProvider, localPlaybackManagerProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider));
    // From here to the application view model, the lines build the interactor providers that the
    // view model's factory takes.
    this.getQueueActiveProvider = GetQueueActive_Factory.create(provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.removeFromFavoritesProvider = RemoveFromFavorites_Factory.create(provideStringTranslationProvider, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.getFavoriteMenuProvider = GetFavoriteMenu_Factory.create(removeFromFavoritesProvider);
    // The device browse context menu combines the favourites menu, RemoveFromFavorites and a fresh
    // generic context menu factory.
    this.deviceBrowseContextMenuProvider = DeviceBrowseContextMenu_Factory.create(getFavoriteMenuProvider, removeFromFavoritesProvider, GenericContextMenu_Factory.create());
    // Scoped device browse source with five inputs, including the device browse context menu just
    // assigned.
    this.provideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideStringTranslationProvider, deviceBrowseContextMenuProvider));
    // Assigned before the playback source factory on the next line, which takes it.
    this.deviceQueueBrowseSourceProvider = DeviceQueueBrowseSource_Factory.create(provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseProvider);
    // The playback source factory needs the tunnel, the device queue browse source, the local
    // player and the logger.
    this.providePlaybackSourceFactory$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidePlaybackSourceFactory$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider, deviceQueueBrowseSourceProvider, provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider));
    this.providePlaybackSourceProvider$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidePlaybackSourceProvider$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, providePlaybackSourceFactory$MusicNavigator_v1_24_taReleaseProvider, provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider));
    // The play repository follows the playback source provider it wraps.
    this.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidePlayRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, providePlaybackSourceProvider$MusicNavigator_v1_24_taReleaseProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider));
    this.getPlayerServiceActiveProvider = GetPlayerServiceActive_Factory.create(providePlayRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.setPlayerServiceActiveProvider = SetPlayerServiceActive_Factory.create(providePlayRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.getVolumeProvider = GetVolume_Factory.create(provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.getCurrentPlayerProvider = GetCurrentPlayer_Factory.create(provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.clearQueueProvider = ClearQueue_Factory.create(provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    // All fourteen inputs are assigned above. The model is built at its first get(), from either
    // the application or the playback service injection, and that instance is then reused.
    this.provideApplicationViewModel$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(ApplicationModelModule_ProvideApplicationViewModel$MusicNavigator_v1_24_taReleaseFactory.create(applicationModelModule, startAppProvider, importSupportFilesProvider, checkRestSourcesProvider, setSupportedRestSourcesProvider, stopAppProvider, autoConnectProvider, monitorDeviceRenameProvider, getQueueActiveProvider, getPlayerServiceActiveProvider, setPlayerServiceActiveProvider, getVolumeProvider, getCurrentPlayerProvider, clearQueueProvider, provideLocaleManagerProvider));
    // The navigator takes nothing from the graph; only ApplicationModule builds it.
    this.provideUiNavigatorProvider = DoubleCheck.provider(ApplicationModule_ProvideUiNavigatorFactory.create(applicationModule));
    this.provideDeviceLogsManager$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideDeviceLogsManager$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModule, provideContextProvider));
    this.provideAppLogsManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideAppLogsManagerFactory.create(applicationModule, provideContextProvider));
    this.provideArchiveManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideArchiveManagerFactory.create(applicationModule, provideContextProvider));
    // The logs repository combines the three managers assigned on the lines above.
    this.provideLogsRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideLogsRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideDeviceLogsManager$MusicNavigator_v1_24_taReleaseProvider, provideAppLogsManagerProvider, provideArchiveManagerProvider));
    // Assigned before theme utils on the next line, which takes it. The section providers built in
    // initialize2 read the same provider.
    this.appThemeSectionProvider = AppThemeSection_Factory.create(provideStringTranslationProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.provideThemeUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvideThemeUtilsFactory.create(applicationModule, provideContextProvider, appThemeSectionProvider));
    // UPnP browse reuses the scoped service connection from the start of initialize.
    this.provideUpnpBrowse$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(UpnpModule_ProvideUpnpBrowse$MusicNavigator_v1_24_taReleaseFactory.create(upnpModule, provideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseProvider));
    this.provideMediaDatabase$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideMediaDatabase$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, applicationProvider));
    // The browse cache is the only consumer of the media database.
    this.provideBrowseCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideBrowseCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, provideMediaDatabase$MusicNavigator_v1_24_taReleaseProvider));
    this.providePlaylistDatabase$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvidePlaylistDatabase$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, applicationProvider));
    this.providePlaylistCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvidePlaylistCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, providePlaylistDatabase$MusicNavigator_v1_24_taReleaseProvider));
    // The playlist repository needs only the playlist cache.
    this.providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidePlaylistRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, providePlaylistCache$MusicNavigator_v1_24_taReleaseProvider));
    // The select-playlist menu needs translation and the playlist repository.
    this.getSelectPlaylistMenuProvider = GetSelectPlaylistMenu_Factory.create(provideStringTranslationProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.getEnterNameMessageProvider = GetEnterNameMessage_Factory.create(provideStringTranslationProvider);
    // Scoped PreloadPlaylist over the playlist repository, assigned before AddToPlaylist reads it.
    this.providePreloadPlaylist$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidePreloadPlaylist$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider));
    // AddToPlaylist takes five providers, all assigned above.
    this.addToPlaylistProvider = AddToPlaylist_Factory.create(provideStringTranslationProvider, getSelectPlaylistMenuProvider, getEnterNameMessageProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider, providePreloadPlaylist$MusicNavigator_v1_24_taReleaseProvider);
    this.upnpFilterProvider = UpnpFilter_Factory.create(provideStringTranslationProvider);
    this.upnpRescanProvider = UpnpRescan_Factory.create(provideStringTranslationProvider, provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider);
    // The UPnP menu is built from the three UPnP-related actions just assigned.
    this.getUpnpMenuProvider = GetUpnpMenu_Factory.create(addToPlaylistProvider, upnpFilterProvider, upnpRescanProvider);
    // The scoped preload queue over the local player is assigned before the two add-to-queue
    // actions and the queue context menu that follow.
    this.providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidePreloadQueue$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider));
    this.addToQueueProvider = AddToQueue_Factory.create(provideStringTranslationProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider);
    this.addToQueueNextProvider = AddToQueueNext_Factory.create(provideStringTranslationProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider);
    // The queue context menu takes both add actions and the preload queue.
    this.queueContextMenuProvider = QueueContextMenu_Factory.create(addToQueueProvider, addToQueueNextProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider);
    // Takes a fresh generic context menu factory and the queue context menu. The UPnP,
    // remote-service, playlist and USB context menus then read this handler.
    this.mainContextMenuHandlerProvider = MainContextMenuHandler_Factory.create(GenericContextMenu_Factory.create(), queueContextMenuProvider);
    // The UPnP context menu takes five providers, including the handler on the line above.
    this.upnpContextMenuProvider = UpnpContextMenu_Factory.create(getUpnpMenuProvider, addToPlaylistProvider, upnpFilterProvider, upnpRescanProvider, mainContextMenuHandlerProvider);
    // The scoped UPnP browse source takes six inputs: discovery, sources, UPnP browse, the browse
    // cache, its context menu and the preload queue.
    this.provideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideUpnpBrowse$MusicNavigator_v1_24_taReleaseProvider, provideBrowseCache$MusicNavigator_v1_24_taReleaseProvider, upnpContextMenuProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider));
    this.provideAirableCacheDatabase$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideAirableCacheDatabase$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, applicationProvider));
    // The remote-service cache sits on its own database, assigned on the line above.
    this.provideAirableCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideAirableCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, provideAirableCacheDatabase$MusicNavigator_v1_24_taReleaseProvider));
    // The remote-service context menu needs the resource manager, its cache, the main handler and
    // translation.
    this.airableContextMenuProvider = AirableContextMenu_Factory.create(provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider, provideAirableCache$MusicNavigator_v1_24_taReleaseProvider, mainContextMenuHandlerProvider, provideStringTranslationProvider);
  }

  // Wires the browse sources, playlist actions, queue sources and app settings sections.
  private void initialize2(final ApplicationModule applicationModuleParam,
      final ApplicationModelModule applicationModelModuleParam,
      final DataModule dataModuleParam, final CacheModule cacheModuleParam,
      final UpnpModule upnpModuleParam, final TunnelModule tunnelModuleParam,
      final RemoteModule remoteModuleParam, final Application applicationParam) {
    // Left unscoped; only the scoped PreloadProgram on the next line reads it.
    this.provideProgramLoader$MusicNavigator_v1_24_taReleaseProvider = DataModule_ProvideProgramLoader$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider, provideAirableCache$MusicNavigator_v1_24_taReleaseProvider);
    // Needs the local player from initialize and the program loader just assigned.
    this.providePreloadProgram$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidePreloadProgram$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, provideProgramLoader$MusicNavigator_v1_24_taReleaseProvider));
    // Unscoped, with six inputs; the context menu, cache and resource manager come from
    // initialize.
    this.airableBrowseSourceProvider = AirableBrowseSource_Factory.create(provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider, provideAirableCache$MusicNavigator_v1_24_taReleaseProvider, airableContextMenuProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider, providePreloadProgram$MusicNavigator_v1_24_taReleaseProvider);
    // DeletePlaylist and RenamePlaylist must precede GetPlaylistMenu, which takes both.
    this.deletePlaylistProvider = DeletePlaylist_Factory.create(provideStringTranslationProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.renamePlaylistProvider = RenamePlaylist_Factory.create(provideStringTranslationProvider, getEnterNameMessageProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.getPlaylistMenuProvider = GetPlaylistMenu_Factory.create(renamePlaylistProvider, deletePlaylistProvider);
    this.deletePlaylistTrackProvider = DeletePlaylistTrack_Factory.create(provideStringTranslationProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider);
    // The track menu wraps DeletePlaylistTrack from the line above.
    this.getPlaylistTrackMenuProvider = GetPlaylistTrackMenu_Factory.create(deletePlaylistTrackProvider);
    this.createNewPlaylistProvider = CreateNewPlaylist_Factory.create(getEnterNameMessageProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider);
    // The playlist context menu takes seven providers, including DeletePlaylist and
    // RenamePlaylist, which GetPlaylistMenu also takes. All of them are unscoped.
    this.playlistContextMenuProvider = PlaylistContextMenu_Factory.create(getPlaylistMenuProvider, getPlaylistTrackMenuProvider, createNewPlaylistProvider, deletePlaylistProvider, renamePlaylistProvider, deletePlaylistTrackProvider, mainContextMenuHandlerProvider);
    // The playlist browse source needs the context menu just built, CreateNewPlaylist and the
    // preload queue.
    this.playlistBrowseSourceProvider = PlaylistBrowseSource_Factory.create(provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider, playlistContextMenuProvider, provideStringTranslationProvider, createNewPlaylistProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider);
    // The device REST socket is built straight from the OkHttp client provider rather than from
    // the REST service.
    this.provideDeviceRestSocket$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideDeviceRestSocket$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModuleParam, provideOkHttpClient$MusicNavigator_v1_24_taReleaseProvider));
    // The USB context menu takes a fresh generic context menu factory and the main handler.
    this.mainUsbContextMenuProvider = MainUsbContextMenu_Factory.create(GenericContextMenu_Factory.create(), mainContextMenuHandlerProvider);
    // The scoped USB browse source takes seven inputs, including the REST socket and USB context
    // menu assigned on the lines above.
    this.provideUsbBrowseSource$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideUsbBrowseSource$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideDeviceRestApi$MusicNavigator_v1_24_taReleaseProvider, provideDeviceRestSocket$MusicNavigator_v1_24_taReleaseProvider, provideBrowseCache$MusicNavigator_v1_24_taReleaseProvider, mainUsbContextMenuProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider));
    // Groups the five browse sources. The scoped UPnP, device and USB sources are shared with
    // their queue counterparts, while the remote-service and playlist ones come from unscoped
    // providers.
    this.provideBrowseSourceProvider$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideBrowseSourceProvider$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseProvider, airableBrowseSourceProvider, playlistBrowseSourceProvider, provideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseProvider, provideUsbBrowseSource$MusicNavigator_v1_24_taReleaseProvider));
    // The browse repository takes the source provider, app settings and all three preload
    // singletons.
    this.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideBrowseRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideBrowseSourceProvider$MusicNavigator_v1_24_taReleaseProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider, providePreloadPlaylist$MusicNavigator_v1_24_taReleaseProvider, providePreloadProgram$MusicNavigator_v1_24_taReleaseProvider));
    // The three queue browse sources below wrap the local player and their browse source; the
    // device one was assigned in initialize.
    this.airableQueueBrowseSourceProvider = AirableQueueBrowseSource_Factory.create(provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, airableBrowseSourceProvider);
    this.upnpQueueBrowseSourceProvider = UpnpQueueBrowseSource_Factory.create(provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, provideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseProvider);
    this.mainUsbQueueBrowseSourceProvider = MainUsbQueueBrowseSource_Factory.create(provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, provideUsbBrowseSource$MusicNavigator_v1_24_taReleaseProvider);
    // The browse queue repository takes the local player and the four queue browse sources.
    this.provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, deviceQueueBrowseSourceProvider, airableQueueBrowseSourceProvider, upnpQueueBrowseSourceProvider, mainUsbQueueBrowseSourceProvider));
    // DeleteDB reads the browse repository, so it has to come after that provider is assigned; it
    // also takes five other repositories.
    this.deleteDBProvider = DeleteDB_Factory.create(provideStringTranslationProvider, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, provideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseProvider);
    // The devices database section needs translation and the device and source repositories.
    this.devicesDatabaseSectionProvider = DevicesDatabaseSection_Factory.create(provideStringTranslationProvider, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider);
    // The database section takes DeleteDB and the devices database section.
    this.getDatabaseSectionProvider = GetDatabaseSection_Factory.create(provideStringTranslationProvider, deleteDBProvider, devicesDatabaseSectionProvider);
    this.browserGridSettingProvider = BrowserGridSetting_Factory.create(provideStringTranslationProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.browserFullscreenSettingProvider = BrowserFullscreenSetting_Factory.create(provideStringTranslationProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider);
    // Not scoped; the grid size section and the browse configuration section each ask
    // ApplicationModule separately.
    this.providePlatformRepository$MusicNavigator_v1_24_taReleaseProvider = ApplicationModule_ProvidePlatformRepository$MusicNavigator_v1_24_taReleaseFactory.create(applicationModuleParam, provideContextProvider);
    this.browserGridSizeSectionProvider = BrowserGridSizeSection_Factory.create(provideStringTranslationProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, providePlatformRepository$MusicNavigator_v1_24_taReleaseProvider);
    // The browse configuration section takes the grid, fullscreen and grid-size providers plus the
    // platform repository.
    this.getBrowseConfigurationSectionProvider = GetBrowseConfigurationSection_Factory.create(provideStringTranslationProvider, browserGridSettingProvider, browserFullscreenSettingProvider, browserGridSizeSectionProvider, providePlatformRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.fastConnectSettingProvider = FastConnectSetting_Factory.create(provideStringTranslationProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.fastConnectDescriptionProvider = FastConnectDescription_Factory.create(provideStringTranslationProvider);
    // The fast connect section combines the setting and the description assigned on the lines
    // above.
    this.fastConnectSectionProvider = FastConnectSection_Factory.create(provideStringTranslationProvider, fastConnectSettingProvider, fastConnectDescriptionProvider);
    this.logEnabledSettingProvider = LogEnabledSetting_Factory.create(provideStringTranslationProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.sendLogsProvider = SendLogs_Factory.create(provideStringTranslationProvider);
    this.deleteLogsProvider = DeleteLogs_Factory.create(provideLogsRepository$MusicNavigator_v1_24_taReleaseProvider, provideStringTranslationProvider);
    // The log section takes the log-enabled setting, SendLogs and DeleteLogs.
    this.getLogSectionProvider = GetLogSection_Factory.create(provideStringTranslationProvider, logEnabledSettingProvider, sendLogsProvider, deleteLogsProvider);
    this.feedbackSectionProvider = FeedbackSection_Factory.create(provideStringTranslationProvider);
    this.getAboutSectionProvider = GetAboutSection_Factory.create(provideStringTranslationProvider);
    this.deviceManualSectionProvider = DeviceManualSection_Factory.create(provideStringTranslationProvider);
    this.tutorialsSectionProvider = TutorialsSection_Factory.create(provideStringTranslationProvider);
    // The scoped support section gathers five sections plus translation, so the root section, the
    // rows and the action invoker share one.
    this.provideAppSupportSection$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideAppSupportSection$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideStringTranslationProvider, getLogSectionProvider, feedbackSectionProvider, getAboutSectionProvider, deviceManualSectionProvider, tutorialsSectionProvider));
    // The root section takes five sections and translation.
    this.getRootSectionProvider = GetRootSection_Factory.create(provideStringTranslationProvider, getDatabaseSectionProvider, getBrowseConfigurationSectionProvider, fastConnectSectionProvider, provideAppSupportSection$MusicNavigator_v1_24_taReleaseProvider, appThemeSectionProvider);
    // The browse app row takes twelve section providers, every one assigned above.
    this.browseAppRowProvider = BrowseAppRow_Factory.create(getDatabaseSectionProvider, getLogSectionProvider, getAboutSectionProvider, devicesDatabaseSectionProvider, provideAppSupportSection$MusicNavigator_v1_24_taReleaseProvider, feedbackSectionProvider, appThemeSectionProvider, getBrowseConfigurationSectionProvider, browserGridSizeSectionProvider, deviceManualSectionProvider, tutorialsSectionProvider, fastConnectSectionProvider);
    // The settings rows take the root section and nine others.
    this.getAppSettingsRowsProvider = GetAppSettingsRows_Factory.create(getRootSectionProvider, getDatabaseSectionProvider, getLogSectionProvider, devicesDatabaseSectionProvider, provideAppSupportSection$MusicNavigator_v1_24_taReleaseProvider, feedbackSectionProvider, appThemeSectionProvider, getBrowseConfigurationSectionProvider, browserGridSizeSectionProvider, fastConnectSectionProvider);
    // The action invoker takes DeleteDB, SendLogs, DeleteLogs and three sections.
    this.invokeAppSettingActionProvider = InvokeAppSettingAction_Factory.create(deleteDBProvider, sendLogsProvider, deleteLogsProvider, devicesDatabaseSectionProvider, provideAppSupportSection$MusicNavigator_v1_24_taReleaseProvider, feedbackSectionProvider);
    this.selectAppSettingRowProvider = SelectAppSettingRow_Factory.create(appThemeSectionProvider, browserGridSizeSectionProvider);
    this.changeEditableAppSettingsProvider = ChangeEditableAppSettings_Factory.create(logEnabledSettingProvider, browserGridSettingProvider, browserFullscreenSettingProvider, fastConnectSettingProvider);
    // The app settings browse combines the six settings providers built on the lines above.
    this.appSettingsBrowseProvider = AppSettingsBrowse_Factory.create(getRootSectionProvider, browseAppRowProvider, getAppSettingsRowsProvider, invokeAppSettingActionProvider, selectAppSettingRowProvider, changeEditableAppSettingsProvider);
    this.deviceSettingsBrowseProvider = DeviceSettingsBrowse_Factory.create(provideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, provideStringTranslationProvider);
    this.manualsSettingsBrowseProvider = ManualsSettingsBrowse_Factory.create(provideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.tutorialsSettingsBrowseProvider = TutorialsSettingsBrowse_Factory.create(provideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider);
    // The settings source provider groups the app, device, manuals and tutorials settings browses.
    this.provideSettingsSourceProvider$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideSettingsSourceProvider$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, appSettingsBrowseProvider, deviceSettingsBrowseProvider, manualsSettingsBrowseProvider, tutorialsSettingsBrowseProvider));
    // The settings browse repository needs the device repository and the settings source provider.
    this.provideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideSettingsSourceProvider$MusicNavigator_v1_24_taReleaseProvider));
    // The slider seeker reads the settings browse repository, so it follows it.
    this.provideChangeSliderSeeker$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideChangeSliderSeeker$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider));
    // SetVolume is scoped here, whereas the GetVolume provider in initialize is not.
    this.provideSetVolume$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideSetVolume$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider));
    // Assigned last. Its DataModule method takes no other bindings, so its position does not
    // matter for the other providers.
    this.provideRemoteControlRepositoryProvider = DoubleCheck.provider(DataModule_ProvideRemoteControlRepositoryFactory.create(dataModuleParam));
  }

  /**
   * Overload chosen when the caller's static type is DaggerApplication; it installs only the
   * application-level injector.
   */
  @Override
  public void inject(DaggerApplication application) {
    injectDaggerApplication(application);
  }

  /**
   * Overload for the concrete application. Besides the injector, it sets the view model and two
   * settings interactors.
   */
  @Override
  public void inject(MusicNavigatorApplication application) {
    injectMusicNavigatorApplication(application);
  }

  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Sets four members in order: the dispatching injector, the scoped application view model (built
   * on this get() if not yet built), a new LogEnabledSetting and a new GetPlayerServiceActive.
   */
  private MusicNavigatorApplication injectMusicNavigatorApplication(
      MusicNavigatorApplication instance) {
    // The injector is built fresh here from the four-entry application map.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    MusicNavigatorApplication_MembersInjector.injectApplicationViewModel(instance, provideApplicationViewModel$MusicNavigator_v1_24_taReleaseProvider.get());
    MusicNavigatorApplication_MembersInjector.injectLogEnabled(instance, logEnabledSetting());
    MusicNavigatorApplication_MembersInjector.injectIsServiceActive(instance, getPlayerServiceActive());
    return instance;
  }

  /**
   * Service-level subcomponent. It keeps only the application component, and each inject call
   * builds every member except the view model anew. The service argument is accepted but not
   * stored.
   */
  private static final class PlaybackControlServiceSubcomponentImpl
      implements ServicesBindingModule_ContributePlaybackControlService.PlaybackControlServiceSubcomponent {
    private final PlaybackControlServiceSubcomponentImpl playbackControlServiceSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private PlaybackControlServiceSubcomponentImpl(DaggerApplicationComponent applicationComponent,
        PlaybackControlService playbackControlServiceArg) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Each call wraps the shared local player and executors in a new interactor.
     */
    private GetLocalQueueCurrentRow getLocalQueueCurrentRow() {
      return new GetLocalQueueCurrentRow((LocalPlayer) applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private InvokeLocalQueueAction invokeLocalQueueAction() {
      return new InvokeLocalQueueAction((LocalPlayer) applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Play state comes from the scoped play repository, the same one the activity-level play
     * interactors use.
     */
    private GetPlayState getPlayState() {
      return new GetPlayState((PlayRepository) applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private HasAvailableSkips hasAvailableSkips() {
      return new HasAvailableSkips((LocalPlayer) applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Reads the scoped browse queue repository, so the service and the play-queue screen see the
     * same queue state object.
     */
    private BrowsePlayQueue browsePlayQueue() {
      return new BrowsePlayQueue((BrowseQueueRepository) applicationComponent.provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * VolumeUp and VolumeDown both take the shared device repository.
     */
    private VolumeUp volumeUp() {
      return new VolumeUp((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private VolumeDown volumeDown() {
      return new VolumeDown((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    @Override
    public void inject(PlaybackControlService service) {
      injectPlaybackControlService(service);
    }

    /**
     * Ten members. Each is new except the application view model, which is the scoped instance the
     * application also holds.
     */
    private PlaybackControlService injectPlaybackControlService(
        PlaybackControlService instance) {
      PlaybackControlService_MembersInjector.injectGetLocalQueueCurrentRow(instance, getLocalQueueCurrentRow());
      PlaybackControlService_MembersInjector.injectInvokeLocalQueueAction(instance, invokeLocalQueueAction());
      PlaybackControlService_MembersInjector.injectGetPlayState(instance, getPlayState());
      PlaybackControlService_MembersInjector.injectHasAvailableSkips(instance, hasAvailableSkips());
      PlaybackControlService_MembersInjector.injectBrowsePlayQueue(instance, browsePlayQueue());
      // The service's IsServiceActive comes from the parent's direct-construction method, not from
      // the provider field.
      PlaybackControlService_MembersInjector.injectIsServiceActive(instance, applicationComponent.getPlayerServiceActive());
      PlaybackControlService_MembersInjector.injectGetVolume(instance, applicationComponent.getVolume());
      PlaybackControlService_MembersInjector.injectVolumeUp(instance, volumeUp());
      PlaybackControlService_MembersInjector.injectVolumeDown(instance, volumeDown());
      // The scoped get() returns the same ApplicationViewModel already injected into the
      // application, if the application was injected first.
      PlaybackControlService_MembersInjector.injectApplicationViewModel(instance, (ApplicationViewModel) applicationComponent.provideApplicationViewModel$MusicNavigator_v1_24_taReleaseProvider.get());
      return instance;
    }
  }

  /**
   * Activity subcomponent for the WLAN wizard. It stores its module, builds four interactors into
   * the wizard view-model factory, and has no fragment factories of its own.
   */
  private static final class WlanWizardActivitySubcomponentImpl implements ActivityBindingModule_BindWlanWizardActivity.WlanWizardActivitySubcomponent {
    private final WlanWizardActivityModule wlanWizardActivityModule;

    private final DaggerApplicationComponent applicationComponent;

    private final WlanWizardActivitySubcomponentImpl wlanWizardActivitySubcomponentImpl = this;

    private WlanWizardActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent,
        WlanWizardActivityModule wlanWizardActivityModuleArg,
        WlanWizardActivity wlanWizardActivityArg) {
      this.applicationComponent = applicationComponent;
      this.wlanWizardActivityModule = wlanWizardActivityModuleArg;
    }

    /**
     * Each of the four wizard interactors below is built anew on every call to
     * wlanWizardViewModelFactory.
     */
    private GetAvailableNetworks getAvailableNetworks() {
      return new GetAvailableNetworks((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private StartWlanWizard startWlanWizard() {
      // StartWlanWizard takes both the device and discovery repositories.
      return new StartWlanWizard((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (DiscoveryRepository) applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SaveNetworkConfiguration saveNetworkConfiguration() {
      return new SaveNetworkConfiguration((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ListenNetworkChange listenNetworkChange() {
      return new ListenNetworkChange((DiscoveryRepository) applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private WlanWizardViewModelFactory wlanWizardViewModelFactory() {
      // The Wi-Fi connection manager goes in as the shared scoped instance; the other four inputs
      // are new interactors.
      return WlanWizardActivityModule_ProvideWlanWizardViewModelFactoryFactory.provideWlanWizardViewModelFactory(wlanWizardActivityModule, getAvailableNetworks(), startWlanWizard(), saveNetworkConfiguration(), listenNetworkChange(), (WifiConnectionManager) applicationComponent.provideWifiConnectionManagerProvider.get());
    }

    @Override
    public void inject(WlanWizardActivity activity) {
      injectWlanWizardActivity(activity);
    }

    /**
     * Three members: the application-level injector, a new wizard view-model factory and the
     * shared navigator.
     */
    private WlanWizardActivity injectWlanWizardActivity(WlanWizardActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      WlanWizardActivity_MembersInjector.injectWizardViewModelFactory(instance, wlanWizardViewModelFactory());
      WlanWizardActivity_MembersInjector.injectUiNavigator(instance, (UINavigator) applicationComponent.provideUiNavigatorProvider.get());
      return instance;
    }
  }

  /**
   * Per-activity subcomponent for the main screen; it holds one factory provider for each fragment
   * subcomponent that can be attached to MainActivity.
   *
   * Subcomponent scoped to MainActivity. It resolves the activity's fragments and also exposes the
   * parent's activity and service bindings through one dispatching injector. It holds the parent
   * component explicitly, since the class is static and has no implicit outer instance.
   *
   * Object graph for the main activity. It adds nothing of its own beyond mainActivityModule.
   * Every repository, executor and translation instance comes from the parent component's
   * providers, and each method here wires one interactor or one view-model factory.
   *
   * Per-activity subcomponent for MainActivity. It owns one factory provider per fragment type
   * that can be attached to this activity, and each fragment subcomponent it creates points back
   * to it and to the application component.
   */
  private static final class MainActivitySubcomponentImpl implements ActivityBindingModule_BindMainActivity.MainActivitySubcomponent {
    /**
     * The fragment factory providers below are read by the injector map, so they must be assigned
     * before that map is first built. A null provider here would only fail when that fragment type
     * is injected.
     *
     * Each of these provider fields is null until initialize runs and is never reassigned
     * afterwards.
     */
    private Provider<MainActivityFragmentBindingModule_BindSearchFragment.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindPlaylistsFragment.PlaylistsFragmentSubcomponent.Factory> playlistsFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindFavoritesFragment.FavoritesFragmentSubcomponent.Factory> favoritesFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindSourcesFragment.SourcesFragmentSubcomponent.Factory> sourcesFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindPlayFragment.PlayFragmentSubcomponent.Factory> playFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindCloseConfirmationFragment.CloseConfirmationFragmentSubcomponent.Factory> closeConfirmationFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindPowerOffWarningFragment.PowerOffWarningFragmentSubcomponent.Factory> powerOffWarningFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindRemoteControlFragment.RemoteControlFragmentSubcomponent.Factory> remoteControlFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1.RemoteKeyboardFragment1Subcomponent.Factory> remoteKeyboardFragment1SubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2.RemoteKeyboardFragment2Subcomponent.Factory> remoteKeyboardFragment2SubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3.RemoteKeyboardFragment3Subcomponent.Factory> remoteKeyboardFragment3SubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindBrowseFragment.ContainerBrowseFragmentSubcomponent.Factory> containerBrowseFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindBrowseAlbumFragment.AlbumBrowseFragmentSubcomponent.Factory> albumBrowseFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindSendLogsFragment.SendLogsFragmentSubcomponent.Factory> sendLogsFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindAboutFragment.AboutFragmentSubcomponent.Factory> aboutFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindConfiguredDevicesDialog.ConfiguredDevicesDialogSubcomponent.Factory> configuredDevicesDialogSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindSpotifyConnectFragment.SpotifyConnectPopupSubcomponent.Factory> spotifyConnectPopupSubcomponentFactoryProvider;

    private Provider<TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment.MainUIExtensionFragmentSubcomponent.Factory> mainUIExtensionFragmentSubcomponentFactoryProvider;

    /**
     * Passed into each fragment factory, so fragment subcomponents can call this activity's
     * builder methods.
     */
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private final MainActivityModule mainActivityModule;

    /**
     * Stores the parent and the module before initialize runs, because the fragment providers
     * created there capture applicationComponent and mainActivitySubcomponentImpl.
     */
    private MainActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent,
        MainActivityModule mainActivityModuleArg, MainActivity mainActivityArg) {
      this.applicationComponent = applicationComponent;
      this.mainActivityModule = mainActivityModuleArg;
      initialize(mainActivityModuleArg, mainActivityArg);
    }

    /**
     * Twenty-three entries: the four application-level factories plus the nineteen fragment
     * factories. One injector built here can therefore serve this activity's fragments as well as
     * the other activities and the service.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(23).put(StartupActivity.class, (Provider) applicationComponent.startupActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) applicationComponent.mainActivitySubcomponentFactoryProvider).put(WlanWizardActivity.class, (Provider) applicationComponent.wlanWizardActivitySubcomponentFactoryProvider).put(PlaybackControlService.class, (Provider) applicationComponent.playbackControlServiceSubcomponentFactoryProvider).put(SourcesFragment.class, (Provider) sourcesFragmentSubcomponentFactoryProvider).put(ConfiguredDevicesDialog.class, (Provider) configuredDevicesDialogSubcomponentFactoryProvider).put(ContainerBrowseFragment.class, (Provider) containerBrowseFragmentSubcomponentFactoryProvider).put(AlbumBrowseFragment.class, (Provider) albumBrowseFragmentSubcomponentFactoryProvider).put(PlaylistsFragment.class, (Provider) playlistsFragmentSubcomponentFactoryProvider).put(PlayFragment.class, (Provider) playFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(SendLogsFragment.class, (Provider) sendLogsFragmentSubcomponentFactoryProvider).put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider).put(PowerOffWarningFragment.class, (Provider) powerOffWarningFragmentSubcomponentFactoryProvider).put(AboutFragment.class, (Provider) aboutFragmentSubcomponentFactoryProvider).put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentFactoryProvider).put(CloseConfirmationFragment.class, (Provider) closeConfirmationFragmentSubcomponentFactoryProvider).put(SpotifyConnectPopup.class, (Provider) spotifyConnectPopupSubcomponentFactoryProvider).put(RemoteControlFragment.class, (Provider) remoteControlFragmentSubcomponentFactoryProvider).put(RemoteKeyboardFragment1.class, (Provider) remoteKeyboardFragment1SubcomponentFactoryProvider).put(RemoteKeyboardFragment2.class, (Provider) remoteKeyboardFragment2SubcomponentFactoryProvider).put(RemoteKeyboardFragment3.class, (Provider) remoteKeyboardFragment3SubcomponentFactoryProvider).put(MainUIExtensionFragment.class, (Provider) mainUIExtensionFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Rebuilt on every call. The activity and each of its fragment subcomponents call it, so every
     * injection gets its own injector over the same factory providers.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * The four device-state interactors below all take the shared device repository and the two
     * executors.
     */
    private GetCurrentDeviceRemoved getCurrentDeviceRemoved() {
      return new GetCurrentDeviceRemoved((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetDeviceReconfigured getDeviceReconfigured() {
      return new GetDeviceReconfigured((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ClearReconfiguredDevice clearReconfiguredDevice() {
      return new ClearReconfiguredDevice((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetConnectionError getConnectionError() {
      return new GetConnectionError((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * The four browse-source interactors that follow read the scoped source repository;
     * SetActiveBrowseSource also takes the device repository.
     */
    private GetActiveBrowseSource getActiveBrowseSource() {
      return new GetActiveBrowseSource((SourceRepository) applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SetActiveBrowseSource setActiveBrowseSource() {
      return new SetActiveBrowseSource((SourceRepository) applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SetAcceptBrowseSourceChange setAcceptBrowseSourceChange() {
      return new SetAcceptBrowseSourceChange((SourceRepository) applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ResetActiveBrowseSource resetActiveBrowseSource() {
      return new ResetActiveBrowseSource((SourceRepository) applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * GetHideBrowse reads both the device and source repositories.
     */
    private GetHideBrowse getHideBrowse() {
      return new GetHideBrowse((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (SourceRepository) applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * BrowseSource, BrowsePlaylists, BrowseFavorites and GetBrowseConfiguration all read the
     * scoped browse repository.
     */
    private BrowseSource browseSource() {
      return new BrowseSource((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private BrowsePlaylists browsePlaylists() {
      return new BrowsePlaylists((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private BrowseFavorites browseFavorites() {
      return new BrowseFavorites((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * The browse fragments' subcomponents call this method too, so each fragment factory gets its
     * own GetBrowseConfiguration.
     */
    private GetBrowseConfiguration getBrowseConfiguration() {
      return new GetBrowseConfiguration((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * AddNewDevice takes the device and discovery repositories.
     */
    private AddNewDevice addNewDevice() {
      return new AddNewDevice((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (DiscoveryRepository) applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetDevicePoweredOff getDevicePoweredOff() {
      return new GetDevicePoweredOff((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private MonitorDevicePoweredOn monitorDevicePoweredOn() {
      // MonitorDevicePoweredOn takes the discovery repository first and the device repository
      // second.
      return new MonitorDevicePoweredOn(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ListenNetworkTypeChange listenNetworkTypeChange() {
      return new ListenNetworkTypeChange(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SetAutoConnectEnabled setAutoConnectEnabled() {
      return new SetAutoConnectEnabled(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Builds twenty-two inputs anew on every call: twenty-one interactors, three of them from
     * parent methods, plus the shared translation. The activity, the sources fragment and the
     * extension fragment each call it, so each receives a separate factory.
     */
    private MainActivityViewModelFactory mainActivityViewModelFactory() {
      return MainActivityModule_ProvidesViewModelFactoryFactory
          .providesViewModelFactory(mainActivityModule, applicationComponent.getCurrentPlayer(), getCurrentDeviceRemoved(), getDeviceReconfigured(), clearReconfiguredDevice(), getConnectionError(), getActiveBrowseSource(), setActiveBrowseSource(), setAcceptBrowseSourceChange(), resetActiveBrowseSource(), getHideBrowse(), browseSource(), browsePlaylists(), browseFavorites(), getBrowseConfiguration(), addNewDevice(), applicationComponent.clearQueue(), getDevicePoweredOff(), monitorDevicePoweredOn(), listenNetworkTypeChange(), setAutoConnectEnabled(), applicationComponent.getQueueActive(), applicationComponent.provideStringTranslationProvider.get());
    }

    /**
     * The two browse-menu interactors and the action invoker read the browse repository; the two
     * queue ones below read the browse queue repository.
     */
    private GetContextMenu getContextMenu() {
      return new GetContextMenu(applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetListContextMenu getListContextMenu() {
      return new GetListContextMenu(applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private InvokeContextMenuAction invokeContextMenuAction() {
      return new InvokeContextMenuAction(applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetQueueContextMenu getQueueContextMenu() {
      return new GetQueueContextMenu(applicationComponent.provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private InvokeQueueContextAction invokeQueueContextAction() {
      return new InvokeQueueContextAction(applicationComponent.provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Five new interactors plus the shared translation; only the activity injection builds this
     * factory.
     */
    private ContextMenuViewModelFactory contextMenuViewModelFactory() {
      return MainActivityModule_ProvidesContextMenuViewModelFactoryFactory
          .providesContextMenuViewModelFactory(mainActivityModule, getContextMenu(), getListContextMenu(), invokeContextMenuAction(), getQueueContextMenu(), invokeQueueContextAction(), applicationComponent.provideStringTranslationProvider.get());
    }

    /**
     * The three settings interactors below read the scoped settings browse repository.
     */
    private InvokeSettingAction invokeSettingAction() {
      return new InvokeSettingAction(applicationComponent.provideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ChangeSetting changeSetting() {
      return new ChangeSetting(applicationComponent.provideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SelectSetting selectSetting() {
      return new SelectSetting(applicationComponent.provideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Mixes three new settings interactors with the scoped slider seeker and a new AppThemeSection
     * from the parent.
     */
    private MainSettingsViewModelFactory mainSettingsViewModelFactory() {
      return MainActivityModule_ProvidesMainSettingsViewModelFactory
          .providesMainSettingsViewModel(mainActivityModule, invokeSettingAction(), changeSetting(), selectSetting(), applicationComponent.provideChangeSliderSeeker$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.appThemeSection());
    }

    /**
     * Also used by the play-queue factory, so the play and queue view-model factories each get
     * their own GetPlayInfo.
     */
    private GetPlayInfo getPlayInfo() {
      return new GetPlayInfo(applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetPlayState getPlayState() {
      return new GetPlayState(applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private InvokePlayAction invokePlayAction() {
      return new InvokePlayAction(applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetAvailableControls getAvailableControls() {
      return new GetAvailableControls(applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetTrackTime getTrackTime() {
      return new GetTrackTime(applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetStoppedState getStoppedState() {
      return new GetStoppedState(applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SeekToTime seekToTime() {
      return new SeekToTime(applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * GetQueueErrors reads the local player, while the other play interactors here read the play
     * repository.
     */
    private GetQueueErrors getQueueErrors() {
      return new GetQueueErrors(applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Eight new interactors over the play repository and local player.
     */
    private PlayViewModelFactory playViewModelFactory() {
      return MainActivityModule_ProvidesPlayFragmentViewModelFactoryFactory
          .providesPlayFragmentViewModelFactory(mainActivityModule, getPlayInfo(), getPlayState(), invokePlayAction(), getAvailableControls(), getTrackTime(), getStoppedState(), seekToTime(), getQueueErrors());
    }

    /**
     * Queue index, metadata and duration read the play repository; browsing, selection, moves and
     * removals read the browse queue repository.
     */
    private GetCurrentPlayQueueIndex getCurrentPlayQueueIndex() {
      return new GetCurrentPlayQueueIndex(applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private BrowsePlayQueue browsePlayQueue() {
      return new BrowsePlayQueue(applicationComponent.provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetQueueBrowseRows getQueueBrowseRows() {
      return new GetQueueBrowseRows(applicationComponent.provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * GetNewQueueEvent reads the local player rather than the queue repository.
     */
    private GetNewQueueEvent getNewQueueEvent() {
      return new GetNewQueueEvent(applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetPlayMetadata getPlayMetadata() {
      return new GetPlayMetadata(applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetQueueDuration getQueueDuration() {
      return new GetQueueDuration(applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SelectQueueRow selectQueueRow() {
      return new SelectQueueRow(applicationComponent.provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private MoveQueueRow moveQueueRow() {
      return new MoveQueueRow(applicationComponent.provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private RemoveQueueRows removeQueueRows() {
      return new RemoveQueueRows(applicationComponent.provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Ten new interactors, one of them the shared-method GetPlayInfo.
     */
    private PlayQueueViewModelFactory playQueueViewModelFactory() {
      return MainActivityModule_ProvidesPlayQueueViewModelFactoryFactory
          .providesPlayQueueViewModelFactory(mainActivityModule, getCurrentPlayQueueIndex(), browsePlayQueue(), getQueueBrowseRows(), getNewQueueEvent(), getPlayInfo(), getPlayMetadata(), getQueueDuration(), selectQueueRow(), moveQueueRow(), removeQueueRows());
    }

    /**
     * The volume interactors below all work on the device repository. SetVolume and GetVolume come
     * from the parent component, like the other parent-level use cases.
     */
    private GetDeviceStatus getDeviceStatus() {
      return new GetDeviceStatus(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ToggleMute toggleMute() {
      return new ToggleMute(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ToggleVolumeZone toggleVolumeZone() {
      return new ToggleVolumeZone(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ChangeAnalogVolume changeAnalogVolume() {
      return new ChangeAnalogVolume(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private VolumeUp volumeUp() {
      return new VolumeUp(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private VolumeDown volumeDown() {
      return new VolumeDown(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ToggleSpA toggleSpA() {
      return new ToggleSpA(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ToggleSpB toggleSpB() {
      return new ToggleSpB(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Ten inputs. GetVolume is new from the parent method and SetVolume is the scoped instance,
     * while the other eight are built here over the device repository.
     */
    private PlayVolumeViewModelFactory playVolumeViewModelFactory() {
      return MainActivityModule_ProvidesPlayVolumeViewModelFactoryFactory
          .providesPlayVolumeViewModelFactory(mainActivityModule, applicationComponent.getVolume(), applicationComponent.provideSetVolume$MusicNavigator_v1_24_taReleaseProvider.get(), getDeviceStatus(), toggleMute(), toggleVolumeZone(), changeAnalogVolume(), volumeUp(), volumeDown(), toggleSpA(), toggleSpB());
    }

    /**
     * Both remote-control interactors read the scoped remote-control repository.
     */
    private InvokeRemoteButtonAction invokeRemoteButtonAction() {
      return new InvokeRemoteButtonAction(applicationComponent.provideRemoteControlRepositoryProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetRemoteDisplay getRemoteDisplay() {
      return new GetRemoteDisplay(applicationComponent.provideRemoteControlRepositoryProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Called by the remote control fragment and by each of the three keyboard fragments, so each
     * fragment gets its own factory over the one repository.
     */
    private RemoteControlViewModelFactory remoteControlViewModelFactory() {
      return MainActivityModule_ProvidesRemoteControlViewModelFactory
          .providesRemoteControlViewModel(mainActivityModule, invokeRemoteButtonAction(), getRemoteDisplay());
    }

    /**
     * ClearBrowseCache reads the scoped browse repository.
     */
    private ClearBrowseCache clearBrowseCache() {
      return new ClearBrowseCache(applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * GetQueueActive and ClearQueue come from the parent's methods; only the fragment subcomponent
     * builds this factory.
     */
    private CloseConfirmationVieModelFactory closeConfirmationVieModelFactory() {
      return MainActivityModule_ProvidesCloseConfirmationViewModelFactory
          .providesCloseConfirmationViewModel(mainActivityModule, applicationComponent.getQueueActive(), clearBrowseCache(), applicationComponent.clearQueue());
    }

    /**
     * Runs from the constructor after both final fields are stored. Each provider below returns,
     * on every get(), a new fragment factory carrying both the parent and this subcomponent.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivityModule mainActivityModuleParam,
        final MainActivity mainActivityParam) {
      // Sources fragment factory; its subcomponent later gets a new SourcesFragmentModule.
      this.sourcesFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindSourcesFragment.SourcesFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindSourcesFragment.SourcesFragmentSubcomponent.Factory get() {
          return new SourcesFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.configuredDevicesDialogSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindConfiguredDevicesDialog.ConfiguredDevicesDialogSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindConfiguredDevicesDialog.ConfiguredDevicesDialogSubcomponent.Factory get() {
          return new ConfiguredDevicesDialogSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      // Container browse, album browse, playlists and favourites factories each give their
      // subcomponent a new BrowseFragmentModule.
      this.containerBrowseFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindBrowseFragment.ContainerBrowseFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindBrowseFragment.ContainerBrowseFragmentSubcomponent.Factory get() {
          return new ContainerBrowseFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.albumBrowseFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindBrowseAlbumFragment.AlbumBrowseFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindBrowseAlbumFragment.AlbumBrowseFragmentSubcomponent.Factory get() {
          return new AlbumBrowseFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.playlistsFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindPlaylistsFragment.PlaylistsFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindPlaylistsFragment.PlaylistsFragmentSubcomponent.Factory get() {
          return new PlaylistsFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.playFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindPlayFragment.PlayFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindPlayFragment.PlayFragmentSubcomponent.Factory get() {
          return new PlayFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.settingsFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory get() {
          return new SettingsFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.sendLogsFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindSendLogsFragment.SendLogsFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindSendLogsFragment.SendLogsFragmentSubcomponent.Factory get() {
          return new SendLogsFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      // The search fragment factory gives its subcomponent a new SearchFragmentModule.
      this.searchFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindSearchFragment.SearchFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindSearchFragment.SearchFragmentSubcomponent.Factory get() {
          return new SearchFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.powerOffWarningFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindPowerOffWarningFragment.PowerOffWarningFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindPowerOffWarningFragment.PowerOffWarningFragmentSubcomponent.Factory get() {
          return new PowerOffWarningFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.aboutFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindAboutFragment.AboutFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindAboutFragment.AboutFragmentSubcomponent.Factory get() {
          return new AboutFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.favoritesFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindFavoritesFragment.FavoritesFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindFavoritesFragment.FavoritesFragmentSubcomponent.Factory get() {
          return new FavoritesFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.closeConfirmationFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindCloseConfirmationFragment.CloseConfirmationFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindCloseConfirmationFragment.CloseConfirmationFragmentSubcomponent.Factory get() {
          return new CloseConfirmationFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.spotifyConnectPopupSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindSpotifyConnectFragment.SpotifyConnectPopupSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindSpotifyConnectFragment.SpotifyConnectPopupSubcomponent.Factory get() {
          return new SpotifyConnectPopupSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.remoteControlFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindRemoteControlFragment.RemoteControlFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindRemoteControlFragment.RemoteControlFragmentSubcomponent.Factory get() {
          return new RemoteControlFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.remoteKeyboardFragment1SubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1.RemoteKeyboardFragment1Subcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1.RemoteKeyboardFragment1Subcomponent.Factory get() {
          return new RemoteKeyboardFragment1SubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.remoteKeyboardFragment2SubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2.RemoteKeyboardFragment2Subcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2.RemoteKeyboardFragment2Subcomponent.Factory get() {
          return new RemoteKeyboardFragment2SubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.remoteKeyboardFragment3SubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3.RemoteKeyboardFragment3Subcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3.RemoteKeyboardFragment3Subcomponent.Factory get() {
          return new RemoteKeyboardFragment3SubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      // The extension fragment factory has no module of its own and reuses this activity's
      // view-model factory method.
      this.mainUIExtensionFragmentSubcomponentFactoryProvider = new Provider<TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment.MainUIExtensionFragmentSubcomponent.Factory>() {
        @Override
        public TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment.MainUIExtensionFragmentSubcomponent.Factory get() {
          return new MainUIExtensionFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Eight members: the activity-level injector, six freshly built view-model factories and the
     * shared UI navigator. The remote-control and close-confirmation factories are built only for
     * their fragments.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectMainViewModelFactory(instance, mainActivityViewModelFactory());
      MainActivity_MembersInjector.injectContextMenuViewModelFactory(instance, contextMenuViewModelFactory());
      MainActivity_MembersInjector.injectMainSettingsViewModelFactory(instance, mainSettingsViewModelFactory());
      MainActivity_MembersInjector.injectPlayViewModelFactory(instance, playViewModelFactory());
      MainActivity_MembersInjector.injectPlayQueueViewModelFactory(instance, playQueueViewModelFactory());
      MainActivity_MembersInjector.injectPlayVolumeViewModelFactory(instance, playVolumeViewModelFactory());
      MainActivity_MembersInjector.injectUiNavigator(instance, (UINavigator) applicationComponent.provideUiNavigatorProvider.get());
      return instance;
    }
  }

  /**
   * Fragment subcomponent that reuses the activity's main view-model factory method, so the
   * fragment gets a separate factory of the same kind the activity holds.
   */
  private static final class MainUIExtensionFragmentSubcomponentImpl implements TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment.MainUIExtensionFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final MainUIExtensionFragmentSubcomponentImpl mainUIExtensionFragmentSubcomponentImpl = this;

    private MainUIExtensionFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        MainUIExtensionFragment mainUIExtensionFragmentParam) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(MainUIExtensionFragment fragment) {
      injectMainUIExtensionFragment(fragment);
    }

    /**
     * The injector comes from the activity subcomponent, so this fragment's own injections resolve
     * through the twenty-three-entry activity map.
     */
    private MainUIExtensionFragment injectMainUIExtensionFragment(MainUIExtensionFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseMainUIExtensionFragment_MembersInjector.injectMainViewModelFactory(instance, mainActivitySubcomponentImpl.mainActivityViewModelFactory());
      return instance;
    }
  }

  /**
   * Keyboard fragment subcomponent; it stores the parent and activity subcomponents but builds
   * nothing of its own.
   */
  private static final class RemoteKeyboardFragment3SubcomponentImpl implements MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3.RemoteKeyboardFragment3Subcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final RemoteKeyboardFragment3SubcomponentImpl remoteKeyboardFragment3SubcomponentImpl = this;

    private RemoteKeyboardFragment3SubcomponentImpl(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        RemoteKeyboardFragment3 remoteKeyboardFragment3Param) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(RemoteKeyboardFragment3 fragment) {
      injectRemoteKeyboardFragment3(fragment);
    }

    /**
     * Gets a new remote-control view-model factory through the shared base keyboard injector.
     */
    private RemoteKeyboardFragment3 injectRemoteKeyboardFragment3(RemoteKeyboardFragment3 instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseRemoteKeyboardFragment_MembersInjector.injectRemoteControlViewModelFactory(instance, mainActivitySubcomponentImpl.remoteControlViewModelFactory());
      return instance;
    }
  }

  // Generated subcomponent implementations that inject the fragments and dialogs hosted by
  // the main activity.
  private static final class RemoteKeyboardFragment2SubcomponentImpl implements MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2.RemoteKeyboardFragment2Subcomponent {
    private final RemoteKeyboardFragment2SubcomponentImpl remoteKeyboardFragment2SubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RemoteKeyboardFragment2SubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, RemoteKeyboardFragment2 fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(RemoteKeyboardFragment2 fragment) {
      injectRemoteKeyboardFragment2(fragment);
    }

    /**
     * Same two members as the other keyboard fragments, set through the base keyboard injector.
     */
    private RemoteKeyboardFragment2 injectRemoteKeyboardFragment2(RemoteKeyboardFragment2 instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseRemoteKeyboardFragment_MembersInjector.injectRemoteControlViewModelFactory(instance, mainActivitySubcomponentImpl.remoteControlViewModelFactory());
      return instance;
    }
  }

  private static final class RemoteKeyboardFragment1SubcomponentImpl implements MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1.RemoteKeyboardFragment1Subcomponent {
    private final RemoteKeyboardFragment1SubcomponentImpl remoteKeyboardFragment1SubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RemoteKeyboardFragment1SubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, RemoteKeyboardFragment1 fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(RemoteKeyboardFragment1 fragment) {
      injectRemoteKeyboardFragment1(fragment);
    }

    /**
     * Same two members as the other keyboard fragments.
     */
    private RemoteKeyboardFragment1 injectRemoteKeyboardFragment1(RemoteKeyboardFragment1 instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseRemoteKeyboardFragment_MembersInjector.injectRemoteControlViewModelFactory(instance, mainActivitySubcomponentImpl.remoteControlViewModelFactory());
      return instance;
    }
  }

  /**
   * The remote control fragment subcomponent receives the remote-control view-model factory and a
   * display adapter.
   */
  private static final class RemoteControlFragmentSubcomponentImpl implements MainActivityFragmentBindingModule_BindRemoteControlFragment.RemoteControlFragmentSubcomponent {
    private final RemoteControlFragmentSubcomponentImpl remoteControlFragmentSubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RemoteControlFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, RemoteControlFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(RemoteControlFragment fragment) {
      injectRemoteControlFragment(fragment);
    }

    /**
     * A new RemoteDisplayAdapter is made for each injection, with no dependencies.
     */
    private RemoteControlFragment injectRemoteControlFragment(RemoteControlFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      RemoteControlFragment_MembersInjector.injectRemoteControlViewModelFactory(instance, mainActivitySubcomponentImpl.remoteControlViewModelFactory());
      RemoteControlFragment_MembersInjector.injectDisplayAdapter(instance, new RemoteDisplayAdapter());
      return instance;
    }
  }

  /**
   * This popup is injected through the dialog fragment members injector and given a new
   * ExternalAppUtils.
   */
  private static final class SpotifyConnectPopupSubcomponentImpl implements MainActivityFragmentBindingModule_BindSpotifyConnectFragment.SpotifyConnectPopupSubcomponent {
    private final SpotifyConnectPopupSubcomponentImpl spotifyConnectPopupSubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private SpotifyConnectPopupSubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, SpotifyConnectPopup popup) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(SpotifyConnectPopup popup) {
      injectSpotifyConnectPopup(popup);
    }

    private SpotifyConnectPopup injectSpotifyConnectPopup(SpotifyConnectPopup instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      SpotifyConnectPopup_MembersInjector.injectExternalAppUtils(instance, new ExternalAppUtils());
      return instance;
    }
  }

  /**
   * The close confirmation dialog receives only its view-model factory, built from the activity
   * subcomponent.
   */
  private static final class CloseConfirmationFragmentSubcomponentImpl implements MainActivityFragmentBindingModule_BindCloseConfirmationFragment.CloseConfirmationFragmentSubcomponent {
    private final CloseConfirmationFragmentSubcomponentImpl closeConfirmationFragmentSubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private CloseConfirmationFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, CloseConfirmationFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(CloseConfirmationFragment fragment) {
      injectCloseConfirmationFragment(fragment);
    }

    /**
     * Injected through the dialog fragment injector, with the factory that wraps GetQueueActive,
     * ClearBrowseCache and ClearQueue.
     */
    private CloseConfirmationFragment injectCloseConfirmationFragment(CloseConfirmationFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      CloseConfirmationFragment_MembersInjector.injectViewModelFactory(instance, mainActivitySubcomponentImpl.closeConfirmationVieModelFactory());
      return instance;
    }
  }

  /**
   * Holds its own BrowseFragmentModule, made per fragment by the factory. Eight browse interactors
   * are built here, and GetBrowseConfiguration is borrowed from the activity subcomponent.
   */
  private static final class FavoritesFragmentSubcomponentImpl implements MainActivityFragmentBindingModule_BindFavoritesFragment.FavoritesFragmentSubcomponent {
    private final FavoritesFragmentSubcomponentImpl favoritesFragmentSubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    private final BrowseFragmentModule browseFragmentModule;

    private FavoritesFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, BrowseFragmentModule browseFragmentModule, FavoritesFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      this.browseFragmentModule = browseFragmentModule;
    }

    /**
     * GetBrowseList reads both the browse and device repositories.
     */
    private GetBrowseList getBrowseList() {
      return new GetBrowseList((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetBrowseRows getBrowseRows() {
      return new GetBrowseRows((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetFilteredBrowseRows getFilteredBrowseRows() {
      return new GetFilteredBrowseRows((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SetBrowseConfiguration setBrowseConfiguration() {
      return new SetBrowseConfiguration((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * SelectRow reads the browse repository and the browse queue repository.
     */
    private SelectRow selectRow() {
      return new SelectRow((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (BrowseQueueRepository) applicationComponent.provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * SelectFilteredRow reads the local player instead of a repository.
     */
    private SelectFilteredRow selectFilteredRow() {
      return new SelectFilteredRow((LocalPlayer) applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private BrowseNavigateBack browseNavigateBack() {
      return new BrowseNavigateBack((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * GetDeviceCurrentSelectedIndex reads the play repository.
     */
    private GetDeviceCurrentSelectedIndex getDeviceCurrentSelectedIndex() {
      return new GetDeviceCurrentSelectedIndex((PlayRepository) applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Ten inputs after the module: nine interactors and the shared translation.
     */
    private BrowseFragmentViewModelFactory browseFragmentViewModelFactory() {
      return BrowseFragmentModule_ProvidesBrowseFragmentVewModelFactoryFactory.providesBrowseFragmentVewModelFactory(browseFragmentModule, getBrowseList(), getBrowseRows(), getFilteredBrowseRows(), mainActivitySubcomponentImpl.getBrowseConfiguration(), setBrowseConfiguration(), selectRow(), selectFilteredRow(), browseNavigateBack(), (StringTranslation) applicationComponent.provideStringTranslationProvider.get(), getDeviceCurrentSelectedIndex());
    }

    /**
     * Each favourites fragment gets a new adapter holding the shared theme utils.
     */
    private FavoritesBrowseAdapter favoritesBrowseAdapter() {
      return new FavoritesBrowseAdapter((ThemeUtils) applicationComponent.provideThemeUtilsProvider.get());
    }

    @Override
    public void inject(FavoritesFragment fragment) {
      injectFavoritesFragment(fragment);
    }

    /**
     * Injector, view-model factory, then adapter.
     */
    private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      FavoritesFragment_MembersInjector.injectBrowseFragmentViewModelFactory(instance, browseFragmentViewModelFactory());
      FavoritesFragment_MembersInjector.injectAdapter(instance, favoritesBrowseAdapter());
      return instance;
    }
  }

  /**
   * Subcomponent for the about fragment; it injects only the android injector.
   */
  private static final class AboutFragmentSubcomponentImpl implements MainActivityFragmentBindingModule_BindAboutFragment.AboutFragmentSubcomponent {
    private final AboutFragmentSubcomponentImpl aboutFragmentSubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private AboutFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, AboutFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    private AboutFragment injectAboutFragment(AboutFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Subcomponent for the power-off warning dialog; only the injector is set.
   */
  private static final class PowerOffWarningFragmentSubcomponentImpl implements MainActivityFragmentBindingModule_BindPowerOffWarningFragment.PowerOffWarningFragmentSubcomponent {
    private final PowerOffWarningFragmentSubcomponentImpl powerOffWarningFragmentSubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private PowerOffWarningFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, PowerOffWarningFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(PowerOffWarningFragment fragment) {
      injectPowerOffWarningFragment(fragment);
    }

    private PowerOffWarningFragment injectPowerOffWarningFragment(PowerOffWarningFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Holds its own SearchFragmentModule, which the factory makes for each fragment.
   */
  private static final class SearchFragmentSubcomponentImpl implements MainActivityFragmentBindingModule_BindSearchFragment.SearchFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final SearchFragmentModule searchFragmentModule;

    private final SearchFragmentSubcomponentImpl searchFragmentSubcomponentImpl = this;

    private SearchFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        SearchFragmentModule searchFragmentModule, SearchFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      this.searchFragmentModule = searchFragmentModule;
    }

    /**
     * Both search interactors read the browse and source repositories.
     */
    private GetSearchForm getSearchForm() {
      return new GetSearchForm(applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetSearchRow getSearchRow() {
      return new GetSearchRow(applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Two new interactors go into the search view-model factory.
     */
    private SearchViewModelFactory searchViewModelFactory() {
      return SearchFragmentModule_ProvidesSearchViewModelFactoryFactory.providesSearchViewModelFactory(searchFragmentModule, getSearchForm(), getSearchRow());
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }

    /**
     * The search screen is a dialog, so its android injector goes through the dialog fragment
     * members injector.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      SearchFragment_MembersInjector.injectSearchViewModelFactory(instance, searchViewModelFactory());
      return instance;
    }
  }

  /**
   * Holds a SendLogsFragmentModule that the factory makes for each fragment.
   */
  private static final class SendLogsFragmentSubcomponentImpl implements MainActivityFragmentBindingModule_BindSendLogsFragment.SendLogsFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final SendLogsFragmentModule sendLogsFragmentModule;

    private final SendLogsFragmentSubcomponentImpl sendLogsFragmentSubcomponentImpl = this;

    private SendLogsFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        SendLogsFragmentModule sendLogsFragmentModule, SendLogsFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      this.sendLogsFragmentModule = sendLogsFragmentModule;
    }

    /**
     * The player's logs need the device repository next to the logs repository; the app's own
     * logs need only the latter.
     */
    private CollectLogs collectLogs() {
      return new CollectLogs(applicationComponent.provideLogsRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private CollectAppLogs collectAppLogs() {
      return new CollectAppLogs(applicationComponent.provideLogsRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Both log-collection interactors are new for each factory.
     */
    private SendLogsViewModelFactory sendLogsViewModelFactory() {
      return SendLogsFragmentModule_ProvidesSendLogsViewModelFactoryFactory.providesSendLogsViewModelFactory(sendLogsFragmentModule, collectLogs(), collectAppLogs());
    }

    @Override
    public void inject(SendLogsFragment fragment) {
      injectSendLogsFragment(fragment);
    }

    /**
     * Theme utils are set before the view-model factory.
     */
    private SendLogsFragment injectSendLogsFragment(SendLogsFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      SendLogsFragment_MembersInjector.injectThemeUtils(instance, applicationComponent.provideThemeUtilsProvider.get());
      SendLogsFragment_MembersInjector.injectSendLogsViewModelFactory(instance, sendLogsViewModelFactory());
      return instance;
    }
  }

  /**
   * Holds a SettingsFragmentModule that the factory makes for each fragment.
   */
  private static final class SettingsFragmentSubcomponentImpl implements MainActivityFragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final SettingsFragmentModule settingsFragmentModule;

    private final SettingsFragmentSubcomponentImpl settingsFragmentSubcomponentImpl = this;

    private SettingsFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        SettingsFragmentModule settingsFragmentModule, SettingsFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      this.settingsFragmentModule = settingsFragmentModule;
    }

    /**
     * The four browsing interactors read the settings browse repository; the enter and leave
     * commands go to the device settings repository.
     */
    private GetSettingsRoot getSettingsRoot() {
      return new GetSettingsRoot(applicationComponent.provideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetSettingsRows getSettingsRows() {
      return new GetSettingsRows(applicationComponent.provideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private BrowseSettingRow browseSettingRow() {
      return new BrowseSettingRow(applicationComponent.provideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private InvokeSettingConfirmedAction invokeSettingConfirmedAction() {
      return new InvokeSettingConfirmedAction(applicationComponent.provideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SendEnterCommand sendEnterCommand() {
      return new SendEnterCommand(applicationComponent.provideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SendLeaveCommand sendLeaveCommand() {
      return new SendLeaveCommand(applicationComponent.provideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Six new interactors, four over the settings browse repository and two over the device
     * settings repository.
     */
    private SettingsViewModelFactory settingsViewModelFactory() {
      return SettingsFragmentModule_ProvideSettingsViewModelFactoryFactory.provideSettingsViewModelFactory(settingsFragmentModule, getSettingsRoot(), getSettingsRows(), browseSettingRow(), invokeSettingConfirmedAction(), sendEnterCommand(), sendLeaveCommand());
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    /**
     * Two members: the activity-level injector and the settings view-model factory.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      SettingsFragment_MembersInjector.injectSettingsViewModelFactory(instance, settingsViewModelFactory());
      return instance;
    }
  }

  /**
   * Play fragment subcomponent; it has no module and builds adapters and controller providers
   * directly.
   */
  private static final class PlayFragmentSubcomponentImpl implements MainActivityFragmentBindingModule_BindPlayFragment.PlayFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final PlayFragmentSubcomponentImpl playFragmentSubcomponentImpl = this;

    private PlayFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, PlayFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * The queue adapter is built anew for each injection, with the theme utils from the
     * application-level provider.
     */
    private PlayQueueAdapter playQueueAdapter() {
      return new PlayQueueAdapter(applicationComponent.provideThemeUtilsProvider.get());
    }

    /**
     * The controller provider wraps the adapter the method above builds, so each injection's queue
     * controller and adapter come as a pair.
     */
    private PlayQueueControllerProvider playQueueControllerProvider() {
      return new PlayQueueControllerProvider(playQueueAdapter());
    }

    @Override
    public void inject(PlayFragment fragment) {
      injectPlayFragment(fragment);
    }

    /**
     * The four controller providers have no dependencies of their own but the queue adapter, so
     * each injection gets new ones.
     */
    private PlayFragment injectPlayFragment(PlayFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      PlayFragment_MembersInjector.injectThemeUtils(instance, applicationComponent.provideThemeUtilsProvider.get());
      PlayFragment_MembersInjector.injectExternalAppUtils(instance, new ExternalAppUtils());
      PlayFragment_MembersInjector.injectPlayQueueControllerProvider(instance, playQueueControllerProvider());
      PlayFragment_MembersInjector.injectVolumeControllerProvider(instance, new VolumeControllerProvider());
      PlayFragment_MembersInjector.injectPlayControlsControllerProvider(instance, new PlayControlsControllerProvider());
      PlayFragment_MembersInjector.injectPlayTimeControllerProvider(instance, new PlayTimeControllerProvider());
      return instance;
    }
  }

  /**
   * Holds a SourcesFragmentModule that the factory makes for each fragment, and builds two
   * view-model factories.
   */
  private static final class SourcesFragmentSubcomponentImpl
      implements MainActivityFragmentBindingModule_BindSourcesFragment.SourcesFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final SourcesFragmentSubcomponentImpl sourcesFragmentSubcomponentImpl = this;

    private final SourcesFragmentModule sourcesFragmentModule;

    private SourcesFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponentParam,
        MainActivitySubcomponentImpl mainActivitySubcomponentImplParam,
        SourcesFragmentModule sourcesFragmentModuleParam, SourcesFragment sourcesFragmentParam) {
      this.applicationComponent = applicationComponentParam;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImplParam;
      this.sourcesFragmentModule = sourcesFragmentModuleParam;
    }

    /**
     * The three source interactors read the scoped source repository.
     */
    private GetPlaySources getPlaySources() {
      return new GetPlaySources(applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SetPlaySources setPlaySources() {
      return new SetPlaySources(applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetActivePlaySource getActivePlaySource() {
      return new GetActivePlaySource(applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Three new source interactors feed the sources view-model factory.
     */
    private SourcesFragmentViewModelFactory sourcesFragmentViewModelFactory() {
      return SourcesFragmentModule_ProvidesSourcesFragmentViewModelFactoryFactory.providesSourcesFragmentViewModelFactory(sourcesFragmentModule, getPlaySources(), setPlaySources(), getActivePlaySource());
    }

    /**
     * The two player interactors and the power toggle read the device repository.
     */
    private GetConfiguredPlayers getConfiguredPlayers() {
      return new GetConfiguredPlayers(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SetCurrentPlayer setCurrentPlayer() {
      return new SetCurrentPlayer(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ToggleDevicePower toggleDevicePower() {
      return new ToggleDevicePower(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Borrows GetDeviceStatus from the activity subcomponent and GetCurrentPlayer from the parent,
     * alongside three interactors built here.
     */
    private SourcesFragmentDevicesViewModelFactory sourcesFragmentDevicesViewModelFactory() {
      return SourcesFragmentModule_ProvidesSourcesFragmentDeviceViewModelFactoryFactory.providesSourcesFragmentDeviceViewModelFactory(sourcesFragmentModule, applicationComponent.getCurrentPlayer(), getConfiguredPlayers(), setCurrentPlayer(), mainActivitySubcomponentImpl.getDeviceStatus(), toggleDevicePower());
    }

    /**
     * Each sources fragment gets a new adapter over the shared theme utils.
     */
    private SourcesAdapter sourcesAdapter() {
      return new SourcesAdapter(applicationComponent.provideThemeUtilsProvider.get());
    }

    @Override
    public void inject(SourcesFragment fragment) {
      injectSourcesFragment(fragment);
    }

    /**
     * Five members plus the injector, among them the activity's main view-model factory, built
     * again for this fragment.
     */
    private SourcesFragment injectSourcesFragment(SourcesFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      SourcesFragment_MembersInjector.injectViewModelSourcesFactory(instance, sourcesFragmentViewModelFactory());
      SourcesFragment_MembersInjector.injectViewModelDevicesFactory(instance, sourcesFragmentDevicesViewModelFactory());
      SourcesFragment_MembersInjector.injectMainViewModelFactory(instance, mainActivitySubcomponentImpl.mainActivityViewModelFactory());
      SourcesFragment_MembersInjector.injectAdapter(instance, sourcesAdapter());
      SourcesFragment_MembersInjector.injectExternalAppUtils(instance, new ExternalAppUtils());
      return instance;
    }
  }

  /**
   * The dialog subcomponent stores its parents, but its inject method sets nothing.
   */
  private static final class ConfiguredDevicesDialogSubcomponentImpl
      implements MainActivityFragmentBindingModule_BindConfiguredDevicesDialog
          .ConfiguredDevicesDialogSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final ConfiguredDevicesDialogSubcomponentImpl
        configuredDevicesDialogSubcomponentImpl = this;

    private ConfiguredDevicesDialogSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        ConfiguredDevicesDialog dialog) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    // The dialog has no injected members.
    @Override
    public void inject(ConfiguredDevicesDialog dialog) {}
  }

  /**
   * Same wiring as the favourites subcomponent, differing only in the adapter and members
   * injector.
   */
  private static final class PlaylistsFragmentSubcomponentImpl
      implements MainActivityFragmentBindingModule_BindPlaylistsFragment.PlaylistsFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final BrowseFragmentModule browseFragmentModule;

    private final PlaylistsFragmentSubcomponentImpl playlistsFragmentSubcomponentImpl = this;

    private PlaylistsFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        BrowseFragmentModule browseFragmentModule,
        PlaylistsFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      this.browseFragmentModule = browseFragmentModule;
    }

    /**
     * The browse interactors below match the favourites ones line for line, each built new.
     */
    private GetBrowseList getBrowseList() {
      return new GetBrowseList(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private GetBrowseRows getBrowseRows() {
      return new GetBrowseRows(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private GetFilteredBrowseRows getFilteredBrowseRows() {
      return new GetFilteredBrowseRows(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private SetBrowseConfiguration setBrowseConfiguration() {
      return new SetBrowseConfiguration(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private SelectRow selectRow() {
      return new SelectRow(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent
              .provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private SelectFilteredRow selectFilteredRow() {
      return new SelectFilteredRow(
          applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private BrowseNavigateBack browseNavigateBack() {
      return new BrowseNavigateBack(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private GetDeviceCurrentSelectedIndex getDeviceCurrentSelectedIndex() {
      return new GetDeviceCurrentSelectedIndex(
          applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    /**
     * Ten inputs after the module; GetBrowseConfiguration comes from the activity subcomponent.
     */
    private BrowseFragmentViewModelFactory browseFragmentViewModelFactory() {
      return BrowseFragmentModule_ProvidesBrowseFragmentVewModelFactoryFactory
          .providesBrowseFragmentVewModelFactory(
          browseFragmentModule,
          getBrowseList(),
          getBrowseRows(),
          getFilteredBrowseRows(),
          mainActivitySubcomponentImpl.getBrowseConfiguration(),
          setBrowseConfiguration(),
          selectRow(),
          selectFilteredRow(),
          browseNavigateBack(),
          applicationComponent.provideStringTranslationProvider.get(),
          getDeviceCurrentSelectedIndex());
    }

    /**
     * The adapter holds the shared theme utils.
     */
    private PlaylistBrowseAdapter playlistBrowseAdapter() {
      return new PlaylistBrowseAdapter(applicationComponent.provideThemeUtilsProvider.get());
    }

    @Override
    public void inject(PlaylistsFragment fragment) {
      injectPlaylistsFragment(fragment);
    }

    /**
     * Injector, view-model factory, then the playlist adapter.
     */
    private PlaylistsFragment injectPlaylistsFragment(PlaylistsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      PlaylistsFragment_MembersInjector.injectBrowseFragmentViewModelFactory(
          instance, browseFragmentViewModelFactory());
      PlaylistsFragment_MembersInjector.injectAdapter(instance, playlistBrowseAdapter());
      return instance;
    }
  }

  /**
   * Album browse subcomponent, the same browse wiring as the other browse fragments.
   */
  private static final class AlbumBrowseFragmentSubcomponentImpl
      implements MainActivityFragmentBindingModule_BindBrowseAlbumFragment
          .AlbumBrowseFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final BrowseFragmentModule browseFragmentModule;

    private final AlbumBrowseFragmentSubcomponentImpl albumBrowseFragmentSubcomponentImpl = this;

    private AlbumBrowseFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        BrowseFragmentModule browseFragmentModule,
        AlbumBrowseFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      this.browseFragmentModule = browseFragmentModule;
    }

    /**
     * Each of these interactors is built anew for every album fragment injection.
     */
    private GetBrowseList getBrowseList() {
      return new GetBrowseList(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private GetBrowseRows getBrowseRows() {
      return new GetBrowseRows(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private GetFilteredBrowseRows getFilteredBrowseRows() {
      return new GetFilteredBrowseRows(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private SetBrowseConfiguration setBrowseConfiguration() {
      return new SetBrowseConfiguration(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private SelectRow selectRow() {
      return new SelectRow(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent
              .provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private SelectFilteredRow selectFilteredRow() {
      return new SelectFilteredRow(
          applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private BrowseNavigateBack browseNavigateBack() {
      return new BrowseNavigateBack(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private GetDeviceCurrentSelectedIndex getDeviceCurrentSelectedIndex() {
      return new GetDeviceCurrentSelectedIndex(
          applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    /**
     * Same ten inputs as the other browse fragments.
     */
    private BrowseFragmentViewModelFactory browseFragmentViewModelFactory() {
      return BrowseFragmentModule_ProvidesBrowseFragmentVewModelFactoryFactory
          .providesBrowseFragmentVewModelFactory(
          browseFragmentModule,
          getBrowseList(),
          getBrowseRows(),
          getFilteredBrowseRows(),
          mainActivitySubcomponentImpl.getBrowseConfiguration(),
          setBrowseConfiguration(),
          selectRow(),
          selectFilteredRow(),
          browseNavigateBack(),
          applicationComponent.provideStringTranslationProvider.get(),
          getDeviceCurrentSelectedIndex());
    }

    /**
     * The album adapter holds the shared theme utils.
     */
    private AlbumBrowseAdapter albumBrowseAdapter() {
      return new AlbumBrowseAdapter(applicationComponent.provideThemeUtilsProvider.get());
    }

    @Override
    public void inject(AlbumBrowseFragment fragment) {
      injectAlbumBrowseFragment(fragment);
    }

    /**
     * The view-model factory is set through the base browse injector, then theme utils and the
     * adapter through the album injector.
     */
    private AlbumBrowseFragment injectAlbumBrowseFragment(AlbumBrowseFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseBrowseFragment_MembersInjector.injectBrowseFragmentViewModelFactory(
          instance, browseFragmentViewModelFactory());
      AlbumBrowseFragment_MembersInjector.injectThemeUtils(
          instance, applicationComponent.provideThemeUtilsProvider.get());
      AlbumBrowseFragment_MembersInjector.injectAdapter(instance, albumBrowseAdapter());
      return instance;
    }
  }

  /**
   * Container browse subcomponent, the same browse wiring as the album one.
   */
  private static final class ContainerBrowseFragmentSubcomponentImpl
      implements MainActivityFragmentBindingModule_BindBrowseFragment
          .ContainerBrowseFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final BrowseFragmentModule browseFragmentModule;

    private final ContainerBrowseFragmentSubcomponentImpl
        containerBrowseFragmentSubcomponentImpl = this;

    private ContainerBrowseFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        BrowseFragmentModule browseFragmentModule,
        ContainerBrowseFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      this.browseFragmentModule = browseFragmentModule;
    }

    /**
     * Each interactor below is built anew per container fragment injection.
     */
    private GetBrowseList getBrowseList() {
      return new GetBrowseList(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private GetBrowseRows getBrowseRows() {
      return new GetBrowseRows(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private GetFilteredBrowseRows getFilteredBrowseRows() {
      return new GetFilteredBrowseRows(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private SetBrowseConfiguration setBrowseConfiguration() {
      return new SetBrowseConfiguration(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private SelectRow selectRow() {
      return new SelectRow(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent
              .provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private SelectFilteredRow selectFilteredRow() {
      return new SelectFilteredRow(
          applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private BrowseNavigateBack browseNavigateBack() {
      return new BrowseNavigateBack(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private GetDeviceCurrentSelectedIndex getDeviceCurrentSelectedIndex() {
      return new GetDeviceCurrentSelectedIndex(
          applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    /**
     * Same ten inputs as the album fragment's factory.
     */
    private BrowseFragmentViewModelFactory browseFragmentViewModelFactory() {
      return BrowseFragmentModule_ProvidesBrowseFragmentVewModelFactoryFactory
          .providesBrowseFragmentVewModelFactory(
          browseFragmentModule,
          getBrowseList(),
          getBrowseRows(),
          getFilteredBrowseRows(),
          mainActivitySubcomponentImpl.getBrowseConfiguration(),
          setBrowseConfiguration(),
          selectRow(),
          selectFilteredRow(),
          browseNavigateBack(),
          applicationComponent.provideStringTranslationProvider.get(),
          getDeviceCurrentSelectedIndex());
    }

    /**
     * The container adapter holds the shared theme utils.
     */
    private ContainerBrowseAdapter containerBrowseAdapter() {
      return new ContainerBrowseAdapter(applicationComponent.provideThemeUtilsProvider.get());
    }

    @Override
    public void inject(ContainerBrowseFragment fragment) {
      injectContainerBrowseFragment(fragment);
    }

    /**
     * The view-model factory goes through the base browse injector and the adapter through the
     * container injector.
     */
    private ContainerBrowseFragment injectContainerBrowseFragment(
        ContainerBrowseFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseBrowseFragment_MembersInjector.injectBrowseFragmentViewModelFactory(
          instance, browseFragmentViewModelFactory());
      ContainerBrowseFragment_MembersInjector.injectAdapter(instance, containerBrowseAdapter());
      return instance;
    }
  }

  /**
   * Activity subcomponent for the startup screen, with three fragment factory providers that
   * initialize fills in.
   */
  private static final class StartupActivitySubcomponentImpl implements ActivityBindingModule_BindStartupActivity.StartupActivitySubcomponent {
    private Provider<StartupFragmentBindingModule_BindSelectDeviceFragment.SelectDeviceFragmentSubcomponent.Factory> selectDeviceFragmentSubcomponentFactoryProvider;

    private Provider<StartupFragmentBindingModule_BindSetupDeviceFragment.SetupDeviceFragmentSubcomponent.Factory> setupDeviceFragmentSubcomponentFactoryProvider;

    private Provider<StartupFragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory> welcomeFragmentSubcomponentFactoryProvider;

    private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private final StartupActivityModule startupActivityModule;

    /**
     * Stores the parent and the module before initialize, whose providers capture both.
     */
    private StartupActivitySubcomponentImpl(DaggerApplicationComponent applicationComponentParam,
         StartupActivityModule startupActivityModuleParam, StartupActivity startupActivityParam) {
      this.applicationComponent = applicationComponentParam;
      this.startupActivityModule = startupActivityModuleParam;
      initialize(startupActivityModuleParam, startupActivityParam);

    }

    /**
     * Seven entries: the four application-level factories plus the welcome, select-device and
     * setup-device fragments.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(7).put(StartupActivity.class, (Provider) applicationComponent.startupActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) applicationComponent.mainActivitySubcomponentFactoryProvider).put(WlanWizardActivity.class, (Provider) applicationComponent.wlanWizardActivitySubcomponentFactoryProvider).put(PlaybackControlService.class, (Provider) applicationComponent.playbackControlServiceSubcomponentFactoryProvider).put(WelcomeFragment.class, (Provider) welcomeFragmentSubcomponentFactoryProvider).put(SelectDeviceFragment.class, (Provider) selectDeviceFragmentSubcomponentFactoryProvider).put(SetupDeviceFragment.class, (Provider) setupDeviceFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Rebuilt on every call; the startup activity and its three fragment subcomponents call it.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Also borrowed by the select-device fragment subcomponent.
     */
    private GetDiscoveredPlayers getDiscoveredPlayers() {
      return new GetDiscoveredPlayers(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private CollectAppLogs collectAppLogs() {
      return new CollectAppLogs(applicationComponent.provideLogsRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SetAutoConnectEnabled setAutoConnectEnabled() {
      return new SetAutoConnectEnabled(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ListenNetworkTypeChange listenNetworkTypeChange() {
      return new ListenNetworkTypeChange(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Takes only the app settings repository, with no executors.
     */
    private PermissionRequestedSetting permissionRequestedSetting() {
      return new PermissionRequestedSetting(applicationComponent.provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Also borrowed by the select-device fragment subcomponent.
     */
    private StartDeviceSetup startDeviceSetup() {
      return new StartDeviceSetup(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Eight inputs: six new interactors or settings, GetCurrentPlayer from the parent and the
     * shared Wi-Fi manager.
     */
    private StartupViewModelFactory startupViewModelFactory() {
      return StartupActivityModule_ProvideStartupViewModelFactoryFactory.provideStartupViewModelFactory(startupActivityModule, getDiscoveredPlayers(), applicationComponent.getCurrentPlayer(), collectAppLogs(), setAutoConnectEnabled(), listenNetworkTypeChange(), applicationComponent.provideWifiConnectionManagerProvider.get(), permissionRequestedSetting(), startDeviceSetup());
    }

    /**
     * Assigns the three fragment factory providers; each get() returns a new factory carrying both
     * subcomponents.
     */
    private void initialize(final StartupActivityModule startupActivityModuleParam,
        final StartupActivity startupActivityParam) {
      this.welcomeFragmentSubcomponentFactoryProvider = new Provider<StartupFragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory>() {
        @Override
        public StartupFragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory get() {
          return new WelcomeFragmentSubcomponentFactory(applicationComponent, startupActivitySubcomponentImpl);
        }
      };
      this.selectDeviceFragmentSubcomponentFactoryProvider = new Provider<StartupFragmentBindingModule_BindSelectDeviceFragment.SelectDeviceFragmentSubcomponent.Factory>() {
        @Override
        public StartupFragmentBindingModule_BindSelectDeviceFragment.SelectDeviceFragmentSubcomponent.Factory get() {
          return new SelectDeviceFragmentSubcomponentFactory(applicationComponent, startupActivitySubcomponentImpl);
        }
      };
      this.setupDeviceFragmentSubcomponentFactoryProvider = new Provider<StartupFragmentBindingModule_BindSetupDeviceFragment.SetupDeviceFragmentSubcomponent.Factory>() {
        @Override
        public StartupFragmentBindingModule_BindSetupDeviceFragment.SetupDeviceFragmentSubcomponent.Factory get() {
          return new SetupDeviceFragmentSubcomponentFactory(applicationComponent, startupActivitySubcomponentImpl);
        }
      };
    }

    @Override
    public void inject(StartupActivity activity) {
      injectStartupActivity(activity);
    }

    /**
     * The injector is set first, then the navigator, then the view-model factory.
     */
    private StartupActivity injectStartupActivity(StartupActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      StartupActivity_MembersInjector.injectUiNavigator(instance, applicationComponent.provideUiNavigatorProvider.get());
      StartupActivity_MembersInjector.injectViewModelFactory(instance, startupViewModelFactory());
      return instance;
    }
  }

  /**
   * Per-fragment scope for SetupDeviceFragment. The module is stored; the fragment instance is
   * only accepted.
   */
  @SuppressWarnings("unchecked")
  private static final class SetupDeviceFragmentSubcomponentImpl implements StartupFragmentBindingModule_BindSetupDeviceFragment.SetupDeviceFragmentSubcomponent {
    private final SetupDeviceFragmentSubcomponentImpl setupDeviceFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl;

    private final SetupDeviceFragmentModule setupDeviceFragmentModule;

    private SetupDeviceFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponentParam,
         StartupActivitySubcomponentImpl startupActivitySubcomponentImplParam,
         SetupDeviceFragmentModule setupDeviceFragmentModuleParam,
         SetupDeviceFragment setupDeviceFragmentParam) {
      this.applicationComponent = applicationComponentParam;
      this.startupActivitySubcomponentImpl = startupActivitySubcomponentImplParam;
      this.setupDeviceFragmentModule = setupDeviceFragmentModuleParam;
    }

    /**
     * Both setup interactors read the device repository; FinishDeviceSetup also reads the source
     * repository.
     */
    private CancelDeviceSetup cancelDeviceSetup() {
      return new CancelDeviceSetup(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private FinishDeviceSetup finishDeviceSetup() {
      return new FinishDeviceSetup(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * A new GetPlaySources is built here and completes the three view-model inputs.
     */
    private GetPlaySources getPlaySources() {
      return new GetPlaySources(applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SetupDeviceViewModelFactory setupDeviceViewModelFactory() {
      return SetupDeviceFragmentModule_ProvideSetupDeviceViewModelFactoryFactory.provideSetupDeviceViewModelFactory(
          setupDeviceFragmentModule, 
          cancelDeviceSetup(), finishDeviceSetup(), getPlaySources());
    }

    /**
     * Each setup fragment gets a new sources adapter holding the shared theme utils.
     */
    private SetupDeviceSourcesAdapter setupDeviceSourcesAdapter() {
      return new SetupDeviceSourcesAdapter(applicationComponent.provideThemeUtilsProvider.get());
    }

    @Override
    public void inject(SetupDeviceFragment fragment) {
      injectSetupDeviceFragment(fragment);
    }

    /**
     * The injector comes from the startup activity subcomponent, so it resolves through the
     * seven-entry map.
     */
    private SetupDeviceFragment injectSetupDeviceFragment(SetupDeviceFragment setupDeviceFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(setupDeviceFragment, startupActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      SetupDeviceFragment_MembersInjector.injectViewModelFactory(setupDeviceFragment, setupDeviceViewModelFactory());
      SetupDeviceFragment_MembersInjector.injectAdapter(setupDeviceFragment, setupDeviceSourcesAdapter());
      return setupDeviceFragment;
    }
  }

  /**
   * Select-device subcomponent that borrows GetDiscoveredPlayers and StartDeviceSetup from the
   * startup activity subcomponent.
   */
  @SuppressWarnings("unchecked")
  private static final class SelectDeviceFragmentSubcomponentImpl implements StartupFragmentBindingModule_BindSelectDeviceFragment.SelectDeviceFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl;

    private final SelectDeviceFragmentModule selectDeviceFragmentModule;

    private final SelectDeviceFragmentSubcomponentImpl selectDeviceFragmentSubcomponentImpl = this;

    private SelectDeviceFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent,
        StartupActivitySubcomponentImpl startupActivitySubcomponentImpl,
        SelectDeviceFragmentModule selectDeviceFragmentModule, SelectDeviceFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.startupActivitySubcomponentImpl = startupActivitySubcomponentImpl;
      this.selectDeviceFragmentModule = selectDeviceFragmentModule;

    }

    /**
     * Both discovery interactors read the scoped discovery repository.
     */
    private GetDiscoveryMode getDiscoveryMode() {
      return new GetDiscoveryMode(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private RestartDiscovery restartDiscovery() {
      return new RestartDiscovery(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Four new interactors, two of them built by the activity subcomponent.
     */
    private SelectDeviceViewModelFactory selectDeviceViewModelFactory() {
      return SelectDeviceFragmentModule_ProvideSelectDeviceViewModelFactoryFactory.provideSelectDeviceViewModelFactory(selectDeviceFragmentModule, startupActivitySubcomponentImpl.getDiscoveredPlayers(), getDiscoveryMode(), restartDiscovery(), startupActivitySubcomponentImpl.startDeviceSetup());
    }

    @Override
    public void inject(SelectDeviceFragment fragment) {
      injectSelectDeviceFragment(fragment);
    }

    /**
     * Two members: the startup-level injector and the view-model factory.
     */
    private SelectDeviceFragment injectSelectDeviceFragment(SelectDeviceFragment selectDeviceFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(selectDeviceFragment, startupActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      SelectDeviceFragment_MembersInjector.injectViewModelFactory(selectDeviceFragment, selectDeviceViewModelFactory());
      return selectDeviceFragment;
    }
  }

  /**
   * Welcome subcomponent; it builds its own discovery-mode and restart interactors like the
   * select-device one.
   */
  @SuppressWarnings("unchecked")
  private static final class WelcomeFragmentSubcomponentImpl implements StartupFragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl;

    private final WelcomeFragmentModule welcomeFragmentModule;

    private final WelcomeFragmentSubcomponentImpl welcomeFragmentSubcomponentImpl = this;

    private WelcomeFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent,
        StartupActivitySubcomponentImpl startupActivitySubcomponentImpl,
        WelcomeFragmentModule welcomeFragmentModule, WelcomeFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.startupActivitySubcomponentImpl = startupActivitySubcomponentImpl;
      this.welcomeFragmentModule = welcomeFragmentModule;

    }

    private GetDiscoveryMode getDiscoveryMode() {
      return new GetDiscoveryMode(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private RestartDiscovery restartDiscovery() {
      return new RestartDiscovery(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Two new interactors go into the welcome view-model factory.
     */
    private WelcomeFragmentViewModelFactory welcomeFragmentViewModelFactory() {
      return WelcomeFragmentModule_ProvideWelcomeFragmentViewModelFactoryFactory.provideWelcomeFragmentViewModelFactory(welcomeFragmentModule, getDiscoveryMode(), restartDiscovery());
    }

    @Override
    public void inject(WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

    private WelcomeFragment injectWelcomeFragment(WelcomeFragment welcomeFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(welcomeFragment, startupActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      WelcomeFragment_MembersInjector.injectViewModelFactory(welcomeFragment, welcomeFragmentViewModelFactory());
      return welcomeFragment;
    }
  }

  /**
   * Factory for the service subcomponent.
   */
  private static final class PlaybackControlServiceSubcomponentFactory implements ServicesBindingModule_ContributePlaybackControlService.PlaybackControlServiceSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private PlaybackControlServiceSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;

    }

    /**
     * checkNotNull throws NullPointerException on a null service before any subcomponent is built.
     */
    @Override
    public ServicesBindingModule_ContributePlaybackControlService.PlaybackControlServiceSubcomponent create(PlaybackControlService service) {
      Preconditions.checkNotNull(service);
      return new PlaybackControlServiceSubcomponentImpl(applicationComponent,  service);
    }
  }

  /**
   * Factory for the WLAN wizard subcomponent.
   */
  private static final class WlanWizardActivitySubcomponentFactory implements ActivityBindingModule_BindWlanWizardActivity.WlanWizardActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private WlanWizardActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;

    }

    /**
     * A new WlanWizardActivityModule is made for every activity passed in.
     */
    @Override
    public ActivityBindingModule_BindWlanWizardActivity.WlanWizardActivitySubcomponent create(WlanWizardActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WlanWizardActivitySubcomponentImpl(applicationComponent, new WlanWizardActivityModule(), activity);
    }
  }

  /**
   * Factory that captures both the application and main activity subcomponents.
   */
  private static final class MainUIExtensionFragmentSubcomponentFactory implements TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment.MainUIExtensionFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private MainUIExtensionFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
         MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

    }

    /**
     * Rejects a null fragment, then builds a subcomponent without a module.
     */
    @Override
    public TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment.MainUIExtensionFragmentSubcomponent create(MainUIExtensionFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainUIExtensionFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl,  fragment);
    }
  }

  /**
   * Each of the three keyboard factories below works the same way, differing only in fragment
   * type.
   */
  private static final class RemoteKeyboardFragment3SubcomponentFactory implements MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3.RemoteKeyboardFragment3Subcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RemoteKeyboardFragment3SubcomponentFactory(DaggerApplicationComponent applicationComponent,
         MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

    }

    /**
     * No module is created for keyboard fragments.
     */
    @Override
    public MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3.RemoteKeyboardFragment3Subcomponent create(RemoteKeyboardFragment3 fragment) {
      Preconditions.checkNotNull(fragment);
      return new RemoteKeyboardFragment3SubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl,  fragment);
    }
  }

  private static final class RemoteKeyboardFragment2SubcomponentFactory implements MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2.RemoteKeyboardFragment2Subcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RemoteKeyboardFragment2SubcomponentFactory(DaggerApplicationComponent applicationComponent,
         MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

    }

    @Override
    public MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2.RemoteKeyboardFragment2Subcomponent create(RemoteKeyboardFragment2 fragment) {
      Preconditions.checkNotNull(fragment);
      return new RemoteKeyboardFragment2SubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl,  fragment);
    }
  }

  private static final class RemoteKeyboardFragment1SubcomponentFactory implements MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1.RemoteKeyboardFragment1Subcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RemoteKeyboardFragment1SubcomponentFactory(DaggerApplicationComponent applicationComponent,
         MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

    }

    @Override
    public MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1.RemoteKeyboardFragment1Subcomponent create(RemoteKeyboardFragment1 fragment) {
      Preconditions.checkNotNull(fragment);
      return new RemoteKeyboardFragment1SubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl,  fragment);
    }
  }

  /**
   * Factory for the remote control fragment subcomponent.
   */
  private static final class RemoteControlFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindRemoteControlFragment.RemoteControlFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RemoteControlFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
         MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

    }

    @Override
    public MainActivityFragmentBindingModule_BindRemoteControlFragment.RemoteControlFragmentSubcomponent create(RemoteControlFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RemoteControlFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl,  fragment);
    }
  }

  /**
   * Factory for the popup subcomponent; no module is involved.
   */
  private static final class SpotifyConnectPopupSubcomponentFactory implements MainActivityFragmentBindingModule_BindSpotifyConnectFragment.SpotifyConnectPopupSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private SpotifyConnectPopupSubcomponentFactory(DaggerApplicationComponent applicationComponent,
         MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

    }

    @Override
    public MainActivityFragmentBindingModule_BindSpotifyConnectFragment.SpotifyConnectPopupSubcomponent create(SpotifyConnectPopup popup) {
      Preconditions.checkNotNull(popup);
      return new SpotifyConnectPopupSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl,  popup);
    }
  }

  /**
   * Factory for the close confirmation subcomponent.
   */
  private static final class CloseConfirmationFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindCloseConfirmationFragment.CloseConfirmationFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private CloseConfirmationFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
         MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

    }

    @Override
    public MainActivityFragmentBindingModule_BindCloseConfirmationFragment.CloseConfirmationFragmentSubcomponent create(CloseConfirmationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CloseConfirmationFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl,  fragment);
    }
  }

  /**
   * Factory that makes a new BrowseFragmentModule for each favourites fragment.
   */
  private static final class FavoritesFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindFavoritesFragment.FavoritesFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private FavoritesFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Rejects a null fragment before the module and subcomponent are built.
     */
    @Override
    public MainActivityFragmentBindingModule_BindFavoritesFragment.FavoritesFragmentSubcomponent create(
        FavoritesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FavoritesFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new BrowseFragmentModule(), fragment);
    }
  }

  /**
   * Factory for the about fragment subcomponent.
   */
  private static final class AboutFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindAboutFragment.AboutFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private AboutFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindAboutFragment.AboutFragmentSubcomponent create(
        AboutFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AboutFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the power-off warning subcomponent.
   */
  private static final class PowerOffWarningFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindPowerOffWarningFragment.PowerOffWarningFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private PowerOffWarningFragmentSubcomponentFactory(
        DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindPowerOffWarningFragment.PowerOffWarningFragmentSubcomponent create(
        PowerOffWarningFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PowerOffWarningFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory that makes a new SearchFragmentModule for each fragment.
   */
  private static final class SearchFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindSearchFragment.SearchFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private SearchFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindSearchFragment.SearchFragmentSubcomponent create(
        SearchFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SearchFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new SearchFragmentModule(), fragment);
    }
  }

  /**
   * Factory that makes a new SendLogsFragmentModule for each fragment.
   */
  private static final class SendLogsFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindSendLogsFragment.SendLogsFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private SendLogsFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindSendLogsFragment.SendLogsFragmentSubcomponent create(
        SendLogsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SendLogsFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new SendLogsFragmentModule(), fragment);
    }
  }

  /**
   * Factory that makes a new SettingsFragmentModule for each fragment.
   */
  private static final class SettingsFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private SettingsFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent create(
        SettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SettingsFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new SettingsFragmentModule(), fragment);
    }
  }

  /**
   * Factory for the play fragment subcomponent, which needs no module.
   */
  private static final class PlayFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindPlayFragment.PlayFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private PlayFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindPlayFragment.PlayFragmentSubcomponent create(
        PlayFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PlayFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory that makes a new BrowseFragmentModule for each playlists fragment.
   */
  private static final class PlaylistsFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindPlaylistsFragment.PlaylistsFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private PlaylistsFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindPlaylistsFragment.PlaylistsFragmentSubcomponent create(
        PlaylistsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PlaylistsFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new BrowseFragmentModule(), fragment);
    }
  }

  /**
   * Factory that makes a new BrowseFragmentModule for each album browse fragment.
   */
  private static final class AlbumBrowseFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindBrowseAlbumFragment.AlbumBrowseFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private AlbumBrowseFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindBrowseAlbumFragment.AlbumBrowseFragmentSubcomponent create(
        AlbumBrowseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AlbumBrowseFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new BrowseFragmentModule(), fragment);
    }
  }

  /**
   * Factory that makes a new BrowseFragmentModule for each container browse fragment.
   */
  private static final class ContainerBrowseFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindBrowseFragment.ContainerBrowseFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ContainerBrowseFragmentSubcomponentFactory(
        DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindBrowseFragment.ContainerBrowseFragmentSubcomponent create(
        ContainerBrowseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ContainerBrowseFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new BrowseFragmentModule(), fragment);
    }
  }

  /**
   * Factory for the configured-devices dialog; it still rejects null even though the subcomponent
   * sets no members.
   */
  private static final class ConfiguredDevicesDialogSubcomponentFactory implements MainActivityFragmentBindingModule_BindConfiguredDevicesDialog.ConfiguredDevicesDialogSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ConfiguredDevicesDialogSubcomponentFactory(
        DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindConfiguredDevicesDialog.ConfiguredDevicesDialogSubcomponent create(
        ConfiguredDevicesDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ConfiguredDevicesDialogSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, dialog);
    }
  }

  /**
   * Factory that makes a new SourcesFragmentModule for each fragment.
   */
  private static final class SourcesFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindSourcesFragment.SourcesFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private SourcesFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindSourcesFragment.SourcesFragmentSubcomponent create(
        SourcesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SourcesFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new SourcesFragmentModule(), fragment);
    }
  }

  /**
   * Factory for the main activity subcomponent.
   */
  private static final class MainActivitySubcomponentFactory implements ActivityBindingModule_BindMainActivity.MainActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private MainActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * A new MainActivityModule is made for each activity, and the subcomponent builds its nineteen
     * fragment providers in its constructor.
     */
    @Override
    public ActivityBindingModule_BindMainActivity.MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(applicationComponent, new MainActivityModule(), activity);
    }
  }

  /**
   * Factory that makes a new SetupDeviceFragmentModule for each fragment.
   */
  private static final class SetupDeviceFragmentSubcomponentFactory implements StartupFragmentBindingModule_BindSetupDeviceFragment.SetupDeviceFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl;

    private SetupDeviceFragmentSubcomponentFactory(
        DaggerApplicationComponent applicationComponent,
        StartupActivitySubcomponentImpl startupActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.startupActivitySubcomponentImpl = startupActivitySubcomponentImpl;
    }

    @Override
    public StartupFragmentBindingModule_BindSetupDeviceFragment.SetupDeviceFragmentSubcomponent create(
        SetupDeviceFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SetupDeviceFragmentSubcomponentImpl(applicationComponent, startupActivitySubcomponentImpl, new SetupDeviceFragmentModule(), fragment);
    }
  }

  /**
   * Factory that makes a new SelectDeviceFragmentModule for each fragment.
   */
  private static final class SelectDeviceFragmentSubcomponentFactory implements StartupFragmentBindingModule_BindSelectDeviceFragment.SelectDeviceFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl;

    private SelectDeviceFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        StartupActivitySubcomponentImpl startupActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.startupActivitySubcomponentImpl = startupActivitySubcomponentImpl;
    }

    @Override
    public StartupFragmentBindingModule_BindSelectDeviceFragment.SelectDeviceFragmentSubcomponent create(
        SelectDeviceFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SelectDeviceFragmentSubcomponentImpl(applicationComponent, startupActivitySubcomponentImpl, new SelectDeviceFragmentModule(), fragment);
    }
  }

  /**
   * Factory that makes a new WelcomeFragmentModule for each fragment.
   */
  private static final class WelcomeFragmentSubcomponentFactory implements StartupFragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl;

    private WelcomeFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        StartupActivitySubcomponentImpl startupActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.startupActivitySubcomponentImpl = startupActivitySubcomponentImpl;
    }

    @Override
    public StartupFragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent create(
        WelcomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WelcomeFragmentSubcomponentImpl(applicationComponent, startupActivitySubcomponentImpl, new WelcomeFragmentModule(), fragment);
    }
  }

  /**
   * Factory for the startup activity subcomponent.
   */
  private static final class StartupActivitySubcomponentFactory implements ActivityBindingModule_BindStartupActivity.StartupActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private StartupActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * A new StartupActivityModule is made for each activity passed in.
     */
    @Override
    public ActivityBindingModule_BindStartupActivity.StartupActivitySubcomponent create(
        StartupActivity activity) {
      Preconditions.checkNotNull(activity);
      return new StartupActivitySubcomponentImpl(applicationComponent, new StartupActivityModule(), activity);
    }
  }

  /**
   * Collects the one required input. The modules are created inside build(), and this Builder
   * offers no way to supply them.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    /**
     * Stays null until application() is called.
     */
    private Application application;

    @Override
    public Builder application(Application application) {
      // checkNotNull rejects null at once with a NullPointerException, so the failure shows here
      // rather than in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Fails with an IllegalStateException when application() was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() creates fresh module objects and a new component, so two builds give two
      // independent graphs, each with its own singletons.
      return new DaggerApplicationComponent(new ApplicationModule(), new ApplicationModelModule(), new DataModule(), new CacheModule(), new UpnpModule(), new TunnelModule(), new RemoteModule(), application);
    }
  }
}
