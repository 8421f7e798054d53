/*
 * Checks how the share help screen shows server-provided HTML in its WebView. The stub server
 * returns a shareQuestion string, and the tests read the shadow WebView's last loadDataWithBaseURL
 * call. Percent-encoded text must arrive URL-decoded, text that cannot be decoded passes through
 * unchanged, and an empty string leads to no load at all.
 */
package com.evbevan.shoppingguide.page.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;


import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.TestSupport;
import com.evbevan.shoppingguide.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GoodsShareQuestionActivityTest {
    private StubServer server;

    /**
     * Starts a fresh server on each call, so each test calls this exactly once. setup() brings the
     * activity to resumed before the WebView is looked up.
     */
    private ShadowWebView open(String json) throws Exception {
        server = TestSupport.serve(json);
        Context context = RuntimeEnvironment.getApplication();
        ActivityController<GoodsShareQuestionActivity> controller = Robolectric.buildActivity(
                GoodsShareQuestionActivity.class, GoodsShareQuestionActivity.newIntent(context)).setup();
        return shadowOf((WebView) controller.get().findViewById(R.id.ad_webview_qs));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheDecodedHelpText() throws Exception {
        ShadowWebView web = open("{\"shareQuestion\":\"%3Cp%3E%E5%A6%82%E4%BD%95%E5%88%86%E4%BA%AB%3F%3C%2Fp%3E\"}");
        TestSupport.idleUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        String page = web.getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<p>如何分享?</p>"));
        assertEquals("text/html", web.getLastLoadDataWithBaseURL().mimeType);
    }

    @Test
    public void aTextThatIsNotEncodedShowsAsItCame() throws Exception {
        // The '%' followed by '<' is not a valid escape, and the page must still contain the text
        // exactly as served.
        ShadowWebView web = open("{\"shareQuestion\":\"<p>返佣100%</p>\"}");
        TestSupport.idleUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<p>返佣100%</p>"));
    }

    @Test
    public void anEmptyAnswerLeavesTheWebViewUntouched() throws Exception {
        ShadowWebView web = open("{\"shareQuestion\":\"\"}");
        // The sleep gives a background response time to come back, and the always-true wait lets
        // queued main-thread work run. A null result then means nothing was loaded rather than not
        // yet loaded.
        Thread.sleep(500);
        TestSupport.idleUntil(() -> true);
        assertNull(web.getLastLoadDataWithBaseURL());
    }
}
