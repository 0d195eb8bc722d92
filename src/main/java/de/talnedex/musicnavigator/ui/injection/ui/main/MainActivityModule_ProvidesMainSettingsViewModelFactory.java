/*
 * Builds, for Dagger, a MainSettingsViewModelFactory that MainActivityModule creates from four
 * settings interactors (invoke action, change, select, change seeker) plus an AppThemeSection.
 * Each dependency arrives as a Provider, stored once when the object is made. A get call resolves
 * all five, in declaration order, and passes them through the static
 * providesMainSettingsViewModel, which delegates to the module and throws if it returns null.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSeekerSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.InvokeSettingAction;
import de.talnedex.musicnavigator.domain.interactor.settings.SelectSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection;
import de.talnedex.musicnavigator.presentation.settings.MainSettingsViewModelFactory;

import javax.inject.Provider;

public final class MainActivityModule_ProvidesMainSettingsViewModelFactory implements Factory<MainSettingsViewModelFactory> {
  /**
   * Module whose providesMainSettingsViewModel produces the factory; despite its name, that
   * method's result is a MainSettingsViewModelFactory.
   */
  private final MainActivityModule module;

  private final Provider<InvokeSettingAction> invokeSettingActionProvider;

  private final Provider<ChangeSetting> changeSettingProvider;

  private final Provider<SelectSetting> selectSettingProvider;

  private final Provider<ChangeSeekerSetting> changeSeekerSettingProvider;

  /**
   * AppThemeSection is the only dependency from the settings.app.editable package. It is supplied
   * through a Provider like the interactors and passed last.
   */
  private final Provider<AppThemeSection> appThemeSectionProvider;

  public MainActivityModule_ProvidesMainSettingsViewModelFactory(MainActivityModule module,
      Provider<InvokeSettingAction> invokeSettingActionProvider,
      Provider<ChangeSetting> changeSettingProvider,
      Provider<SelectSetting> selectSettingProvider,
      Provider<ChangeSeekerSetting> changeSeekerSettingProvider,
      Provider<AppThemeSection> appThemeSectionProvider) {
    this.module = module;
    this.invokeSettingActionProvider = invokeSettingActionProvider;
    this.changeSettingProvider = changeSettingProvider;
    this.selectSettingProvider = selectSettingProvider;
    this.changeSeekerSettingProvider = changeSeekerSettingProvider;
    this.appThemeSectionProvider = appThemeSectionProvider;
  }

  @Override
  public MainSettingsViewModelFactory get() {
    // Each call performs five Provider lookups and one module invocation. The resulting factory is
    // not kept, so repeated calls can yield distinct instances.
    return providesMainSettingsViewModel(module, invokeSettingActionProvider.get(), changeSettingProvider.get(), selectSettingProvider.get(), changeSeekerSettingProvider.get(), appThemeSectionProvider.get());
  }

  public static MainActivityModule_ProvidesMainSettingsViewModelFactory create(
      MainActivityModule module, Provider<InvokeSettingAction> invokeSettingActionProvider,
      Provider<ChangeSetting> changeSettingProvider,
      Provider<SelectSetting> selectSettingProvider,
      Provider<ChangeSeekerSetting> changeSeekerSettingProvider,
      Provider<AppThemeSection> appThemeSectionProvider) {
    // Static route to the constructor with identical arguments, used when wiring builds this
    // factory without calling new directly.
    return new MainActivityModule_ProvidesMainSettingsViewModelFactory(module, invokeSettingActionProvider, changeSettingProvider, selectSettingProvider, changeSeekerSettingProvider, appThemeSectionProvider);
  }

  public static MainSettingsViewModelFactory providesMainSettingsViewModel(
      MainActivityModule instance, InvokeSettingAction invokeSettingAction,
      ChangeSetting changeSetting, SelectSetting selectSetting,
      ChangeSeekerSetting changeSeekerSetting, AppThemeSection appThemeSection) {
    // Wraps the module call in checkNotNullFromProvides, so a null settings factory is reported
    // with a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesMainSettingsViewModel(invokeSettingAction, changeSetting, selectSetting, changeSeekerSetting, appThemeSection));
  }
}
