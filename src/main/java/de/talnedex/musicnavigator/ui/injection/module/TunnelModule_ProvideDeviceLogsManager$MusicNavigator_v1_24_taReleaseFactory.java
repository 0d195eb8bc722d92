/*
 * Supplies a DeviceLogsManager that TunnelModule builds from an Android Context. Nothing is
 * resolved at construction. Each get() fetches the Context from its provider, calls the module
 * through the static helper and checks that the result is not null.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.logs.DeviceLogsManager;

import javax.inject.Provider;

public final class TunnelModule_ProvideDeviceLogsManager$MusicNavigator_v1_24_taReleaseFactory implements Factory<DeviceLogsManager> {
  private final TunnelModule module;

  private final Provider<Context> contextProvider;

  public TunnelModule_ProvideDeviceLogsManager$MusicNavigator_v1_24_taReleaseFactory(
      TunnelModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceLogsManager get() {
    // The Context is resolved on every call rather than held in a field, so this factory keeps no
    // Context of its own.
    return provideDeviceLogsManager$MusicNavigator_v1_24_taRelease(module, contextProvider.get());
  }

  public static TunnelModule_ProvideDeviceLogsManager$MusicNavigator_v1_24_taReleaseFactory create(
      TunnelModule module, Provider<Context> contextProvider) {
    return new TunnelModule_ProvideDeviceLogsManager$MusicNavigator_v1_24_taReleaseFactory(module, contextProvider);
  }

  public static DeviceLogsManager provideDeviceLogsManager$MusicNavigator_v1_24_taRelease(
      TunnelModule instance, Context context) {
    // NullPointerException is thrown here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceLogsManager$MusicNavigator_v1_24_taRelease(context));
  }
}
