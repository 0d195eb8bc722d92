/*
 * Asks the user for a text value and answers the context menu with it. A non-empty entry,
 * confirmed by the OK button or the keyboard's Done key, is sent to the view model as a copy of
 * the message's OK action carrying the text. The cancel button sends the message's CANCEL action
 * unchanged. After the first layout, the text field takes focus and the soft keyboard opens after
 * a short delay; onPause disposes that timer, hides the keyboard and drops focus.
 */
package de.talnedex.musicnavigator.ui.main.contextMenu

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import de.talnedex.musicnavigator.presentation.model.ContextActionTypeView
import de.talnedex.musicnavigator.presentation.model.ContextMessageView
import de.talnedex.musicnavigator.ui.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ContextMenuInputDialog : ContextMenuAlertDialog() {

    companion object {
        fun newInstance(message: ContextMessageView) = ContextMenuInputDialog().apply {
            val args = Bundle()
            args.putParcelable("message", message)
            arguments = args
        }
    }

    /**
     * Pending 100 ms delay before the keyboard opens; it is kept so onPause can cancel it.
     */
    private var timer: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EditText>(R.id.editText).setOnEditorActionListener { _, actionId, _ ->
            if (requireView().findViewById<EditText>(R.id.editText).text.isEmpty()) return@setOnEditorActionListener true
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    invokeAction(requireView().findViewById<EditText>(R.id.editText).text.toString())
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }
        }
        requireView().findViewById<EditText>(R.id.editText).viewTreeObserver.addOnGlobalLayoutListener(
            object : OnGlobalLayoutListener {
                // The listener removes itself after its first call, so focus and keyboard are
                // requested only once, 100 ms after the first layout, on the main thread.
                override fun onGlobalLayout() {
                    timer = Completable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            requireView().findViewById<EditText>(R.id.editText).requestFocus()
                            val inputMethodManager = activity!!
                                .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.showSoftInput(requireView().findViewById<EditText>(R.id.editText), 0)
                        }
                    requireView().findViewById<EditText>(R.id.editText).viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )
        val message = getMessage()
        requireView().findViewById<TextView>(R.id.messageTitle).text = message.title
        requireView().findViewById<ImageButton>(R.id.okButton).setOnClickListener {
            val input = requireView().findViewById<EditText>(R.id.editText).text.toString()
            if (input.isEmpty()) return@setOnClickListener
            invokeAction(input)
        }
        requireView().findViewById<ImageButton>(R.id.cancelButton).setOnClickListener {
            // The !! throws when the message has no CANCEL action.
            contextMenuViewModel.invokeAction(message.actions.find { it.type == ContextActionTypeView.CANCEL}!! )
        }
    }

    private fun invokeAction(input: String) {
        // The !! throws when the message has no OK action.
        val okAction = getMessage().actions.find { it.type == ContextActionTypeView.OK}!!
        // The OK action is copied with the text as its value, so the stored message stays
        // unchanged.
        val action = okAction.copy(value = input)
        contextMenuViewModel.invokeAction(action)
    }

    override fun onPause() {
        // The timer is disposed first, so a pending callback cannot reopen the keyboard after it
        // is hidden here.
        timer?.dispose()
        (requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.editText).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        requireView().findViewById<EditText>(R.id.editText).clearFocus()
        super.onPause()
    }

    override fun getLayoutId() = R.layout.context_menu_input_dialog
}
