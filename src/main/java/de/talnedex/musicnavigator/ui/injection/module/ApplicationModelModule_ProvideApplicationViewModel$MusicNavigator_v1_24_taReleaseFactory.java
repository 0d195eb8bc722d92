/*
 * Supplies ApplicationViewModel instances on demand by combining thirteen interactor dependencies
 * and a LocaleManager with the ApplicationModelModule that builds the view model. The static
 * create method wraps the module and one Provider per dependency into a factory. Each get call
 * then pulls one value from every Provider and hands them to the static provide method, which
 * calls the module and rejects a null result. The factory keeps only these final references and
 * never caches a view model, so whether repeated get calls share objects depends entirely on what
 * the module and the Providers return.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.device.AutoConnect;
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer;
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume;
import de.talnedex.musicnavigator.domain.interactor.device.MonitorDeviceRename;
import de.talnedex.musicnavigator.domain.interactor.lifecycle.StartApp;
import de.talnedex.musicnavigator.domain.interactor.lifecycle.StopApp;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayerServiceActive;
import de.talnedex.musicnavigator.domain.interactor.play.SetPlayerServiceActive;
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive;
import de.talnedex.musicnavigator.domain.interactor.settings.support_files.ImportSupportFiles;
import de.talnedex.musicnavigator.domain.interactor.source.CheckRestSources;
import de.talnedex.musicnavigator.domain.interactor.source.SetSupportedRestSources;
import de.talnedex.musicnavigator.domain.repository.LocaleManager;
import de.talnedex.musicnavigator.presentation.ApplicationViewModel;

import javax.inject.Provider;

/**
 * Being a dagger Factory makes it a javax.inject Provider too, so it can stand wherever a
 * Provider<ApplicationViewModel> is expected and be asked for a view model lazily.
 */
public final class ApplicationModelModule_ProvideApplicationViewModel$MusicNavigator_v1_24_taReleaseFactory implements Factory<ApplicationViewModel> {
  /**
   * The building method is an instance method of this module, so the same module object serves
   * every get call.
   */
  private final ApplicationModelModule module;

  /**
   * Each dependency Provider is read only inside get, never in the constructor, so no dependency
   * is created until a view model is actually requested.
   */
  private final Provider<StartApp> startAppProvider;

  private final Provider<ImportSupportFiles> importSupportFilesProvider;

  private final Provider<CheckRestSources> checkRestSourcesProvider;

  private final Provider<SetSupportedRestSources> setSupportedRestSourcesProvider;

  private final Provider<StopApp> stopAppProvider;

  private final Provider<AutoConnect> autoConnectProvider;

  private final Provider<MonitorDeviceRename> monitorDeviceRenameProvider;

  private final Provider<GetQueueActive> getQueueActiveProvider;

  private final Provider<GetPlayerServiceActive> getPlayerServiceActiveProvider;

  private final Provider<SetPlayerServiceActive> setPlayerServiceActiveProvider;

  private final Provider<GetVolume> getVolumeProvider;

  private final Provider<GetCurrentPlayer> getCurrentPlayerProvider;

  private final Provider<ClearQueue> clearQueueProvider;

  /**
   * The one dependency outside the interactor packages; it is passed last, matching the module
   * method's final parameter.
   */
  private final Provider<LocaleManager> localeManagerProvider;

