/*
 * Fragment version of BaseActivity's dialog and connectivity helpers. Both reach the host through
 * getActivity(), which returns null while the fragment is detached, so they are meant for use only
 * between attach and detach.
 */
package com.ixlefen.love.sticker.UI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.ixlefen.love.sticker.extra.ConnectionDetector;
import com.ixlefen.love.sticker.widgets.ProgressHUD;

public class BaseFragment extends Fragment {
    public ProgressHUD mProgressHUD;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public void showDialog() {
        mProgressHUD = ProgressHUD.show(getActivity(), "Please Wait...", true, false, null);
        if (mProgressHUD != null)
            mProgressHUD.show();
    }
    /**
     * Dismisses only the dialog most recently created by showDialog.
     */
    public void hideDialog() {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
    }
    public boolean isInternetConnected() {
        cd = new ConnectionDetector(getActivity());
        return  isInternetPresent = cd.isConnectingToInternet();
    }
}
