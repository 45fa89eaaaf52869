/*
 * Shows a full-screen ZXing camera scanner and, on the first decoded code, stores its text in the
 * static serial_no and opens BankActivity in a cleared task. The camera starts when the fragment
 * becomes visible to the user or resumes while visible, and it stops on pause. The scanner view is
 * static so stopCameraValue() can stop it from outside; it always refers to the view from the
 * latest onCreateView.
 */
package com.garvirex.mobqrpos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import com.garvirex.mobqrpos.R;

public class ScanSerialNoFragment extends Fragment implements ZXingScannerView.ResultHandler {
    private static ZXingScannerView mScannerView;
    public Context context;

    // Serial number read from the scanned QR code
    public static String serial_no = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        serial_no = "";
        mScannerView = new ZXingScannerView(getActivity());
        System.out.println("acme lender oncreate ScanSerialNoFragment");
        return mScannerView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            System.out.println("acme lender isVisibleToUser ScanSerialNoFragment");
            mScannerView.setResultHandler(this);
            // Start camera
            mScannerView.startCamera();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("acme lender onActivityCreated ScanSerialNoFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }
    }

    /**
     * Stops the camera of the latest created scanner view, so onCreateView must have run at least
     * once.
     */
    public static void stopCameraValue() {
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(final Result rawResult) {
       
        serial_no = rawResult.getText();
        System.out.println("acme lender act now ScanSerialNoFragment");
       
        Intent paint = new Intent(context, BankActivity.class);
        // The new task holds only BankActivity, and the host activity is finished right after
        // starting it.
        paint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(paint);
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the fragment leaves the foreground; onResume starts it
        // again.
        mScannerView.stopCamera();
    }
}
