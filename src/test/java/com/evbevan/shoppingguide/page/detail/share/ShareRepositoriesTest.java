/*
 * Calls the share history and share info repositories directly against a stub server whose records
 * are built in startServer. Each Observable of BaseResult is unwrapped with await. The checked
 * numbers follow from that data: statistics over all thirteen records, paged history with status
 * and month filters, and the plain info text.
 */
package com.evbevan.shoppingguide.page.detail.share;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.evbevan.shoppingguide.TestSupport;
import com.evbevan.shoppingguide.page.detail.util.OrderStatusUtil;
import com.evbevan.shoppingguide.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class ShareRepositoriesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One repository instance serves every call within a test, and JUnit creates a new test
     * instance, and so a new repository, for each test.
     */
    private final ShareHistoryRepository history = new ShareHistoryRepository();
    private StubServer server;

    /** 12 records in May 2024, every third one lost, 1.00 of commission each; one in June, paid. */
    @Before
    public void startServer() throws Exception {
        StringBuilder records = new StringBuilder();
        // Records s1 to s12 fall on days 11 to 22 of one month. The values of i divisible by 3
        // give s3, s6, s9 and s12 the lost status, so eight records stay counted.
        for (int i = 1; i <= 12; i++) {
            records.append("{\"id\":\"s").append(i).append("\",\"status\":\"")
                    .append(i % 3 == 0 ? "HAS_LOSE_EFFICACY" : "HAS_ACCOUNT")
                    .append("\",\"date\":\"2024-05-").append(10 + i).append("\",\"commission\":\"1.00\"},");
        }
        server = TestSupport.serve("{\"shareInfo\":\"分享赚佣金\",\"shareRecords\":[" + records
                + "{\"id\":\"s13\",\"status\":\"HAS_PAID\",\"date\":\"2024-06-02\",\"commission\":\"2.50\"}]}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static <T> T await(Observable<BaseResult<T>> call) throws Exception {
        AtomicReference<T> answer = new AtomicReference<>();
        // Only the result's data is kept. A result whose data is null never satisfies the wait
        // below.
        call.subscribe(result -> answer.set(result.getData()));
        TestSupport.idleUntil(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void statisticsCountTheRecordsAndTheIncomeOfThoseNotLost() throws Exception {
        ShareGoodsStatitasRespionse statistics = await(history.loadShareStatistics(context));
        assertEquals(13, statistics.getShare_count());
        // Income leaves out the four lost records, giving eight at 1.00 plus s13's 2.50, which is
        // 10.50. The count of 13 includes them.
        assertEquals("10.50", statistics.getIncome());
    }

    @Test
    public void historyComesTenAPageFilteredByTheStatusOfATabAndTheDate() throws Exception {
        List<String> tabs = history.getStatusTabs();
        ShareHistoryListResponse all = await(history.loadShareHistory(context, OrderStatusUtil.toStatusCode(tabs.get(0)), "", 1));
        assertEquals(13, all.getTotal());
        // Pages hold ten records in server order, so page two starts at s11 and holds the last
        // three.
        assertEquals(10, all.getList().size());
        ShareHistoryListResponse second = await(history.loadShareHistory(context, "ALL", "", 2));
        assertEquals("s11", second.getList().get(0).getId());
        assertEquals(3, second.getList().size());

        ShareHistoryListResponse lost = await(history.loadShareHistory(context, OrderStatusUtil.toStatusCode(tabs.get(2)), "2024-05", 1));
        // Tab 2 maps to the lost status, and with the month filter the four lost records match,
        // the fourth of them still lost. The paid record falls in the following month, so the paid
        // filter for this month finds none.
        assertEquals(4, lost.getTotal());
        assertEquals("HAS_LOSE_EFFICACY", lost.getList().get(3).getStatus());
        assertEquals(0, await(history.loadShareHistory(context, "HAS_PAID", "2024-05", 1)).getTotal());
    }

    @Test
    public void infoIsTheServersText() throws Exception {
        assertEquals("分享赚佣金", await(new ShareInfoRepository().loadShareInfo(context)));
    }
}
