/*
 * Binds the app's domain-level interfaces to their Android implementations and supplies shared
 * platform objects. Most providers are @PerApplication, so each yields one instance per component.
 * Several implementations are built from the Context provided first, which is the Application
 * itself, so none of them holds an activity.
 */
package de.talnedex.musicnavigator.ui.injection.module

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModelProvider

import dagger.Module
import dagger.Provides

import de.talnedex.musicnavigator.data.executor.JobExecutor
import de.talnedex.musicnavigator.data.repository.logs.AppLogsManager
import de.talnedex.musicnavigator.data.repository.logs.ArchiveManager
import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection
import de.talnedex.musicnavigator.domain.repository.Logger
import de.talnedex.musicnavigator.domain.repository.PlatformRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager
import de.talnedex.musicnavigator.ui.PlatformRepositoryImpl
import de.talnedex.musicnavigator.ui.StringTranslationImpl
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.UINavigator
import de.talnedex.musicnavigator.ui.UiThread
import de.talnedex.musicnavigator.ui.WifiConnectionManagerImpl
import de.talnedex.musicnavigator.ui.injection.scopes.PerApplication
import de.talnedex.musicnavigator.ui.logging.AppLogsManagerImpl
import de.talnedex.musicnavigator.ui.logging.ArchiveManagerImpl
import de.talnedex.musicnavigator.ui.logging.LoggerImpl

@Module
open class ApplicationModule {

    /**
     * Returns the Application bound through the component builder, so every Context injected from
     * this graph is application-scoped.
     */
    @Provides
    @PerApplication
    fun provideContext(application: Application): Context {
        return application
    }

    /**
     * Background work and result delivery are split into two bindings, JobExecutor for
     * ThreadExecutor and UiThread for PostExecutionThread.
     */
    @Provides
    @PerApplication
    internal fun provideThreadExecutor(jobExecutor: JobExecutor): ThreadExecutor {
        return jobExecutor
    }

    @Provides
    @PerApplication
    internal fun providePostExecutionThread(uiThread: UiThread): PostExecutionThread {
        return uiThread
    }

    /**
     * NewInstanceFactory creates view models through their no-argument constructor. A view model
     * that needs constructor arguments cannot be created by this factory.
     */
    @Provides
    @PerApplication
    internal fun provideViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelProvider.NewInstanceFactory()
    }

    @Provides
    @PerApplication
    fun provideUiNavigator(): UINavigator {
        return UINavigator()
    }

    @Provides
    @PerApplication
    fun provideStringTranslation(context: Context): StringTranslation {
        return StringTranslationImpl(context)
    }

    @Provides
    @PerApplication
    fun provideAppLogsManager(context: Context): AppLogsManager {
        return AppLogsManagerImpl(context)
    }

    @Provides
    @PerApplication
    fun provideArchiveManager(context: Context): ArchiveManager {
        return ArchiveManagerImpl(context)
    }

    @Provides
    @PerApplication
    fun provideWifiConnectionManager(context: Context): WifiConnectionManager {
        return WifiConnectionManagerImpl(context)
    }

    /**
     * ThemeUtils needs AppThemeSection from another module, so that binding must exist in the
     * graph.
     */
    @Provides
    @PerApplication
    fun provideThemeUtils(context: Context, appThemeSection: AppThemeSection): ThemeUtils {
        return ThemeUtils(context, appThemeSection)
    }

    /**
     * This provider has no scope, so each injection gets a new PlatformRepositoryImpl.
     */
    @Provides
    internal fun providePlatformRepository(context: Context): PlatformRepository {
        return PlatformRepositoryImpl(context)
    }

    /**
     * Scoped, so the whole graph shares one LoggerImpl.
     */
    @Provides
    @PerApplication
    internal fun provideLogger(): Logger = LoggerImpl()
}
