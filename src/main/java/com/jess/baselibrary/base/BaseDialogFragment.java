package com.jess.baselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of dialogs shown as fragments: the content is getLayoutId(), the theme getDialogStyle(),
 * and setWindowAttributes() sizes the window each time the dialog starts.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Context mContext;
    private View rootView;

    protected abstract int getLayoutId();

    /** Whether back and outside taps close the dialog. */
    protected boolean canCancel() {
        return true;
    }

    /** Theme of the dialog; 0 keeps the default. */
    protected int getDialogStyle() {
        return 0;
    }

    protected void setWindowAttributes(Window window) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getDialogStyle());
        setCancelable(canCancel());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            setWindowAttributes(getDialog().getWindow());
        }
    }

    /** A view of the dialog's content. */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
