/*
 * Supplies Dagger with the PlayViewModelFactory that MainActivityModule assembles from eight
 * collaborators. Seven are playback interactors: play info, play state, play actions, available
 * controls, track time, stopped state and seeking. The eighth is the queue-error reader. The
 * constructor or create stores one Provider per collaborator. Each get resolves all eight in
 * declaration order and forwards them through the static providesPlayFragmentViewModelFactory, the
 * only path to the module, which also turns a null result into an exception.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.play.GetAvailableControls;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayInfo;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayState;
import de.talnedex.musicnavigator.domain.interactor.play.GetStoppedState;
import de.talnedex.musicnavigator.domain.interactor.play.GetTrackTime;
import de.talnedex.musicnavigator.domain.interactor.play.InvokePlayAction;
import de.talnedex.musicnavigator.domain.interactor.play.SeekToTime;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueErrors;
import de.talnedex.musicnavigator.presentation.play.PlayViewModelFactory;

import javax.inject.Provider;

public final class MainActivityModule_ProvidesPlayFragmentViewModelFactoryFactory implements Factory<PlayViewModelFactory> {
  /**
   * Module instance whose providesPlayFragmentViewModelFactory does the construction; it is held
   * for reuse across get calls.
   */
  private final MainActivityModule module;

  private final Provider<GetPlayInfo> getPlayInfoProvider;

  private final Provider<GetPlayState> getPlayStateProvider;

  private final Provider<InvokePlayAction> invokePlayActionProvider;

  private final Provider<GetAvailableControls> getAvailableControlsProvider;

  private final Provider<GetTrackTime> getTrackTimeProvider;

  private final Provider<GetStoppedState> getStoppedStateProvider;

  private final Provider<SeekToTime> seekToTimeProvider;

  private final Provider<GetQueueErrors> getQueueErrorsProvider;

  /**
   * Parameter order here fixes the order used by create, get and the static method. Since each
   * Provider has a distinct type parameter, a swapped argument fails to compile rather than
   * silently miswiring.
   */
  public MainActivityModule_ProvidesPlayFragmentViewModelFactoryFactory(MainActivityModule module,
      Provider<GetPlayInfo> getPlayInfoProvider, Provider<GetPlayState> getPlayStateProvider,
      Provider<InvokePlayAction> invokePlayActionProvider,
      Provider<GetAvailableControls> getAvailableControlsProvider,
      Provider<GetTrackTime> getTrackTimeProvider,
      Provider<GetStoppedState> getStoppedStateProvider, Provider<SeekToTime> seekToTimeProvider,
      Provider<GetQueueErrors> getQueueErrorsProvider) {
    this.module = module;
    this.getPlayInfoProvider = getPlayInfoProvider;
    this.getPlayStateProvider = getPlayStateProvider;
    this.invokePlayActionProvider = invokePlayActionProvider;
    this.getAvailableControlsProvider = getAvailableControlsProvider;
    this.getTrackTimeProvider = getTrackTimeProvider;
    this.getStoppedStateProvider = getStoppedStateProvider;
    this.seekToTimeProvider = seekToTimeProvider;
    this.getQueueErrorsProvider = getQueueErrorsProvider;
  }

  @Override
  public PlayViewModelFactory get() {
    // Resolves eight Providers, from GetPlayInfo through GetQueueErrors, on every call. Each
    // Provider.get may itself build an object, so every call to this method pays for all eight
    // lookups plus a new factory from the module.
    return providesPlayFragmentViewModelFactory(module, getPlayInfoProvider.get(), getPlayStateProvider.get(), invokePlayActionProvider.get(), getAvailableControlsProvider.get(), getTrackTimeProvider.get(), getStoppedStateProvider.get(), seekToTimeProvider.get(), getQueueErrorsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the module followed by the eight Providers in
   * field order.
   */
  public static MainActivityModule_ProvidesPlayFragmentViewModelFactoryFactory create(
      MainActivityModule module, Provider<GetPlayInfo> getPlayInfoProvider,
      Provider<GetPlayState> getPlayStateProvider,
      Provider<InvokePlayAction> invokePlayActionProvider,
      Provider<GetAvailableControls> getAvailableControlsProvider,
      Provider<GetTrackTime> getTrackTimeProvider,
      Provider<GetStoppedState> getStoppedStateProvider, Provider<SeekToTime> seekToTimeProvider,
      Provider<GetQueueErrors> getQueueErrorsProvider) {
    return new MainActivityModule_ProvidesPlayFragmentViewModelFactoryFactory(module, getPlayInfoProvider, getPlayStateProvider, invokePlayActionProvider, getAvailableControlsProvider, getTrackTimeProvider, getStoppedStateProvider, seekToTimeProvider, getQueueErrorsProvider);
  }

  public static PlayViewModelFactory providesPlayFragmentViewModelFactory(MainActivityModule instance,
      GetPlayInfo getPlayInfo, GetPlayState getPlayState, InvokePlayAction invokePlayAction,
      GetAvailableControls getAvailableControls, GetTrackTime getTrackTime,
      GetStoppedState getStoppedState, SeekToTime seekToTime, GetQueueErrors getQueueErrors) {
    // The module receives the interactors in the same order as this method's parameters, and a
    // null return makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPlayFragmentViewModelFactory(getPlayInfo, getPlayState, invokePlayAction, getAvailableControls, getTrackTime, getStoppedState, seekToTime, getQueueErrors));
  }
}
