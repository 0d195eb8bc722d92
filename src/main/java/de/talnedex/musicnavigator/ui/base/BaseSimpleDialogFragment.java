package de.talnedex.musicnavigator.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the dialogs that need no injection: inflates the layout the subclass names and, on each
 * resume, sizes the window from the two dimensions it names; -1 instead of a dimension fills the
 * screen that way. Java, so that subclasses override the three as functions and read them as
 * properties alike.
 */
public abstract class BaseSimpleDialogFragment extends DialogFragment {

    @LayoutRes
    public abstract int getLayoutId();

    @DimenRes
    public abstract int getFragmentWidthResId();

    @DimenRes
    public abstract int getFragmentHeightResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment adds the view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // getDialog is null while the fragment is shown embedded, and the size is then left alone.
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Applied on every resume, so the dimensions of the current configuration are used.
            window.setLayout(toPixels(getFragmentWidthResId()), toPixels(getFragmentHeightResId()));
        }
    }

    /**
     * Falls back to PHONE while the fragment is detached and has no context.
     */
    protected ScreenMode screenMode() {
        Context context = getContext();
        return context != null ? ExtencionsKt.screenMode(context) : ScreenMode.PHONE;
    }

    private int toPixels(int dimenResId) {
        // MATCH_PARENT (-1) is never a resource id, so it can stand in for a dimension. Other
        // values are truncated to whole pixels, e.g. 10.7 px becomes 10.
        return dimenResId == ViewGroup.LayoutParams.MATCH_PARENT
                ? ViewGroup.LayoutParams.MATCH_PARENT
                : getResources().getDimensionPixelOffset(dimenResId);
    }
}
