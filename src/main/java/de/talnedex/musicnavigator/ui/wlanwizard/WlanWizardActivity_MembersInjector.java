/*
 * Populates a WlanWizardActivity from three providers: the dagger.android injector for the
 * DaggerAppCompatActivity base, a WlanWizardViewModelFactory and a UINavigator. Construction only
 * keeps the providers. Each injectMembers call asks every provider for a value and assigns it, so
 * whether instances are shared between activities depends on how those providers were scoped.
 */
package de.talnedex.musicnavigator.ui.wlanwizard;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.talnedex.musicnavigator.presentation.startup.WlanWizardViewModelFactory;
import de.talnedex.musicnavigator.ui.UINavigator;

import javax.inject.Provider;

public final class WlanWizardActivity_MembersInjector implements MembersInjector<WlanWizardActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<WlanWizardViewModelFactory> wizardViewModelFactoryProvider;

  private final Provider<UINavigator> uiNavigatorProvider;

  public WlanWizardActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WlanWizardViewModelFactory> wizardViewModelFactoryProvider,
      Provider<UINavigator> uiNavigatorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.wizardViewModelFactoryProvider = wizardViewModelFactoryProvider;
    this.uiNavigatorProvider = uiNavigatorProvider;
  }

  public static MembersInjector<WlanWizardActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WlanWizardViewModelFactory> wizardViewModelFactoryProvider,
      Provider<UINavigator> uiNavigatorProvider) {
    return new WlanWizardActivity_MembersInjector(androidInjectorProvider, wizardViewModelFactoryProvider, uiNavigatorProvider);
  }

  @Override
  public void injectMembers(WlanWizardActivity instance) {
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Here the factory is assigned before the navigator, the reverse of the startup activity; the
    // two assignments do not read each other.
    injectWizardViewModelFactory(instance, wizardViewModelFactoryProvider.get());
    injectUiNavigator(instance, uiNavigatorProvider.get());
  }

  /**
   * This is a plain field assignment with no null check, so a provider that returns null leaves
   * the field null.
   */
  public static void injectWizardViewModelFactory(WlanWizardActivity instance,
      WlanWizardViewModelFactory wizardViewModelFactory) {
    instance.wizardViewModelFactory = wizardViewModelFactory;
  }

  public static void injectUiNavigator(WlanWizardActivity instance, UINavigator uiNavigator) {
    instance.uiNavigator = uiNavigator;
  }
}
