/*
 * Fills the ten dependency fields of an existing PlaybackControlService: queue row lookup, queue
 * actions, play state, skip availability, play queue browsing, the service-active check, volume
 * read, up and down, and the ApplicationViewModel. Providers come in through create or the
 * constructor and are only stored, so nothing is fetched when the injector is built. injectMembers
 * calls get on each provider once and passes each result to a matching static setter, which writes
 * the field directly. Because the setters assign the fields from this package, none of those
 * service fields can be private.
 */
package de.talnedex.musicnavigator.ui.notification;

import dagger.MembersInjector;

import de.talnedex.musicnavigator.domain.interactor.browse.BrowsePlayQueue;
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume;
import de.talnedex.musicnavigator.domain.interactor.device.VolumeDown;
import de.talnedex.musicnavigator.domain.interactor.device.VolumeUp;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayState;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayerServiceActive;
import de.talnedex.musicnavigator.domain.interactor.queue.GetLocalQueueCurrentRow;
import de.talnedex.musicnavigator.domain.interactor.queue.HasAvailableSkips;
import de.talnedex.musicnavigator.domain.interactor.queue.InvokeLocalQueueAction;
import de.talnedex.musicnavigator.presentation.ApplicationViewModel;

import javax.inject.Provider;

/**
 * The only state is the ten final providers, so one injector can fill any number of service
 * instances. Each fill draws fresh values from the providers, and whether those values are new or
 * shared objects depends only on how each provider is bound.
 */
public final class PlaybackControlService_MembersInjector implements MembersInjector<PlaybackControlService> {
  /**
   * Every provider field is set once in the constructor and never reassigned. The field
   * isServiceActiveProvider supplies a GetPlayerServiceActive, not a type of the same name.
   */
  private final Provider<GetLocalQueueCurrentRow> getLocalQueueCurrentRowProvider;

  private final Provider<InvokeLocalQueueAction> invokeLocalQueueActionProvider;

  private final Provider<GetPlayState> getPlayStateProvider;

  private final Provider<HasAvailableSkips> hasAvailableSkipsProvider;

  private final Provider<BrowsePlayQueue> browsePlayQueueProvider;

  private final Provider<GetPlayerServiceActive> isServiceActiveProvider;

  private final Provider<GetVolume> getVolumeProvider;

  private final Provider<VolumeUp> volumeUpProvider;

  private final Provider<VolumeDown> volumeDownProvider;

  private final Provider<ApplicationViewModel> applicationViewModelProvider;

