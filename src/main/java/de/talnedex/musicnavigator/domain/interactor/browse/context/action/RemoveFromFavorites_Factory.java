/*
 * Lets Dagger build RemoveFromFavorites from a StringTranslation and a DeviceRepository, not a
 * PlaylistRepository like the playlist actions. The constructor or create() stores both providers;
 * get() reads them and passes the values to newInstance, which calls the RemoveFromFavorites
 * constructor.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a RemoveFromFavorites from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class RemoveFromFavorites_Factory implements Factory<RemoveFromFavorites> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public RemoveFromFavorites_Factory(Provider<StringTranslation> translationProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.translationProvider = translationProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public RemoveFromFavorites get() {
    // Both providers are read on each call; their distinct types make a swapped argument a compile
    // error.
    return newInstance(translationProvider.get(), deviceRepositoryProvider.get());
  }

  public static RemoveFromFavorites_Factory create(Provider<StringTranslation> translationProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new RemoveFromFavorites_Factory(translationProvider, deviceRepositoryProvider);
  }

  /**
   * Accepts ready values, so the providers can be skipped entirely.
   */
  public static RemoveFromFavorites newInstance(StringTranslation translation,
      DeviceRepository deviceRepository) {
    return new RemoveFromFavorites(translation, deviceRepository);
  }
}
