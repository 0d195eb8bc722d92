/*
 * Supplies the androidx ViewModelProvider.Factory that the rest of the app uses to obtain view
 * models, taking it straight from ApplicationModule with no other dependency.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Two different Factory types meet here: this class is a dagger Factory whose product is itself an
 * androidx ViewModelProvider.Factory.
 */
public final class ApplicationModule_ProvideViewModelFactory$MusicNavigator_v1_24_taReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideViewModelFactory$MusicNavigator_v1_24_taReleaseFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Each request goes to the module again, so reuse of a single ViewModelProvider.Factory is up
    // to the module.
    return provideViewModelFactory$MusicNavigator_v1_24_taRelease(module);
  }

  public static ApplicationModule_ProvideViewModelFactory$MusicNavigator_v1_24_taReleaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideViewModelFactory$MusicNavigator_v1_24_taReleaseFactory(module);
  }

  public static ViewModelProvider.Factory provideViewModelFactory$MusicNavigator_v1_24_taRelease(
      ApplicationModule instance) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory$MusicNavigator_v1_24_taRelease());
  }
}
