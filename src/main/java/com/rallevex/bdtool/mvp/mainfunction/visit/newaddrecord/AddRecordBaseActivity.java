package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment.BaseRecordFragment;
import com.rallevex.bdtool.utils.LocationUtil;
import com.pelbeza.commons.tools.Toasts;

/**
 * Frame of the module-based visit form: a column that hosts one fragment per visit module, with a
 * save-draft and a commit button below it. presenter.start() locates the phone; onInitLocate then
 * builds the form, also when locating fails, since the modules do not depend on the fix.
 */
public abstract class AddRecordBaseActivity extends BaseToolbarActivity {

    LinearLayout content;
    TextView tempSaveButton;
    TextView commitButton;
    LocatePresenter presenter;

    /**
     * Checks the modules and submits the record.
     */
    public abstract void onCommitClick();

    /**
     * Called once the location request has ended; builds the module fragments.
     */
    protected abstract void onInitLocate();

    /**
     * Stores the form locally so it can be restored on the next visit.
     */
    public abstract void saveDraft(boolean needToast);

    @Override
    protected int contentView() {
        return R.layout.activity_add_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LocatePresenter(this);
    }

    @Override
    protected void initView() {
        content = (LinearLayout) findViewById(R.id.ll_add_record_content);
        tempSaveButton = (TextView) findViewById(R.id.tv_add_record_temp_save);
        commitButton = (TextView) findViewById(R.id.tv_add_record_commit);
    }

    @Override
    protected void initListener() {
        tempSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDraft(true);
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommitClick();
            }
        });
    }

    /**
     * Appends a container for the fragment to the form and attaches the fragment there under the
     * module id as its tag; a fragment left from an earlier build under that tag is removed. The
     * transaction runs at once, so the fragment's views exist when this returns.
     */
    public void addFragment(BaseRecordFragment fragment, int typeId) {
        FrameLayout frame = new FrameLayout(this);
        frame.setId(View.generateViewId());
        content.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment old = fragmentManager.findFragmentByTag(String.valueOf(typeId));
        if (old != null) {
            transaction.remove(old);
        }
        transaction.add(frame.getId(), fragment, String.valueOf(typeId)).commitNowAllowingStateLoss();
    }

    /**
     * Locates the phone (a fix younger than 45 s is reused) and hands over to onInitLocate. The
     * hand-over is posted, so the form is built once the activity is up even when a cached fix
     * answers at once.
     */
    static class LocatePresenter {
        private final AddRecordBaseActivity activity;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private LocationUtil locationUtil;

        LocatePresenter(AddRecordBaseActivity activity) {
            this.activity = activity;
        }

        private void initForm(boolean located) {
            if (!located) {
                Toasts.shortToast(R.string.locate_failed);
            }
            handler.post(activity::onInitLocate);
        }

        public void start() {
            if (locationUtil == null) {
                locationUtil = new LocationUtil(60 * 1000, new LocationUtil.LocationListener() {
                    @Override
                    public void onLocationSuccess() {
                        initForm(true);
                    }

                    @Override
                    public void onLocationFailed() {
                        initForm(false);
                    }

                    @Override
                    public void onLocationCached() {
                        initForm(true);
                    }

                    @Override
                    public void onLocationTimeout() {
                        initForm(false);
                    }
                }, (Activity) activity);
            }
            locationUtil.requestLocationPermission(true);
        }
    }
}
