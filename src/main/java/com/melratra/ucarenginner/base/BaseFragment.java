/*
 * Base of fragments hosted by a FragmentActivity subtype A. onAttach stores the context typed as
 * A, and helpers show short toasts and start activities from the host. Subclasses must supply
 * getSimleName.
 */
package com.melratra.ucarenginner.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Fragment 基类，mHostActivity 为宿主 Activity（onAttach 时赋值）
 */
public abstract class BaseFragment<A extends FragmentActivity> extends Fragment {

    /**
     * This field is null until onAttach runs. Nothing in this class clears it afterwards, so it
     * stays set after detach.
     */
    protected A mHostActivity;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unchecked: because of erasure it only checks FragmentActivity here. A host
        // of a different FragmentActivity type therefore fails later, at its first use as A.
        mHostActivity = (A) context;
    }

    /**
     * This method is abstract, so every concrete subclass must implement it. Nothing in this class
     * calls it.
     */
    public abstract String getSimleName();

    public void mToast(String msg) {
        // The toast is skipped while detached, because getActivity() is then null.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开一个activity
     */
    protected void openActivity(Class<?> pClass) {
        // Delegates with no extras.
        openActivity(pClass, null);
    }

    /**
     * 打开一个activity
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        // Extras are copied only when the bundle is non-null.
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        // The activity is started through the fragment, which must be attached to its host at that
        // moment.
        startActivity(intent);
    }
}
