/*
 * Combines a title, a hint and a row of filter options into one view, inflated on creation and
 * filled by setupField. The selection lives in its FilterOptionsAdapter and is read back through
 * getSelectedOptionKey.
 */
package de.talnedex.musicnavigator.ui.browse.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import de.talnedex.musicnavigator.presentation.model.FormFieldView
import de.talnedex.musicnavigator.ui.R
import kotlinx.android.synthetic.main.search_filter_view.view.*

class SearchFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val adapter = FilterOptionsAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.search_filter_view, this)
    }

    fun setupField(field: FormFieldView) {
        fieldTitle.text = field.description ?: ""
        fieldHint.text = field.title

        // The adapter is loaded before scrolling so that selectedOption already holds the preset
        // index. For example, a preset third option scrolls to position 2.
        adapter.setItems(field)
        filterOptions.adapter = adapter
        filterOptions.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        filterOptions.scrollToPosition(adapter.selectedOption)
    }

    fun getSelectedOptionKey() = adapter.selectedOptionKey
}
