package de.talnedex.musicnavigator.ui.injection;
import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.interactor.browse.BrowsePlayQueue;
import de.talnedex.musicnavigator.domain.interactor.browse.GetContextMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.GetListContextMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.GetQueueBrowseRows;
import de.talnedex.musicnavigator.domain.interactor.browse.InvokeContextMenuAction;
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkTypeChange;
import de.talnedex.musicnavigator.domain.interactor.device.MonitorDevicePoweredOn;
import de.talnedex.musicnavigator.domain.interactor.device.SetAutoConnectEnabled;
import de.talnedex.musicnavigator.domain.interactor.play.GetAvailableControls;
import de.talnedex.musicnavigator.domain.interactor.play.GetCurrentPlayQueueIndex;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayInfo;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayMetadata;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayState;
import de.talnedex.musicnavigator.domain.interactor.play.GetStoppedState;
import de.talnedex.musicnavigator.domain.interactor.play.GetTrackTime;
import de.talnedex.musicnavigator.domain.interactor.play.InvokePlayAction;
import de.talnedex.musicnavigator.domain.interactor.play.SeekToTime;
import de.talnedex.musicnavigator.domain.interactor.queue.GetNewQueueEvent;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueContextMenu;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueDuration;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueErrors;
import de.talnedex.musicnavigator.domain.interactor.queue.InvokeQueueContextAction;
import de.talnedex.musicnavigator.domain.interactor.queue.MoveQueueRow;
import de.talnedex.musicnavigator.domain.interactor.queue.RemoveQueueRows;
import de.talnedex.musicnavigator.domain.interactor.queue.SelectQueueRow;
import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSeekerSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.InvokeSettingAction;
import de.talnedex.musicnavigator.domain.interactor.settings.SelectSetting;
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository;
import de.talnedex.musicnavigator.domain.repository.BrowseRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;
import de.talnedex.musicnavigator.domain.repository.PlayRepository;
import de.talnedex.musicnavigator.domain.repository.SettingsBrowseRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;
import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModelFactory;
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModelFactory;
import de.talnedex.musicnavigator.presentation.play.PlayQueueViewModelFactory;
import de.talnedex.musicnavigator.presentation.play.PlayViewModelFactory;
import de.talnedex.musicnavigator.presentation.settings.MainSettingsViewModelFactory;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindMainActivity;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule_ProvidesContextMenuViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule_ProvidesMainSettingsViewModelFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule_ProvidesPlayFragmentViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule_ProvidesPlayQueueViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule_ProvidesViewModelFactoryFactory;

