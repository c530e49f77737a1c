package com.rallevex.bdtool.utils.onresult;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Headless fragment that starts an activity for a result and hands the result to an OnAResult
 * instead of the host activity.
 */
public class ResultFragment extends Fragment {

    private OnAResult onAResult;

    public ResultFragment() {
    }

    public void setOnAResult(OnAResult onAResult) {
        this.onAResult = onAResult;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (onAResult != null) {
            onAResult.onActivityResult(requestCode, resultCode, data);
        }
    }
}
