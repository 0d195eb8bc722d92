/*
 * Builds an AirableResourceManager on demand. It takes an Airable, an AirableAuthenticator, a
 * DeviceRepository, a StringTranslation and a LocaleManager from their providers and hands them to
 * the matching DataModule instance method. The constructor only stores the module and the five
 * providers, and every get() queries all of them again, so the factory itself holds no result
 * between calls. Whether objects are reused depends on what those providers and the module return.
 * The static helper makes the module call and rejects null, for get() and for callers that already
 * hold the five dependencies.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.browse.airable.AirableResourceManager;
import de.talnedex.musicnavigator.data.repository.Airable;
import de.talnedex.musicnavigator.data.repository.AirableAuthenticator;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.LocaleManager;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

public final class DataModule_ProvideAirableResourceManager$MusicNavigator_v1_24_taReleaseFactory implements Factory<AirableResourceManager> {
  /**
   * Receiver of the module method that builds the manager. It is not checked at construction, so a
   * null module only fails with a NullPointerException when get() or the static helper runs.
   */
  private final DataModule module;

  private final Provider<Airable> airableProvider;

  private final Provider<AirableAuthenticator> authenticatorProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<StringTranslation> translationProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  public DataModule_ProvideAirableResourceManager$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<Airable> airableProvider,
      Provider<AirableAuthenticator> authenticatorProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<StringTranslation> translationProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.module = module;
    this.airableProvider = airableProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.translationProvider = translationProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public AirableResourceManager get() {
    // Java evaluates arguments left to right, so the providers are queried in the order airable,
    // authenticator, device repository, translation, locale manager. If one of them throws, the
    // later ones are never asked and the module method is not reached.
    return provideAirableResourceManager$MusicNavigator_v1_24_taRelease(module, airableProvider.get(), authenticatorProvider.get(), deviceRepositoryProvider.get(), translationProvider.get(), localeManagerProvider.get());
  }

  public static DataModule_ProvideAirableResourceManager$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<Airable> airableProvider,
      Provider<AirableAuthenticator> authenticatorProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<StringTranslation> translationProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new DataModule_ProvideAirableResourceManager$MusicNavigator_v1_24_taReleaseFactory(module, airableProvider, authenticatorProvider, deviceRepositoryProvider, translationProvider, localeManagerProvider);
  }

  public static AirableResourceManager provideAirableResourceManager$MusicNavigator_v1_24_taRelease(
      DataModule instance, Airable airable, AirableAuthenticator authenticator,
      DeviceRepository deviceRepository, StringTranslation translation,
      LocaleManager localeManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so neither get() nor a direct caller of this helper ever receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideAirableResourceManager$MusicNavigator_v1_24_taRelease(airable, authenticator, deviceRepository, translation, localeManager));
  }
}
