/*
 * Fills the injected fields of a MusicNavigatorApplication after the object exists. Android
 * creates the Application object itself, so its dependencies are written into fields rather than
 * passed to a constructor. injectMembers() resolves four Providers and sets the Android injector
 * through DaggerApplication's own injector. It then assigns the view model, the log setting and
 * the player-service check directly to the instance's fields. The static inject methods let
 * callers set one field at a time.
 */
package de.talnedex.musicnavigator.ui;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.talnedex.musicnavigator.domain.interactor.play.GetPlayerServiceActive;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.LogEnabledSetting;
import de.talnedex.musicnavigator.presentation.ApplicationViewModel;

import javax.inject.Provider;

public final class MusicNavigatorApplication_MembersInjector implements MembersInjector<MusicNavigatorApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApplicationViewModel> applicationViewModelProvider;

  private final Provider<LogEnabledSetting> logEnabledProvider;

  private final Provider<GetPlayerServiceActive> isServiceActiveProvider;

  public MusicNavigatorApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApplicationViewModel> applicationViewModelProvider,
      Provider<LogEnabledSetting> logEnabledProvider,
      Provider<GetPlayerServiceActive> isServiceActiveProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.applicationViewModelProvider = applicationViewModelProvider;
    this.logEnabledProvider = logEnabledProvider;
    this.isServiceActiveProvider = isServiceActiveProvider;
  }

  /**
   * create() returns the injector typed as MembersInjector, so callers work through
   * injectMembers() rather than the concrete class.
   */
  public static MembersInjector<MusicNavigatorApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApplicationViewModel> applicationViewModelProvider,
      Provider<LogEnabledSetting> logEnabledProvider,
      Provider<GetPlayerServiceActive> isServiceActiveProvider) {
    return new MusicNavigatorApplication_MembersInjector(androidInjectorProvider, applicationViewModelProvider, logEnabledProvider, isServiceActiveProvider);
  }

  @Override
  public void injectMembers(MusicNavigatorApplication instance) {
    // The androidInjector field is inherited from DaggerApplication, so it is set through
    // DaggerApplication_MembersInjector rather than by a direct assignment here. Each provider is
    // asked exactly once per injectMembers() call.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectApplicationViewModel(instance, applicationViewModelProvider.get());
    injectLogEnabled(instance, logEnabledProvider.get());
    injectIsServiceActive(instance, isServiceActiveProvider.get());
  }

  public static void injectApplicationViewModel(MusicNavigatorApplication instance,
      ApplicationViewModel applicationViewModel) {
    // This is a plain field write, so the target field must be visible from this package, and any
    // value already there is overwritten.
    instance.applicationViewModel = applicationViewModel;
  }

  public static void injectLogEnabled(MusicNavigatorApplication instance,
      LogEnabledSetting logEnabled) {
    instance.logEnabled = logEnabled;
  }

  public static void injectIsServiceActive(MusicNavigatorApplication instance,
      GetPlayerServiceActive isServiceActive) {
    instance.isServiceActive = isServiceActive;
  }
}
