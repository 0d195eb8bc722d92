/*
 * Supplies a PlayQueueViewModelFactory to Dagger. It resolves ten play-queue and playback use
 * cases and passes them, together with the MainActivityModule instance, to that module's
 * providesPlayQueueViewModelFactory method. The constructor and create only store the providers,
 * and nothing is resolved until get() runs. get() asks each provider for its value and hands the
 * results to the static helper, which calls the module and rejects a null result. The static
 * helper can also be called directly with use cases already in hand.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.browse.BrowsePlayQueue;
import de.talnedex.musicnavigator.domain.interactor.browse.GetQueueBrowseRows;
import de.talnedex.musicnavigator.domain.interactor.play.GetCurrentPlayQueueIndex;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayInfo;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayMetadata;
import de.talnedex.musicnavigator.domain.interactor.queue.GetNewQueueEvent;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueDuration;
import de.talnedex.musicnavigator.domain.interactor.queue.MoveQueueRow;
import de.talnedex.musicnavigator.domain.interactor.queue.RemoveQueueRows;
import de.talnedex.musicnavigator.domain.interactor.queue.SelectQueueRow;
import de.talnedex.musicnavigator.presentation.play.PlayQueueViewModelFactory;

import javax.inject.Provider;

/**
 * As a Dagger Factory this class is also a Provider, so anything that holds it can call get() each
 * time it needs a PlayQueueViewModelFactory.
 */
public final class MainActivityModule_ProvidesPlayQueueViewModelFactoryFactory implements Factory<PlayQueueViewModelFactory> {
  /**
   * Every get() delegates to this one module instance, so any state the module keeps is shared
   * across calls.
   */
  private final MainActivityModule module;

  /**
   * Each provider field is asked for its value again on every get(). Whether that gives a new or a
   * shared use case depends on how the provider itself was bound, not on this class.
   */
  private final Provider<GetCurrentPlayQueueIndex> getCurrentPlayQueueIndexProvider;

  private final Provider<BrowsePlayQueue> browsePlayQueueProvider;

  private final Provider<GetQueueBrowseRows> getQueueBrowseRowsProvider;

  private final Provider<GetNewQueueEvent> newQueueEventProvider;

  private final Provider<GetPlayInfo> getPlayInfoProvider;

  private final Provider<GetPlayMetadata> getPlayMetadataProvider;

  private final Provider<GetQueueDuration> getQueueDurationProvider;

  private final Provider<SelectQueueRow> selectQueueRowProvider;

  private final Provider<MoveQueueRow> moveQueueRowProvider;

  private final Provider<RemoveQueueRows> removeQueueRowsProvider;

  public MainActivityModule_ProvidesPlayQueueViewModelFactoryFactory(
      MainActivityModule module,
      Provider<GetCurrentPlayQueueIndex> getCurrentPlayQueueIndexProvider,
      Provider<BrowsePlayQueue> browsePlayQueueProvider,
      Provider<GetQueueBrowseRows> getQueueBrowseRowsProvider,
      Provider<GetNewQueueEvent> newQueueEventProvider,
      Provider<GetPlayInfo> getPlayInfoProvider,
      Provider<GetPlayMetadata> getPlayMetadataProvider,
      Provider<GetQueueDuration> getQueueDurationProvider,
      Provider<SelectQueueRow> selectQueueRowProvider,
      Provider<MoveQueueRow> moveQueueRowProvider,
      Provider<RemoveQueueRows> removeQueueRowsProvider) {
    // The constructor stores the providers without checking them. A null provider only shows up as
    // a NullPointerException when get() calls it.
    this.module = module;
    this.getCurrentPlayQueueIndexProvider = getCurrentPlayQueueIndexProvider;
    this.browsePlayQueueProvider = browsePlayQueueProvider;
    this.getQueueBrowseRowsProvider = getQueueBrowseRowsProvider;
    this.newQueueEventProvider = newQueueEventProvider;
    this.getPlayInfoProvider = getPlayInfoProvider;
    this.getPlayMetadataProvider = getPlayMetadataProvider;
    this.getQueueDurationProvider = getQueueDurationProvider;
    this.selectQueueRowProvider = selectQueueRowProvider;
    this.moveQueueRowProvider = moveQueueRowProvider;
    this.removeQueueRowsProvider = removeQueueRowsProvider;
  }

  @Override
  public PlayQueueViewModelFactory get() {
    // Providers are called left to right in the module method's parameter order. If one of them
    // throws, the call stops before the module is reached and no factory is returned.
    return providesPlayQueueViewModelFactory(module, getCurrentPlayQueueIndexProvider.get(), browsePlayQueueProvider.get(), getQueueBrowseRowsProvider.get(), newQueueEventProvider.get(), getPlayInfoProvider.get(), getPlayMetadataProvider.get(), getQueueDurationProvider.get(), selectQueueRowProvider.get(), moveQueueRowProvider.get(), removeQueueRowsProvider.get());
  }

  /**
   * Wraps the constructor and resolves nothing, so creating this factory has no cost beyond
   * storing eleven references.
   */
  public static MainActivityModule_ProvidesPlayQueueViewModelFactoryFactory create(
      MainActivityModule module,
      Provider<GetCurrentPlayQueueIndex> getCurrentPlayQueueIndexProvider,
      Provider<BrowsePlayQueue> browsePlayQueueProvider,
      Provider<GetQueueBrowseRows> getQueueBrowseRowsProvider,
      Provider<GetNewQueueEvent> newQueueEventProvider,
      Provider<GetPlayInfo> getPlayInfoProvider,
      Provider<GetPlayMetadata> getPlayMetadataProvider,
      Provider<GetQueueDuration> getQueueDurationProvider,
      Provider<SelectQueueRow> selectQueueRowProvider,
      Provider<MoveQueueRow> moveQueueRowProvider,
      Provider<RemoveQueueRows> removeQueueRowsProvider) {
    return new MainActivityModule_ProvidesPlayQueueViewModelFactoryFactory(module, getCurrentPlayQueueIndexProvider, browsePlayQueueProvider, getQueueBrowseRowsProvider, newQueueEventProvider, getPlayInfoProvider, getPlayMetadataProvider, getQueueDurationProvider, selectQueueRowProvider, moveQueueRowProvider, removeQueueRowsProvider);
  }

  /**
   * Every parameter after the module has its own distinct type. Passing two use cases in swapped
   * positions therefore fails to compile rather than silently miswiring the view-model factory.
   */
  public static PlayQueueViewModelFactory providesPlayQueueViewModelFactory(MainActivityModule instance,
      GetCurrentPlayQueueIndex getCurrentPlayQueueIndex, BrowsePlayQueue browsePlayQueue,
      GetQueueBrowseRows getQueueBrowseRows, GetNewQueueEvent newQueueEvent,
      GetPlayInfo getPlayInfo, GetPlayMetadata getPlayMetadata, GetQueueDuration getQueueDuration,
      SelectQueueRow selectQueueRow, MoveQueueRow moveQueueRow, RemoveQueueRows removeQueueRows) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out null. A non-null result is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesPlayQueueViewModelFactory(getCurrentPlayQueueIndex, browsePlayQueue, getQueueBrowseRows, newQueueEvent, getPlayInfo, getPlayMetadata, getQueueDuration, selectQueueRow, moveQueueRow, removeQueueRows));
  }
}
