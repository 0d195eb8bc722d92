/*
 * Builds a StartupViewModelFactory for the dependency graph by handing the work to
 * StartupActivityModule.provideStartupViewModelFactory. The constructor, or the equivalent create
 * method, only stores the module and eight providers. Each get call then takes one value from
 * every provider and passes them, with the module, to the static provideStartupViewModelFactory.
 * That static method calls the module and rejects a null result.
 */
package de.talnedex.musicnavigator.ui.injection.ui.startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer;
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveredPlayers;
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkTypeChange;
import de.talnedex.musicnavigator.domain.interactor.device.SetAutoConnectEnabled;
import de.talnedex.musicnavigator.domain.interactor.device.StartDeviceSetup;
import de.talnedex.musicnavigator.domain.interactor.logs.CollectAppLogs;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.PermissionRequestedSetting;
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager;
import de.talnedex.musicnavigator.presentation.startup.StartupViewModelFactory;

import javax.inject.Provider;

public final class StartupActivityModule_ProvideStartupViewModelFactoryFactory implements Factory<StartupViewModelFactory> {
  /**
   * The module object whose provide method actually constructs the factory; every get call goes
   * through this same instance.
   */
  private final StartupActivityModule module;

  /**
   * Despite its field name, this supplies GetDiscoveredPlayers; it lines up with the getPlayers
   * parameter of the module method.
   */
  private final Provider<GetDiscoveredPlayers> getPlayersProvider;

  private final Provider<GetCurrentPlayer> getCurrentPlayerProvider;

  private final Provider<CollectAppLogs> collectAppLogsProvider;

  private final Provider<SetAutoConnectEnabled> setAutoConnectEnabledProvider;

  private final Provider<ListenNetworkTypeChange> listenNetworkTypeChangeProvider;

  private final Provider<WifiConnectionManager> wifiConnectionManagerProvider;

  private final Provider<PermissionRequestedSetting> permissionRequestedSettingProvider;

  private final Provider<StartDeviceSetup> startDeviceSetupProvider;

  /**
   * Only stores references and asks no provider for a value, so dependencies are resolved lazily
   * in get rather than at construction.
   */
  public StartupActivityModule_ProvideStartupViewModelFactoryFactory(StartupActivityModule module,
      Provider<GetDiscoveredPlayers> getPlayersProvider,
      Provider<GetCurrentPlayer> getCurrentPlayerProvider,
      Provider<CollectAppLogs> collectAppLogsProvider,
      Provider<SetAutoConnectEnabled> setAutoConnectEnabledProvider,
      Provider<ListenNetworkTypeChange> listenNetworkTypeChangeProvider,
      Provider<WifiConnectionManager> wifiConnectionManagerProvider,
      Provider<PermissionRequestedSetting> permissionRequestedSettingProvider,
      Provider<StartDeviceSetup> startDeviceSetupProvider) {
    this.module = module;
    this.getPlayersProvider = getPlayersProvider;
    this.getCurrentPlayerProvider = getCurrentPlayerProvider;
    this.collectAppLogsProvider = collectAppLogsProvider;
    this.setAutoConnectEnabledProvider = setAutoConnectEnabledProvider;
    this.listenNetworkTypeChangeProvider = listenNetworkTypeChangeProvider;
    this.wifiConnectionManagerProvider = wifiConnectionManagerProvider;
    this.permissionRequestedSettingProvider = permissionRequestedSettingProvider;
    this.startDeviceSetupProvider = startDeviceSetupProvider;
  }

  @Override
  public StartupViewModelFactory get() {
    // Every provider is queried again on each call, so whether repeated calls share objects
    // depends on each provider's binding and on the module, not on this class. A provider that
    // throws ends the call before the module is reached.
    return provideStartupViewModelFactory(
        module,
        getPlayersProvider.get(),
        getCurrentPlayerProvider.get(),
        collectAppLogsProvider.get(),
        setAutoConnectEnabledProvider.get(),
        listenNetworkTypeChangeProvider.get(),
        wifiConnectionManagerProvider.get(),
        permissionRequestedSettingProvider.get(),
        startDeviceSetupProvider.get());
  }

  /**
   * Same as calling the constructor. The eight providers all have distinct types, so passing them
   * in the wrong order fails to compile instead of silently miswiring them.
   */
  public static StartupActivityModule_ProvideStartupViewModelFactoryFactory create(StartupActivityModule module,
      Provider<GetDiscoveredPlayers> getPlayersProvider,
      Provider<GetCurrentPlayer> getCurrentPlayerProvider,
      Provider<CollectAppLogs> collectAppLogsProvider,
      Provider<SetAutoConnectEnabled> setAutoConnectEnabledProvider,
      Provider<ListenNetworkTypeChange> listenNetworkTypeChangeProvider,
      Provider<WifiConnectionManager> wifiConnectionManagerProvider,
      Provider<PermissionRequestedSetting> permissionRequestedSettingProvider,
      Provider<StartDeviceSetup> startDeviceSetupProvider) {
    return new StartupActivityModule_ProvideStartupViewModelFactoryFactory(module, getPlayersProvider, getCurrentPlayerProvider, collectAppLogsProvider, setAutoConnectEnabledProvider, listenNetworkTypeChangeProvider, wifiConnectionManagerProvider, permissionRequestedSettingProvider, startDeviceSetupProvider);
  }

  /**
   * Static so that a caller already holding resolved instances can build the factory without
   * wrapping them in providers; get uses this same path.
   */
  public static StartupViewModelFactory provideStartupViewModelFactory(
      StartupActivityModule instance,
      GetDiscoveredPlayers getPlayers,
      GetCurrentPlayer getCurrentPlayer,
      CollectAppLogs collectAppLogs,
      SetAutoConnectEnabled setAutoConnect,
      ListenNetworkTypeChange listenNetworkTypeChange,
      WifiConnectionManager wifiConnectionManager,
      PermissionRequestedSetting permissionRequestedSetting,
      StartDeviceSetup startDeviceSetup) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null factory never enters the graph; any other value is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideStartupViewModelFactory(getPlayers, getCurrentPlayer, collectAppLogs, setAutoConnect, listenNetworkTypeChange, wifiConnectionManager, permissionRequestedSetting, startDeviceSetup));
  }
}
