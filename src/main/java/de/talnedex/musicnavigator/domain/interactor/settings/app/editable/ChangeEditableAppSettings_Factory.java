/*
 * Builds ChangeEditableAppSettings objects for Dagger from four setting dependencies. The
 * constructor or create() stores one Provider per setting. Each get() call pulls a value from
 * every provider and hands the four values to newInstance(), which calls the
 * ChangeEditableAppSettings constructor. The factory holds no other state, so it can serve any
 * number of get() calls. Code that already has the four settings can call newInstance() directly.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.editable;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserFullscreenSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectSetting;

import javax.inject.Provider;

public final class ChangeEditableAppSettings_Factory implements Factory<ChangeEditableAppSettings> {
  private final Provider<LogEnabledSetting> logEnabledSettingProvider;

  private final Provider<BrowserGridSetting> browserGridSettingProvider;

  private final Provider<BrowserFullscreenSetting> browserFullscreenSettingProvider;

  private final Provider<FastConnectSetting> fastConnectSettingProvider;

  public ChangeEditableAppSettings_Factory(
      Provider<LogEnabledSetting> logEnabledSettingProvider,
      Provider<BrowserGridSetting> browserGridSettingProvider,
      Provider<BrowserFullscreenSetting> browserFullscreenSettingProvider,
      Provider<FastConnectSetting> fastConnectSettingProvider) {
    this.logEnabledSettingProvider = logEnabledSettingProvider;
    this.browserGridSettingProvider = browserGridSettingProvider;
    this.browserFullscreenSettingProvider = browserFullscreenSettingProvider;
    this.fastConnectSettingProvider = fastConnectSettingProvider;
  }

  @Override
  public ChangeEditableAppSettings get() {
    // Java evaluates arguments left to right, so the providers are asked in the order log, grid,
    // fullscreen, fast connect. Whether repeated get() calls see the same setting objects depends
    // on how each provider is bound.
    return newInstance(logEnabledSettingProvider.get(), browserGridSettingProvider.get(), browserFullscreenSettingProvider.get(), fastConnectSettingProvider.get());
  }

  public static ChangeEditableAppSettings_Factory create(
      Provider<LogEnabledSetting> logEnabledSettingProvider,
      Provider<BrowserGridSetting> browserGridSettingProvider,
      Provider<BrowserFullscreenSetting> browserFullscreenSettingProvider,
      Provider<FastConnectSetting> fastConnectSettingProvider) {
    return new ChangeEditableAppSettings_Factory(logEnabledSettingProvider, browserGridSettingProvider, browserFullscreenSettingProvider, fastConnectSettingProvider);
  }

  /**
   * Argument order must match the ChangeEditableAppSettings constructor: the log setting, then
   * grid, fullscreen and fast connect.
   */
  public static ChangeEditableAppSettings newInstance(LogEnabledSetting logEnabled,
      BrowserGridSetting browserGridSettingProvider,
      BrowserFullscreenSetting browserFullscreenSettingProvider,
      FastConnectSetting fastConnectSettingProvider) {
    return new ChangeEditableAppSettings(logEnabled, browserGridSettingProvider, browserFullscreenSettingProvider, fastConnectSettingProvider);
  }
}
