/*
 * Shared base for screens: onAttach casts the context once and keeps it, so subclasses reach
 * activity helpers and can show short toasts through it.
 */
package com.zalsavio.albania360.fragments;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalsavio.albania360.MainActivity;

/**
 * Base of every screen: gives it the hosting MainActivity, set as soon as it is attached.
 */
public class BaseFragment extends Fragment {

    protected MainActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to any other activity throws ClassCastException. Before onAttach, mActivity is
        // null, so getmActivity and toast need an attached fragment.
        mActivity = (MainActivity) context;
    }

    public MainActivity getmActivity() {
        return mActivity;
    }

    public void toast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }
}
