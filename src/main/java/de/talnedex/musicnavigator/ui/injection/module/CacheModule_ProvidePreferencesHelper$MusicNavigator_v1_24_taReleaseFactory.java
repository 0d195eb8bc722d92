/*
 * Supplies the PreferencesHelper, the input type of the AppSettingsCache factory, from a Context.
 * Unlike the database factories, it asks for a Context rather than an Application. get() resolves
 * the Context and passes it through the static provide method, which calls CacheModule and refuses
 * null.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.cache.PreferencesHelper;

import javax.inject.Provider;

public final class CacheModule_ProvidePreferencesHelper$MusicNavigator_v1_24_taReleaseFactory implements Factory<PreferencesHelper> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  public CacheModule_ProvidePreferencesHelper$MusicNavigator_v1_24_taReleaseFactory(
      CacheModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesHelper get() {
    // Each call obtains the Context again and asks the module for a helper, since no instance is
    // held.
    return providePreferencesHelper$MusicNavigator_v1_24_taRelease(module, contextProvider.get());
  }

  public static CacheModule_ProvidePreferencesHelper$MusicNavigator_v1_24_taReleaseFactory create(
      CacheModule module, Provider<Context> contextProvider) {
    return new CacheModule_ProvidePreferencesHelper$MusicNavigator_v1_24_taReleaseFactory(module, contextProvider);
  }

  public static PreferencesHelper providePreferencesHelper$MusicNavigator_v1_24_taRelease(CacheModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesHelper$MusicNavigator_v1_24_taRelease(context));
  }
}
