/*
 * Supplies a SettingsViewModelFactory from SettingsFragmentModule, built from six settings use
 * cases. The module and providers are captured at construction. Only get() resolves the providers,
 * one value each, and forwards them through the static helper to the module. The helper is where a
 * null result from the module is caught.
 */
package de.talnedex.musicnavigator.ui.injection.ui.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.settings.BrowseSettingRow;
import de.talnedex.musicnavigator.domain.interactor.settings.GetSettingsRoot;
import de.talnedex.musicnavigator.domain.interactor.settings.GetSettingsRows;
import de.talnedex.musicnavigator.domain.interactor.settings.InvokeSettingConfirmedAction;
import de.talnedex.musicnavigator.domain.interactor.settings.SendEnterCommand;
import de.talnedex.musicnavigator.domain.interactor.settings.SendLeaveCommand;
import de.talnedex.musicnavigator.presentation.settings.SettingsViewModelFactory;

import javax.inject.Provider;

public final class SettingsFragmentModule_ProvideSettingsViewModelFactoryFactory
		implements Factory<SettingsViewModelFactory> {
	private final SettingsFragmentModule module;

	private final Provider<GetSettingsRoot> getSettingsRootProvider;

	private final Provider<GetSettingsRows> getSettingsRowsProvider;

	private final Provider<BrowseSettingRow> browseSettingRowProvider;

	private final Provider<InvokeSettingConfirmedAction> invokeSettingConfirmedActionProvider;

	private final Provider<SendEnterCommand> sendEnterCommandProvider;

	private final Provider<SendLeaveCommand> sendLeaveCommandProvider;

	/**
	 * Only assigns fields. Keeping the Provider handles rather than their values defers obtaining
	 * the use cases until get().
	 */
	public SettingsFragmentModule_ProvideSettingsViewModelFactoryFactory(
			SettingsFragmentModule module,
			Provider<GetSettingsRoot> getSettingsRootProvider,
			Provider<GetSettingsRows> getSettingsRowsProvider,
			Provider<BrowseSettingRow> browseSettingRowProvider,
			Provider<InvokeSettingConfirmedAction> invokeSettingConfirmedActionProvider,
			Provider<SendEnterCommand> sendEnterCommandProvider,
			Provider<SendLeaveCommand> sendLeaveCommandProvider) {
		this.module = module;
		this.getSettingsRootProvider = getSettingsRootProvider;
		this.getSettingsRowsProvider = getSettingsRowsProvider;
		this.browseSettingRowProvider = browseSettingRowProvider;
		this.invokeSettingConfirmedActionProvider = invokeSettingConfirmedActionProvider;
		this.sendEnterCommandProvider = sendEnterCommandProvider;
		this.sendLeaveCommandProvider = sendLeaveCommandProvider;
	}

	/**
	 * Requests every provider once per call, in the parameter order of the module method: root,
	 * rows, browse, confirmed action, enter, leave. Because nothing is cached, two get() calls run
	 * the module method twice.
	 */
	@Override
	public SettingsViewModelFactory get() {
		return provideSettingsViewModelFactory(
				module,
				getSettingsRootProvider.get(),
				getSettingsRowsProvider.get(),
				browseSettingRowProvider.get(),
				invokeSettingConfirmedActionProvider.get(),
				sendEnterCommandProvider.get(),
				sendLeaveCommandProvider.get());
	}

	/**
	 * Static factory that matches the constructor argument for argument. It performs no null
	 * checks, so a null provider only fails when get() dereferences it.
	 */
	public static SettingsFragmentModule_ProvideSettingsViewModelFactoryFactory create(
			SettingsFragmentModule module,
			Provider<GetSettingsRoot> getSettingsRootProvider,
			Provider<GetSettingsRows> getSettingsRowsProvider,
			Provider<BrowseSettingRow> browseSettingRowProvider,
			Provider<InvokeSettingConfirmedAction> invokeSettingConfirmedActionProvider,
			Provider<SendEnterCommand> sendEnterCommandProvider,
			Provider<SendLeaveCommand> sendLeaveCommandProvider) {
		return new SettingsFragmentModule_ProvideSettingsViewModelFactoryFactory(
				module,
				getSettingsRootProvider,
				getSettingsRowsProvider,
				browseSettingRowProvider,
				invokeSettingConfirmedActionProvider,
				sendEnterCommandProvider,
				sendLeaveCommandProvider);
	}

	/**
	 * checkNotNullFromProvides returns the module's value untouched when it is non-null and throws
	 * NullPointerException otherwise, so get() never returns null.
	 */
	public static SettingsViewModelFactory provideSettingsViewModelFactory(
			SettingsFragmentModule instance, GetSettingsRoot getSettingsRoot,
			GetSettingsRows getSettingsRows, BrowseSettingRow browseSettingRow,
			InvokeSettingConfirmedAction invokeSettingConfirmedAction,
			SendEnterCommand sendEnterCommand, SendLeaveCommand sendLeaveCommand) {
		return Preconditions.checkNotNullFromProvides(
				instance.provideSettingsViewModelFactory(
						getSettingsRoot,
						getSettingsRows,
						browseSettingRow,
						invokeSettingConfirmedAction,
						sendEnterCommand,
						sendLeaveCommand));
	}
}
