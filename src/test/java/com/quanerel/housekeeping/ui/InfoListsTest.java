/*
 * Drives the five paged record-list screens through the router against a local BackendStub,
 * checking paging, pull-to-refresh, row texts, status colours and the empty view. Every screen is
 * opened with open, which navigates and then waits on the loading dialog so the first page is laid
 * out before any assertion. loadMore pairs a count of shown dialogs with awaitPage: a new dialog
 * proves a further page was asked for, and its dismissal proves the page came back. Two helpers
 * write altered copies of the stub's data.json to temporary files, so a stub started on them
 * serves rows shaped for one test.
 */
package com.quanerel.housekeeping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.mobile.api.manager.RouterManger;
import com.app.mobile.component.base.adapter.GPlantRecyclerAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanerel.housekeeping.AppTestBase;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.bean.ContractInfoBean;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import stub.backend.BackendStub;

/** Jobs 9-13: the five paged record lists (contracts, insurance, physical exams, training, work). */
public class InfoListsTest extends AppTestBase {

    /** Opens a list screen through the router and waits for its first page. */
    private Activity open(Activity from, String route) {
        // navigation only asks for the screen; followNavigation hands back the activity that was
        // started, and awaitPage must come after it so that getItemCount reflects the first page
        // and not a still-empty adapter.
        RouterManger.getInstance().navigation(from, route);
        Activity screen = followNavigation();
        awaitPage();
        return screen;
    }

