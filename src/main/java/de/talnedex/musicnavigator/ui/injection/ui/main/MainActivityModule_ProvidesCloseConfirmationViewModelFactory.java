/*
 * Gives Dagger a CloseConfirmationVieModelFactory that MainActivityModule builds from a
 * queue-active query, a browse-cache clear and a queue clear. The three Providers are stored at
 * construction. On each get they are resolved and forwarded through the static
 * providesCloseConfirmationViewModel, which delegates to the module and turns a null result into
 * an exception.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.browse.ClearBrowseCache;
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive;
import de.talnedex.musicnavigator.presentation.main.CloseConfirmationVieModelFactory;

import javax.inject.Provider;

public final class MainActivityModule_ProvidesCloseConfirmationViewModelFactory implements Factory<CloseConfirmationVieModelFactory> {
  /**
   * Module holding providesCloseConfirmationViewModel; even though the name says ViewModel, that
   * method returns the factory type declared here.
   */
  private final MainActivityModule module;

  private final Provider<GetQueueActive> getQueueActiveProvider;

  private final Provider<ClearBrowseCache> clearBrowseCacheProvider;

  private final Provider<ClearQueue> clearQueueProvider;

  public MainActivityModule_ProvidesCloseConfirmationViewModelFactory(MainActivityModule module,
      Provider<GetQueueActive> getQueueActiveProvider,
      Provider<ClearBrowseCache> clearBrowseCacheProvider,
      Provider<ClearQueue> clearQueueProvider) {
    this.module = module;
    this.getQueueActiveProvider = getQueueActiveProvider;
    this.clearBrowseCacheProvider = clearBrowseCacheProvider;
    this.clearQueueProvider = clearQueueProvider;
  }

  @Override
  public CloseConfirmationVieModelFactory get() {
    // Resolves GetQueueActive, then ClearBrowseCache, then ClearQueue, and builds a new result on
    // every call, since nothing is memoised.
    return providesCloseConfirmationViewModel(module, getQueueActiveProvider.get(), clearBrowseCacheProvider.get(), clearQueueProvider.get());
  }

  public static MainActivityModule_ProvidesCloseConfirmationViewModelFactory create(
      MainActivityModule module, Provider<GetQueueActive> getQueueActiveProvider,
      Provider<ClearBrowseCache> clearBrowseCacheProvider,
      Provider<ClearQueue> clearQueueProvider) {
    return new MainActivityModule_ProvidesCloseConfirmationViewModelFactory(module, getQueueActiveProvider, clearBrowseCacheProvider, clearQueueProvider);
  }

  public static CloseConfirmationVieModelFactory providesCloseConfirmationViewModel(
      MainActivityModule instance, GetQueueActive getQueueActive,
      ClearBrowseCache clearBrowseCache, ClearQueue clearQueue) {
    // Fails with NullPointerException if the module returns null, so a successful call always
    // yields a non-null factory.
    return Preconditions.checkNotNullFromProvides(instance.providesCloseConfirmationViewModel(getQueueActive, clearBrowseCache, clearQueue));
  }
}
