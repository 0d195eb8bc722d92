/*
 * Supplies a DeviceBrowseSource through Dagger's Factory interface. The container builds this
 * factory with create, passing the DataModule and one Provider for each dependency. Each get then
 * pulls a value from all five providers and passes them to the static helper. That helper calls
 * the module's own provides method and rejects a null result. The class keeps no instance of its
 * own, so every get asks the module again.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseContextMenu;
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource;
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

public final class DataModule_ProvideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseFactory implements Factory<DeviceBrowseSource> {
  /**
   * Module whose provides method actually builds the source; get passes it to the static helper on
   * every call.
   */
  private final DataModule module;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<MicrocontrollerTunnel> tunnelProvider;

  private final Provider<SourceRepository> sourceRepositoryProvider;

  private final Provider<StringTranslation> translationProvider;

  private final Provider<DeviceBrowseContextMenu> deviceBrowseContextMenuProvider;

  public DataModule_ProvideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<MicrocontrollerTunnel> tunnelProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<StringTranslation> translationProvider,
      Provider<DeviceBrowseContextMenu> deviceBrowseContextMenuProvider) {
    this.module = module;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.tunnelProvider = tunnelProvider;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    this.translationProvider = translationProvider;
    this.deviceBrowseContextMenuProvider = deviceBrowseContextMenuProvider;
  }

  @Override
  public DeviceBrowseSource get() {
    // Java evaluates arguments left to right, so the providers resolve in the order device
    // repository, tunnel, source repository, translation, context menu. If one of them throws, the
    // later ones are never asked.
    return provideDeviceBrowseSource$MusicNavigator_v1_24_taRelease(module, deviceRepositoryProvider.get(), tunnelProvider.get(), sourceRepositoryProvider.get(), translationProvider.get(), deviceBrowseContextMenuProvider.get());
  }

  /**
   * Static entry point for wiring this factory. It only stores the module and the providers and
   * resolves none of them, so no dependency is built until get runs.
   */
  public static DataModule_ProvideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<MicrocontrollerTunnel> tunnelProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<StringTranslation> translationProvider,
      Provider<DeviceBrowseContextMenu> deviceBrowseContextMenuProvider) {
    return new DataModule_ProvideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseFactory(module, deviceRepositoryProvider, tunnelProvider, sourceRepositoryProvider, translationProvider, deviceBrowseContextMenuProvider);
  }

  public static DeviceBrowseSource provideDeviceBrowseSource$MusicNavigator_v1_24_taRelease(
      DataModule instance, DeviceRepository deviceRepository, MicrocontrollerTunnel tunnel,
      SourceRepository sourceRepository, StringTranslation translation,
      DeviceBrowseContextMenu deviceBrowseContextMenu) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a DeviceBrowseSource from this path is never null. A caller that already holds the five
    // dependencies can call this helper directly and skip the providers.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceBrowseSource$MusicNavigator_v1_24_taRelease(deviceRepository, tunnel, sourceRepository, translation, deviceBrowseContextMenu));
  }
}
