/*
 * Fragment counterpart of BaseActivity with the same progress dialog and internet-check helpers,
 * using getActivity() as the context instead of the component itself.
 */
package com.ixlefen.sticker.emoticons.UI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.ixlefen.sticker.emoticons.extra.ConnectionDetector;
import com.ixlefen.sticker.emoticons.widgets.ProgressHUD;

public class BaseFragment extends Fragment {
    public ProgressHUD mProgressHUD;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showDialog() {
        // getActivity() is null while the fragment is detached, so call showDialog and
        // isInternetConnected only while it is attached.
        mProgressHUD = ProgressHUD.show(getActivity(), "Please Wait...", true, false, null);
        if (mProgressHUD != null) {
            mProgressHUD.show();
        }
    }

    public void hideDialog() {
        // Does nothing if showDialog was never called or the dialog is already dismissed.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    public boolean isInternetConnected() {
        cd = new ConnectionDetector(getActivity());
        // get Internet status
        isInternetPresent = cd.isConnectingToInternet();
        // check for Internet status
        return isInternetPresent;
    }
}
