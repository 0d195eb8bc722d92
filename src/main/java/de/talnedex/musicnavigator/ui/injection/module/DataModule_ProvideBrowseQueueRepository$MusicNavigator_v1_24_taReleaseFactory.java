/*
 * Produces a BrowseQueueRepository. It collects a LocalPlayer and four queue browse sources
 * (device, Airable, UPnP and main USB) from providers and passes them to the DataModule method
 * that builds the repository. The factory keeps the module and the five providers from
 * construction and resolves each of them anew whenever get() is called. It then relies on the
 * static helper to invoke the module and reject a null result. Callers that already hold the
 * player and the four sources can skip the providers and call the static helper directly.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.browse.queue.AirableQueueBrowseSource;
import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource;
import de.talnedex.musicnavigator.data.browse.queue.MainUsbQueueBrowseSource;
import de.talnedex.musicnavigator.data.browse.queue.UpnpQueueBrowseSource;
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;

import javax.inject.Provider;

public final class DataModule_ProvideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseFactory implements Factory<BrowseQueueRepository> {
  /**
   * Module instance that owns the method building the queue repository; it is not validated here
   * and is dereferenced only inside the static helper.
   */
  private final DataModule module;

  private final Provider<LocalPlayer> localPlayerProvider;

  private final Provider<DeviceQueueBrowseSource> deviceQueueBrowseSourceProvider;

  private final Provider<AirableQueueBrowseSource> airableQueueBrowseSourceProvider;

  private final Provider<UpnpQueueBrowseSource> upnpQueueBrowseSourceProvider;

  private final Provider<MainUsbQueueBrowseSource> usbQueueBrowseSourceProvider;

  public DataModule_ProvideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<LocalPlayer> localPlayerProvider,
      Provider<DeviceQueueBrowseSource> deviceQueueBrowseSourceProvider,
      Provider<AirableQueueBrowseSource> airableQueueBrowseSourceProvider,
      Provider<UpnpQueueBrowseSource> upnpQueueBrowseSourceProvider,
      Provider<MainUsbQueueBrowseSource> usbQueueBrowseSourceProvider) {
    this.module = module;
    this.localPlayerProvider = localPlayerProvider;
    this.deviceQueueBrowseSourceProvider = deviceQueueBrowseSourceProvider;
    this.airableQueueBrowseSourceProvider = airableQueueBrowseSourceProvider;
    this.upnpQueueBrowseSourceProvider = upnpQueueBrowseSourceProvider;
    this.usbQueueBrowseSourceProvider = usbQueueBrowseSourceProvider;
  }

  @Override
  public BrowseQueueRepository get() {
    // The local player is fetched first and the USB source last, following Java's left-to-right
    // argument evaluation. An exception from any provider aborts the call before the module method
    // runs and before the remaining providers are queried.
    return provideBrowseQueueRepository$MusicNavigator_v1_24_taRelease(module, localPlayerProvider.get(), deviceQueueBrowseSourceProvider.get(), airableQueueBrowseSourceProvider.get(), upnpQueueBrowseSourceProvider.get(), usbQueueBrowseSourceProvider.get());
  }

  public static DataModule_ProvideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<LocalPlayer> localPlayerProvider,
      Provider<DeviceQueueBrowseSource> deviceQueueBrowseSourceProvider,
      Provider<AirableQueueBrowseSource> airableQueueBrowseSourceProvider,
      Provider<UpnpQueueBrowseSource> upnpQueueBrowseSourceProvider,
      Provider<MainUsbQueueBrowseSource> usbQueueBrowseSourceProvider) {
    return new DataModule_ProvideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseFactory(module, localPlayerProvider, deviceQueueBrowseSourceProvider, airableQueueBrowseSourceProvider, upnpQueueBrowseSourceProvider, usbQueueBrowseSourceProvider);
  }

  /**
   * Accepts the already-resolved player and sources in the same order get() supplies them, so both
   * paths reach the module through one code route.
   */
  public static BrowseQueueRepository provideBrowseQueueRepository$MusicNavigator_v1_24_taRelease(
      DataModule instance, LocalPlayer localPlayer,
      DeviceQueueBrowseSource deviceQueueBrowseSource,
      AirableQueueBrowseSource airableQueueBrowseSource,
      UpnpQueueBrowseSource upnpQueueBrowseSource,
      MainUsbQueueBrowseSource usbQueueBrowseSource) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException, so
    // a successful call always yields a repository.
    return Preconditions.checkNotNullFromProvides(instance.provideBrowseQueueRepository$MusicNavigator_v1_24_taRelease(localPlayer, deviceQueueBrowseSource, airableQueueBrowseSource, upnpQueueBrowseSource, usbQueueBrowseSource));
  }
}
