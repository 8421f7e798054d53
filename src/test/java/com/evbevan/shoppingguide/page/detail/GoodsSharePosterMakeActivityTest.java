/*
 * Exercises the share poster maker with a goods bean built from JSON and a stub server that
 * answers with a share URL for the QR code. The number of ticked thumbnails decides which poster
 * fragment fills layout_goods_content. Each new poster must fetch its own QR code before the tests
 * read its views. Helpers look up views inside the current poster fragment and compare drawables
 * by constant state. A stopped server drives the error-QR path, which also blocks saving until a
 * retry succeeds.
 */
package com.evbevan.shoppingguide.page.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.TestSupport;
import com.evbevan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.evbevan.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.evbevan.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.evbevan.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.evbevan.shoppingguide.server.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GoodsSharePosterMakeActivityTest {
    /**
     * Only the share URL is served. The tests wait for a QR drawable that is not the error
     * placeholder, and that needs this request to succeed.
     */
    private static final String DATA = "{\"shareUrl\":\"http://m.guide.example/share\"}";
    private StubServer server;
    /**
     * Set by open(). The helpers below read it, so open() must run before any of them.
     */
    private GoodsSharePosterMakeActivity activity;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the maker for a goods with this many pictures (a coupon of 10, Tmall, ends 2024-06-15 noon UTC). */
    private void open(int pictures) {
        // Builds a JSON string array of picture URLs on the stub server. Two pictures yield the
        // quoted URLs for pic/0.png and pic/1.png joined by a comma, and zero pictures leave the
        // array empty.
        StringBuilder pics = new StringBuilder();
        for (int i = 0; i < pictures; i++) {
            pics.append(i == 0 ? "\"" : ",\"").append(server.getUrl()).append("pic/").append(i).append(".png\"");
        }
        // These field values feed the poster assertions: original_price 29.90 must show as ¥29.9
        // struck through, quan_price 10 as 10元券, and is_tmall 1 as the long Tmall tag.
        GoodsShareBean bean = new Gson().fromJson("{\"id\":\"7\",\"goods_id\":\"g1001\",\"title\":\"纯棉短袖T恤\","
                + "\"price\":\"19.9\",\"original_price\":\"29.90\",\"quan_price\":\"10\",\"goods_price_text\":\"券后\","
                + "\"is_tmall\":1,\"goods_end_time\":1718452800,\"pic_list\":[" + pics + "]}", GoodsShareBean.class);
        activity = Robolectric.buildActivity(GoodsSharePosterMakeActivity.class,
                GoodsSharePosterMakeActivity.newIntent(RuntimeEnvironment.getApplication(), bean)).setup().get();
    }

    private Fragment poster() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_goods_content);
    }

    private <T extends View> T posterView(int id) {
        Fragment poster = poster();
        // Returns null while no poster is attached or its view is not yet created, so callers
        // polling through idleUntil can simply try again. The cast is unchecked and takes the type
        // the caller asks for.
        return poster == null || poster.getView() == null ? null : (T) poster.getView().findViewById(id);
    }

    private boolean shows(Drawable drawable, int resId) {
        // Drawables loaded from the same resource share one ConstantState, so equal states mean
        // the view shows that resource. A null drawable never matches.
        return drawable != null
                && drawable.getConstantState() == activity.getResources().getDrawable(resId).getConstantState();
    }

    private boolean hasQrCode() {
        ImageView qr = posterView(R.id.img_qr_share);
        // A QR code counts as present only when a drawable is set and it is not the error
        // placeholder, so a failed fetch never satisfies this check.
        return qr != null && qr.getDrawable() != null && !shows(qr.getDrawable(), R.drawable.view_error_qr);
    }

    private void tick(int position) {
        RecyclerView thumbnails = (RecyclerView) activity.findViewById(R.id.rv_goods_pics);
        // Clicks the item view of the thumbnail at that position. Its view holder must already be
        // laid out, or this line throws.
        thumbnails.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private String indicator() {
        return ((TextView) activity.findViewById(R.id.tv_indicator)).getText().toString();
    }

    @Test
    public void theTickedCountPicksTheTemplateAndEachGetsAQrCode() throws Exception {
        server = TestSupport.serve(DATA);
        open(6);
        TestSupport.idleUntil(this::hasQrCode);
        // With one picture ticked, the first template shows and the indicator reads 1/5. Its
        // right-hand side is therefore not the picture count, which is six here.
        assertTrue(poster() instanceof PosterOneFragment);
        assertEquals("1/5", indicator());
        TextView origin = posterView(R.id.tv_price_origin);
        assertEquals("¥29.9", origin.getText().toString());
        assertTrue((origin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("10元券", ((TextView) posterView(R.id.tv_coupon)).getText().toString());
        assertEquals("6月15日前有效", ((TextView) posterView(R.id.tv_limit_date)).getText().toString());
        assertTrue(shows(((ImageView) posterView(R.id.img_goods_channel)).getDrawable(), R.drawable.view_ic_tmall_tag_long));
        Spanned title = (Spanned) ((TextView) posterView(R.id.tv_goods_name)).getText();
        // The title text must carry exactly one leading-margin span.
        assertEquals(1, title.getSpans(0, title.length(), LeadingMarginSpan.class).length);

        // Ticking two more pictures makes three, which switches to the three-picture template and
        // starts a new QR fetch. Two more after that reach five.
        tick(1);
        tick(2);
        TestSupport.idleUntil(() -> poster() instanceof PosterThreeFragment && hasQrCode());
        assertEquals("3/5", indicator());
        tick(3);
        tick(4);
        TestSupport.idleUntil(() -> poster() instanceof PosterFiveFragment && hasQrCode());
        assertEquals("5/5", indicator());
    }

    @Test
    public void theQrBoxShowsOrHidesTheCode() throws Exception {
        server = TestSupport.serve(DATA);
        open(1);
        TestSupport.idleUntil(this::hasQrCode);
        View box = activity.findViewById(R.id.checkbox);
        box.performClick();
        // Unchecking the box hides the code with INVISIBLE rather than GONE, and checking it again
        // restores VISIBLE.
        assertEquals(View.INVISIBLE, posterView(R.id.img_qr_share).getVisibility());
        box.performClick();
        assertEquals(View.VISIBLE, posterView(R.id.img_qr_share).getVisibility());
    }

    @Test
    public void withoutACodeSaveOnlyToastsAndAfterARetryItWritesTheFile() throws Exception {
        // Storage permissions are granted up front so the later save does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = TestSupport.serve(DATA);
        // The server is stopped before the maker opens, so the share URL request fails and the
        // error QR placeholder is shown.
        server.stop();
        open(2);
        TestSupport.idleUntil(() -> {
            ImageView qr = posterView(R.id.img_qr_share);
            return qr != null && shows(qr.getDrawable(), R.drawable.view_error_qr);
        });
        View save = activity.findViewById(R.id.layout_bottom_confirm);
        save.performClick();
        // Saving without a real code only shows a toast and writes nothing to the image folder on
        // external storage.
        assertEquals("请先获取到二维码后再保存!", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStorageDirectory(), "image");
        assertFalse(saved.exists());

        server = TestSupport.serve(DATA);
        // Tapping the error placeholder retries the fetch against the restarted server. After
        // that, one save writes exactly one file.
        posterView(R.id.img_qr_share).performClick();
        TestSupport.idleUntil(this::hasQrCode);
        save.performClick();
        TestSupport.idleUntil(() -> saved.list() != null && saved.list().length == 1);
    }
}
