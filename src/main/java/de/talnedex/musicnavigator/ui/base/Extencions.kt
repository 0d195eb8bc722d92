/*
 * Context and value extensions shared by the UI. They cover colour and drawable lookup that
 * depends on the API level, number, duration and date formatting, reading string attributes from a
 * TypedArray, and sorting the device into a ScreenMode from the isTablet resource and the current
 * orientation.
 */
package de.talnedex.musicnavigator.ui.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import de.talnedex.musicnavigator.ui.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

fun Context.getColorWrapped(colorId: Int): Int {
    // Only versions above M use the Context getter; M itself takes the deprecated Resources path.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        this.getColor(colorId)
    } else {
        @Suppress("DEPRECATION")
        this.resources.getColor(colorId)
    }
}

fun Context.getDrawableWrapped(drawableId: Int): Drawable {
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        this.getDrawable(drawableId)!!
    } else {
        @Suppress("DEPRECATION")
        this.resources.getDrawable(drawableId)
    }
}

/**
 * For example, 3.14159f.format(2) gives "3.14", using the default locale's decimal separator.
 */
fun Float.format(digits: Int) = "%.${digits}f".format(this)

fun Long.timeToString(): String {
    val minutes = TimeUnit.SECONDS.toMinutes(this)
    // The seconds left after removing whole minutes, so 125 gives 02:05; minutes are not capped,
    // so 3725 gives 62:05.
    val seconds = this - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(this))
    return String.format("%02d:%02d", minutes, seconds)
}

fun Long.timeToStringHours(): String {
    val hours = TimeUnit.SECONDS.toHours(this)
    val minutes = TimeUnit.SECONDS.toMinutes(this - TimeUnit.HOURS.toSeconds(hours))
    // For example, 3725 gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05; under an hour
    // only mm:ss is shown.
    val seconds = this - TimeUnit.MINUTES.toSeconds(TimeUnit.HOURS.toMinutes(hours) + minutes)

    return if (hours == 0L) {
        String.format("%02d:%02d", minutes, seconds)
    } else {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}

fun Long.toDateTimeString(dateFormat: String = "MM/dd/yyyy / HH:mm:ss"): String {
    // The receiver is taken as epoch milliseconds and formatted in the default time zone.
    val format = SimpleDateFormat(dateFormat, Locale.ENGLISH)
    return format.format(Date(this))
}

fun TypedArray.getString(context: Context, index: Int, defaultResId: Int): String {
    val resId = getResourceId(index, defaultResId)
    val value = TypedValue()
    getValue(index, value)
    // An absent attribute leaves the TypedValue at TYPE_NULL and gives ""; a reference resolves
    // through resId, which is defaultResId when the index holds no resource; any other value uses
    // its raw string.
    return when (value.type) {
        TypedValue.TYPE_NULL -> ""
        TypedValue.TYPE_REFERENCE -> {
            if (resId != 0) context.getString(resId) else ""
        }
        else -> {
            value.string.toString()
        }
    }
}

fun Context.isTabletDevice(): Boolean {
    return resources.getBoolean(R.bool.isTablet)
}

fun Context.screenMode(): ScreenMode {
    return if (!isTabletDevice()) {
        ScreenMode.PHONE
    } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        ScreenMode.TABLET_LANDSCAPE
    } else {
        ScreenMode.TABLET_PORTRAIT
    }
}
