/*
 * Subclasses supply a layout id and their view setup: onCreateView inflates and binds the layout,
 * then onViewCreated calls initView and after it the optional initData. Toasts and the soft
 * keyboard use the fragment's own context, and the loading dialog calls are handed to the host
 * screen when it is a BaseActivity.
 */
package com.selrono.app.baselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.selrono.app.baselibrary.utils.ToastCommon;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * The base of the app's fragments: inflates getLayoutId() and binds its views, then runs
 * initView() and initData() once the subclass's onCreateView has returned. The progress dialog is
 * the host screen's.
 */
public abstract class BaseFragment extends SupportFragment {

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container is passed only so the layout's root gets its layout
        // parameters.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before the view is returned, so every @BindView field is set by the time
        // initView runs in onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public void showMessage(String message) {
        ToastCommon.showMyToast(getContext(), message);
    }

    public void showProgressDlg() {
        // When the fragment is detached, getActivity() is null and instanceof is false, so the
        // call does nothing, as it also does under a host that is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDlg();
        }
    }

    public void dissmissProgressDlg() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dissmissProgressDlg();
        }
    }

    public void showSoftInput(View view) {
        // A detached fragment has no context, so the call returns quietly instead of failing.
        if (getContext() == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