    /** Waits until the request under way has come back (the loading dialog closes). */
    private void awaitPage() {
        // The dialog is taken before waiting because the request just sent is expected to have
        // opened it; if no request went out, the latest dialog can be an older, closed one and the
        // wait ends at once.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        idle(); // lays the new rows out
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.layout_info_list_rv_list);
    }

    /** Scrolls from the top to the end of the list as a user does; the list asks for more there. */
    private void loadMore(Activity screen) {
        RecyclerView list = list(screen);
        // Counting the dialogs shown so far lets the wait below tell a new loading dialog apart
        // from earlier ones; one page request raises the count by one.
        int shown = ShadowDialog.getShownDialogs().size();
        // Starting from the top makes the smooth scroll cross the rows down to the end, where the
        // list asks for more, rather than start already at the bottom.
        list.scrollToPosition(0);
        idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Advances the main looper twenty times by 100 ms, two seconds of virtual time in all, so
        // the smooth-scroll animation reaches the last row.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        waitUntil(() -> ShadowDialog.getShownDialogs().size() > shown); // more asked for (loading shown)
        awaitPage();
    }

    /** The row shown for a position, scrolled into view. */
    private View row(RecyclerView list, int position) {
        // Scrolling first makes sure a view holder exists for the position;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and
        // itemView would then throw.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String company(RecyclerView list, int position) {
        // Reads the bound item from the adapter rather than from a view, so it works for rows off
        // screen; the cast holds only on the contracts screen, whose items are ContractInfoBean.
        return ((ContractInfoBean) ((GPlantRecyclerAdapter<?>) list.getAdapter()).getItem(position)).getCompanyName();
    }

    /** A copy of the stand-in's data where P001 has 25 contracts 单位01..单位25; the first runs today only. */
    private static File dataWith25Contracts() throws Exception {
        // Reads stubs/server/data.json relative to the working directory and decodes it as UTF-8
        // so the Chinese names survive the round trip.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray rows = new JsonArray();
        for (int i = 1; i <= 25; i++) {
            JsonObject row = new JsonObject();
            // %02d pads to two digits: 1 gives 单位01 and 25 gives 单位25, the exact names the test
            // compares against.
            row.addProperty("companyName", String.format("单位%02d", i));
            // Only row 1 gets today as both its start and its end date; every other row keeps the
            // fixed dates written here, which lie in the past.
            row.addProperty("startDate", i == 1 ? LocalDate.now().toString() : "2020-01-01");
            row.addProperty("endDate", i == 1 ? LocalDate.now().toString() : "2020-12-31");
            rows.add(row);
        }
        // Replaces P001's whole contract array; everything else stays as it is in the file.
        data.getAsJsonObject("contracts").add("P001", rows);
        // Each call writes a fresh temp file that is removed when the JVM exits.
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** A copy of the stand-in's data where P001's tenth contract, insurance, exam and training have no end date. */
    private static File dataWithTenthEndDatesEmpty() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (String rows : new String[]{"contracts", "insurance", "physicals", "trainings"}) {
            // Index 9 is the tenth row, the last one of the first 10-row page; the loop covers
            // four lists, so work experience keeps its data.
            data.getAsJsonObject(rows).getAsJsonArray("P001").get(9).getAsJsonObject().addProperty("endDate", "");
        }
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void contractsPageOnWithLoadMoreAdvancingOnlyOnRowsAndRefreshStartsAgain() throws Exception {
        // The stub handle is kept so the server can be stopped mid-test.
        BackendStub backend = startBackend();
        Activity screen = open(signIn("13800000001", "123456"), "/activity/ContractInfoActivity");
        RecyclerView list = list(screen);
        // The first page shows 10 of P001's 12 contracts.
        assertEquals(10, list.getAdapter().getItemCount());
        loadMore(screen); // page 2: the last 2 of 12
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("好帮手家庭服务有限公司", company(list, 11));
        loadMore(screen); // page 3: empty
        assertEquals(12, list.getAdapter().getItemCount());

        // The port is read before stopping, so the second stub can listen at the same URL the app
        // already uses.
        int port = URI.create(backend.getUrl()).getPort();
        backend.stop();
        loadMore(screen); // server down: its message, the rows stay
        String message = ShadowToast.getTextOfLatestToast();
        // The toast carries the connection exception's text.
        assertTrue(message, message.contains("Failed to connect"));
        assertEquals(12, list.getAdapter().getItemCount());

        // The server back with 25 rows: neither the empty page nor the failure moved on past page 3.
        BackendStub again = BackendStub.start(port, dataWith25Contracts());
        // try/finally stops the second stub even when an assertion fails, freeing its port.
        try {
            loadMore(screen);
            // Trace: the list stayed at page 3, which at 10 rows a page starts at row 21; the
            // 25-row data has 5 rows there, 单位21 to 单位25, so 12 + 5 = 17, with 单位21 at position 12
            // and 单位25 at position 16.
            assertEquals(17, list.getAdapter().getItemCount());
            assertEquals("单位21", company(list, 12));
            assertEquals("单位25", company(list, 16));

            // A pull on the list: the gesture ends in an animation Robolectric doesn't run; the
            // layout then shows its spinner and calls its listener, as here.
            SwipeRefreshLayout refresh = screen.findViewById(R.id.layout_info_list_spl_refresh);
            // Reads SwipeRefreshLayout's private mListener by reflection to reach the listener the
            // screen installed; this ties the test to that field name in the library.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // Setting refreshing first matches the layout's own state during a pull, so the check
            // below proves the screen turns the spinner off once the page arrives.
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            awaitPage();
            assertFalse(refresh.isRefreshing());
            // Refresh starts again at page 1, so the 17 rows give way to the first 10 of the
            // 25-row data.
            assertEquals(10, list.getAdapter().getItemCount());
            assertEquals("单位01", company(list, 0));
            assertEquals("单位10", company(list, 9));
            // a contract that starts and ends today is in force all day
            assertEquals("生效中", ((TextView) row(list, 0).findViewById(R.id.item_contract_info_tv_status)).getText().toString());
        } finally {
            again.stop();
        }
    }

    @Test
    public void eachListShowsItsRowsWithItsOwnStatusColourAndDates() {
        Activity main = signIn("13800000001", "123456");
        // The colours come from app resources, so the check follows the resource values rather
        // than fixed numbers.
        int notYet = app().getColor(R.color.color_un_start), doing = app().getColor(R.color.color_course_status_doing),
                done = app().getColor(R.color.color_course_status_done), undo = app().getColor(R.color.color_course_status_undo);
        // route, status view, the status colour of rows 0..n, the texts of rows 0..n (status first)
        Object[][] screens = {
                {"/activity/ContractInfoActivity", R.id.item_contract_info_tv_status, new int[]{notYet, doing, done},
                        "未开始|安心家政服务有限公司|合同签订时间:2036-03-01|合同结束时间:2037-02-28",
                        "生效中|康乐家政服务中心|合同签订时间:2024-03-01|合同结束时间:2035-02-28",
                        "已结束|好帮手家庭服务有限公司|合同签订时间:2023-03-01|合同结束时间:2023-12-28"},
                {"/activity/InsuranceInfoActivity", R.id.item_insurance_info_tv_status, new int[]{notYet, doing, undo},
                        "未生效|中国人寿保险股份有限公司|保险号:BX20360012|保险类型:家政服务责任险|保险有效期:2037-02-28",
                        "已生效|中国平安财产保险股份有限公司|保险号:BX20240011|保险类型:意外伤害保险|保险有效期:2035-02-28",
                        "已过期|中国太平洋财产保险股份有限公司|保险号:BX20230010|保险类型:雇主责任险|保险有效期:2023-12-28"},
                {"/activity/PhysicalExamInfoActivity", R.id.item_physical_exam_info_tv_status, new int[]{notYet, doing, done},
                        "未生效|郑州市第一人民医院体检中心|体检证明编号:TJ20360012|体检证明有效期:2037-02-28",
                        "已生效|郑州市中心医院健康管理中心|体检证明编号:TJ20240011|体检证明有效期:2035-02-28",
                        "已过期|郑州市第一人民医院体检中心|体检证明编号:TJ20230010|体检证明有效期:2023-12-28"},
                {"/activity/TrainInfoActivity", R.id.item_train_info_tv_status, new int[]{notYet, doing, done},
                        "未开始|母婴护理初级培训|培训内容:新生儿喂养、洗澡与抚触|培训时间:2036-04-10~2036-04-16",
                        "进行中|养老护理技能培训|培训内容:翻身、擦浴与压疮预防|培训时间:2024-04-10~2035-04-16",
                        "已结束|居家保洁实操培训|培训内容:清洁剂选用与分区保洁|培训时间:2023-04-10~2023-04-16"},
                {"/activity/WorkExperienceActivity", R.id.item_work_experience_tv_status, new int[]{doing, undo},
                        "在职|安心家政服务有限公司|服务类型:育婴员|入职时间:2024-03-01",
                        "离职|金水区家庭服务站|服务类型:育婴员|入职时间:2023-03-01|离职时间:2023-12-31"},
        };
        // Each entry opens its route from the same main activity, and every list is expected to
        // show a full first page of 10.
        for (Object[] s : screens) {
            RecyclerView list = list(open(main, (String) s[0]));
            assertEquals(s[0].toString(), 10, list.getAdapter().getItemCount());
            int[] colours = (int[]) s[2];
            // Only the leading rows named in the table are checked, one per status kind: three for
            // most lists, two for work experience.
            for (int i = 0; i < colours.length; i++) {
                View row = row(list, i);
                TextView status = row.findViewById((Integer) s[1]);
                // The status text is moved to the front of the row's texts, so the expected
                // strings can list it first wherever it sits in the layout.
                List<String> shown = texts(row);
                shown.remove(status.getText().toString());
                shown.add(0, status.getText().toString());
                assertEquals(Arrays.asList(((String) s[3 + i]).split("\\|")), shown);
                // The status background must be a ColorDrawable; any other drawable makes the cast
                // throw.
                assertEquals(s[3 + i].toString(), colours[i], ((ColorDrawable) status.getBackground()).getColor());
            }
        }
    }

    @Test
    public void aRecycledRowWithoutAnEndDateShowsNoEarlierBadge() throws Exception {
        // Serves the data in which each tenth row has an empty end date.
        startBackend(0, dataWithTenthEndDatesEmpty());
        Activity main = signIn("13800000001", "123456");
        int[] statuses = {R.id.item_contract_info_tv_status, R.id.item_insurance_info_tv_status,
                R.id.item_physical_exam_info_tv_status, R.id.item_train_info_tv_status};
        String[] routes = {"/activity/ContractInfoActivity", "/activity/InsuranceInfoActivity",
                "/activity/PhysicalExamInfoActivity", "/activity/TrainInfoActivity"};
        for (int i = 0; i < routes.length; i++) {
            RecyclerView list = list(open(main, routes[i]));
            // Forty steps of 50 px, 2000 px in all, scroll rows off the top, so the holder shown
            // for position 9 is a reused one that would still carry an earlier row's status text
            // and colour unless binding resets them.
            for (int k = 0; k < 40; k++) {
                list.scrollBy(0, 50); // a swipe down: rows leaving the top are bound anew at the bottom
            }
            idle();
            TextView status = list.findViewHolderForAdapterPosition(9).itemView.findViewById(statuses[i]);
            // An empty status text and the not-yet-started colour are what a row without an end
            // date must show, not the leftovers of the recycled holder.
            assertEquals(routes[i], "", status.getText().toString());
            assertEquals(routes[i], app().getColor(R.color.color_un_start), ((ColorDrawable) status.getBackground()).getColor());
        }
    }

    @Test
    public void aPersonWithoutRowsSeesTheEmptyViewAndOneRowIsNoEmptyView() {
        // The second account has no insurance, exam, training or work rows, and one contract.
        Activity main = signIn("13800000002", "123456");
        for (String route : new String[]{"/activity/InsuranceInfoActivity", "/activity/PhysicalExamInfoActivity",
                "/activity/TrainInfoActivity", "/activity/WorkExperienceActivity", "/activity/ContractInfoActivity"}) {
            RecyclerView list = list(open(main, route));
            // Both cases give exactly one adapter item: with no rows, the empty view is itself
            // that item.
            assertEquals(route, 1, list.getAdapter().getItemCount());
            // The empty image id comes from the component library's resources; in a contract row
            // findViewById finds nothing, hence the null check below.
            View empty = list.getChildAt(0).findViewById(com.app.mobile.component.R.id.layout_empty_view_img);
            boolean contracts = route.contains("Contract"); // P002 has one contract
            assertEquals(route, !contracts, empty != null && empty.isShown());
            assertEquals(route, contracts, texts(list).contains("康乐家政服务中心"));
        }
    }
}
