/*
 * Creates the DevicesDatabase from the Application through CacheModule. The factory stores the
 * module and an Application provider, resolves the Application inside get(), and delegates to the
 * static method, which calls the module and refuses null. Its output type is the input of the
 * device cache, source cache and settings cache factories.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.cache.db.DevicesDatabase;

import javax.inject.Provider;

public final class CacheModule_ProvideDevicesDatabase$MusicNavigator_v1_24_taReleaseFactory implements Factory<DevicesDatabase> {
  private final CacheModule module;

  private final Provider<Application> applicationProvider;

  public CacheModule_ProvideDevicesDatabase$MusicNavigator_v1_24_taReleaseFactory(
      CacheModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DevicesDatabase get() {
    // Every call reaches the module again, so sharing one database instance has to come from
    // whatever wraps this factory.
    return provideDevicesDatabase$MusicNavigator_v1_24_taRelease(module, applicationProvider.get());
  }

  public static CacheModule_ProvideDevicesDatabase$MusicNavigator_v1_24_taReleaseFactory create(
      CacheModule module, Provider<Application> applicationProvider) {
    return new CacheModule_ProvideDevicesDatabase$MusicNavigator_v1_24_taReleaseFactory(module, applicationProvider);
  }

  public static DevicesDatabase provideDevicesDatabase$MusicNavigator_v1_24_taRelease(CacheModule instance,
      Application application) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDevicesDatabase$MusicNavigator_v1_24_taRelease(application));
  }
}
