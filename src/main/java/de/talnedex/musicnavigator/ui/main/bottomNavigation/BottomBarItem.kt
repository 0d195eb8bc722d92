/*
 * An image view that adds a custom active drawable state next to the standard selected state, so a
 * state-list drawable can draw a third look for the item.
 */
package de.talnedex.musicnavigator.ui.main.bottomNavigation

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import de.talnedex.musicnavigator.ui.R

class BottomBarItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr){

    private val stateActive : IntArray = intArrayOf(R.attr.state_active)


    var isActive : Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
        }


    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested because mergeDrawableStates writes state_active into space
        // past the states the superclass fills in.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isActive) {
            mergeDrawableStates(drawableState, stateActive)
        }
        return drawableState
    }

    fun clear() {
        isActive = false
        isSelected = false
        refreshDrawableState()
    }
}
