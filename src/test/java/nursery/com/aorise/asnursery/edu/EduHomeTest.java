/*
 * Logs in as 13800000004, opens each home tile and checks the screens against the stub server's
 * nurseries and buses tables, which several tests extend first. Helpers read lists by view id,
 * flatten a chart's first data set into label=value text, and reach a Baidu map's markers and the
 * info window a marker tap opens. The expected counts show that only nurseries with county code
 * 430102, and buses of those nurseries, are listed, mapped or counted. Rows added under 430103 or
 * for tenant 3 therefore serve as controls. Paging tests check pages of twenty and the load-more
 * end toast.
 */
package nursery.com.aorise.asnursery.edu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.AppTest;
import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.nurserydistribution.NurseryDistributionActivity;
import nursery.com.aorise.asnursery.ui.activity.nurseryquery.NurseryChooseAreaActivity;
import nursery.com.aorise.asnursery.ui.activity.nurseryquery.NurseryQueryActivity;
import nursery.com.aorise.asnursery.ui.activity.nurseryquery.NurseryQueryDetailActivity;
import nursery.com.aorise.asnursery.ui.activity.nurserystatistics.NurseryStatisticsActivity;
import nursery.com.aorise.asnursery.ui.activity.schoolbus.SchoolBusActivity;
import nursery.com.aorise.asnursery.ui.activity.schoolbus.SchoolBusAllDetailsActivity;
import nursery.com.aorise.asnursery.ui.activity.schoolbus.SchoolBusDetailsActivity;
import nursery.com.aorise.asnursery.ui.activity.schoolbus.SchoolBusInfoActivity;
import stubs.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bureau's home — nursery search, towns, detail, statistics, nursery map, bus map, bus info, bus list. */
public class EduHomeTest extends AppTest {
    /**
     * Screen the tiles were tapped on; set by each open() call.
     */
    private Activity home;

