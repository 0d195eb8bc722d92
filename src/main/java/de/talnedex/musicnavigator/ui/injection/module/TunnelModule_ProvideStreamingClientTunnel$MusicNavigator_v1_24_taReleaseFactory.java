/*
 * Supplies a StreamingClientTunnel from TunnelModule with no dependencies. get() forwards the
 * stored module to the static helper, which calls the module method and rejects a null result.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.StreamingClientTunnel;

public final class TunnelModule_ProvideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseFactory implements Factory<StreamingClientTunnel> {
  private final TunnelModule module;

  public TunnelModule_ProvideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseFactory(
      TunnelModule module) {
    this.module = module;
  }

  @Override
  public StreamingClientTunnel get() {
    // The module method is called on every get(); whether one tunnel is shared across calls is
    // decided by the module, not this factory.
    return provideStreamingClientTunnel$MusicNavigator_v1_24_taRelease(module);
  }

  public static TunnelModule_ProvideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseFactory create(
      TunnelModule module) {
    return new TunnelModule_ProvideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseFactory(module);
  }

  public static StreamingClientTunnel provideStreamingClientTunnel$MusicNavigator_v1_24_taRelease(
      TunnelModule instance) {
    // NullPointerException is thrown here when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamingClientTunnel$MusicNavigator_v1_24_taRelease());
  }
}
