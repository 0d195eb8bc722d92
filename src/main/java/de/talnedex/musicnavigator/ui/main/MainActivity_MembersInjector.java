/*
 * Injects a MainActivity. injectMembers first sets the Android injector through the
 * DaggerAppCompatActivity injector. It then assigns six view-model factories and a UINavigator
 * straight into the activity's fields. Each field has a static inject method, and injectMembers
 * calls them one after another with values taken fresh from the stored providers. Those static
 * methods can also be called separately to set a single field.
 */
package de.talnedex.musicnavigator.ui.main;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModelFactory;
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModelFactory;
import de.talnedex.musicnavigator.presentation.play.PlayQueueViewModelFactory;
import de.talnedex.musicnavigator.presentation.play.PlayViewModelFactory;
import de.talnedex.musicnavigator.presentation.play.PlayVolumeViewModelFactory;
import de.talnedex.musicnavigator.presentation.settings.MainSettingsViewModelFactory;
import de.talnedex.musicnavigator.ui.UINavigator;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MainActivityViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<ContextMenuViewModelFactory> contextMenuViewModelFactoryProvider;

  private final Provider<MainSettingsViewModelFactory> mainSettingsViewModelFactoryProvider;

  private final Provider<PlayViewModelFactory> playViewModelFactoryProvider;

  private final Provider<PlayQueueViewModelFactory> playQueueViewModelFactoryProvider;

  private final Provider<PlayVolumeViewModelFactory> playVolumeViewModelFactoryProvider;

  /**
   * The only provider here that supplies a navigator rather than a view-model factory; it is
   * assigned last in injectMembers.
   */
  private final Provider<UINavigator> uiNavigatorProvider;

  /**
   * Stores the eight providers without resolving them; values are taken only when injectMembers
   * runs.
   */
  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MainActivityViewModelFactory> mainViewModelFactoryProvider,
      Provider<ContextMenuViewModelFactory> contextMenuViewModelFactoryProvider,
      Provider<MainSettingsViewModelFactory> mainSettingsViewModelFactoryProvider,
      Provider<PlayViewModelFactory> playViewModelFactoryProvider,
      Provider<PlayQueueViewModelFactory> playQueueViewModelFactoryProvider,
      Provider<PlayVolumeViewModelFactory> playVolumeViewModelFactoryProvider,
      Provider<UINavigator> uiNavigatorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.contextMenuViewModelFactoryProvider = contextMenuViewModelFactoryProvider;
    this.mainSettingsViewModelFactoryProvider = mainSettingsViewModelFactoryProvider;
    this.playViewModelFactoryProvider = playViewModelFactoryProvider;
    this.playQueueViewModelFactoryProvider = playQueueViewModelFactoryProvider;
    this.playVolumeViewModelFactoryProvider = playVolumeViewModelFactoryProvider;
    this.uiNavigatorProvider = uiNavigatorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MainActivityViewModelFactory> mainViewModelFactoryProvider,
      Provider<ContextMenuViewModelFactory> contextMenuViewModelFactoryProvider,
      Provider<MainSettingsViewModelFactory> mainSettingsViewModelFactoryProvider,
      Provider<PlayViewModelFactory> playViewModelFactoryProvider,
      Provider<PlayQueueViewModelFactory> playQueueViewModelFactoryProvider,
      Provider<PlayVolumeViewModelFactory> playVolumeViewModelFactoryProvider,
      Provider<UINavigator> uiNavigatorProvider) {
    return new MainActivity_MembersInjector(
        androidInjectorProvider,
        mainViewModelFactoryProvider,
        contextMenuViewModelFactoryProvider,
        mainSettingsViewModelFactoryProvider,
        playViewModelFactoryProvider,
        playQueueViewModelFactoryProvider,
        playVolumeViewModelFactoryProvider,
        uiNavigatorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The Android injector is set before the activity's own fields, through the base activity's
    // injector, and each provider is read at this moment on every injectMembers call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The steps that follow run in a fixed order. If a provider throws, the fields after it stay
    // unassigned, and the earlier ones keep their new values.
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectContextMenuViewModelFactory(instance, contextMenuViewModelFactoryProvider.get());
    injectMainSettingsViewModelFactory(instance, mainSettingsViewModelFactoryProvider.get());
    injectPlayViewModelFactory(instance, playViewModelFactoryProvider.get());
    injectPlayQueueViewModelFactory(instance, playQueueViewModelFactoryProvider.get());
    injectPlayVolumeViewModelFactory(instance, playVolumeViewModelFactoryProvider.get());
    injectUiNavigator(instance, uiNavigatorProvider.get());
  }

  /**
   * Writes the field directly, so mainViewModelFactory must be reachable from this package; the
   * value is stored without a null check.
   */
  public static void injectMainViewModelFactory(
      MainActivity instance, MainActivityViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectContextMenuViewModelFactory(
      MainActivity instance, ContextMenuViewModelFactory contextMenuViewModelFactory) {
    instance.contextMenuViewModelFactory = contextMenuViewModelFactory;
  }

  public static void injectMainSettingsViewModelFactory(
      MainActivity instance, MainSettingsViewModelFactory mainSettingsViewModelFactory) {
    instance.mainSettingsViewModelFactory = mainSettingsViewModelFactory;
  }

  public static void injectPlayViewModelFactory(
      MainActivity instance, PlayViewModelFactory playViewModelFactory) {
    instance.playViewModelFactory = playViewModelFactory;
  }

  public static void injectPlayQueueViewModelFactory(
      MainActivity instance, PlayQueueViewModelFactory playQueueViewModelFactory) {
    instance.playQueueViewModelFactory = playQueueViewModelFactory;
  }

  public static void injectPlayVolumeViewModelFactory(
      MainActivity instance, PlayVolumeViewModelFactory playVolumeViewModelFactory) {
    instance.playVolumeViewModelFactory = playVolumeViewModelFactory;
  }

  /**
   * As with the factory setters, a direct field write that stores whatever is passed, including
   * null.
   */
  public static void injectUiNavigator(MainActivity instance, UINavigator uiNavigator) {
    instance.uiNavigator = uiNavigator;
  }
}
