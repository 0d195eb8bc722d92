/*
 * Binds seek-bar setting rows by sizing the bar from the setting's range, showing its name and
 * step-scaled value, dimming the row when disabled, and wiring listeners back to the item's
 * callbacks. Progress is stored relative to minValue, so each conversion adds or subtracts
 * minValue. A drag reports through onSeekerStart, then action on each user move, then
 * onSeekerStop, while a double tap resets to default and reports it through action. Listeners are
 * reinstalled on every bind, so a recycled view talks only to its latest item.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.format
import de.talnedex.musicnavigator.ui.base.getColorWrapped
import de.talnedex.musicnavigator.ui.view.SeekBarDirectChangeBlocker
import kotlinx.android.extensions.LayoutContainer
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter
import tellh.com.stickyheaderview_rv.adapter.ViewBinder
import timber.log.Timber

class SettingsSeekerViewBinder : ViewBinder<SettingsSeeker, SettingsSeekerViewBinder.SettingsSeekerHolder>() {
    override fun bindView(adapter: StickyHeaderViewAdapter?, holder: SettingsSeekerHolder?, position: Int, item: SettingsSeeker?) {
        // A null holder skips binding, but a null item throws.
        holder?.bind(item!!)
    }

    override fun provideViewHolder(view: View) = SettingsSeekerHolder(view)

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?) = R.layout.setting_seeker_item

    class SettingsSeekerHolder(view: View) : BaseSettingsViewBinder(view), LayoutContainer {
        /**
         * Resolved once per holder from the theme's activeColor attribute and reused for the
         * progress tint and the thumb.
         */
        val activeColor: Int
        init {
            val value = TypedValue()
            itemView.context.theme.resolveAttribute(R.attr.activeColor, value, true)
            activeColor = value.data
        }
        override val containerView: View
            get() = itemView

        fun bind(item: SettingsSeeker) {
            Timber.v("bind: ${item.setting}")
            val setting = item.setting
            // SeekBar ranges start at zero, so the range is shifted: min -5, max 5 and value 2
            // give max 10 and progress 7.
            containerView!!.findViewById<SeekBar>(R.id.settingsSeekbar).max =
                (setting.maxValue - setting.minValue).toInt()
            containerView!!.findViewById<SeekBar>(R.id.settingsSeekbar).progress =
                (setting.value - setting.minValue).toInt()
            containerView!!.findViewById<TextView>(R.id.settingSeekerTitle).text = setting.name
            // The label shows value multiplied by step, so value 4 with step 0.5 passes 2.0 to
            // format(2).
            containerView!!.findViewById<TextView>(R.id.settingSeekerValue).text =
                (setting.value * setting.step).format(2)
            applyAlpha(setting.disabled, listOf(containerView!!.findViewById<TextView>(R.id.settingSeekerTitle),
                containerView!!.findViewById<TextView>(R.id.settingSeekerValue),
                containerView!!.findViewById<SeekBar>(R.id.settingsSeekbar)))
            containerView!!.findViewById<SeekBar>(R.id.settingsSeekbar).setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(p0: SeekBar?, progress: Int, fromUser: Boolean) {
                    val setting = item.setting
                    // Undoes the minValue shift and scales by step, and this scaled number is only
                    // displayed.
                    val value = (progress + setting.minValue) * setting.step
                    // The thumb uses activeColor whenever progress is off midValue and the primary
                    // color exactly at midValue.
                    containerView!!.findViewById<SeekBar>(R.id.settingsSeekbar).thumb.setColorFilter(PorterDuffColorFilter(getThumbColor(progress != (setting.midValue - setting.minValue).toInt()),
                        PorterDuff.Mode.SRC_IN))
                    containerView!!.findViewById<TextView>(R.id.settingSeekerValue).text = value.format(2)
                    // Programmatic changes, including the double-tap reset, update the label and
                    // thumb but do not reach action.
                    if (!fromUser) return
                    // The reported value is minValue plus progress, not multiplied by step.
                    item.action?.invoke(setting.copy(value = setting.minValue + progress))
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                    item.onSeekerStart(item.setting)
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                    with(item) {
                            // Reads the bar's final progress because item.setting is a val and
                            // still holds the value from bind time.
                            onSeekerStop(item.setting.copy(value = containerView!!.findViewById<SeekBar>
                            (R.id.settingsSeekbar).progress + setting.minValue))
                    }
                }
            })
            containerView!!.findViewById<SeekBar>(R.id.settingsSeekbar).apply {
                progressTintList = ColorStateList.valueOf(activeColor)
                // The thumb is reloaded on each bind, then tinted by whether the stored value
                // equals midValue.
                thumb = resources.getDrawable(R.drawable.seekbar_thumb, context?.theme)
                thumb.setColorFilter(
                    PorterDuffColorFilter(
                        getThumbColor(item.setting.value != item.setting.midValue),
                        PorterDuff.Mode.SRC_IN)
                )
                val gestureDetector = GestureDetectorCompat(context, GestureDetector.SimpleOnGestureListener())
                gestureDetector.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
                    override fun onDoubleTap(p0: MotionEvent?): Boolean {
                        with(item.setting) {
                            var progress = (default - minValue).toInt()
                            // When the bar is already at default, the tap is consumed without
                            // calling action.
                            if (progress == this@apply.progress) return true
                            // Setting progress here fires onProgressChanged with fromUser false,
                            // so the default is reported explicitly below.
                            this@apply.progress = progress
                            item.action?.invoke(
                                item.setting.copy(
                                    value =
                                    item.setting.default
                                )
                            )
                            return true
                        }
                    }

                    override fun onDoubleTapEvent(p0: MotionEvent?): Boolean {
                        return true
                    }

                    override fun onSingleTapConfirmed(p0: MotionEvent?): Boolean {
                        return false
                    }
                })
                val directChangeBlocker = SeekBarDirectChangeBlocker()
                // The gesture detector sees each event first, and only when it does not consume
                // the event does SeekBarDirectChangeBlocker decide; a true result keeps the event
                // from the SeekBar.
                setOnTouchListener { view, event ->
                    gestureDetector.onTouchEvent(event) || directChangeBlocker.onTouch(
                        view,
                        event
                    )
                }
            }
        }

        /**
         * Returns activeColor when passed true and the primary color otherwise, and callers pass
         * true when the position is away from midValue.
         */
        private fun getThumbColor(isDefault: Boolean) = if (isDefault) activeColor
        else itemView.context.getColorWrapped(R.color.colorPrimary)

    }
}