    /**
     * Logs in afresh, taps the tile, takes the activity it started and settles before returning
     * it.
     */
    private <T extends Activity> T open(int tile, Class<T> cls) throws Exception {
        home = mainAs("13800000004");
        click(home, tile);
        T a = next(home, cls);
        settle();
        return a;
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /** The chart's first data set as "label=value" pairs. */
    private static String chart(Chart<?> c) {
        ChartData<?> d = c.getData();
        List<String> out = new ArrayList<>();
        // Each entry's x index picks its label from the x values and the value is cut to an int,
        // so a slice labelled 男：2人 with value 2.0 reads 男：2人=2.
        for (Entry e : d.getDataSets().get(0).getEntries()) out.add(d.getXVals().get(e.getXIndex()) + "=" + (int) e.getVal());
        return String.join(",", out);
    }

    private static BaiduMap map(Activity a, int id) {
        return ((MapView) a.findViewById(id)).getMap();
    }

    /** Taps the first marker, then the info window it opens. */
    private static void tapMarkerWindow(Activity a, int id) {
        MapView v = (MapView) a.findViewById(id);
        v.getMap().performMarkerClick(v.getMap().getMarkers().get(0));
        // The info window is expected to be the map view's last child once the marker has been
        // tapped.
        v.getChildAt(v.getChildCount() - 1).performClick();
    }

    private static void addNursery(Db db, String name, String county) {
        // Every added nursery shares province, city and town codes, head, phone, category and
        // position; only the name and county code vary, with 430102 adding to the listed county
        // and 430103 adding outside it.
        db.insert("nurseries", Db.obj("tenantName", name, "provinceCode", "430000", "cityCode", "430100", "countyCode", county,
                "townCode", "430102003", "leader", "钱园长", "phone", "13900000000", "county", "芙蓉区", "category", "公办园",
                "latitude", "28.19", "longitude", "112.99"));
    }

    @Test
    public void queryListsTheCountysNurseriesAndSearchesByName() throws Exception {
        // The extra 430103 nursery must not show: the list holds only the two nurseries of the
        // listed county.
        addNursery(server.db, "星星幼儿园", "430103");
        NurseryQueryActivity q = open(R.id.edu_one, NurseryQueryActivity.class);
        ListView l = list(q, R.id.listview);
        waitRows(l, 2);
        assertEquals("阳光幼儿园", cell(l, 0, R.id.txt_title));
        assertEquals("周敏", cell(l, 0, R.id.txt_name));
        assertEquals("13800000005", cell(l, 0, R.id.txt_number));
        // The address cell reads county, then town, separated by " | ".
        assertEquals("芙蓉区 | 文艺路街道", cell(l, 0, R.id.txt_address));
        // Name search works from the search button and from the keyboard's send action; an
        // unmatched name empties the list and toasts that nothing was found.
        type(q, R.id.edt_name, "彩虹");
        click(q, R.id.txt_serach);
        waitRows(l, 1);
        assertEquals("彩虹幼儿园", cell(l, 0, R.id.txt_title));
        type(q, R.id.edt_name, "月亮");
        ((TextView) q.findViewById(R.id.edt_name)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitRows(l, 0);
        assertEquals("搜索不到数据", lastToast());
    }

    @Test
    public void choosingATownFiltersTheQueryAndLeavingTheChooserKeepsIt() throws Exception {
        NurseryQueryActivity q = open(R.id.edu_one, NurseryQueryActivity.class);
        ListView l = list(q, R.id.listview);
        waitRows(l, 2);
        click(q, R.id.ll_area);
        NurseryChooseAreaActivity c = next(q, NurseryChooseAreaActivity.class);
        ListView towns = list(c, R.id.listview);
        // The town list starts with 全部 followed by the towns; picking row 1 closes the chooser and
        // narrows the query to one nursery.
        waitRows(towns, 4);
        assertEquals("全部", cell(towns, 0, R.id.txt_address));
        assertEquals("朝阳街道", cell(towns, 2, R.id.txt_address));
        clickRow(towns, 1);
        assertTrue(c.isFinishing());
        back(q, c);
        waitRows(l, 1);
        assertEquals("阳光幼儿园", cell(l, 0, R.id.txt_title));
        // The chosen town's name is shown cut short with an ellipsis.
        assertEquals("文艺路街...", text(q, R.id.txt_address));

        // Reopening the chooser shows the current pick, and leaving by rl_return must keep the
        // filter, so one row remains after settling.
        click(q, R.id.ll_area);
        c = next(q, NurseryChooseAreaActivity.class);
        assertEquals("当前已选择：文艺路街...", text(c, R.id.txt_title));
        click(c, R.id.rl_return);
        back(q, c);
        settle();
        assertEquals(1, l.getAdapter().getCount());

        click(q, R.id.ll_area);
        c = next(q, NurseryChooseAreaActivity.class);
        waitRows(list(c, R.id.listview), 4);
        // Row 0, 全部, clears the town filter and brings back both nurseries.
        clickRow(list(c, R.id.listview), 0);
        back(q, c);
        waitRows(l, 2);
        assertEquals("全部", text(q, R.id.txt_address));
    }

    @Test
    public void aNurserysDetailShowsItsCountsHeadIntroductionAndCharts() throws Exception {
        NurseryQueryActivity q = open(R.id.edu_one, NurseryQueryActivity.class);
        ListView l = list(q, R.id.listview);
        waitRows(l, 2);
        clickRow(l, 0);
        NurseryQueryDetailActivity d = next(q, NurseryQueryDetailActivity.class);
        settle();
        // The first row is nursery id 1.
        assertEquals(1, d.getIntent().getIntExtra("id", 0));
        assertEquals("阳光幼儿园", text(d, R.id.txt_nursery_name));
        // The count line agrees with the charts below: three students, two boys and one girl, and
        // two teachers, both women.
        assertEquals("教师数 | 2      学生数 | 3", text(d, R.id.txt_number));
        assertEquals("湖南省长沙市芙蓉区文艺路街道芙蓉区朝阳路1号", text(d, R.id.txt_address));
        assertEquals("园长：周敏", text(d, R.id.txt_yuanzhang));
        assertEquals("联系方式：13800000005", text(d, R.id.txt_phone));
        // The introduction is loaded into a WebView as HTML, so the check reads the data last
        // passed to loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) d.findViewById(R.id.txt_xml)).getLastLoadDataWithBaseURL().data.contains("创办于2008年"));
        assertEquals("男：2人=2,女：1人=1", chart((Chart<?>) d.findViewById(R.id.piechartstu)));
        assertEquals("男：0人=0,女：2人=2", chart((Chart<?>) d.findViewById(R.id.piecharttea)));
        assertEquals("小一班=1,中一班=2", chart((Chart<?>) d.findViewById(R.id.horizontalChart)));
        // Tapping the phone line starts a direct ACTION_CALL to that number.
        click(d, R.id.txt_phone);
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000005", call.getDataString());
    }

    @Test
    public void theCountysStatisticsCountItsNurseriesChildrenAndStaff() throws Exception {
        addNursery(server.db, "星星幼儿园", "430103");
        NurseryStatisticsActivity s = open(R.id.edu_two, NurseryStatisticsActivity.class);
        waitFor("charts", () -> ((Chart<?>) s.findViewById(R.id.linechart)).getData() != null);
        // The totals, two boys and two girls, three teachers and one nursery of each category,
        // leave out the 430103 nursery; the bar and line series are per year.
        assertEquals("男：2人=2,女：2人=2", chart((Chart<?>) s.findViewById(R.id.piechartstu)));
        assertEquals("男：1人=1,女：2人=2", chart((Chart<?>) s.findViewById(R.id.piecharttea)));
        assertEquals("公办园=1,民办园=1", chart((Chart<?>) s.findViewById(R.id.horizontalChart)));
        assertEquals("2022=2,2023=4", chart((Chart<?>) s.findViewById(R.id.barchart)));
        assertEquals("2022=2,2023=2", chart((Chart<?>) s.findViewById(R.id.linechart)));
    }

    @Test
    public void theMapShowsTheCountysNurseriesAndAWindowOpensTheDetail() throws Exception {
        addNursery(server.db, "星星幼儿园", "430103");
        NurseryDistributionActivity m = open(R.id.edu_three, NurseryDistributionActivity.class);
        // Two markers for the county's two nurseries; marker 1's latitude 28.1905 differs from the
        // added nursery's 28.19.
        waitFor("markers", () -> map(m, R.id.nursery_distribution_mapview).getMarkers().size() == 2);
        assertEquals(28.1905, map(m, R.id.nursery_distribution_mapview).getMarkers().get(1).getPosition().latitude, 1e-9);
        // The first marker's window opens the detail of 阳光幼儿园.
        tapMarkerWindow(m, R.id.nursery_distribution_mapview);
        NurseryQueryDetailActivity d = next(m, NurseryQueryDetailActivity.class);
        settle();
        assertEquals("阳光幼儿园", text(d, R.id.txt_nursery_name));
    }

    @Test
    public void theBusMapRefreshesAndABusShowsItsInfoCallAndNursery() throws Exception {
        SchoolBusAllDetailsActivity m = open(R.id.edu_five, SchoolBusAllDetailsActivity.class);
        // Three buses show first; a bus inserted for tenant 2 appears only after refresh, making
        // four.
        waitFor("markers", () -> map(m, R.id.nursery_bus_mapview).getMarkers().size() == 3);
        server.db.insert("buses", Db.obj("deviceId", "868120009", "tenantId", 2, "licenseCode", "湘A00001",
                "latitude", "28.2", "longitude", "113.0"));
        click(m, R.id.refresh);
        waitFor("the new bus", () -> map(m, R.id.nursery_bus_mapview).getMarkers().size() == 4);
        tapMarkerWindow(m, R.id.nursery_bus_mapview);
        SchoolBusInfoActivity info = next(m, SchoolBusInfoActivity.class);
        settle();
        // The first marker is bus 湘A12345 of 阳光幼儿园, whose head's number is both shown and dialled.
        assertEquals("校车车牌号： 湘A12345", text(info, R.id.txt_1));
        assertEquals("使用幼儿园： 阳光幼儿园", text(info, R.id.txt_2));
        assertEquals("园长电话：13800000005", text(info, R.id.txt_3));
        assertEquals("最高限速： 40km/h", text(info, R.id.txt_4));
        assertEquals("校车行车证号： 430102201801", text(info, R.id.txt_5));
        click(info, R.id.ll_call);
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000005", call.getDataString());
        // img_btn opens that nursery's detail, id 1.
        click(info, R.id.img_btn);
        assertEquals(1, next(info, NurseryQueryDetailActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void theBusListSearchesByPlateOrNurseryAndShowsABusPosition() throws Exception {
        addNursery(server.db, "星星幼儿园", "430103");
        // The list still shows three buses after this insert, so the tenant 3 bus is left out.
        server.db.insert("buses", Db.obj("deviceId", "868130001", "tenantId", 3, "licenseCode", "湘A99999"));
        SchoolBusActivity b = open(R.id.edu_six, SchoolBusActivity.class);
        ListView l = list(b, R.id.inform_listview);
        waitRows(l, 3);
        assertEquals("湘A24680", cell(l, 2, R.id.txt_license));
        assertEquals("彩虹幼儿园", cell(l, 2, R.id.txt_org));
        // A partial plate such as A678 matches 湘A67890, and the same box also matches nursery
        // names.
        type(b, R.id.edt_title, "A678");
        click(b, R.id.btn_search);
        waitRows(l, 1);
        assertEquals("湘A67890", cell(l, 0, R.id.txt_license));
        type(b, R.id.edt_title, "彩虹");
        click(b, R.id.btn_search);
        waitRows(l, 1);
        clickRow(l, 0);
        SchoolBusDetailsActivity d = next(b, SchoolBusDetailsActivity.class);
        BaiduMap m = map(d, R.id.nursery_bus_mapview);
        waitFor("the bus", () -> m.getMarkers().size() == 1);
        assertEquals(28.2010, m.getMarkers().get(0).getPosition().latitude, 1e-9);
        // The map first shows one marker at latitude 28.2010; moving bus 868120003 to 28.3 and
        // tapping refresh must move that marker, so it is the 彩虹 bus.
        Db.update(server.db.first("buses", "deviceId", "868120003"), "latitude", "28.3");
        click(d, R.id.refresh);
        waitFor("the moved bus", () -> m.getMarkers().size() == 1 && m.getMarkers().get(0).getPosition().latitude == 28.3);
    }

    @Test
    public void theQueryGrowsItsPageAndSearchOrClearAfterLoadMoreAsksForPageOne() throws Exception {
        // 23 more nurseries in the listed county make 25: a first page of 20, then 5 more after
        // load more.
        for (int k = 0; k < 23; k++) addNursery(server.db, "新苗幼儿园" + k, "430102");
        NurseryQueryActivity q = open(R.id.edu_one, NurseryQueryActivity.class);
        ListView l = list(q, R.id.listview);
        waitRows(l, 20);
        q.loadMore();
        waitRows(l, 25);
        // After a load more, searching 新苗 is expected to show all 23 matches and clearing the box
        // all 25, more than a page of 20, while refresh returns to 20.
        type(q, R.id.edt_name, "新苗");
        ((TextView) q.findViewById(R.id.edt_name)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitRows(l, 23);
        click(q, R.id.rl_delete);
        waitRows(l, 25);
        q.refresh();
        waitRows(l, 20);
    }

    @Test
    public void theBusListAppendsPagesOfTwentyUntilTheLast() throws Exception {
        // 22 added buses and the three already listed make 25: 20 on the first page, 5 on the
        // second, and a third load more only toasts and keeps 25.
        for (int k = 0; k < 22; k++) server.db.insert("buses", Db.obj("deviceId", "86900" + k, "tenantId", 2, "licenseCode", "湘B" + k));
        SchoolBusActivity b = open(R.id.edu_six, SchoolBusActivity.class);
        ListView l = list(b, R.id.inform_listview);
        waitRows(l, 20);
        b.loadMore();
        waitRows(l, 25);
        b.loadMore();
        assertEquals("已经加载全部数据！", lastToast());
        assertEquals(25, l.getAdapter().getCount());
    }
}
