/*
 * Builds QueueContextMenu objects from three providers for the AddToQueue, AddToQueueNext and
 * PreloadQueue actions. The constructor and create only store the providers, and nothing is
 * resolved until get(). get() fetches one value from each provider and passes them, in constructor
 * order, to newInstance.
 */
package de.talnedex.musicnavigator.data.browse;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToQueue;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToQueueNext;
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue;

import javax.inject.Provider;

public final class QueueContextMenu_Factory implements Factory<QueueContextMenu> {
  private final Provider<AddToQueue> addToQueueProvider;

  private final Provider<AddToQueueNext> addToQueueNextProvider;

  private final Provider<PreloadQueue> preloadQueueProvider;

  public QueueContextMenu_Factory(
      Provider<AddToQueue> addToQueueProvider,
      Provider<AddToQueueNext> addToQueueNextProvider,
      Provider<PreloadQueue> preloadQueueProvider) {
    this.addToQueueProvider = addToQueueProvider;
    this.addToQueueNextProvider = addToQueueNextProvider;
    this.preloadQueueProvider = preloadQueueProvider;
  }

  /**
   * Providers are queried in field order (add, add-next, preload); if one throws, the exception
   * leaves get() and no menu is built, though the earlier providers have already run.
   */
  @Override
  public QueueContextMenu get() {
    return newInstance(addToQueueProvider.get(), addToQueueNextProvider.get(), preloadQueueProvider.get());
  }

  public static QueueContextMenu_Factory create(Provider<AddToQueue> addToQueueProvider,
      Provider<AddToQueueNext> addToQueueNextProvider,
      Provider<PreloadQueue> preloadQueueProvider) {
    return new QueueContextMenu_Factory(addToQueueProvider, addToQueueNextProvider, preloadQueueProvider);
  }

  /**
   * Lets callers that already hold the three actions build a menu directly, without going through
   * the providers.
   */
  public static QueueContextMenu newInstance(AddToQueue addToQueue, AddToQueueNext addToQueueNext,
      PreloadQueue preloadQueue) {
    return new QueueContextMenu(addToQueue, addToQueueNext, preloadQueue);
  }
}
