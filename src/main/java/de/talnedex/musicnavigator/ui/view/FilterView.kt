package de.talnedex.musicnavigator.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import de.talnedex.musicnavigator.ui.R

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The filter field of a browse list: a switch that turns the filter on and off, the text field
 * and a button that closes the filter. The term is sent on each change of the text; the switch
 * state goes to the toggle action whenever it changes.
 */
class FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val toggleButton = ImageView(context)
    private val termField = EditText(context)
    private val cancelButton = ImageView(context)

    /**
     * filterTerm drops a term equal to the one before it, and there is no initial value: a
     * subscriber hears only the changes after it subscribes.
     */
    private val termSubject = PublishSubject.create<String>()
    private var filterActive = false
    private var cancelAction: (() -> Unit)? = null
    private var toggleAction: ((active: Boolean) -> Unit)? = null

    /**
     * Each change of the term.
     */
    val filterTerm: Observable<String> = termSubject.distinctUntilChanged()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val buttonSize = resources.getDimensionPixelOffset(R.dimen.icon_button_size)
        val padding = resources.getDimensionPixelOffset(R.dimen.item_padding)
        val tint = TypedValue().let {
            context.theme.resolveAttribute(R.attr.activeColor, it, true)
            ColorStateList.valueOf(it.data)
        }

        toggleButton.setImageResource(R.drawable.ic_filter_list)
        toggleButton.imageTintList = tint
        toggleButton.setPadding(padding, padding, padding, padding)
        toggleButton.contentDescription = context.getString(R.string.browse_filter_hint)
        toggleButton.setOnClickListener { setFilterState(!filterActive) }
        addView(toggleButton, LayoutParams(buttonSize, buttonSize))

        termField.hint = context.getString(R.string.browse_filter_hint)
        termField.background = null
        termField.setSingleLine(true)
        termField.inputType = InputType.TYPE_CLASS_TEXT
        termField.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Every editor action, not only search, hides the keyboard and is consumed.
        termField.setOnEditorActionListener { _, _, _ ->
            hideKeyboard()
            true
        }
        termField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as the empty term.
                termSubject.onNext(s?.toString() ?: "")
            }
        })
        // Zero width with weight 1, so the field takes the room left between the two buttons.
        addView(termField, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        cancelButton.setImageResource(R.drawable.ic_close)
        cancelButton.imageTintList = tint
        cancelButton.setPadding(padding, padding, padding, padding)
        cancelButton.contentDescription = context.getString(R.string.action_close)
        // Only runs the action given by setCancelAction; the filter state is left as it is.
        cancelButton.setOnClickListener { cancelAction?.invoke() }
        addView(cancelButton, LayoutParams(buttonSize, buttonSize))

        // Draws the starting state, inactive: toggle unselected and dimmed to INACTIVE_ALPHA.
        showFilterState()
    }

    fun setCancelAction(action: () -> Unit) {
        cancelAction = action
    }

    fun setToggleAction(action: (active: Boolean) -> Unit) {
        toggleAction = action
    }

    fun isFilterActive(): Boolean = filterActive

    /**
     * Turns the filter on or off; the toggle action hears of it only when the state changes.
     */
    fun setFilterState(active: Boolean) {
        // filterActive is set only here, so the toggle action never hears the same state twice in
        // a row.
        if (filterActive == active) return
        filterActive = active
        // The state is stored before the action runs, so isFilterActive() already returns the new
        // value inside it.
        showFilterState()
        toggleAction?.invoke(active)
    }

    /**
     * Called once the field has been shown or hidden: shown, it turns the filter on and takes the
     * keyboard; hidden, it lets the keyboard go.
     */
    fun onVisibilityChange(visible: Boolean) {
        if (visible) {
            // Does nothing more if the filter is already on.
            setFilterState(true)
            termField.requestFocus()
            inputMethodManager().showSoftInput(termField, InputMethodManager.SHOW_IMPLICIT)
        } else {
            hideKeyboard()
        }
    }

    fun hideKeyboard() {
        termField.clearFocus()
        inputMethodManager().hideSoftInputFromWindow(termField.windowToken, 0)
    }

    private fun showFilterState() {
        toggleButton.isSelected = filterActive
        toggleButton.alpha = if (filterActive) 1.0f else INACTIVE_ALPHA
    }

    private fun inputMethodManager() =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private companion object {
        const val INACTIVE_ALPHA = 0.35f
    }
}
