/*
 * Writes records and blood-oxygen rows through the DAOs of the DbHelper instance, then checks each
 * query's filter, order and paging. A record written again with an existing createdAt replaces the
 * stored one, so the later counts work from three records.
 */
package dhf.lib.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.db.entity.OxyEntity;
import dhf.lib.base.db.entity.RecordBean;

/** The local store the record list and health pages query: replace by creation time, filters, search pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DbHelperTest {

    private static RecordBean record(String createdAt, int groupId, int downType, String content) {
        RecordBean record = new RecordBean();
        record.setCreatedAt(createdAt);
        record.setGroupId(groupId);
        record.setDownType(downType);
        record.setTitle("t" + createdAt);
        record.setContent(content);
        record.setSourceContent("");
        return record;
    }

    @Test
    public void recordsAreReplacedFilteredAndSearchedByPage() {
        DbHelper.RecordBeanDao dao = DbHelper.getInstance().getRecordBeanDao();
        dao.insertRecord(record("1001", 5, 0, "hello world"));
        dao.insertRecord(record("1002", 5, 0, "good morning"));
        dao.insertRecord(record("1003", 0, 0, "hello again"));
        dao.insertRecord(record("1001", 5, 1, "hello world, uploaded")); // same record, now uploaded

        assertEquals("hello world, uploaded", dao.getRecordcCeatedAt("1001").getContent());
        // With 1001 now at downType 1, only 1002 and 1003 have downType 0, and of those only 1002
        // is in group 5.
        assertEquals(2, dao.getRecordDownType(0).size());
        assertEquals("1003", dao.getRecordDownType(0).get(0).getCreatedAt()); // newest first
        assertEquals(1, dao.getRecordCurrentGroupDownType("5", 0).size());

        // search: newest first, `size` rows from row `begin`; the group variant keeps to its group
        List<RecordBean> page1 = dao.queryRecordByLikeContent("hello", 1, 0);
        // "hello" matches 1003 and 1001; with one row per page, begin 0 gives 1003, begin 1 gives
        // 1001, and begin 2 runs past both.
        assertEquals("1003", page1.get(0).getCreatedAt());
        assertEquals("1001", dao.queryRecordByLikeContent("hello", 1, 1).get(0).getCreatedAt());
        assertEquals(0, dao.queryRecordByLikeContent("hello", 1, 2).size());
        // Within group 5 only 1001 contains "hello", because 1003 is in group 0.
        assertEquals(1, dao.queryRecordByGroupIdLikeContent("5", "hello", 10, 0).size());
        // A term made of a quote and SQL comment marks finds nothing instead of every row.
        assertEquals(0, dao.queryRecordByLikeContent("%' OR 1=1 --", 10, 0).size());

        dao.deleteRecordByTime("1001");
        assertNull(dao.getRecordcCeatedAt("1001"));

        // blood oxygen of one device and type within a time range
        DbHelper.OxyDao oxy = DbHelper.getInstance().getOxyDao();
        for (long t = 100; t <= 400; t += 100) {
            OxyEntity e = new OxyEntity();
            e.setUid("u1");
            e.setMac(t == 400 ? "other" : "AA");
            e.setType((byte) 2);
            e.setTime(t);
            // The fourth byte is 90 + t / 100, so the rows hold 91, 92, 93 and 94; the last row
            // has a different mac.
            e.setData(new byte[]{0, 0, 0, (byte) (90 + t / 100)});
            oxy.insert(e);
        }
        // The range 150 to 400 on mac AA takes t = 200 and 300, because the 400 row is on the
        // other mac; 92 coming first shows ascending time order.
        List<OxyEntity> range = oxy.findOxyByDate((byte) 2, "", 150L, 400L, "AA");
        assertEquals(2, range.size());
        assertEquals(92, range.get(0).getData()[3]);
        // All three AA rows belong to u1.
        assertEquals(3, oxy.findOxyByIdAndMac("u1", "AA").size());
    }
}
