/*
 * Supplies a SendLogsViewModelFactory by handing the two log-collecting use cases to
 * SendLogsFragmentModule and checking that its result is non-null. The use cases are taken from
 * their providers on each get().
 */
package de.talnedex.musicnavigator.ui.injection.ui.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.logs.CollectAppLogs;
import de.talnedex.musicnavigator.domain.interactor.logs.CollectLogs;
import de.talnedex.musicnavigator.presentation.settings.SendLogsViewModelFactory;

import javax.inject.Provider;

public final class SendLogsFragmentModule_ProvidesSendLogsViewModelFactoryFactory
		implements Factory<SendLogsViewModelFactory> {
	private final SendLogsFragmentModule module;

	private final Provider<CollectLogs> collectLogsProvider;

	private final Provider<CollectAppLogs> collectAppLogsProvider;

	public SendLogsFragmentModule_ProvidesSendLogsViewModelFactoryFactory(
			SendLogsFragmentModule module,
			Provider<CollectLogs> collectLogsProvider,
			Provider<CollectAppLogs> collectAppLogsProvider) {
		this.module = module;
		this.collectLogsProvider = collectLogsProvider;
		this.collectAppLogsProvider = collectAppLogsProvider;
	}

	/**
	 * collectLogs is resolved before collectAppLogs. Both are requested anew on every call, and
	 * the module method also runs again each time.
	 */
	@Override
	public SendLogsViewModelFactory get() {
		return providesSendLogsViewModelFactory(module, collectLogsProvider.get(), collectAppLogsProvider.get());
	}

	/**
	 * Stores its arguments through the constructor without resolving any provider.
	 */
	public static SendLogsFragmentModule_ProvidesSendLogsViewModelFactoryFactory create(
			SendLogsFragmentModule module,
			Provider<CollectLogs> collectLogsProvider,
			Provider<CollectAppLogs> collectAppLogsProvider) {
		return new SendLogsFragmentModule_ProvidesSendLogsViewModelFactoryFactory(
				module,
				collectLogsProvider,
				collectAppLogsProvider);
	}

	/**
	 * A null from the module raises NullPointerException here instead of being returned to the
	 * caller of get().
	 */
	public static SendLogsViewModelFactory providesSendLogsViewModelFactory(
			SendLogsFragmentModule instance, CollectLogs collectLogs, CollectAppLogs collectAppLogs) {
		return Preconditions.checkNotNullFromProvides(
				instance.providesSendLogsViewModelFactory(collectLogs, collectAppLogs));
	}
}
