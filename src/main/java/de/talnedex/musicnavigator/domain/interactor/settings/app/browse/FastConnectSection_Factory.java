/*
 * Builds FastConnectSection objects from a translation, a FastConnectSetting and a
 * FastConnectDescription. The setting and the description each have their own factory in this
 * package, so a section built through get can rest on objects those factories produce. Each get
 * call resolves the three providers in that order and constructs a new section.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

public final class FastConnectSection_Factory implements Factory<FastConnectSection> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<FastConnectSetting> switcherProvider;

  private final Provider<FastConnectDescription> descriptionProvider;

  public FastConnectSection_Factory(Provider<StringTranslation> translationProvider,
      Provider<FastConnectSetting> switcherProvider,
      Provider<FastConnectDescription> descriptionProvider) {
    this.translationProvider = translationProvider;
    this.switcherProvider = switcherProvider;
    this.descriptionProvider = descriptionProvider;
  }

  @Override
  public FastConnectSection get() {
    // If the translation provider throws, the setting and description providers are never
    // consulted, because the arguments are evaluated left to right.
    return newInstance(translationProvider.get(), switcherProvider.get(), descriptionProvider.get());
  }

  public static FastConnectSection_Factory create(Provider<StringTranslation> translationProvider,
      Provider<FastConnectSetting> switcherProvider,
      Provider<FastConnectDescription> descriptionProvider) {
    return new FastConnectSection_Factory(translationProvider, switcherProvider, descriptionProvider);
  }

  public static FastConnectSection newInstance(StringTranslation translation,
      FastConnectSetting switcher, FastConnectDescription description) {
    return new FastConnectSection(translation, switcher, description);
  }
}
