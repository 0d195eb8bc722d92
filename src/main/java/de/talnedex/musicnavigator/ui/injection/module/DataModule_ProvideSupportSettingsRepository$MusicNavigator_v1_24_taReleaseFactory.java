/*
 * Supplies a SupportSettingsRepository by resolving the remote support files source, the support
 * files cache and the locale manager, then handing them to DataModule. Providers are stored at
 * construction and read only inside get. A null from the module method is turned into a
 * NullPointerException by Preconditions.checkNotNullFromProvides, so callers never receive null.
 * This class keeps no instance between calls.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.SupportFilesCache;
import de.talnedex.musicnavigator.data.repository.SupportFilesRemote;
import de.talnedex.musicnavigator.domain.repository.LocaleManager;
import de.talnedex.musicnavigator.domain.repository.SupportSettingsRepository;

import javax.inject.Provider;

public final class DataModule_ProvideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseFactory implements Factory<SupportSettingsRepository> {
  private final DataModule module;

  private final Provider<SupportFilesRemote> supportFilesRemoteProvider;

  private final Provider<SupportFilesCache> supportFilesCacheProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  /**
   * Nothing is resolved here; the three providers are first queried when get is called.
   */
  public DataModule_ProvideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<SupportFilesRemote> supportFilesRemoteProvider,
      Provider<SupportFilesCache> supportFilesCacheProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.module = module;
    this.supportFilesRemoteProvider = supportFilesRemoteProvider;
    this.supportFilesCacheProvider = supportFilesCacheProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public SupportSettingsRepository get() {
    // Each get call queries all three providers again, in order: remote first, then cache, then
    // locale manager. The results go straight to the module without being stored.
    return provideSupportSettingsRepository$MusicNavigator_v1_24_taRelease(module, supportFilesRemoteProvider.get(), supportFilesCacheProvider.get(), localeManagerProvider.get());
  }

  public static DataModule_ProvideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<SupportFilesRemote> supportFilesRemoteProvider,
      Provider<SupportFilesCache> supportFilesCacheProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new DataModule_ProvideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseFactory(module, supportFilesRemoteProvider, supportFilesCacheProvider, localeManagerProvider);
  }

  /**
   * Shared by get and by callers that already hold the three dependencies; a null result from the
   * module fails here.
   */
  public static SupportSettingsRepository provideSupportSettingsRepository$MusicNavigator_v1_24_taRelease(
      DataModule instance, SupportFilesRemote supportFilesRemote,
      SupportFilesCache supportFilesCache, LocaleManager localeManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSupportSettingsRepository$MusicNavigator_v1_24_taRelease(supportFilesRemote, supportFilesCache, localeManager));
  }
}
