/*
 * Fragment base that logs each lifecycle callback under the "trackui" tag with its trackIndex and
 * visibility. When BdApplication.trackInfoBeans is loaded, it records tracking events through
 * TrackUtils.saveTrack. setUserVisibleHint looks up the fragment's track id in that list by its
 * simple class name and records an event. onStart and onPause record again only while the last
 * visibility hint was true. Once trackId is found it is kept, so later changes to the list do not
 * change it.
 */
package com.rallevex.bdtool.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velvafen.mobile.library.base.BaseFragment;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.trackutil.TrackUtils;
import com.pelbeza.commons.tools.DevUtil;

public abstract class BaseBdtoolFragment extends BaseFragment {
    /**
     * -1 means unset. setUserVisibleHint raises it to 0 the first time the fragment becomes
     * visible while the list is loaded, and it is added as an offset to the matched id.
     */
    private int trackIndex = -1;
    /**
     * Stays -1 until a matching name is found. While it is -1, setUserVisibleHint records nothing,
     * but onStart and onPause still pass it to saveTrack.
     */
    private int trackId = -1;
    /**
     * Holds the last value given to setUserVisibleHint; it gates recording in onStart and onPause.
     */
    private boolean userVisible;

    public int getTrackIndex() {
        return trackIndex;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        DevUtil.d("trackui", getClass().getSimpleName() + " onAttach " + trackIndex + " " + userVisible);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DevUtil.d("trackui", getClass().getSimpleName() + " onCreate " + trackIndex + " " + userVisible);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the application's ref watcher.
        BdApplication.getInstance().getRefWatcher().watch(this);
        DevUtil.d("trackui", getClass().getSimpleName() + " onDestroy " + trackIndex + " " + userVisible);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        DevUtil.d("trackui", getClass().getSimpleName() + " onDestroyView " + trackIndex + " " + userVisible);
    }

    @Override public void onDetach() {
        super.onDetach();
        DevUtil.d("trackui", getClass().getSimpleName() + " onDetach " + trackIndex + " " + userVisible);
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DevUtil.d("trackui", getClass().getSimpleName() + " onHiddenChanged " + hidden + " " + trackIndex + " " + userVisible);
    }

    @Override public void onPause() {
        super.onPause();
        DevUtil.d("trackui", getClass().getSimpleName() + " onPause " + trackIndex + " " + userVisible);
        // Passes 2 where onStart and setUserVisibleHint pass 1. It is skipped when the list is
        // null or the fragment is not user-visible.
        if (userVisible && BdApplication.trackInfoBeans != null) {
            TrackUtils.saveTrack(trackId, 2, "onPause");
        }
    }

    @Override public void onResume() {
        super.onResume();
        DevUtil.d("trackui", getClass().getSimpleName() + " onResume  " + trackIndex + " " + userVisible);
    }

    @Override public void onStart() {
        super.onStart();
        DevUtil.d("trackui", getClass().getSimpleName() + " onStart " + trackIndex + " " + userVisible);
        if (userVisible && BdApplication.trackInfoBeans != null) {
            TrackUtils.saveTrack(trackId, 1, "onStart");
        }
    }

    @Override public void onStop() {
        super.onStop();
        DevUtil.d("trackui", getClass().getSimpleName() + " onStop " + trackIndex + " " + userVisible);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DevUtil.d("trackui", getClass().getSimpleName() + " onViewCreated " + trackIndex + " " + userVisible);
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if(isVisibleToUser && BdApplication.trackInfoBeans != null) {
            if(trackIndex == -1)
                trackIndex = 0;

            // 按类名查找埋点 id；若紧跟的下一条同名，则按 trackIndex 取值
            String className = getClass().getSimpleName();
            // Only the first entry with this class name counts. Example: for the list A(10),
            // B(20), B(21) with trackIndex 0, A gets 10 because the next entry differs. B gets 20
            // + 0 = 20 because the next entry is also B. A name not in the list leaves trackId at
            // -1.
            if(trackId == -1) {
                for(int i = 0; i < BdApplication.trackInfoBeans.size(); i++) {
                    if(BdApplication.trackInfoBeans.get(i).getTrackName().equals(className)) {
                        if(i == BdApplication.trackInfoBeans.size() - 1 ||
                                !BdApplication.trackInfoBeans.get(i + 1).getTrackName().equals(BdApplication.trackInfoBeans.get(i).getTrackName())) {
                            trackId = BdApplication.trackInfoBeans.get(i).getTrackId();
                        } else {
                            trackId = BdApplication.trackInfoBeans.get(i).getTrackId() + (trackIndex >= 0 ? trackIndex : 0);
                        }
                        break;
                    }
                }
            }
            // trackIndex is at least 0 by this point, so this only checks that a match was found.
            if(trackId != -1 && trackIndex > -1) {
                TrackUtils.saveTrack(trackId, 1, "setUserVisibleHint");
            }
        }
        DevUtil.d("trackui", getClass().getSimpleName() + " setUserVisibleHint " + trackIndex + " " + isVisibleToUser);
    }
}
