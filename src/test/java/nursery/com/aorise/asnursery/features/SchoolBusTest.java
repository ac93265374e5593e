package nursery.com.aorise.asnursery.features;

import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import org.junit.Test;

import java.util.Arrays;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.schoolbus.SchoolBusActivity;
import nursery.com.aorise.asnursery.ui.activity.schoolbus.SchoolBusDetailsActivity;
import stubs.server.Db;

import static org.junit.Assert.assertEquals;

/** The school buses of the nursery for parent and teacher: search, paging, one bus on the map with refresh. */
public class SchoolBusTest extends FeatureBase {

    private static String at(BaiduMap m) {
        assertEquals(1, m.getMarkers().size());
        Marker k = m.getMarkers().get(0);
        return k.getPosition().latitude + "," + k.getPosition().longitude;
    }

    @Test
    public void aParentFindsABusAndFollowsItOnTheMap() throws Exception {
        SchoolBusActivity s = tile("13800000002", R.id.img_home_six, SchoolBusActivity.class);
        ListView rows = (ListView) s.findViewById(R.id.inform_listview);
        waitRows(rows, 2);
        assertEquals(Arrays.asList("湘A12345", "湘A67890"), column(rows, R.id.txt_license));
        assertEquals(Arrays.asList("阳光幼儿园", "13800000005"), Arrays.asList(cell(rows, 0, R.id.txt_org), cell(rows, 0, R.id.txt_phone)));
        type(s, R.id.edt_title, "67890");
        click(s, R.id.btn_search);
        waitRows(rows, 1);
        clickRow(rows, 0);
        SchoolBusDetailsActivity d = next(s, SchoolBusDetailsActivity.class);
        final BaiduMap map = ((MapView) d.findViewById(R.id.nursery_bus_mapview)).getMap();
        waitFor("the bus", () -> map.getMarkers().size() == 1);
        assertEquals("28.1885,113.0012", at(map));
        Db.update(server.db.first("buses", "deviceId", "868120002"), "latitude", "28.1900", "longitude", "113.0100");
        click(d, R.id.refresh);
        waitFor("the bus moved", () -> map.getMarkers().size() == 1 && at(map).equals("28.19,113.01"));
    }

    @Test
    public void aTeacherSearchesByNurseryClearsAndPagesTwentyAtATime() throws Exception {
        for (int k = 0; k < 20; k++) {
            server.db.insert("buses", Db.obj("deviceId", "86900" + k, "tenantId", 1, "licenseCode", "湘B" + (10000 + k),
                    "latitude", "28.19", "longitude", "112.99"));
        }
        SchoolBusActivity s = tile("13800000001", R.id.img_home_five, SchoolBusActivity.class);
        ListView rows = (ListView) s.findViewById(R.id.inform_listview);
        waitRows(rows, 20);
        pull(s, false);
        waitRows(rows, 22);
        assertEquals("湘B10019", cell(rows, 21, R.id.txt_license));
        pull(s, false);
        assertEquals("已经加载全部数据！", lastToast());
        type(s, R.id.edt_title, "阳光");
        click(s, R.id.btn_search);
        waitRows(rows, 20);
        type(s, R.id.edt_title, "彩虹");
        click(s, R.id.btn_search);
        waitToast("搜索不到数据");
        assertEquals(0, rows.getAdapter().getCount());
        click(s, R.id.img_clear);
        assertEquals("", text(s, R.id.edt_title));
        waitRows(rows, 20);
    }
}
