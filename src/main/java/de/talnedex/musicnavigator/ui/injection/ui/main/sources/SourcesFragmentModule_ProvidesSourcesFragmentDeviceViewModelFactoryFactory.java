/*
 * Supplies a SourcesFragmentDevicesViewModelFactory to Dagger by delegating to
 * SourcesFragmentModule. The constructor and create only store the module and five use-case
 * providers, and nothing is resolved until get(). get() pulls one value from each provider and
 * passes them to the static helper. The helper calls the module method and rejects a null result,
 * so a module that returns null fails at injection time.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main.sources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.device.GetConfiguredPlayers;
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer;
import de.talnedex.musicnavigator.domain.interactor.device.GetDeviceStatus;
import de.talnedex.musicnavigator.domain.interactor.device.SetCurrentPlayer;
import de.talnedex.musicnavigator.domain.interactor.device.ToggleDevicePower;
import de.talnedex.musicnavigator.presentation.main.sources.SourcesFragmentDevicesViewModelFactory;

import javax.inject.Provider;

public final class SourcesFragmentModule_ProvidesSourcesFragmentDeviceViewModelFactoryFactory
		implements Factory<SourcesFragmentDevicesViewModelFactory> {
	private final SourcesFragmentModule module;

	private final Provider<GetCurrentPlayer> getCurrentPlayerProvider;

	private final Provider<GetConfiguredPlayers> getConfiguredPlayersProvider;

	private final Provider<SetCurrentPlayer> setCurrentPlayerProvider;

	private final Provider<GetDeviceStatus> getDeviceStatusProvider;

	private final Provider<ToggleDevicePower> toggleDevicePowerProvider;

	public SourcesFragmentModule_ProvidesSourcesFragmentDeviceViewModelFactoryFactory(
			SourcesFragmentModule module,
			Provider<GetCurrentPlayer> getCurrentPlayerProvider,
			Provider<GetConfiguredPlayers> getConfiguredPlayersProvider,
			Provider<SetCurrentPlayer> setCurrentPlayerProvider,
			Provider<GetDeviceStatus> getDeviceStatusProvider,
			Provider<ToggleDevicePower> toggleDevicePowerProvider) {
		this.module = module;
		this.getCurrentPlayerProvider = getCurrentPlayerProvider;
		this.getConfiguredPlayersProvider = getConfiguredPlayersProvider;
		this.setCurrentPlayerProvider = setCurrentPlayerProvider;
		this.getDeviceStatusProvider = getDeviceStatusProvider;
		this.toggleDevicePowerProvider = toggleDevicePowerProvider;
	}

	/**
	 * Each call asks all five providers again, in the order of the module method's parameters, and
	 * calls the module method again; no result is cached here.
	 */
	@Override
	public SourcesFragmentDevicesViewModelFactory get() {
		return providesSourcesFragmentDeviceViewModelFactory(
				module,
				getCurrentPlayerProvider.get(),
				getConfiguredPlayersProvider.get(),
				setCurrentPlayerProvider.get(),
				getDeviceStatusProvider.get(),
				toggleDevicePowerProvider.get());
	}

	/**
	 * Static counterpart of the constructor that takes the same arguments in the same order. It
	 * checks none of them, so a null provider only fails when get() calls it.
	 */
	public static SourcesFragmentModule_ProvidesSourcesFragmentDeviceViewModelFactoryFactory create(
			SourcesFragmentModule module,
			Provider<GetCurrentPlayer> getCurrentPlayerProvider,
			Provider<GetConfiguredPlayers> getConfiguredPlayersProvider,
			Provider<SetCurrentPlayer> setCurrentPlayerProvider,
			Provider<GetDeviceStatus> getDeviceStatusProvider,
			Provider<ToggleDevicePower> toggleDevicePowerProvider) {
		return new SourcesFragmentModule_ProvidesSourcesFragmentDeviceViewModelFactoryFactory(
				module,
				getCurrentPlayerProvider,
				getConfiguredPlayersProvider,
				setCurrentPlayerProvider,
				getDeviceStatusProvider,
				toggleDevicePowerProvider);
	}

	/**
	 * Being public and static, it can be called with use cases that are already resolved,
	 * bypassing the providers. checkNotNullFromProvides returns the module's value unchanged when
	 * it is non-null and throws NullPointerException otherwise.
	 */
	public static SourcesFragmentDevicesViewModelFactory providesSourcesFragmentDeviceViewModelFactory(
			SourcesFragmentModule instance, GetCurrentPlayer getCurrentPlayer,
			GetConfiguredPlayers getConfiguredPlayers,
			SetCurrentPlayer setCurrentPlayer,
			GetDeviceStatus getDeviceStatus,
			ToggleDevicePower toggleDevicePower) {
		return Preconditions.checkNotNullFromProvides(
				instance.providesSourcesFragmentDeviceViewModelFactory(
						getCurrentPlayer,
						getConfiguredPlayers,
						setCurrentPlayer,
						getDeviceStatus,
						toggleDevicePower));
	}
}
