/*
 * Fills the dependency fields of an existing PlayFragment: its inherited Android injector, the
 * theme and external-app helpers, and four controller provider objects for the play queue, volume,
 * play controls and play time. injectMembers takes one value from each of seven providers and
 * hands it to a setter. The inherited androidInjector field goes through the DaggerFragment
 * setter, which needs PlayFragment to be a DaggerFragment subtype. The other six fields go through
 * this class's own static setters.
 */
package de.talnedex.musicnavigator.ui.play;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import de.talnedex.musicnavigator.ui.ExternalAppUtils;
import de.talnedex.musicnavigator.ui.ThemeUtils;

import javax.inject.Provider;

/**
 * Holds only final providers, so one injector can fill any number of PlayFragment instances,
 * drawing fresh values from the providers each time.
 */
public final class PlayFragment_MembersInjector implements MembersInjector<PlayFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ThemeUtils> themeUtilsProvider;

  private final Provider<ExternalAppUtils> externalAppUtilsProvider;

  /**
   * The name playQueueControllerProvider means two things. Here it is a javax Provider wrapping a
   * PlayQueueControllerProvider, while the fragment's field of that name holds the
   * PlayQueueControllerProvider obtained from get. The volume, play-controls and play-time fields
   * follow the same pattern.
   */
  private final Provider<PlayQueueControllerProvider> playQueueControllerProvider;

  private final Provider<VolumeControllerProvider> volumeControllerProvider;

  private final Provider<PlayControlsControllerProvider> playControlsControllerProvider;

  private final Provider<PlayTimeControllerProvider> playTimeControllerProvider;

  /**
   * Only stores the providers and calls no get. Each parameter type is distinct, so a wrong
   * argument order does not compile.
   */
  public PlayFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemeUtils> themeUtilsProvider,
      Provider<ExternalAppUtils> externalAppUtilsProvider,
      Provider<PlayQueueControllerProvider> playQueueControllerProvider,
      Provider<VolumeControllerProvider> volumeControllerProvider,
      Provider<PlayControlsControllerProvider> playControlsControllerProvider,
      Provider<PlayTimeControllerProvider> playTimeControllerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.themeUtilsProvider = themeUtilsProvider;
    this.externalAppUtilsProvider = externalAppUtilsProvider;
    this.playQueueControllerProvider = playQueueControllerProvider;
    this.volumeControllerProvider = volumeControllerProvider;
    this.playControlsControllerProvider = playControlsControllerProvider;
    this.playTimeControllerProvider = playTimeControllerProvider;
  }

  public static MembersInjector<PlayFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemeUtils> themeUtilsProvider,
      Provider<ExternalAppUtils> externalAppUtilsProvider,
      Provider<PlayQueueControllerProvider> playQueueControllerProvider,
      Provider<VolumeControllerProvider> volumeControllerProvider,
      Provider<PlayControlsControllerProvider> playControlsControllerProvider,
      Provider<PlayTimeControllerProvider> playTimeControllerProvider) {
    return new PlayFragment_MembersInjector(androidInjectorProvider, themeUtilsProvider, externalAppUtilsProvider, playQueueControllerProvider, volumeControllerProvider, playControlsControllerProvider, playTimeControllerProvider);
  }

  /**
   * Sets the inherited field first, then the fragment's own fields. Each provider's get is called
   * exactly once per call, and an exception part way through leaves the later fields unset.
   */
  @Override
  public void injectMembers(PlayFragment instance) {
    // Delegates to DaggerFragment's static setter because androidInjector belongs to the
    // superclass, not to PlayFragment.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectThemeUtils(instance, themeUtilsProvider.get());
    injectExternalAppUtils(instance, externalAppUtilsProvider.get());
    injectPlayQueueControllerProvider(instance, playQueueControllerProvider.get());
    injectVolumeControllerProvider(instance, volumeControllerProvider.get());
    injectPlayControlsControllerProvider(instance, playControlsControllerProvider.get());
    injectPlayTimeControllerProvider(instance, playTimeControllerProvider.get());
  }

  /**
   * Plain field write with no null check, so a null argument is stored as is.
   */
  public static void injectThemeUtils(PlayFragment instance, ThemeUtils themeUtils) {
    instance.themeUtils = themeUtils;
  }

  public static void injectExternalAppUtils(PlayFragment instance,
      ExternalAppUtils externalAppUtils) {
    instance.externalAppUtils = externalAppUtils;
  }

  /**
   * Receives the controller provider object itself, not a javax Provider. The fragment keeps that
   * one instance until the field is injected again.
   */
  public static void injectPlayQueueControllerProvider(PlayFragment instance,
      PlayQueueControllerProvider playQueueControllerProvider) {
    instance.playQueueControllerProvider = playQueueControllerProvider;
  }

  public static void injectVolumeControllerProvider(PlayFragment instance,
      VolumeControllerProvider volumeControllerProvider) {
    instance.volumeControllerProvider = volumeControllerProvider;
  }

  public static void injectPlayControlsControllerProvider(PlayFragment instance,
      PlayControlsControllerProvider playControlsControllerProvider) {
    instance.playControlsControllerProvider = playControlsControllerProvider;
  }

  public static void injectPlayTimeControllerProvider(PlayFragment instance,
      PlayTimeControllerProvider playTimeControllerProvider) {
    instance.playTimeControllerProvider = playTimeControllerProvider;
  }
}
