/*
 * Keeps the remaining translation seconds and the seconds not yet reported, both stored through
 * CacheUtil. setTransTime records per-type totals for the current page. updateTransTime moves
 * these totals into the unreported map, deducts them locally, and sends the whole unreported map,
 * or asks for the rest time when nothing is pending. The response removes what was sent and
 * recomputes the rest as the server value minus amounts added in the meantime. getInstance runs
 * one update on creation to send any saved amounts.
 */
package dhf.lib.base.help;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.KLog;

/**
 * 翻译时长：后台给的剩余可翻译秒数，和各翻译类型本次用掉的秒数。
 * 录音页每秒 setTransTime(类型, 本页累计秒数)，退出时 updateTransTime 扣减并上报；
 * 上报失败的留到下次一起报。
 */
public class TransTimeHelper {
    private static final String SP_TRANS_REST_TIME = "SP_TRANS_REST_TIME";
    private static final String SP_TRANS_UNREPORTED = "SP_TRANS_UNREPORTED";
    private static volatile TransTimeHelper instance;

    /** 剩余可翻译秒数 */
    private int transRestTime;
    /** 当前录音页各类型累计秒数 */
    private final Map<Integer, Integer> sessionTime = new HashMap<>();
    /** 已扣减、还没上报成功的秒数（按类型） */
    private final Map<String, Integer> unreported;

    private TransTimeHelper() {
        String rest = CacheUtil.getJsonFormatEntityByKey(SP_TRANS_REST_TIME);
        transRestTime = TextUtils.isEmpty(rest) ? 0 : Integer.parseInt(rest);
        String json = CacheUtil.getJsonFormatEntityByKey(SP_TRANS_UNREPORTED);
        Map<String, Integer> saved = TextUtils.isEmpty(json) ? null
                : new Gson().<Map<String, Integer>>fromJson(json, new TypeToken<Map<String, Integer>>() {
                }.getType());
        unreported = saved == null ? new HashMap<>() : new HashMap<>(saved);
    }

    public static TransTimeHelper getInstance() {
        if (instance == null) {
            synchronized (TransTimeHelper.class) {
                if (instance == null) {
                    instance = new TransTimeHelper();
                    // Sends amounts left over from an earlier run, or fetches the rest time when
                    // none are saved.
                    instance.updateTransTime();
                }
            }
        }
        return instance;
    }

    public synchronized int getTransRestTime() {
        return transRestTime;
    }

    /** 本页已用 count 秒后是否还能再翻译一秒 */
    public synchronized boolean isCanTrans(int count) {
        // With a rest of 10, count 9 gives true and count 10 gives false.
        return transRestTime - count > 0;
    }

    /** 记下某翻译类型在当前录音页累计用掉的秒数 */
    public synchronized void setTransTime(int type, int count) {
        // Replaces rather than adds, because count is the page's running total for that type.
        sessionTime.put(type, count);
    }

    /** 把当前录音页用掉的时长从剩余时长里扣掉并上报，再以后台返回的剩余时长为准 */
    public void updateTransTime() {
        final Map<String, Integer> report;
        // The maps are changed and copied under the lock, and the network call starts outside it.
        synchronized (this) {
            int used = 0;
            for (Map.Entry<Integer, Integer> entry : sessionTime.entrySet()) {
                // Keys become strings because the map is stored as JSON and sent as the request
                // body.
                String type = String.valueOf(entry.getKey());
                Integer before = unreported.get(type);
                // Example: unreported {"1": 5} with session {1: 30, 2: 10} gives {"1": 35, "2":
                // 10} and used 40, so a rest of 600 becomes 560.
                unreported.put(type, (before == null ? 0 : before) + entry.getValue());
                used += entry.getValue();
            }
            sessionTime.clear();
            transRestTime = Math.max(0, transRestTime - used);
            save();
            // A copy, so the response can subtract exactly what was sent.
            report = new HashMap<>(unreported);
        }
        MyDisposableObserver<Integer> observer = new MyDisposableObserver<Integer>() {
            @Override
            public void onNext(Integer restTime) {
                // Only onNext changes the maps, so if no response arrives the amounts stay and go
                // out with the next call.
                synchronized (TransTimeHelper.this) {
                    for (Map.Entry<String, Integer> entry : report.entrySet()) {
                        Integer now = unreported.get(entry.getKey());
                        // If 8 more seconds of type 1 were added during the call, 43 - 35 leaves
                        // 8, which is kept; type 2 drops to 0 and is removed.
                        int left = (now == null ? 0 : now) - entry.getValue();
                        if (left > 0) {
                            unreported.put(entry.getKey(), left);
                        } else {
                            unreported.remove(entry.getKey());
                        }
                    }
                    // 上报途中又记下的时长，后台还没扣
                    int pending = 0;
                    for (Integer seconds : unreported.values()) {
                        pending += seconds;
                    }
                    // A server rest of 555 minus the pending 8 gives 547; the result never goes
                    // below 0.
                    transRestTime = Math.max(0, restTime - pending);
                    save();
                }
                KLog.d("TransTimeHelper", "剩余翻译时长 " + transRestTime);
            }
        };
        if (report.isEmpty()) {
            Injection.provideMyRepository().getTransRestTime().subscribe(observer);
        } else {
            Injection.provideMyRepository().updateTransTime(report).subscribe(observer);
        }
    }

    private void save() {
        CacheUtil.putJsonFormatEntityByKey(SP_TRANS_REST_TIME, String.valueOf(transRestTime));
        CacheUtil.putJsonFormatEntityByKey(SP_TRANS_UNREPORTED, new Gson().toJson(unreported));
    }
}
