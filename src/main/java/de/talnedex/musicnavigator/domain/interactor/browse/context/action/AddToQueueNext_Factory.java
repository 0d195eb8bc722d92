/*
 * Lets Dagger build AddToQueueNext from a StringTranslation and a PreloadQueue. The constructor or
 * create() stores the two providers; get() reads both and passes the values to newInstance, which
 * calls the AddToQueueNext constructor.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a AddToQueueNext from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class AddToQueueNext_Factory implements Factory<AddToQueueNext> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<PreloadQueue> preloadQueueProvider;

  public AddToQueueNext_Factory(Provider<StringTranslation> translationProvider,
      Provider<PreloadQueue> preloadQueueProvider) {
    this.translationProvider = translationProvider;
    this.preloadQueueProvider = preloadQueueProvider;
  }

  @Override
  public AddToQueueNext get() {
    // Both providers are read on every call, translation first. Their types differ, so swapped
    // arguments would not compile.
    return newInstance(translationProvider.get(), preloadQueueProvider.get());
  }

  public static AddToQueueNext_Factory create(Provider<StringTranslation> translationProvider,
      Provider<PreloadQueue> preloadQueueProvider) {
    return new AddToQueueNext_Factory(translationProvider, preloadQueueProvider);
  }

  /**
   * Serves callers that already hold both dependencies and need no providers.
   */
  public static AddToQueueNext newInstance(StringTranslation translation,
      PreloadQueue preloadQueue) {
    return new AddToQueueNext(translation, preloadQueue);
  }
}
