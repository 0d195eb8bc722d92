/*
 * Supplies a SourcesFragmentViewModelFactory through SourcesFragmentModule, built from three
 * play-source use cases. Construction only keeps the module and the providers. get() resolves the
 * providers, and the static helper invokes the module and checks its result.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main.sources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.source.GetActivePlaySource;
import de.talnedex.musicnavigator.domain.interactor.source.GetPlaySources;
import de.talnedex.musicnavigator.domain.interactor.source.SetPlaySources;
import de.talnedex.musicnavigator.presentation.main.sources.SourcesFragmentViewModelFactory;

import javax.inject.Provider;

public final class SourcesFragmentModule_ProvidesSourcesFragmentViewModelFactoryFactory
		implements Factory<SourcesFragmentViewModelFactory> {
	private final SourcesFragmentModule module;

	private final Provider<GetPlaySources> getPlaySourcesProvider;

	private final Provider<SetPlaySources> setPlaySourcesProvider;

	private final Provider<GetActivePlaySource> getActivePlaySourceProvider;

	public SourcesFragmentModule_ProvidesSourcesFragmentViewModelFactoryFactory(
			SourcesFragmentModule module,
			Provider<GetPlaySources> getPlaySourcesProvider,
			Provider<SetPlaySources> setPlaySourcesProvider,
			Provider<GetActivePlaySource> getActivePlaySourceProvider) {
		this.module = module;
		this.getPlaySourcesProvider = getPlaySourcesProvider;
		this.setPlaySourcesProvider = setPlaySourcesProvider;
		this.getActivePlaySourceProvider = getActivePlaySourceProvider;
	}

	/**
	 * Resolves getPlaySources, setPlaySources and getActivePlaySource in that order on every call,
	 * so the module method runs once per get() with freshly requested arguments.
	 */
	@Override
	public SourcesFragmentViewModelFactory get() {
		return providesSourcesFragmentViewModelFactory(
				module,
				getPlaySourcesProvider.get(),
				setPlaySourcesProvider.get(),
				getActivePlaySourceProvider.get());
	}

	/**
	 * Equivalent to the constructor. The providers are stored unread, so a provider that fails
	 * only shows up on the first get().
	 */
	public static SourcesFragmentModule_ProvidesSourcesFragmentViewModelFactoryFactory create(
			SourcesFragmentModule module,
			Provider<GetPlaySources> getPlaySourcesProvider,
			Provider<SetPlaySources> setPlaySourcesProvider,
			Provider<GetActivePlaySource> getActivePlaySourceProvider) {
		return new SourcesFragmentModule_ProvidesSourcesFragmentViewModelFactoryFactory(
				module,
				getPlaySourcesProvider,
				setPlaySourcesProvider,
				getActivePlaySourceProvider);
	}

	/**
	 * Throws NullPointerException when the module method returns null; any non-null value is
	 * passed through as is.
	 */
	public static SourcesFragmentViewModelFactory providesSourcesFragmentViewModelFactory(
			SourcesFragmentModule instance, GetPlaySources getPlaySources,
			SetPlaySources setPlaySources,
			GetActivePlaySource getActivePlaySource) {
		return Preconditions.checkNotNullFromProvides(
				instance.providesSourcesFragmentViewModelFactory(
						getPlaySources,
						setPlaySources,
						getActivePlaySource));
	}
}
