/*
 * Base fragment: onCreateView inflates the subclass's layout without attaching it, binds
 * ButterKnife to that root and runs doWork on it before returning it. Its loading dialog is built
 * on the host activity with BaseActivity's builder.
 */
package com.ysxsoft.common_base.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    private Dialog loadingDialog;

    public abstract int getLayoutId();

    protected abstract void doWork(View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        doWork(view);
        return view;
    }

    public void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        // With no host, or while the host finishes, nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = BaseActivity.createLoadingDialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        // Dropping the reference makes the next view create a new dialog for the activity current
        // at that time.
        loadingDialog = null;
        super.onDestroyView();
    }
}
