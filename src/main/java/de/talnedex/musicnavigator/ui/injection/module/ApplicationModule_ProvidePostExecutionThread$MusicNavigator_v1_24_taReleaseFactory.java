/*
 * Turns a UiThread into the PostExecutionThread expected on the domain side by handing it to
 * ApplicationModule. The factory only wires the UiThread Provider to that module call and performs
 * no conversion itself.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.ui.UiThread;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePostExecutionThread$MusicNavigator_v1_24_taReleaseFactory implements Factory<PostExecutionThread> {
  private final ApplicationModule module;

  /**
   * Declared with the concrete UiThread type, so the module method receives the UI-side object and
   * decides which PostExecutionThread to return for it.
   */
  private final Provider<UiThread> uiThreadProvider;

  public ApplicationModule_ProvidePostExecutionThread$MusicNavigator_v1_24_taReleaseFactory(
      ApplicationModule module, Provider<UiThread> uiThreadProvider) {
    this.module = module;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public PostExecutionThread get() {
    // The UiThread is fetched on each call, which means a new one is obtained every time unless
    // its Provider returns the same object.
    return providePostExecutionThread$MusicNavigator_v1_24_taRelease(module, uiThreadProvider.get());
  }

  public static ApplicationModule_ProvidePostExecutionThread$MusicNavigator_v1_24_taReleaseFactory create(
      ApplicationModule module, Provider<UiThread> uiThreadProvider) {
    return new ApplicationModule_ProvidePostExecutionThread$MusicNavigator_v1_24_taReleaseFactory(module, uiThreadProvider);
  }

  public static PostExecutionThread providePostExecutionThread$MusicNavigator_v1_24_taRelease(
      ApplicationModule instance, UiThread uiThread) {
    // A null returned by the module for the given UiThread is reported here as a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePostExecutionThread$MusicNavigator_v1_24_taRelease(uiThread));
  }
}
