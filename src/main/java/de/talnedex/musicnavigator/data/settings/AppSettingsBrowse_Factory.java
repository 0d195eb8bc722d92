/*
 * Builds AppSettingsBrowse objects for Dagger out of six settings interactors, each held behind
 * its own provider that the constructor and create only store. get() resolves all six on every
 * call and hands them, in one fixed order, to newInstance, the single spot here that calls the
 * AppSettingsBrowse constructor, so that order must follow the constructor's parameter list.
 */
package de.talnedex.musicnavigator.data.settings;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.settings.app.action.InvokeAppSettingAction;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowseAppRow;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetAppSettingsRows;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetRootSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.ChangeEditableAppSettings;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.SelectAppSettingRow;

import javax.inject.Provider;

public final class AppSettingsBrowse_Factory implements Factory<AppSettingsBrowse> {
  /**
   * Yields the GetRootSection passed first to the constructor.
   */
  private final Provider<GetRootSection> rootSectionProvider;

  private final Provider<BrowseAppRow> browseAppRowProvider;

  private final Provider<GetAppSettingsRows> getAppSettingsRowsProvider;

  private final Provider<InvokeAppSettingAction> invokeAppSettingActionProvider;

  private final Provider<SelectAppSettingRow> selectAppSettingRowProvider;

  /**
   * Last of the six providers; its ChangeEditableAppSettings is the final constructor argument.
   */
  private final Provider<ChangeEditableAppSettings> changeEditableAppSettingsProvider;

  /**
   * Parameters arrive in the same order as the fields and as the AppSettingsBrowse constructor,
   * which keeps get() a plain positional pass-through.
   */
  public AppSettingsBrowse_Factory(Provider<GetRootSection> rootSectionProvider,
      Provider<BrowseAppRow> browseAppRowProvider,
      Provider<GetAppSettingsRows> getAppSettingsRowsProvider,
      Provider<InvokeAppSettingAction> invokeAppSettingActionProvider,
      Provider<SelectAppSettingRow> selectAppSettingRowProvider,
      Provider<ChangeEditableAppSettings> changeEditableAppSettingsProvider) {
    this.rootSectionProvider = rootSectionProvider;
    this.browseAppRowProvider = browseAppRowProvider;
    this.getAppSettingsRowsProvider = getAppSettingsRowsProvider;
    this.invokeAppSettingActionProvider = invokeAppSettingActionProvider;
    this.selectAppSettingRowProvider = selectAppSettingRowProvider;
    this.changeEditableAppSettingsProvider = changeEditableAppSettingsProvider;
  }

  @Override
  public AppSettingsBrowse get() {
    // All six providers are queried left to right on each call, so a new AppSettingsBrowse is
    // built every time; if any provider throws, the later ones are not queried and nothing is
    // built.
    return newInstance(rootSectionProvider.get(), browseAppRowProvider.get(), getAppSettingsRowsProvider.get(), invokeAppSettingActionProvider.get(), selectAppSettingRowProvider.get(), changeEditableAppSettingsProvider.get());
  }

  public static AppSettingsBrowse_Factory create(Provider<GetRootSection> rootSectionProvider,
      Provider<BrowseAppRow> browseAppRowProvider,
      Provider<GetAppSettingsRows> getAppSettingsRowsProvider,
      Provider<InvokeAppSettingAction> invokeAppSettingActionProvider,
      Provider<SelectAppSettingRow> selectAppSettingRowProvider,
      Provider<ChangeEditableAppSettings> changeEditableAppSettingsProvider) {
    return new AppSettingsBrowse_Factory(rootSectionProvider, browseAppRowProvider, getAppSettingsRowsProvider, invokeAppSettingActionProvider, selectAppSettingRowProvider, changeEditableAppSettingsProvider);
  }

  /**
   * Lets callers that already hold the six interactors build an AppSettingsBrowse without any
   * providers.
   */
  public static AppSettingsBrowse newInstance(GetRootSection rootSection, BrowseAppRow browseAppRow,
      GetAppSettingsRows getAppSettingsRows, InvokeAppSettingAction invokeAppSettingAction,
      SelectAppSettingRow selectAppSettingRow,
      ChangeEditableAppSettings changeEditableAppSettings) {
    return new AppSettingsBrowse(rootSection, browseAppRow, getAppSettingsRows, invokeAppSettingAction, selectAppSettingRow, changeEditableAppSettings);
  }
}
