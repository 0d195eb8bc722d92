/*
 * Wires the two HTTP backends used by the data layer: a Retrofit service for Airable and one for
 * support files, each wrapped in the repository implementation the rest of the app injects. Both
 * services return RxJava 2 types through the call adapter, and each parses bodies with its own
 * converter factory. The Airable service gets its OkHttpClient and logging interceptor from the
 * graph. The support files service builds a private client inline, so changes to the injected
 * client do not reach it.
 */
package de.talnedex.musicnavigator.ui.injection.module

import android.content.Context

import dagger.Module
import dagger.Provides

import de.talnedex.musicnavigator.data.repository.Airable
import de.talnedex.musicnavigator.data.repository.SupportFilesRemote
import de.talnedex.musicnavigator.remote.airable.AirableImpl
import de.talnedex.musicnavigator.remote.airable.AirableService
import de.talnedex.musicnavigator.remote.airable.parser.AirableConverterFactory
import de.talnedex.musicnavigator.remote.ta.SupportFilesRemoteImpl
import de.talnedex.musicnavigator.remote.ta.SupportFilesService
import de.talnedex.musicnavigator.remote.ta.parser.SupportFileConverterFactory
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.injection.scopes.PerApplication

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

@Module
class RemoteModule {

    /**
     * The list icon dimension is converted to pixels for the current screen density before it goes
     * to AirableImpl, so the value differs between devices.
     */
    @Provides
    @PerApplication
    internal fun provideAirable(airableService: AirableService, context: Context): Airable {
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.browse_list_item_icon_size)
        return AirableImpl(airableService, iconSize)
    }

    /**
     * This service is scoped, so it is created once per component and keeps the client it was
     * given.
     */
    @Provides
    @PerApplication
    internal fun provideAirableService(okHttpClient: OkHttpClient): AirableService {
        return Retrofit.Builder()
                .baseUrl("https://airable.io/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(AirableConverterFactory())
                .build()
                .create(AirableService::class.java)
    }

    /**
     * The client is left unscoped, so each injection point that asks for it gets a fresh client.
     * The connect, read and write timeouts are each 15000 ms, that is 15 seconds per phase, not
     * for the whole call.
     */
    @Provides
    internal fun provideOkHttpClient(
            httpLoggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        val millis: Long = 15000

        return OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(millis, TimeUnit.MILLISECONDS)
                .readTimeout(millis, TimeUnit.MILLISECONDS)
                .writeTimeout(millis, TimeUnit.MILLISECONDS)
                .build()
    }

    @Provides
    internal fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()

        // Level NONE writes no log output. This is the single switch for request logging on the
        // injected client, and it does not affect the support files client, which never adds this
        // interceptor.
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        return interceptor

    }

    @Provides
    @PerApplication
    internal fun provideInfoFilesRemote(context: Context, supportFilesService: SupportFilesService): SupportFilesRemote {
        return SupportFilesRemoteImpl(context, supportFilesService)
    }

    /**
     * Builds a separate client with the same 15 second timeouts but without the logging
     * interceptor, instead of taking the injected OkHttpClient.
     */
    @Provides
    @PerApplication
    internal fun provideSupportFilesService(): SupportFilesService {

        val millis: Long = 15000

        val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(millis, TimeUnit.MILLISECONDS)
                .readTimeout(millis, TimeUnit.MILLISECONDS)
                .writeTimeout(millis, TimeUnit.MILLISECONDS)
                .build()

        return Retrofit.Builder()
                .baseUrl("https://updates.vendor.example/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SupportFileConverterFactory())
                .build()
                .create(SupportFilesService::class.java)
    }

}
