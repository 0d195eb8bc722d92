/*
 * Assembles ThemeUtils from two inputs, an Android Context and an AppThemeSection, both fetched
 * through Providers when get runs and then passed to ApplicationModule. Nothing is resolved at
 * construction and nothing is cached afterwards.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection;
import de.talnedex.musicnavigator.ui.ThemeUtils;

import javax.inject.Provider;

public final class ApplicationModule_ProvideThemeUtilsFactory implements Factory<ThemeUtils> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * The second input; the module method receives it after the Context, matching its parameter
   * order.
   */
  private final Provider<AppThemeSection> appThemeSectionProvider;

  public ApplicationModule_ProvideThemeUtilsFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<AppThemeSection> appThemeSectionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appThemeSectionProvider = appThemeSectionProvider;
  }

  @Override
  public ThemeUtils get() {
    // Arguments are evaluated left to right, so the Context Provider is queried before the
    // AppThemeSection Provider; if the first throws, the second is never asked.
    return provideThemeUtils(module, contextProvider.get(), appThemeSectionProvider.get());
  }

  public static ApplicationModule_ProvideThemeUtilsFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<AppThemeSection> appThemeSectionProvider) {
    return new ApplicationModule_ProvideThemeUtilsFactory(module, contextProvider, appThemeSectionProvider);
  }

  public static ThemeUtils provideThemeUtils(ApplicationModule instance, Context context,
      AppThemeSection appThemeSection) {
    // Both objects go to the module unchanged; a null ThemeUtils coming back is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideThemeUtils(context, appThemeSection));
  }
}
