package de.talnedex.musicnavigator.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

/**
 * The button that closes the play screen; it shows the icon of the source that is playing.
 */
class PlayHideButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * A null tint shows the icon in its own colours.
     */
    fun setSource(@DrawableRes iconResId: Int, tint: ColorStateList?) {
        setImageResource(iconResId)
        // Each call replaces the tint, so a source without one does not keep the previous source's
        // colour.
        imageTintList = tint
    }
}
