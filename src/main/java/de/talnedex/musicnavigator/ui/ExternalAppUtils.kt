package de.talnedex.musicnavigator.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import de.talnedex.musicnavigator.presentation.model.MediaTypeView

/**
 * Opens the outside apps that some sources play through (MediaTypeView.EXTERNAL_APP), or their
 * page in the app store when they are not installed.
 */
class ExternalAppUtils {

    fun isAppInstalled(context: Context, mediaType: MediaTypeView): Boolean {
        // Media types without a known app count as not installed.
        val packageName = getPackageName(mediaType) ?: return false
        return try {
            // Flags 0, since only the package's existence matters. A missing package throws
            // instead of returning null.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Throws ActivityNotFoundException when the app cannot be started.
     */
    fun openApp(context: Context, mediaType: MediaTypeView) {
        // A missing launch intent, or a media type without an app, is reported as
        // ActivityNotFoundException.
        val intent = getPackageName(mediaType)?.let { context.packageManager.getLaunchIntentForPackage(it) }
            ?: throw ActivityNotFoundException("No app to open for $mediaType")
        // Needed when the context is not an activity, e.g. the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Opens the app's page in the store app, or on the store's web site where there is no store
     * app.
     */
    fun openMarketForApp(context: Context, mediaType: MediaTypeView) {
        // Media types without an app open nothing.
        val packageName = getPackageName(mediaType) ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With no app for the market scheme, the store's web page is opened instead.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // This second start is not caught; with no browser it throws ActivityNotFoundException
            // to the caller.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private fun getPackageName(mediaType: MediaTypeView): String? = when (mediaType) {
        MediaTypeView.SPOTIFY -> "com.spotify.music"
        MediaTypeView.ROON -> "com.roon.mobile"
        else -> null
    }
}
