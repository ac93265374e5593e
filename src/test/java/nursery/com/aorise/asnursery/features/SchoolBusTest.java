/*
 * Drives the school-bus screens through the feature helpers. A parent (13800000002) lists buses,
 * searches by part of a licence number, and opens one on a Baidu map. The test then moves that bus
 * in the stub server's "buses" table and refreshes the map. A teacher (13800000001) pages through
 * 22 buses, searches by nursery name with no result, and clears the search. The map position is
 * read through the single marker the detail screen places.
 */
package nursery.com.aorise.asnursery.features;

import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.schoolbus.SchoolBusActivity;
import nursery.com.aorise.asnursery.ui.activity.schoolbus.SchoolBusDetailsActivity;
import stubs.server.Db;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The nursery's school buses for parent and teacher: search, paging, one bus on the map with refresh. */
public class SchoolBusTest extends FeatureBase {

    /** The one marker's place, or "" while the map has none or several. */
    private static String at(BaiduMap m) {
        // With zero markers, or two or more, at() returns "" so that waitFor keeps polling.
        if (m.getMarkers().size() != 1) return "";
        LatLng p = m.getMarkers().get(0).getPosition();
        // The coordinates are doubles, so stored strings such as "28.1900" print as "28.19".
        return p.latitude + "," + p.longitude;
    }

    @Test
    public void aParentFindsABusAndFollowsItOnTheMap() throws Exception {
        SchoolBusActivity s = tile("13800000002", R.id.img_home_six, SchoolBusActivity.class);
        ListView rows = rows(s, R.id.inform_listview, 2);
        assertEquals(asList("湘A12345", "湘A67890"), column(rows, R.id.txt_license));
        assertEquals(asList("阳光幼儿园", "13800000005"), asList(cell(rows, 0, R.id.txt_org), cell(rows, 0, R.id.txt_phone)));
        // "67890" matches only the second licence, leaving one row.
        type(s, R.id.edt_title, "67890");
        click(s, R.id.btn_search);
        waitRows(rows, 1);
        clickRow(rows, 0);
        SchoolBusDetailsActivity d = next(s, SchoolBusDetailsActivity.class);
        BaiduMap map = ((MapView) d.findViewById(R.id.nursery_bus_mapview)).getMap();
        waitFor("the bus", () -> at(map).equals("28.1885,113.0012"));
        // Moves the bus whose deviceId is 868120002. Only the refresh button makes the map pick up
        // the new position.
        Db.update(server.db.first("buses", "deviceId", "868120002"), "latitude", "28.1900", "longitude", "113.0100");
        click(d, R.id.refresh);
        waitFor("the bus moved", () -> at(map).equals("28.19,113.01"));
    }

    @Test
    public void aTeacherPagesTwentyAtATimeAndSearchesByNursery() throws Exception {
        // Twenty new buses plus two seeded ones make 22. The last one inserted, "湘B119", ends up
        // at index 21.
        for (int k = 0; k < 20; k++) server.db.insert("buses", Db.obj("deviceId", "d" + k, "tenantId", 1, "licenseCode", "湘B1" + k));
        SchoolBusActivity s = tile("13800000001", R.id.img_home_five, SchoolBusActivity.class);
        ListView rows = rows(s, R.id.inform_listview, 20);
        pull(s, false);
        waitRows(rows, 22);
        assertEquals("湘B119", cell(rows, 21, R.id.txt_license));
        pull(s, false);
        assertEquals("已经加载全部数据！", lastToast());
        // "彩虹" matches no nursery, so the list empties and a "no data found" toast appears.
        type(s, R.id.edt_title, "彩虹");
        click(s, R.id.btn_search);
        waitToast("搜索不到数据");
        assertEquals(0, rows.getAdapter().getCount());
        // Clearing empties the search box and reloads the unfiltered first page of 20.
        click(s, R.id.img_clear);
        assertEquals("", text(s, R.id.edt_title));
        waitRows(rows, 20);
        refreshBeforeTheNextPage(s, rows, 20);
    }
}
