package com.braderen.baselib.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment whose content is inflated from initContentView(), then set up by initView(),
 * initData() and initListener(), in that order.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View mContentView;

    protected abstract int initContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected int getDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(initContentView(), container, false);
        initView();
        initData();
        initListener();
        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Consumes the back key, so it no longer closes the dialog.
     */
    protected void removeKeyListener() {
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }
}
