/*
 * Shows a small dialog that collects one text or password setting value and hands it to the
 * activity's settings view model. newInstance puts the SettingInputView into the fragment
 * arguments, and each read goes back through getInputRow. onCreateView removes the title and
 * fetches the view model shared with the activity. onViewCreated wires the edit field, the Done
 * key and the buttons, and schedules focus and the keyboard after the first layout pass. onPause
 * cancels that pending timer and hides the keyboard, and onResume sets the window size.
 */
package de.talnedex.musicnavigator.ui.settings

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import de.talnedex.musicnavigator.presentation.model.SettingInputView
import de.talnedex.musicnavigator.presentation.model.SettingInputViewType
import de.talnedex.musicnavigator.presentation.settings.MainSettingsViewModel
import de.talnedex.musicnavigator.ui.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SettingsInputDialog: DialogFragment() {

    companion object {

        const val ARG_INPUT = "input"

        /**
         * The input travels in the arguments bundle so the fragment can be recreated by the
         * framework and still find it.
         */
        fun newInstance(input: SettingInputView): SettingsInputDialog {
            val myFragment = SettingsInputDialog()

            val args = Bundle()
            args.putParcelable(ARG_INPUT, input)
            myFragment.arguments = args

            return myFragment
        }
    }

    /**
     * Pending delayed focus request, kept so onPause can dispose it before it fires.
     */
    private var timer: Disposable? = null
    private lateinit var mainSettingsViewModel: MainSettingsViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        //remove title bar
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // Scoped to the activity, so the dialog gets the same view model instance as the other
        // screens of that activity.
        mainSettingsViewModel = ViewModelProviders.of(requireActivity()).get(MainSettingsViewModel::class.java)

        return inflater.inflate(R.layout.context_menu_input_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Can't be canceled by touch outside window.
        dialog?.setCanceledOnTouchOutside(false)

        requireView().findViewById<EditText>(R.id.editText).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                invokeAction(requireView().findViewById<EditText>(R.id.editText).text.toString())
                true
            } else {
                false
            }
        }

        // Length limit comes from the row, falling back to 30 characters when no limit can be read
        // from the arguments.
        requireView().findViewById<EditText>(R.id.editText).filters = arrayOf(InputFilter.LengthFilter(getInputRow()?.maxLength ?: 30))

        // One-shot listener: it removes itself after the first layout, so later layouts do not
        // restart the timer or reopen the keyboard.
        requireView().findViewById<EditText>(R.id.editText).viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Waits 100 ms after layout before focusing; Completable.timer emits on a
                // background scheduler, so the view work is moved back to the main thread.
                timer = Completable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            requireView().findViewById<EditText>(R.id.editText).requestFocus()
                            val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput(requireView().findViewById<EditText>(R.id.editText), 0)
                        })

                requireView().findViewById<EditText>(R.id.editText).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })

        // Title, field contents and button listeners are only set when a row is present; without
        // one, OK and cancel stay inert.
        getInputRow()?.let { row ->
            requireView().findViewById<TextView>(R.id.messageTitle).text = row.name

            when (row.type) {
                // Text rows start with the current value and the cursor at the end.
                SettingInputViewType.TEXT -> {
                    requireView().findViewById<EditText>(R.id.editText).apply {
                        setText(row.value)
                        setSelection(text.length)
                    }
                }
                // Password rows are not prefilled, so pressing OK without typing sends a null
                // value.
                SettingInputViewType.PASSWORD -> {
                    requireView().findViewById<EditText>(R.id.editText).apply {
                        inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                        transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                }
            }

            requireView().findViewById<ImageButton>(R.id.okButton).setOnClickListener {
                invokeAction(requireView().findViewById<EditText>(R.id.editText).text.toString())
            }

            requireView().findViewById<ImageButton>(R.id.cancelButton).setOnClickListener {
                dismiss()
            }

        }
    }

    /**
     * Copies the row with the typed value, turning an empty string into null ("" becomes null,
     * "abc" stays "abc"), passes it to the view model and closes. Nothing happens when there is no
     * row.
     */
    private fun invokeAction(value: String) {
        getInputRow()?.let {row ->
            mainSettingsViewModel.changeInputSetting(row.copy(value = if (value.isEmpty()) null else value))
            dismiss()
        }
    }

    /**
     * Reads the parcelable again on each call; null when the arguments or the key are missing.
     */
    private fun getInputRow() = arguments?.getParcelable<SettingInputView>(ARG_INPUT)

    override fun onResume() {
        super.onResume()
        // Forces fixed width and height from dimension resources each time the dialog resumes.
        dialog?.window?.setLayout(requireContext().resources.getDimensionPixelOffset(R.dimen.context_alert_width),
                requireContext().resources.getDimensionPixelOffset(R.dimen.context_alert_height))
    }

    override fun onPause() {
        // Stops the delayed focus callback from running after the dialog has paused.
        timer?.dispose()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.editText).windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS)

        requireView().findViewById<EditText>(R.id.editText).clearFocus()
        super.onPause()
    }
}