/**
 * Root implementation of ApplicationComponent. Each interactor below is built from providers held
 * on this object, so every provider the activity subcomponent reads must be initialized before
 * that subcomponent creates any factory.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Self-reference handed to nested subcomponents, so they reach the parent's providers through
   * one field instead of an outer-class reference.
   */
  private final DaggerApplicationComponent applicationComponent = this;

  /**
   * Object graph for the main activity. It adds nothing of its own beyond mainActivityModule.
   * Every repository, executor and translation instance comes from the parent component's
   * providers, and each method here wires one interactor or one view-model factory.
   */
  private static final class MainActivitySubcomponentImpl
      implements ActivityBindingModule_BindMainActivity.MainActivitySubcomponent {
    /**
     * Parent whose providers back every method in this class. The subcomponent must not outlive
     * the state these providers refer to.
     */
    private final DaggerApplicationComponent applicationComponent;

    /**
     * Passed as the first argument to every MainActivityModule_* factory call, so all view-model
     * factories of one activity share this module instance.
     */
    private final MainActivityModule mainActivityModule;

    /**
     * Every method of this shape calls new on each call, so two callers never share an interactor
     * or any state it keeps. Only the objects returned by the providers' get() can be shared, and
     * that depends on how those providers are scoped.
     */
    private MonitorDevicePoweredOn monitorDevicePoweredOn() {
      // Unlike the other device interactors, this one needs both the discovery and the device
      // repository. The order of these four arguments must match the constructor's parameter
      // order.
      return new MonitorDevicePoweredOn(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ListenNetworkTypeChange listenNetworkTypeChange() {
      return new ListenNetworkTypeChange(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SetAutoConnectEnabled setAutoConnectEnabled() {
      return new SetAutoConnectEnabled(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private MainActivityViewModelFactory mainActivityViewModelFactory() {
      // Parameters are bound by position, and several neighbours have the same type shape.
      // Reordering these twenty-three arguments can compile but hand the wrong interactor to a
      // slot. Some use cases, such as getCurrentPlayer, clearQueue and getQueueActive, come from
      // the parent component rather than this subcomponent. Those parent methods may build or
      // cache their results differently from the local ones.
      return MainActivityModule_ProvidesViewModelFactoryFactory
          .providesViewModelFactory(mainActivityModule, applicationComponent.getCurrentPlayer(), getCurrentDeviceRemoved(), getDeviceReconfigured(), clearReconfiguredDevice(), getConnectionError(), getActiveBrowseSource(), setActiveBrowseSource(), setAcceptBrowseSourceChange(), resetActiveBrowseSource(), getHideBrowse(), browseSource(), browsePlaylists(), browseFavorites(), getBrowseConfiguration(), addNewDevice(), applicationComponent.clearQueue(), getDevicePoweredOff(), monitorDevicePoweredOn(), listenNetworkTypeChange(), setAutoConnectEnabled(), applicationComponent.getQueueActive(), applicationComponent.provideStringTranslationProvider.get());
    }

    /**
     * The three browse context-menu interactors share provideBrowseRepository. The two queue
     * context-menu interactors use provideBrowseQueueRepository instead, so menu actions on queue
     * rows and on browse rows go through separate repositories.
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

    private ContextMenuViewModelFactory contextMenuViewModelFactory() {
      // Argument order follows the factory signature: browse menu, list menu, browse action, queue
      // menu, queue action, then the string translation.
      return MainActivityModule_ProvidesContextMenuViewModelFactoryFactory
          .providesContextMenuViewModelFactory(mainActivityModule, getContextMenu(), getListContextMenu(), invokeContextMenuAction(), getQueueContextMenu(), invokeQueueContextAction(), applicationComponent.provideStringTranslationProvider.get());
    }

    /**
     * The three settings interactors all read provideSettingsBrowseRepository. Changing its
     * provider affects invoke, change and select together.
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

    private MainSettingsViewModelFactory mainSettingsViewModelFactory() {
      // The seeker setting and the theme section come straight from the parent component, not from
      // a local method. Each call of this method gets whatever the parent's provider and
      // appThemeSection() return at that moment.
      return MainActivityModule_ProvidesMainSettingsViewModelFactory
          .providesMainSettingsViewModel(mainActivityModule, invokeSettingAction(), changeSetting(), selectSetting(), applicationComponent.provideChangeSliderSeeker$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.appThemeSection());
    }

    /**
     * Called from both playViewModelFactory and playQueueViewModelFactory. Each call creates a
     * separate GetPlayInfo, so the play screen and the queue screen never share one instance or
     * its subscriptions.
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
     * Queue errors are read from the local player, not from the play repository used by the other
     * play interactors.
     */
    private GetQueueErrors getQueueErrors() {
      return new GetQueueErrors(applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private PlayViewModelFactory playViewModelFactory() {
      // Eight interactors in fixed positional order: info, state, action, controls, track time,
      // stopped state, seek, queue errors.
      return MainActivityModule_ProvidesPlayFragmentViewModelFactoryFactory
          .providesPlayFragmentViewModelFactory(mainActivityModule, getPlayInfo(), getPlayState(), invokePlayAction(), getAvailableControls(), getTrackTime(), getStoppedState(), seekToTime(), getQueueErrors());
    }

    /**
     * The queue index is taken from the play repository, while row browsing, selection, moves and
     * removals go through the browse-queue repository. The index and the rows can therefore come
     * from different sources.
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
     * New-queue events come from the local player, like getQueueErrors. They do not come from
     * either repository used by the other queue interactors.
     */
    private GetNewQueueEvent getNewQueueEvent() {
      return new GetNewQueueEvent(applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetPlayMetadata getPlayMetadata() {
      return new GetPlayMetadata(applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Queue duration is read from the play repository, not from the browse-queue repository.
     */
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

    private PlayQueueViewModelFactory playQueueViewModelFactory() {
      // Ten positional arguments. Putting getPlayInfo() and getPlayMetadata() next to the queue
      // interactors is intentional, and their order must match the module method's parameters.
      // Each factory call here builds a fresh set of interactors, so calling this method twice
      // yields two independent factories.
      return MainActivityModule_ProvidesPlayQueueViewModelFactoryFactory
          .providesPlayQueueViewModelFactory(mainActivityModule, getCurrentPlayQueueIndex(), browsePlayQueue(), getQueueBrowseRows(), getNewQueueEvent(), getPlayInfo(), getPlayMetadata(), getQueueDuration(), selectQueueRow(), moveQueueRow(), removeQueueRows());
    }
  }
}
