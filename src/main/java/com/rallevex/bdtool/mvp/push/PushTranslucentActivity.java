/*
 * Shows a pushed message on a translucent screen that only its button can dismiss, and that button
 * opens the notification list. A new push reaching the running screen replaces the text through
 * onNewIntent. When the screen comes back after being stopped, it asks the server for the unread
 * count. It then either shows that count or closes itself when none remain.
 */
package com.rallevex.bdtool.mvp.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.notification.NotificationActivity;

import java.util.Locale;

public class PushTranslucentActivity extends Activity {

    private TextView contentTv;
    private boolean needsRefresh = false;

    /**
     * The message text travels under "msg"; onCreate and onNewIntent both read it.
     */
    public static Intent createIntent(Context context, String msg) {
        Intent intent = new Intent(context, PushTranslucentActivity.class);
        intent.putExtra("msg", msg);

        return intent;
    }

    @Override
    public void finish() {
        super.finish();

        // Applied after every finish, so the screen always fades out.
        overridePendingTransition(R.anim.fade_in,
            R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String msg = getIntent().getExtras().getString("msg");

        setContentView(R.layout.activity_push_translucent);
        contentTv = (TextView) findViewById(R.id.tv_content);
        contentTv.setText(msg);

        // Opens the notification list and closes this screen.
        findViewById(R.id.tv_click_watch).setOnClickListener(new View
            .OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PushTranslucentActivity.this,
                    NotificationActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String msg = intent.getExtras().getString("msg");
        contentTv.setText(msg);
    }

    /**
     * The empty body makes back do nothing, so the button is the only way out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // needsRefresh is false on the first resume and is set in onStop, so the query runs only
        // when the user returns to the screen.
        if (needsRefresh) {
            BdApi.getRestClientV1().getUnreadMessageCount().enqueue(new BdCallback(this) {
                @Override
                protected void showRequestError(Retrofit2Error error) {

                }

                @Override
                protected void onBusinessSuccess(ResponseBody response) {
                    // Cleared only on success; errors and failures leave it set, so the next
                    // resume retries.
                    needsRefresh = false;

                    // The response content must be a decimal integer. For example, "3" shows a
                    // notice that three important messages are unread, and "0" closes the screen.
                    int cnt = Integer.parseInt(response.getContent());
                    if (cnt > 0) {
                        String content = String.format(Locale.CHINA, "您有%d条未读的重要通知",
                            cnt);
                        contentTv.setText(content);
                    } else {
                        PushTranslucentActivity.this.finish();
                    }
                }

                @Override
                protected void onBusinessFailure(ResponseBody response) {

                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the count as possibly stale once the screen is no longer visible.
        needsRefresh = true;
    }
}
