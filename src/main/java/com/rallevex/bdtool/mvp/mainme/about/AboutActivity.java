/*
 * Shows the app version on the about screen, using a longer two-value format in debug builds. In
 * debug builds a long press on the version text also takes a screenshot and offers it to four
 * share targets through a share dialog, whose callback posts a ShareEvent on the default EventBus.
 */
package com.rallevex.bdtool.mvp.mainme.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.share.AppShare;
import com.rallevex.bdtool.share.QQShare;
import com.rallevex.bdtool.share.ShareEvent;
import com.rallevex.bdtool.share.ShareTools;
import com.rallevex.bdtool.share.WxMomentShare;
import com.rallevex.bdtool.share.WxShare;
import com.rallevex.bdtool.share.WxWorkShare;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.tools.DevUtil;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class AboutActivity extends BaseToolbarActivity {

  /**
   * Assigned by AboutActivity_ViewBinding from R.id.tv_version and set back to null when that
   * binding is unbound.
   */
  @BindView(R.id.tv_version) TextView versionTv;

  private String releaseVersionFormat = new String("V%s 版本");
  /**
   * Takes two arguments, and the second one is printed on its own line under the version.
   */
  private String debugVersionFormat = new String("V%s 测试版本\n%s");

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.about);
    // Only debug builds get the two-value text and the long-press screenshot sharing; release
    // builds show the version alone.
    if (DevUtil.isDebug()) {
      versionTv.setText(String.format(debugVersionFormat, "2.72.00", "2022-10-19 11:25:51"));
      versionTv.setOnLongClickListener(new View.OnLongClickListener() {
        // Resolves the same cache key four times through the disk cache into an absolute file
        // path, so every share target gets the same image file.
        private void shareScreenshot(String path) {
          QQShare qq = QQShare.create(BdApplication.getInstance().getDiskCache().getFile(path).getAbsolutePath());
          WxShare wx = WxShare.createImage(BdApplication.getInstance().getDiskCache().getFile(path).getAbsolutePath());
          WxWorkShare wwx = WxWorkShare.newImageShare(BdApplication.getInstance().getDiskCache().getFile(path).getAbsolutePath());
          WxMomentShare moment = WxMomentShare.createImage(BdApplication.getInstance().getDiskCache().getFile(path).getAbsolutePath());
          // The callback handed to the dialog posts a ShareEvent tagged "screenshot" so other
          // subscribers can react to the share.
          ShareTools.showShareDialog(AboutActivity.this, "分享图片到", Arrays.asList(new AppShare[]{qq, wx, moment, wwx}), (dialog) -> {
            EventBus.getDefault().post(new ShareEvent("screenshot", 2));
          });
          // Logged as soon as showShareDialog returns, not when the user finishes sharing.
          DevUtil.d("screenshot", "截图完毕");
        }
        @Override public boolean onLongClick(View v) {
          // The path handed back is a disk-cache key, not a file path, which is why
          // shareScreenshot resolves it through getDiskCache.
          Utils.flashAndScreenshot(AboutActivity.this, null, path -> shareScreenshot(path));
          // Returning false leaves the long press unconsumed, so Android may still deliver a
          // normal click to this view afterwards.
          return false;
        }
      });
    } else {
      versionTv.setText(String.format(releaseVersionFormat, "2.72.00"));
    }
  }

  @Override protected int contentView() {
    return R.layout.activity_about;
  }
}
