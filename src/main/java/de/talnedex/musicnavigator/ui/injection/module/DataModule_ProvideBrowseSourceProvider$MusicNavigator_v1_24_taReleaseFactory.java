/*
 * Yields a BrowseSourceProvider. It takes one UPnP, Airable, playlist, device and main-USB browse
 * source from stored providers and passes them to the DataModule method that builds the provider.
 * The module and the five providers are kept from construction, and each get() resolves all five
 * sources again before delegating to the static helper. That helper is the single point that
 * invokes the module and throws on a null result. Passing ready-made sources to the static helper
 * bypasses the providers but keeps the null check.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource;
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource;
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistBrowseSource;
import de.talnedex.musicnavigator.data.browse.upnp.UpnpBrowseSource;
import de.talnedex.musicnavigator.data.browse.usb.MainUsbBrowseSource;
import de.talnedex.musicnavigator.data.repository.BrowseSourceProvider;

import javax.inject.Provider;

public final class DataModule_ProvideBrowseSourceProvider$MusicNavigator_v1_24_taReleaseFactory implements Factory<BrowseSourceProvider> {
  /**
   * Module instance that holds the method combining the five browse sources; a null module only
   * fails once get() or the helper dereferences it.
   */
  private final DataModule module;

  private final Provider<UpnpBrowseSource> upnpBrowseSourceProvider;

  private final Provider<AirableBrowseSource> airableBrowseSourceProvider;

  private final Provider<PlaylistBrowseSource> playlistBrowseSourceProvider;

  private final Provider<DeviceBrowseSource> deviceBrowseSourceProvider;

  private final Provider<MainUsbBrowseSource> usbBrowseSourceProvider;

  /**
   * Only stores references and invokes no provider, so constructing the factory builds none of the
   * five browse sources.
   */
  public DataModule_ProvideBrowseSourceProvider$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<UpnpBrowseSource> upnpBrowseSourceProvider,
      Provider<AirableBrowseSource> airableBrowseSourceProvider,
      Provider<PlaylistBrowseSource> playlistBrowseSourceProvider,
      Provider<DeviceBrowseSource> deviceBrowseSourceProvider,
      Provider<MainUsbBrowseSource> usbBrowseSourceProvider) {
    this.module = module;
    this.upnpBrowseSourceProvider = upnpBrowseSourceProvider;
    this.airableBrowseSourceProvider = airableBrowseSourceProvider;
    this.playlistBrowseSourceProvider = playlistBrowseSourceProvider;
    this.deviceBrowseSourceProvider = deviceBrowseSourceProvider;
    this.usbBrowseSourceProvider = usbBrowseSourceProvider;
  }

  @Override
  public BrowseSourceProvider get() {
    // The UPnP source is requested first and the USB source last, following left-to-right argument
    // evaluation. A provider that throws prevents the later providers and the module method from
    // running.
    return provideBrowseSourceProvider$MusicNavigator_v1_24_taRelease(module, upnpBrowseSourceProvider.get(), airableBrowseSourceProvider.get(), playlistBrowseSourceProvider.get(), deviceBrowseSourceProvider.get(), usbBrowseSourceProvider.get());
  }

  public static DataModule_ProvideBrowseSourceProvider$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<UpnpBrowseSource> upnpBrowseSourceProvider,
      Provider<AirableBrowseSource> airableBrowseSourceProvider,
      Provider<PlaylistBrowseSource> playlistBrowseSourceProvider,
      Provider<DeviceBrowseSource> deviceBrowseSourceProvider,
      Provider<MainUsbBrowseSource> usbBrowseSourceProvider) {
    return new DataModule_ProvideBrowseSourceProvider$MusicNavigator_v1_24_taReleaseFactory(module, upnpBrowseSourceProvider, airableBrowseSourceProvider, playlistBrowseSourceProvider, deviceBrowseSourceProvider, usbBrowseSourceProvider);
  }

  /**
   * Expects the sources in the same order get() resolves them, which lets direct callers and get()
   * share one module call.
   */
  public static BrowseSourceProvider provideBrowseSourceProvider$MusicNavigator_v1_24_taRelease(
      DataModule instance, UpnpBrowseSource upnpBrowseSource,
      AirableBrowseSource airableBrowseSource,
      PlaylistBrowseSource playlistBrowseSource,
      DeviceBrowseSource deviceBrowseSource, MainUsbBrowseSource usbBrowseSource) {
    // Throws a NullPointerException when the module returns null, so consumers never see a null
    // BrowseSourceProvider from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideBrowseSourceProvider$MusicNavigator_v1_24_taRelease(upnpBrowseSource, airableBrowseSource, playlistBrowseSource, deviceBrowseSource, usbBrowseSource));
  }
}
