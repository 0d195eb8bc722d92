package de.talnedex.musicnavigator.ui.browse.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnedex.musicnavigator.presentation.model.FormFieldView
import de.talnedex.musicnavigator.ui.R

/**
 * The search term field of the search dialog: its title and the text input, whose keyboard search
 * key starts the search.
 */
class SearchQueryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Uses this view as the root, so the layout's children become children of this
        // ConstraintLayout. It must run before any findViewById below.
        LayoutInflater.from(context).inflate(R.layout.search_query_view, this)
    }

    /**
     * Looked up again on every access instead of being kept in a field.
     */
    private val queryInput: EditText get() = findViewById(R.id.queryInput)

    val query: String
        get() = queryInput.text.toString()

    /**
     * Titles the field as the search form names it and fills in a preset term, if any.
     */
    fun setupField(field: FormFieldView) {
        // A null description blanks the title instead of leaving an older one in place.
        findViewById<TextView>(R.id.queryTitle).text = field.description ?: ""
        queryInput.hint = field.title
        field.value?.let {
            queryInput.setText(it)
            // Puts the cursor after the preset term, so typing continues it. For "abc" the cursor
            // goes to 3.
            queryInput.setSelection(it.length)
        }
    }

    fun setKeyboardSearchAction(action: () -> Unit) {
        // Only the search key is consumed. Returning false for other actions leaves them to the
        // field's default handling.
        queryInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                action()
                true
            } else {
                false
            }
        }
    }

    /**
     * The listener hears after each change whether there is a term to search for.
     */
    fun setQueryUpdatesListener(listener: (hasQuery: Boolean) -> Unit) {
        queryInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Text of only spaces counts as no query. Each call adds another watcher, so all
                // earlier listeners keep firing.
                listener(!s.isNullOrBlank())
            }
        })
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(queryInput.windowToken, 0)
        queryInput.clearFocus()
    }
}
