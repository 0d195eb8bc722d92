/*
 * Supplies the LogsRepository that the DataModule assembles from the device-log, app-log and
 * archive managers. get resolves the three providers in that order on every call. The static
 * helper forwards them to the module and rejects a null result. Building the factory through
 * create or the constructor only stores references.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.logs.AppLogsManager;
import de.talnedex.musicnavigator.data.repository.logs.ArchiveManager;
import de.talnedex.musicnavigator.data.repository.logs.DeviceLogsManager;
import de.talnedex.musicnavigator.domain.repository.LogsRepository;

import javax.inject.Provider;

public final class DataModule_ProvideLogsRepository$MusicNavigator_v1_24_taReleaseFactory implements Factory<LogsRepository> {
  private final DataModule module;

  private final Provider<DeviceLogsManager> deviceLogsManagerProvider;

  private final Provider<AppLogsManager> appLogsManagerProvider;

  private final Provider<ArchiveManager> archiveManagerProvider;

  public DataModule_ProvideLogsRepository$MusicNavigator_v1_24_taReleaseFactory(DataModule module,
      Provider<DeviceLogsManager> deviceLogsManagerProvider,
      Provider<AppLogsManager> appLogsManagerProvider,
      Provider<ArchiveManager> archiveManagerProvider) {
    this.module = module;
    this.deviceLogsManagerProvider = deviceLogsManagerProvider;
    this.appLogsManagerProvider = appLogsManagerProvider;
    this.archiveManagerProvider = archiveManagerProvider;
  }

  @Override
  public LogsRepository get() {
    // Makes three fresh lookups per call. If an earlier provider throws, the later ones are never
    // asked.
    return provideLogsRepository$MusicNavigator_v1_24_taRelease(module, deviceLogsManagerProvider.get(), appLogsManagerProvider.get(), archiveManagerProvider.get());
  }

  public static DataModule_ProvideLogsRepository$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<DeviceLogsManager> deviceLogsManagerProvider,
      Provider<AppLogsManager> appLogsManagerProvider,
      Provider<ArchiveManager> archiveManagerProvider) {
    return new DataModule_ProvideLogsRepository$MusicNavigator_v1_24_taReleaseFactory(module, deviceLogsManagerProvider, appLogsManagerProvider, archiveManagerProvider);
  }

  public static LogsRepository provideLogsRepository$MusicNavigator_v1_24_taRelease(
      DataModule instance, DeviceLogsManager deviceLogsManager, AppLogsManager appLogsManager,
      ArchiveManager archiveManager) {
    // A caller that already owns the three managers can use this helper directly, and it still
    // fails with a NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideLogsRepository$MusicNavigator_v1_24_taRelease(deviceLogsManager, appLogsManager, archiveManager));
  }
}
