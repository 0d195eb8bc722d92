/*
 * Lets Dagger build AddToQueue from a StringTranslation and a PreloadQueue. The constructor or
 * create() keeps the two providers; get() reads each once and forwards the values to newInstance,
 * which calls the AddToQueue constructor.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a AddToQueue from its providers; each get() builds a new instance, since this factory
 * caches nothing.
 */
public final class AddToQueue_Factory implements Factory<AddToQueue> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<PreloadQueue> preloadQueueProvider;

  public AddToQueue_Factory(Provider<StringTranslation> translationProvider,
      Provider<PreloadQueue> preloadQueueProvider) {
    this.translationProvider = translationProvider;
    this.preloadQueueProvider = preloadQueueProvider;
  }

  @Override
  public AddToQueue get() {
    // Both providers are read on every call, in constructor order. Their distinct types make a
    // swapped argument a compile error.
    return newInstance(translationProvider.get(), preloadQueueProvider.get());
  }

  public static AddToQueue_Factory create(Provider<StringTranslation> translationProvider,
      Provider<PreloadQueue> preloadQueueProvider) {
    return new AddToQueue_Factory(translationProvider, preloadQueueProvider);
  }

  /**
   * Can be called directly with ready values, bypassing the providers.
   */
  public static AddToQueue newInstance(StringTranslation translation, PreloadQueue preloadQueue) {
    return new AddToQueue(translation, preloadQueue);
  }
}
