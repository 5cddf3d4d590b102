/*
 * Fragment counterpart of BaseActivity's dialog and connectivity helpers, working through the host
 * activity instead of the fragment itself.
 */
package com.ixlefen.sticker.flirty.emoticons.UI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.ixlefen.sticker.flirty.emoticons.extra.ConnectionDetector;
import com.ixlefen.sticker.flirty.emoticons.widgets.ProgressHUD;

public class BaseFragment extends Fragment {

    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    public ProgressHUD mProgressHUD;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void showDialog() {
        // getActivity is null while the fragment is detached, so call this and isInternetConnected
        // only while it is attached. Each call replaces mProgressHUD.
        mProgressHUD = ProgressHUD.show(getActivity(), "Please Wait...", true, false, null);
        if (mProgressHUD != null) {
            mProgressHUD.show();
        }
    }

    public void hideDialog() {
        // Only the dialog from the latest showDialog call can be dismissed; nothing happens if
        // none is showing.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }


    public boolean isInternetConnected() {
        cd = new ConnectionDetector(getActivity());
        return isInternetPresent = cd.isConnectingToInternet();
    }
}
