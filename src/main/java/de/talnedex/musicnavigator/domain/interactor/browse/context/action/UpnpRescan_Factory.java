/*
 * Lets Dagger build UpnpRescan from a StringTranslation and a DiscoveryRepository. The constructor
 * or create() stores both providers; get() reads them in constructor order and passes the values
 * to newInstance, which calls the UpnpRescan constructor.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a UpnpRescan from its providers; each get() builds a new instance, since this factory
 * caches nothing.
 */
public final class UpnpRescan_Factory implements Factory<UpnpRescan> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  public UpnpRescan_Factory(Provider<StringTranslation> translationProvider,
      Provider<DiscoveryRepository> discoveryRepositoryProvider) {
    this.translationProvider = translationProvider;
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
  }

  @Override
  public UpnpRescan get() {
    // Both providers are read on each call; their distinct types catch swapped arguments at
    // compile time.
    return newInstance(translationProvider.get(), discoveryRepositoryProvider.get());
  }

  public static UpnpRescan_Factory create(Provider<StringTranslation> translationProvider,
      Provider<DiscoveryRepository> discoveryRepositoryProvider) {
    return new UpnpRescan_Factory(translationProvider, discoveryRepositoryProvider);
  }

  /**
   * Builds from values already at hand, skipping the providers.
   */
  public static UpnpRescan newInstance(StringTranslation translation,
      DiscoveryRepository discoveryRepository) {
    return new UpnpRescan(translation, discoveryRepository);
  }
}
