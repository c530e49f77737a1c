/*
 * Opens 常见问题 from the function screen, waits for two topics, taps the second, and checks that its
 * screen lists only that topic's question. Tapping the question must start WebViewActivity with
 * the backend base URL plus its detailUrl. A second test makes the topic request fail and expects
 * the screen to finish with the error toast.
 */
package com.rallevex.bdtool.mvp.mainfunction.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "常见问题" lists the topics, a topic lists its questions, a question opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ParentFaqActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run, 13);
        ApplyArea.add(run.store, "faqParents", "parentFaqId", 1, "parentFaqName", "考勤问题");
        ApplyArea.add(run.store, "faqParents", "parentFaqId", 2, "parentFaqName", "结算问题");
        // Questions are seeded across parents, 11 under parent 2 and 12 under parent 1, so the
        // question screen must filter by the tapped topic.
        ApplyArea.add(run.store, "faqChildren", "childFaqId", 11, "parentFaqId", 2, "childFaqName", "押金何时退还", "detailUrl", "/faq/11.html");
        ApplyArea.add(run.store, "faqChildren", "childFaqId", 12, "parentFaqId", 1, "childFaqName", "忘记打卡怎么办", "detailUrl", "/faq/12.html");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static void tapRow(ListView list, int position) {
        // Builds the row view from the adapter so the click works without a layout pass. The
        // position is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void topicListsItsQuestionsAndOpensThePage() {
        ParentFaqActivity parents = ApplyArea.open("常见问题", ParentFaqActivity.class);
        ListView topics = parents.findViewById(R.id.lv_faq);
        AppRun.waitUntil("the topics", () -> topics.getAdapter().getCount() == 2);
        // Row 1 is 结算问题 (parent 2), which the child screen's title confirms.
        tapRow(topics, 1);

        ChildFaqActivity children = AppRun.follow(parents, ChildFaqActivity.class);
        assertEquals("结算问题", children.getTitle().toString());
        ListView questions = children.findViewById(R.id.lv_faq);
        AppRun.waitUntil("the questions", () -> AppRun.visibleText(children).contains("押金何时退还"));
        assertEquals(1, questions.getAdapter().getCount());
        assertFalse(AppRun.visibleText(children).contains("忘记打卡怎么办"));

        tapRow(questions, 0);
        // Reads the intent the question tap started without launching the page.
        Intent page = shadowOf(children).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The relative detailUrl must be prefixed with the stub backend's base URL.
        assertEquals(run.backend.url() + "/faq/11.html", page.getStringExtra("extras_url"));
    }

    @Test
    public void failedTopicListClosesTheScreen() {
        // The topic request throws this error, and its message must appear as the latest toast
        // once the screen finishes.
        run.backend.routes().get("/v1/faq/parent/list", req -> {
            throw new stubs.backend.ApiError("服务繁忙");
        });
        ParentFaqActivity parents = ApplyArea.open("常见问题", ParentFaqActivity.class);
        AppRun.waitUntil("the failure", parents::isFinishing);
        assertEquals("服务繁忙", AppRun.latestToastText());
    }
}
