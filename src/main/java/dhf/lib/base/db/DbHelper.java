/*
 * Owns the app's single SQLite database and exposes one DAO per table, as inner classes that share
 * the helper's Gson and connection. Each write serializes the whole entity to JSON in a json
 * column and copies into their own columns only the fields used in WHERE or ORDER BY. Each read
 * selects json as its first column, and the shared query helper parses every row back with Gson.
 * Changing a filtered field therefore means updating both the insert and the query. Get the helper
 * through getInstance and the DAOs through its getters.
 */
package dhf.lib.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.db.entity.CommonDevice;
import dhf.lib.base.db.entity.DownInfo;
import dhf.lib.base.db.entity.HealthEntity;
import dhf.lib.base.db.entity.OxyEntity;
import dhf.lib.base.db.entity.RecordBean;

/**
 * 本地数据库（SQLite）：录音记录、下载状态、健康和血氧数据、设备。
 * 每行存实体的 json，查询用到的字段另存一列。
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "dhf_lib.db";
    private static final int DB_VERSION = 1;
    /**
     * volatile, so a thread that sees a non-null instance also sees a fully constructed helper.
     */
    private static volatile DbHelper instance;

    /**
     * One Gson serves every DAO, both for serializing on insert and for parsing in query.
     */
    private final Gson gson = new Gson();
    private final RecordBeanDao recordBeanDao = new RecordBeanDao();
    private final DownInfoDao downInfoDao = new DownInfoDao();
    private final HealthDao healthDao = new HealthDao();
    private final OxyDao oxyDao = new OxyDao();
    private final CommonDeviceDao commonDeviceDao = new CommonDeviceDao();

    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the helper exists, and the inner
     * check stops two racing threads from each building one. The helper is built from the
     * application object, so it lives as long as the process.
     */
    public static DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when the database file does not yet exist, so table
        // changes made here do not reach databases that were already created.
        db.execSQL("CREATE TABLE record (createdAt TEXT PRIMARY KEY, downType INTEGER, groupId TEXT,"
                + " title TEXT, content TEXT, sourceContent TEXT, json TEXT)");
        db.execSQL("CREATE TABLE down_info (musicID TEXT PRIMARY KEY, json TEXT)");
        // health and oxy get an autoincrement id, so every insert adds a row even for repeated
        // data; the other tables key on a natural value and are written with replace.
        db.execSQL("CREATE TABLE health (id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, mac TEXT, time INTEGER, json TEXT)");
        db.execSQL("CREATE TABLE oxy (id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, mac TEXT, type INTEGER, time INTEGER, json TEXT)");
        db.execSQL("CREATE TABLE common_device (address TEXT PRIMARY KEY, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public RecordBeanDao getRecordBeanDao() {
        return recordBeanDao;
    }

    public DownInfoDao getDownInfoDao() {
        return downInfoDao;
    }

    public HealthDao getHealthDao() {
        return healthDao;
    }

    public OxyDao getOxyDao() {
        return oxyDao;
    }

    public CommonDeviceDao getCommonDeviceDao() {
        return commonDeviceDao;
    }

    /**
     * Runs a raw SELECT with positional ? arguments and parses column 0 of each row as JSON of the
     * given type, which is why every caller selects json first. try-with-resources closes the
     * cursor even if parsing throws. An empty list, never null, comes back when nothing matches.
     */
    private <T> ArrayList<T> query(Class<T> type, String sql, String... args) {
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                list.add(gson.fromJson(cursor.getString(0), type));
            }
        }
        return list;
    }

    /**
     * Returns the first row, or null when there is none; a primary-key lookup yields at most one
     * row.
     */
    private <T> T queryOne(Class<T> type, String sql, String... args) {
        List<T> list = query(type, sql, args);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Wraps content for a match anywhere in the text: "ab" gives "%ab%", and null gives "%%",
     * which matches every non-null text. Any % or _ inside content still acts as a wildcard.
     */
    private static String like(String content) {
        return "%" + (content == null ? "" : content) + "%";
    }

    /** 录音记录，以创建时间为键 */
    public class RecordBeanDao {

        /** 同一创建时间的记录会被替换 */
        public void insertRecord(RecordBean record) {
            ContentValues values = new ContentValues();
            values.put("createdAt", record.getCreatedAt());
            values.put("downType", record.getDownType());
            // groupId goes into a TEXT column as its decimal text, so group queries must pass the
            // id as a string such as "3".
            values.put("groupId", String.valueOf(record.getGroupId()));
            values.put("title", record.getTitle());
            values.put("content", record.getContent());
            values.put("sourceContent", record.getSourceContent());
            values.put("json", gson.toJson(record));
            // CONFLICT_REPLACE deletes any row with the same createdAt before inserting this one,
            // so a second insert overwrites rather than failing.
            getWritableDatabase().insertWithOnConflict("record", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        public void updateRecord(RecordBean record) {
            // Uses the same replace path, so updating a record whose createdAt is not yet stored
            // simply adds it.
            insertRecord(record);
        }

        public RecordBean getRecordcCeatedAt(String createdAt) {
            // A null createdAt would be a null bind argument, which makes rawQuery throw, so
            // callers must pass a value.
            return queryOne(RecordBean.class, "SELECT json FROM record WHERE createdAt = ?", createdAt);
        }

        /** 像数据库的 LiveData 查询：观察它的页面回到前台时再读一次，这期间写入的（如编辑的正文）就会给出 */
        public LiveData<RecordBean> getRecordcCeatedAtLivedate(String createdAt) {
            // onActive runs on the main thread each time the observer count goes from zero to one.
            // Comparing the JSON of the stored and current records skips setValue when nothing
            // changed, so observers are not notified again for an identical record. A record that
            // has since been deleted reads as null and leaves the last value in place.
            MutableLiveData<RecordBean> liveData = new MutableLiveData<RecordBean>() {
                @Override
                protected void onActive() {
                    RecordBean now = getRecordcCeatedAt(createdAt);
                    if (now != null && (getValue() == null || !gson.toJson(now).equals(gson.toJson(getValue())))) {
                        setValue(now);
                    }
                }
            };
            // The first read runs on the calling thread. setValue is allowed only on the main
            // thread, so other threads post instead; the value then arrives later, and until it
            // does the returned LiveData holds null.
            RecordBean record = getRecordcCeatedAt(createdAt);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.setValue(record);
            } else {
                liveData.postValue(record);
            }
            return liveData;
        }

        public void deleteRecordByTime(String createdAt) {
            getWritableDatabase().delete("record", "createdAt = ?", new String[]{createdAt});
        }

        /** 新的在前 */
        public ArrayList<RecordBean> getRecordDownType(int downType) {
            // createdAt is a TEXT column, so rows sort as text; that matches time order only while
            // every stamp has the same number of digits.
            return query(RecordBean.class, "SELECT json FROM record WHERE downType = ? ORDER BY createdAt DESC",
                    String.valueOf(downType));
        }

        public ArrayList<RecordBean> getRecordCurrentGroupDownType(String groupId, int downType) {
            return query(RecordBean.class, "SELECT json FROM record WHERE groupId = ? AND downType = ? ORDER BY createdAt DESC",
                    groupId, String.valueOf(downType));
        }

        /** 标题、原文或译文含 content 的记录，从第 begin 行起取 size 行 */
        public ArrayList<RecordBean> queryRecordByLikeContent(String content, int size, int begin) {
            // size and begin become LIMIT and OFFSET: size 20 with begin 40 returns rows 41 to 60
            // of the newest-first matches. The same pattern is bound three times, once for each
            // searched column.
            return query(RecordBean.class, "SELECT json FROM record WHERE title LIKE ? OR content LIKE ? OR sourceContent LIKE ?"
                            + " ORDER BY createdAt DESC LIMIT ? OFFSET ?",
                    like(content), like(content), like(content), String.valueOf(size), String.valueOf(begin));
        }

        public ArrayList<RecordBean> queryRecordByGroupIdLikeContent(String groupId, String content, int size, int begin) {
            // The parentheses make the group filter apply to all three LIKE tests; without them
            // the AND would bind only to the title test.
            return query(RecordBean.class, "SELECT json FROM record WHERE groupId = ?"
                            + " AND (title LIKE ? OR content LIKE ? OR sourceContent LIKE ?) ORDER BY createdAt DESC LIMIT ? OFFSET ?",
                    groupId, like(content), like(content), like(content), String.valueOf(size), String.valueOf(begin));
        }
    }

    /** 文件下载状态，以文件地址为键 */
    public class DownInfoDao {

        public DownInfo getDeviceByID(String musicID) {
            // String.valueOf turns a null id into the text "null" rather than a null bind
            // argument, which rawQuery rejects.
            return queryOne(DownInfo.class, "SELECT json FROM down_info WHERE musicID = ?", String.valueOf(musicID));
        }

        public void insertDevice(DownInfo info) {
            ContentValues values = new ContentValues();
            values.put("musicID", info.getMusicID());
            values.put("json", gson.toJson(info));
            // Replaces any earlier record for the same musicID, so each file keeps exactly one
            // transfer state.
            getWritableDatabase().insertWithOnConflict("down_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** 心率数据 */
    public class HealthDao {

        public void insert(HealthEntity entity) {
            ContentValues values = new ContentValues();
            values.put("uid", entity.getUid());
            values.put("mac", entity.getMac());
            values.put("time", entity.getTime());
            values.put("json", gson.toJson(entity));
            // A plain insert: the same reading stored twice yields two rows.
            getWritableDatabase().insert("health", null, values);
        }

        /** 按时间先后 */
        public List<HealthEntity> findHealthByIdAndMac(String uid, String mac) {
            // id breaks ties between readings with equal time, which keeps them in insertion
            // order.
            return query(HealthEntity.class, "SELECT json FROM health WHERE uid = ? AND mac = ? ORDER BY time, id",
                    String.valueOf(uid), String.valueOf(mac));
        }
    }

    /** 血氧数据 */
    public class OxyDao {

        public void insert(OxyEntity entity) {
            ContentValues values = new ContentValues();
            values.put("uid", entity.getUid());
            values.put("mac", entity.getMac());
            values.put("type", entity.getType());
            values.put("time", entity.getTime());
            values.put("json", gson.toJson(entity));
            getWritableDatabase().insert("oxy", null, values);
        }

        public List<OxyEntity> findOxyByIdAndMac(String uid, String mac) {
            return query(OxyEntity.class, "SELECT json FROM oxy WHERE uid = ? AND mac = ? ORDER BY time, id",
                    String.valueOf(uid), String.valueOf(mac));
        }

        /**
         * 某设备在 [timeStart, timeEnd] 内的数据，按时间先后。type 是统计页的周期（0 日 1 周 2 月 3 年），
         * 与记录上的 type（上报方式）无关，不用来筛选
         */
        public List<OxyEntity> findOxyByDate(byte type, String monthDay, Long timeStart, Long timeEnd, String mac) {
            // Both bounds are inclusive and are compared with the stored millisecond time, so a
            // range from a day's first to its last millisecond covers every reading of that day.
            return query(OxyEntity.class, "SELECT json FROM oxy WHERE time >= ? AND time <= ? AND mac = ? ORDER BY time, id",
                    String.valueOf(timeStart), String.valueOf(timeEnd), String.valueOf(mac));
        }
    }

    /** 连接过的设备 */
    public class CommonDeviceDao {

        /** 同一地址的设备会被替换 */
        public void insert(CommonDevice device) {
            ContentValues values = new ContentValues();
            values.put("address", device.getAddress());
            values.put("json", gson.toJson(device));
            // Replaces any earlier entry with the same address, so reconnecting a device updates
            // its name and type instead of adding a duplicate.
            getWritableDatabase().insertWithOnConflict("common_device", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        public CommonDevice getDeviceByAddress(String address) {
            // String.valueOf keeps a null address from reaching rawQuery as a null argument.
            return queryOne(CommonDevice.class, "SELECT json FROM common_device WHERE address = ?", String.valueOf(address));
        }
    }
}
