/*
 * Compound view that inflates a title label and a switch into itself and configures them from XML
 * attributes. The constructor inflates first, then reads the title text and pixel size, then
 * copies the current enabled state to the switch. Afterwards setEnabled keeps the switch in step,
 * while checked and the change listener pass straight through to it.
 */
package de.talnedex.musicnavigator.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.getString

import kotlinx.android.synthetic.main.switcher_with_title_view.view.*

class SwitcherWithTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Must come first: switchTitle and switchField resolve to children added by this
        // inflation.
        LayoutInflater.from(context).inflate(R.layout.switcher_with_title_view, this)

        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.SwitcherWithTitleView
        )
        try {
            switchTitle.text = typedArray.getString(
                context,
                R.styleable.SwitcherWithTitleView_switchTitle,
                0
            )

            // The size is read as whole pixels, falling back to main_regular_text_size, and
            // applied in px units so it is not scaled a second time.
            switchTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimensionPixelOffset(
                    R.styleable.SwitcherWithTitleView_switchTitleSize,
                    context.resources.getDimensionPixelOffset(R.dimen.main_regular_text_size)
                ).toFloat()
            )

        } finally {
            typedArray.recycle()
        }

        bindEnabled(isEnabled)
    }

    fun setOnChangeListener(action: (isChecked: Boolean) -> Unit) {
        // Replaces any earlier listener; the switch also reports changes made through the checked
        // setter.
        switchField.setOnCheckedChangeListener { _, isChecked -> action(isChecked) }
    }

    var checked: Boolean
        get() = switchField.isChecked
        set(value) {
            switchField.isChecked = value
        }

    override fun setEnabled(enabled: Boolean) {
        bindEnabled(enabled)
        super.setEnabled(enabled)
    }

    private fun bindEnabled(enabled: Boolean) {
        switchField.isEnabled = enabled
    }
}