  /**
   * Stores references only and checks nothing; a null module or Provider surfaces as a
   * NullPointerException on the first get call rather than here.
   */
  public ApplicationModelModule_ProvideApplicationViewModel$MusicNavigator_v1_24_taReleaseFactory(ApplicationModelModule module,
      Provider<StartApp> startAppProvider, Provider<ImportSupportFiles> importSupportFilesProvider,
      Provider<CheckRestSources> checkRestSourcesProvider,
      Provider<SetSupportedRestSources> setSupportedRestSourcesProvider,
      Provider<StopApp> stopAppProvider, Provider<AutoConnect> autoConnectProvider,
      Provider<MonitorDeviceRename> monitorDeviceRenameProvider,
      Provider<GetQueueActive> getQueueActiveProvider,
      Provider<GetPlayerServiceActive> getPlayerServiceActiveProvider,
      Provider<SetPlayerServiceActive> setPlayerServiceActiveProvider,
      Provider<GetVolume> getVolumeProvider, Provider<GetCurrentPlayer> getCurrentPlayerProvider,
      Provider<ClearQueue> clearQueueProvider, Provider<LocaleManager> localeManagerProvider) {
    this.module = module;
    this.startAppProvider = startAppProvider;
    this.importSupportFilesProvider = importSupportFilesProvider;
    this.checkRestSourcesProvider = checkRestSourcesProvider;
    this.setSupportedRestSourcesProvider = setSupportedRestSourcesProvider;
    this.stopAppProvider = stopAppProvider;
    this.autoConnectProvider = autoConnectProvider;
    this.monitorDeviceRenameProvider = monitorDeviceRenameProvider;
    this.getQueueActiveProvider = getQueueActiveProvider;
    this.getPlayerServiceActiveProvider = getPlayerServiceActiveProvider;
    this.setPlayerServiceActiveProvider = setPlayerServiceActiveProvider;
    this.getVolumeProvider = getVolumeProvider;
    this.getCurrentPlayerProvider = getCurrentPlayerProvider;
    this.clearQueueProvider = clearQueueProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  /**
   * Calls into the module afresh every time; nothing from an earlier call is reused by this class.
   */
  @Override
  public ApplicationViewModel get() {
    // Java evaluates arguments left to right, so the Providers are queried in the listed order,
    // startApp first and localeManager last; if one throws, the later ones are never queried and
    // no view model is built.
    return provideApplicationViewModel$MusicNavigator_v1_24_taRelease(module, startAppProvider.get(), importSupportFilesProvider.get(), checkRestSourcesProvider.get(), setSupportedRestSourcesProvider.get(), stopAppProvider.get(), autoConnectProvider.get(), monitorDeviceRenameProvider.get(), getQueueActiveProvider.get(), getPlayerServiceActiveProvider.get(), setPlayerServiceActiveProvider.get(), getVolumeProvider.get(), getCurrentPlayerProvider.get(), clearQueueProvider.get(), localeManagerProvider.get());
  }

  /**
   * Equivalent to the public constructor, taking the same fifteen arguments in the same order.
   */
  public static ApplicationModelModule_ProvideApplicationViewModel$MusicNavigator_v1_24_taReleaseFactory create(
      ApplicationModelModule module, Provider<StartApp> startAppProvider,
      Provider<ImportSupportFiles> importSupportFilesProvider,
      Provider<CheckRestSources> checkRestSourcesProvider,
      Provider<SetSupportedRestSources> setSupportedRestSourcesProvider,
      Provider<StopApp> stopAppProvider, Provider<AutoConnect> autoConnectProvider,
      Provider<MonitorDeviceRename> monitorDeviceRenameProvider,
      Provider<GetQueueActive> getQueueActiveProvider,
      Provider<GetPlayerServiceActive> getPlayerServiceActiveProvider,
      Provider<SetPlayerServiceActive> setPlayerServiceActiveProvider,
      Provider<GetVolume> getVolumeProvider, Provider<GetCurrentPlayer> getCurrentPlayerProvider,
      Provider<ClearQueue> clearQueueProvider, Provider<LocaleManager> localeManagerProvider) {
    return new ApplicationModelModule_ProvideApplicationViewModel$MusicNavigator_v1_24_taReleaseFactory(module, startAppProvider, importSupportFilesProvider, checkRestSourcesProvider, setSupportedRestSourcesProvider, stopAppProvider, autoConnectProvider, monitorDeviceRenameProvider, getQueueActiveProvider, getPlayerServiceActiveProvider, setPlayerServiceActiveProvider, getVolumeProvider, getCurrentPlayerProvider, clearQueueProvider, localeManagerProvider);
  }

  /**
   * Lets a caller that already holds concrete dependency objects build a view model without any
   * Provider; get routes through here too, so both paths share the same null check.
   */
  public static ApplicationViewModel provideApplicationViewModel$MusicNavigator_v1_24_taRelease(
      ApplicationModelModule instance, StartApp startApp,
      ImportSupportFiles importSupportFiles, CheckRestSources checkRestSources,
      SetSupportedRestSources setSupportedRestSources, StopApp stopApp, AutoConnect autoConnect,
      MonitorDeviceRename monitorDeviceRename, GetQueueActive getQueueActive,
      GetPlayerServiceActive getPlayerServiceActive,
      SetPlayerServiceActive setPlayerServiceActive, GetVolume getVolume,
      GetCurrentPlayer getCurrentPlayer, ClearQueue clearQueue, LocaleManager localeManager) {
    // checkNotNullFromProvides returns the module's value unchanged when it is non-null and throws
    // NullPointerException when it is null, so get never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationViewModel$MusicNavigator_v1_24_taRelease(startApp, importSupportFiles, checkRestSources, setSupportedRestSources, stopApp, autoConnect, monitorDeviceRename, getQueueActive, getPlayerServiceActive, setPlayerServiceActive, getVolume, getCurrentPlayer, clearQueue, localeManager));
  }
}
