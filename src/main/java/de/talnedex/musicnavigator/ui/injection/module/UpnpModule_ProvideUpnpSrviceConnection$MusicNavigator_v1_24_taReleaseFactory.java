/*
 * Wraps the module method that builds an UpnpServiceConnection from an Android Context as a Dagger
 * Factory. get() resolves the Context through its provider on each call and hands it to the static
 * provide method, which calls the module and fails with a NullPointerException if the module
 * returns null.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.upnp.UpnpServiceConnection;

import javax.inject.Provider;

public final class UpnpModule_ProvideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseFactory implements Factory<UpnpServiceConnection> {
  private final UpnpModule module;

  private final Provider<Context> contextProvider;

  public UpnpModule_ProvideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseFactory(
      UpnpModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpnpServiceConnection get() {
    return provideUpnpSrviceConnection$MusicNavigator_v1_24_taRelease(module, contextProvider.get());
  }

  public static UpnpModule_ProvideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseFactory create(
      UpnpModule module, Provider<Context> contextProvider) {
    return new UpnpModule_ProvideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseFactory(module, contextProvider);
  }

  public static UpnpServiceConnection provideUpnpSrviceConnection$MusicNavigator_v1_24_taRelease(
      UpnpModule instance, Context context) {
    // checkNotNullFromProvides turns a null from the module into an immediate exception instead of
    // letting it reach the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideUpnpSrviceConnection$MusicNavigator_v1_24_taRelease(context));
  }
}