  /**
   * Stores the providers without calling get, so constructing the injector creates no
   * dependencies. All ten parameters have distinct types, so passing them in the wrong order fails
   * to compile rather than wiring the wrong dependency.
   */
  public PlaybackControlService_MembersInjector(
      Provider<GetLocalQueueCurrentRow> getLocalQueueCurrentRowProvider,
      Provider<InvokeLocalQueueAction> invokeLocalQueueActionProvider,
      Provider<GetPlayState> getPlayStateProvider,
      Provider<HasAvailableSkips> hasAvailableSkipsProvider,
      Provider<BrowsePlayQueue> browsePlayQueueProvider,
      Provider<GetPlayerServiceActive> isServiceActiveProvider,
      Provider<GetVolume> getVolumeProvider, Provider<VolumeUp> volumeUpProvider,
      Provider<VolumeDown> volumeDownProvider,
      Provider<ApplicationViewModel> applicationViewModelProvider) {
    this.getLocalQueueCurrentRowProvider = getLocalQueueCurrentRowProvider;
    this.invokeLocalQueueActionProvider = invokeLocalQueueActionProvider;
    this.getPlayStateProvider = getPlayStateProvider;
    this.hasAvailableSkipsProvider = hasAvailableSkipsProvider;
    this.browsePlayQueueProvider = browsePlayQueueProvider;
    this.isServiceActiveProvider = isServiceActiveProvider;
    this.getVolumeProvider = getVolumeProvider;
    this.volumeUpProvider = volumeUpProvider;
    this.volumeDownProvider = volumeDownProvider;
    this.applicationViewModelProvider = applicationViewModelProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor. It returns the MembersInjector interface,
   * so callers see only injectMembers.
   */
  public static MembersInjector<PlaybackControlService> create(
      Provider<GetLocalQueueCurrentRow> getLocalQueueCurrentRowProvider,
      Provider<InvokeLocalQueueAction> invokeLocalQueueActionProvider,
      Provider<GetPlayState> getPlayStateProvider,
      Provider<HasAvailableSkips> hasAvailableSkipsProvider,
      Provider<BrowsePlayQueue> browsePlayQueueProvider,
      Provider<GetPlayerServiceActive> isServiceActiveProvider,
      Provider<GetVolume> getVolumeProvider, Provider<VolumeUp> volumeUpProvider,
      Provider<VolumeDown> volumeDownProvider,
      Provider<ApplicationViewModel> applicationViewModelProvider) {
    return new PlaybackControlService_MembersInjector(getLocalQueueCurrentRowProvider, invokeLocalQueueActionProvider, getPlayStateProvider, hasAvailableSkipsProvider, browsePlayQueueProvider, isServiceActiveProvider, getVolumeProvider, volumeUpProvider, volumeDownProvider, applicationViewModelProvider);
  }

  /**
   * Runs the setters in a fixed order with one get per provider per call. If a provider throws,
   * the fields before it are already written and the rest stay unset, leaving the instance partly
   * injected.
   */
  @Override
  public void injectMembers(PlaybackControlService instance) {
    injectGetLocalQueueCurrentRow(instance, getLocalQueueCurrentRowProvider.get());
    injectInvokeLocalQueueAction(instance, invokeLocalQueueActionProvider.get());
    injectGetPlayState(instance, getPlayStateProvider.get());
    injectHasAvailableSkips(instance, hasAvailableSkipsProvider.get());
    injectBrowsePlayQueue(instance, browsePlayQueueProvider.get());
    injectIsServiceActive(instance, isServiceActiveProvider.get());
    injectGetVolume(instance, getVolumeProvider.get());
    injectVolumeUp(instance, volumeUpProvider.get());
    injectVolumeDown(instance, volumeDownProvider.get());
    injectApplicationViewModel(instance, applicationViewModelProvider.get());
  }

  /**
   * Each static setter writes its argument straight into the field with no null check, so passing
   * null clears that dependency. The setters can also be called on their own to set a single field
   * without building the injector.
   */
  public static void injectGetLocalQueueCurrentRow(PlaybackControlService instance,
      GetLocalQueueCurrentRow getLocalQueueCurrentRow) {
    instance.getLocalQueueCurrentRow = getLocalQueueCurrentRow;
  }

  public static void injectInvokeLocalQueueAction(PlaybackControlService instance,
      InvokeLocalQueueAction invokeLocalQueueAction) {
    instance.invokeLocalQueueAction = invokeLocalQueueAction;
  }

  public static void injectGetPlayState(PlaybackControlService instance, GetPlayState getPlayState) {
    instance.getPlayState = getPlayState;
  }

  public static void injectHasAvailableSkips(PlaybackControlService instance,
      HasAvailableSkips hasAvailableSkips) {
    instance.hasAvailableSkips = hasAvailableSkips;
  }

  public static void injectBrowsePlayQueue(PlaybackControlService instance,
      BrowsePlayQueue browsePlayQueue) {
    instance.browsePlayQueue = browsePlayQueue;
  }

  /**
   * Fills the field isServiceActive, whose type is GetPlayerServiceActive, with the value from
   * isServiceActiveProvider.
   */
  public static void injectIsServiceActive(PlaybackControlService instance,
      GetPlayerServiceActive isServiceActive) {
    instance.isServiceActive = isServiceActive;
  }

  public static void injectGetVolume(PlaybackControlService instance, GetVolume getVolume) {
    instance.getVolume = getVolume;
  }

  public static void injectVolumeUp(PlaybackControlService instance, VolumeUp volumeUp) {
    instance.volumeUp = volumeUp;
  }

  public static void injectVolumeDown(PlaybackControlService instance, VolumeDown volumeDown) {
    instance.volumeDown = volumeDown;
  }

  /**
   * The view model is written last. Service code that reads applicationViewModel only sees it
   * after injectMembers has returned.
   */
  public static void injectApplicationViewModel(PlaybackControlService instance,
      ApplicationViewModel applicationViewModel) {
    instance.applicationViewModel = applicationViewModel;
  }
}
