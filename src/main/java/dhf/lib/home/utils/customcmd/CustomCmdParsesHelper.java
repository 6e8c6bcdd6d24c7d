/*
 * Turns custom command packets from the earbuds and charging case into device state, database rows
 * and UI events. ParsesHelper hands each packet to buffering, which stores the raw bytes and the
 * custom part in two parallel queues of 10 and starts a parse chain if none is running. startParse
 * peeks both heads and runs parse on a single-thread executor. parse branches on header byte 0 and
 * command byte 2, updates the D12Device beans, notifies AutoControl and AutoReported, and posts
 * Messages to ParsesEventHandler. parse then removes both heads and calls startParse again until
 * the queues are empty. init or initByCommonEarbuds must run before packets arrive, and release
 * tears everything down.
 */
package dhf.lib.home.utils.customcmd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.Injection;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.HealthEntity;
import dhf.lib.base.db.entity.OxyEntity;
import dhf.lib.base.utils.HexUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.home.bean.AncBean;
import dhf.lib.home.bean.ClearBindBean;
import dhf.lib.home.bean.CommonBean;
import dhf.lib.home.bean.CommonEarbuds;
import dhf.lib.home.bean.CommonStorehouse;
import dhf.lib.home.bean.D12Device;
import dhf.lib.home.bean.EQBean;
import dhf.lib.home.bean.EarBatteryBean;
import dhf.lib.home.bean.FindEarBean;
import dhf.lib.home.bean.MacAddressBean;
import dhf.lib.home.bean.MusicBean;
import dhf.lib.home.bean.PhoneCallerBean;
import dhf.lib.home.bean.WorkModeBean;
import dhf.lib.home.manager.D12Manager;
import dhf.lib.base.utils.HealthUtil;
import dhf.lib.home.utils.WeatherUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Process-wide parser reached through getInstance. isInit, isRunning and the two queues are
 * guarded by this object's monitor, because buffering, startParse, parse and release are all
 * synchronized on it.
 */
public class CustomCmdParsesHelper {


    private static volatile CustomCmdParsesHelper instance;   //volatile-修饰的成员变量在每次被线程访问时，都强迫从共享内存中重读该成员变量的值。而且，当成员变量发生变化时，强迫线程将变化值回写到共享内存。这样在任何时刻，两个不同的线程总是看到某个成员变量的同一个值。

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one. It relies on the
     * volatile field so a fully constructed object is published.
     */
    public static CustomCmdParsesHelper getInstance() {
        if (instance == null) {
            synchronized (CustomCmdParsesHelper.class) {//加锁
                if (instance == null) {
                    instance = new CustomCmdParsesHelper();
                }
            }
        }
        return instance;
    }
    /**
     * Static and set only by the init methods; nearly every command branch in parse reads its
     * beans, so an init method must run before parsing.
     */
    private static D12Device mD12Device;//声明耳机类
    /**
     * Static, yet the constructor and initByCommonEarbuds both replace it with a fresh object,
     * which drops any OTA or reset flags held on the earlier one.
     */
    private static CommonEarbuds mCommonEarbuds;
    private static CommonStorehouse mCommonStorehouse;//声明仓源本类

    /**
     * Gates buffering and parse: set true by both init methods and false by release, so packets
     * that arrive after release are dropped.
     */
    private boolean isInit;//是否初始化

    /**
     * Singletons that parse notifies for most commands; AutoControl and AutoReported get the same
     * bean in that order, before the handler callback is queued.
     */
    private AutoControl mAutoControl;
    private AutoReported mAutoReported;
    //原始数据队列
    private LinkedBlockingQueue<byte[]> mOriginalDataQueue;//byte数组队列
    //自定义指令原始数据队列
    private LinkedBlockingQueue<byte[]> mCustomOriginalDataQueue;//byte数组队列
    /**
     * True while a parse task is queued or running. buffering starts a chain only when it is
     * false, so at most one parse task is in flight at a time.
     */
    private boolean isRunning;
    /**
     * Created lazily by startParse; its single thread runs parse tasks strictly one after another.
     * release shuts it down.
     */
    private ExecutorService singeExecutor;
    /**
     * Bound to the looper of the thread that calls an init method; registered callbacks and the
     * delayed database writes run on that looper.
     */
    private ParsesEventHandler mHandler;

    /**
     * Static and keyed by class, so each class holds at most one callback. handleMessage walks it
     * for every event, and since it is a HashMap the order of calls is not defined.
     */
    private static HashMap<Class<?>, CustomCmdParsesCallback> mCustomCmdParsesCallbackHashMap = new HashMap<>();//自定义指令解析回调

    /**
     * Creates fresh earbud and charging-case state objects and assigns them to the static fields,
     * so creating a second instance resets the state seen by every caller.
     */
    public CustomCmdParsesHelper() { //该方法就是创建耳机和仓源类
        mCommonEarbuds = new CommonEarbuds();//通用耳机类
        mCommonStorehouse = new CommonStorehouse();//通用仓源类
    }

    /**
     * 初始化
     * @param context
     * @param device
     */
    public void init(Context context, D12Device device) {
        // Sets isInit before the queues and handler exist, so a packet that arrives during this
        // method can reach buffering before setup ends.
        KLog.w("自定义指令", "初始化自定义指令解析");
        isInit = true;
        mD12Device=device;
        // Both queues hold entries in pairs at the same positions: the head of one belongs with
        // the head of the other. offer returns false and drops the element once 10 are waiting.
        mOriginalDataQueue = new LinkedBlockingQueue<>(10);
        mCustomOriginalDataQueue = new LinkedBlockingQueue<>(10);
        mAutoControl = AutoControl.getInstance();//调用单例模式中的getInstance();
        mAutoReported = AutoReported.getInstance();//自动上报单例模式中的getInstance()
        // From here on every packet that ParsesHelper receives reaches buffering through the
        // mParsesHelper lambda.
        ParsesHelper.getInstance().registerParsesCallback(mParsesHelper);//注册mParsesHelper
        // new Handler() with no looper uses the calling thread's looper and throws if that thread
        // has none, such as a plain worker thread.
        try {
            //初始化handler
            mHandler = new ParsesEventHandler(context);
        } catch (Exception e) {
            KLog.d("自定义指令", "实例化ParsesEventHandler异常 - " + e.getMessage());
            // Prepares a looper for this thread only if it lacks one, so the second constructor
            // call has a looper to bind to.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            mHandler = new ParsesEventHandler(context);
            KLog.d("自定义指令", "mHandler - " + (mHandler == null ? "null" : mHandler));
            // Looper.loop runs this thread's message loop and does not return until the looper
            // quits, so on this path init blocks and the handler's messages run on this thread.
            Looper.loop();
        }
    }

    /**
     * Same setup as init, except the device comes from D12Manager and the earbud state object is
     * replaced; the charging-case object is kept.
     */
    public void initByCommonEarbuds(Context context) {
        KLog.w("自定义指令", "初始化自定义指令解析");
        isInit = true;
        mD12Device = D12Manager.getInstance().getD12Device();//获取耳机类
        mCommonEarbuds = new CommonEarbuds();
        mOriginalDataQueue = new LinkedBlockingQueue<>(10);//容量为10的阻塞队列
        mCustomOriginalDataQueue = new LinkedBlockingQueue<>(10);//自定义指令队列
        mAutoControl = AutoControl.getInstance();//调用单例模式中的getInstance();
        mAutoReported = AutoReported.getInstance();//自动上报单例模式中的getInstance()
        ParsesHelper.getInstance().registerParsesCallback(mParsesHelper);//注册mParsesHelper
        try {
            //初始化handler
            mHandler = new ParsesEventHandler(context);
        } catch (Exception e) {
            KLog.d("自定义指令", "实例化ParsesEventHandler异常 - " + e.getMessage());
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            mHandler = new ParsesEventHandler(context);
            Looper.loop();
            // Runs only after Looper.loop returns, that is after this thread's looper has quit.
            KLog.d("自定义指令", "mHandler - " + (mHandler == null ? "null" : mHandler));
        }
    }

    /**
     * Reports only the flag; it does not check that the queues or handler were built.
     */
    public boolean isInit() {
        KLog.w("自定义指令", "是否初始化自定义指令解析 - " + isInit);
        return isInit;//解析初始化
    }

    /**
     * Resets the shared earbud state object in place, so holders of the getCommonEarbuds result
     * see the cleared values.
     */
    public void clearCommEarbuds() {
        if (mCommonEarbuds != null) {
            mCommonEarbuds.clear();//清除耳机数据
        }
    }

    /**
     * Resets the shared charging-case object in place; getCommonStorehouse keeps returning the
     * same object.
     */
    public void clearCommonStorehouse() {
        if (mCommonStorehouse != null) {
            mCommonStorehouse.clear();//清除仓源数据
        }
    }

    /**
     * 释放资源
     */
    public synchronized void release() {
        // The flags are cleared first, so a parse task already waiting on the monitor returns at
        // its isInit check instead of touching the queues that are nulled below.
        isInit = false;
        isRunning = false;
        mHandler = null;//释放handle
        mOriginalDataQueue.clear();//释放数组
        mOriginalDataQueue = null;//释放数组
        mCustomOriginalDataQueue.clear();//释放自定义命令
        mCustomOriginalDataQueue = null;//释放自定义命令
        // The map is static, so this removes every registered callback, not only those of one
        // caller.
        mCustomCmdParsesCallbackHashMap.clear();//释放自定义指令解析回调
        if (singeExecutor != null) {//关闭解析线程
            // shutdownNow interrupts a running task and discards queued ones; the next startParse
            // after a new init creates a new executor.
            singeExecutor.shutdownNow();
            singeExecutor = null;
        }
    }

    /**
     * 注册自定义指令解析回调
     *
     * @param clazz    类名
     * @param callback 回调
     */
    public void registerCustomCmdParsesCallback(Class<?> clazz, CustomCmdParsesCallback callback) {
        // The first registration for a class wins: a second call with the same class is ignored
        // until unregisterCustomCmdParsesCallback removes the entry.
        if (mCustomCmdParsesCallbackHashMap != null && !mCustomCmdParsesCallbackHashMap.containsKey(clazz)) {
            mCustomCmdParsesCallbackHashMap.put(clazz, callback);
        }
    }

    /**
     * 取消注册自定义指令解析回调
     *
     * @param clazz 类名
     */
    public void unregisterCustomCmdParsesCallback(Class<?> clazz) {
        if (mCustomCmdParsesCallbackHashMap == null) {
            return;
        }
        // Removing a class that was never registered leaves the map unchanged.
        mCustomCmdParsesCallbackHashMap.remove(clazz);
    }

    /**
     * Kept as one field so the 0xc0 branch can cancel a pending post with removeCallbacks before
     * scheduling a new one; it runs on mHandler's looper.
     */
    private final Runnable delayPostWeatherRunnable = new Runnable() {

        @Override
        public void run() {
            //把部分天气数据发给耳机
            WeatherUtils.startPostWeather(BaseApplication.getInstance().getBaseContext(), D12Manager.getInstance().getD12Device().getStorehouseDevice(), D12Manager.getInstance(), true);
        }
    };


    /**
     * Adapts ParsesHelper's callback to buffering, passing the full packet and its custom part.
     */
    private final ParsesHelper.ParsesCallback mParsesHelper = (originalData, customData) -> buffering(originalData, customData);

    /**
     *  解析前数据缓存
     * @param originalData  原始数据
     * @param customData    获取自定义的指令
     */
    private synchronized void buffering(byte[] originalData, byte[] customData) {
        // Drops packets before init and those with no custom part. originalData is not checked
        // here; startParse checks it before scheduling a parse.
        if (!isInit || customData == null || customData.length == 0) return;
        KLog.d("原始数据", "开始解析 - " + HexUtils.bytesToHex(originalData) + "," + HexUtils.bytesToHex(customData));//把原始解析转为16进制
        // The two offers keep the pair at matching positions in their queues.
        mOriginalDataQueue.offer(originalData);//将指定的元素插入到这个队列的尾部
        mCustomOriginalDataQueue.offer(customData);
        // If a chain is already running, the new pair waits in the queue and is picked up by the
        // startParse call at the end of the current parse.
        if (!isRunning) {
            startParse();
        }
    }

    //判断所需要解析的自定义指令
    private synchronized void startParse() {
        // Set before the executor task is submitted, so a buffering call in between does not start
        // a second chain.
        isRunning = true;
        if (singeExecutor == null) {
            singeExecutor = Executors.newSingleThreadExecutor();//创建单一任务执行器
        }
        // peek, not poll: the pair stays at the head until parse has handled it and polls both
        // queues together.
        byte[] originalData = mOriginalDataQueue.peek();//返回队列的头部，但不会删除它
        byte[] customData = mCustomOriginalDataQueue.peek();
        if (originalData != null && originalData.length > 0 && (customData != null && customData.length > 0)) {
            // The task captures the peeked arrays. parse is synchronized on the same monitor, so
            // it starts only after this method and any pending buffering call release it.
            singeExecutor.execute(() -> parse(originalData, customData));
        } else {
            // Nothing valid to parse, so the chain ends and the next buffering call can start one.
            isRunning = false;
        }
    }


    /**
     * 自定义指令解析
     *
     * @param originalData 原始数据
     * @param customData   自定义指令数据
     */
    private synchronized void parse(byte[] originalData, byte[] customData) {
        // Covers a release that happened between scheduling and running; the queues are then null,
        // so the method must not reach the polls below.
        if (!isInit) return;
        // Built for every packet and delivered as the 78578 message at the end, whatever branch
        // handled the packet.
        CommonBean commonBean = new CommonBean();//通用数据类
        commonBean.setData(originalData, customData); //读取自定义的数据

        //通过判断customData[0]转移

        if (customData[0] == Integer.valueOf(0xAA).byteValue()) {
            KLog.d("自定义指令回复", "开始解析 - " + HexUtils.bytesToHex(originalData) + "," + HexUtils.bytesToHex(customData));
            // Both inner branches read customData[1] and customData[2], so fewer than 3 bytes ends
            // this branch after logging.
            if (customData.length < 3) {
                KLog.d("自定义指令", "数据长度不足 - " + HexUtils.bytesToHex(customData));
            } else if (customData[1] == (byte) 0xe0) {
                if (customData.length > 3) switch (customData[2]) {
                    case 1:
                        KLog.d("aaaaaaaaaaa", "心率时间年:" + customData[3]);
                        break;
                    case 2:
                        KLog.d("aaaaaaaaaaa", "心率时间月:" + customData[3]);
                        break;
                    case 3:
                        KLog.d("aaaaaaaaaaa", "心率时间日:" + customData[3]);
                        break;
                    case 4:
                        KLog.d("aaaaaaaaaaa", "心率时间时:" + customData[3]);
                        break;
                    case 5:
                        KLog.d("aaaaaaaaaaa", "心率时间分:" + customData[3]);
                        break;
                    case 6:
                        KLog.d("aaaaaaaaaaa", "心率时间秒:" + customData[3]);
                        break;
                }
            } else {
                // Byte 2 selects the command. Each case that reads beyond index 2 first checks the
                // length with hasLength; the needed length is the highest index read plus one.
                switch (customData[2]) {//分析指令
                    case (byte) 0xcf:
                        if (customData[1] == (byte) 0xf1) {
                            // Handled only when byte 1 is 0xf1; the payload pulled from the full
                            // packet, not the custom part, goes on the bus.
                            LiveDataBus.get("light_leakage_test").post(HealthUtil.extractData(originalData));//总线发送
                        }
                        break;
                    case (byte) 0xd0://来电
                        // The handler code 208 is the decimal form of the command byte 0xd0; the
                        // same scheme gives 128, 144, 176, 16, 32, 48, 64, 96 and 112 for the
                        // cases below.
                        mD12Device.getPhoneCallerBean().setData(originalData, customData);
                        mAutoControl.onPhoneCaller(mD12Device.getPhoneCallerBean());
                        mAutoReported.onPhoneCaller(mD12Device.getPhoneCallerBean());
                        handlerCallback(208, mD12Device.getPhoneCallerBean());
                        break;
                    case (byte) 0xd3:
                        // Five bytes are required because bytes 3 and 4 are logged; subscribers to
                        // heart_alert receive the whole custom array.
                        if (!hasLength(customData, 5)) break;
                        Log.d("chen最大值", customData[3] + "," + customData[4] + "," + HexUtils.bytesToHex(customData));//将字节转为十六进制的文本值
                        LiveDataBus.get("heart_alert").post(customData);//通过总线发送原始指令
                        break;
                    case (byte) 0xd4:
                        if (!hasLength(customData, 4)) break;
                        // The int cast keeps the sign, so a raw byte 0xFF would be posted as -1.
                        LiveDataBus.get("ear_detection").post((int) customData[3]);
                        break;
                    case (byte) 0x80://清除配对
                        if (!hasLength(customData, 4)) break;
                        mD12Device.getClearBindBean().setData(originalData, customData);
                        mD12Device.getClearBindBean().setCmd(customData[3]); //设置指令
                        // Only a byte 3 of 1 counts as a request to clear pairing; any other value
                        // is stored as the command with the flag false.
                        mD12Device.getClearBindBean().setClearBind(customData[3] == 1); //是否清除配对
                        handlerCallback(128, mD12Device.getClearBindBean());//更新ui或者回复消息
                        break;
                    case (byte) 0x90://耳机电量
                        if (!hasLength(customData, 5)) break;
                        mD12Device.getEarBatteryBean().setData(originalData, customData);//设置耳机数据
                        // The bean decides from byte 3 which ear the level in byte 4 belongs to.
                        // If it names neither ear, only the raw data is updated, and the callback
                        // still fires with the earlier levels.
                        if (mD12Device.getEarBatteryBean().isLeft(customData[3])) {//获取耳机状态
                            mD12Device.getEarBatteryBean().setLeftBattery(customData[4]);//左耳
                        } else {
                            if (mD12Device.getEarBatteryBean().isRight(customData[3])) {//获取耳机状态
                                mD12Device.getEarBatteryBean().setRightBattery(customData[4]);//右耳
                            }
                        }
                        handlerCallback(144, mD12Device.getEarBatteryBean());//回复
                        break;
                    case (byte) 0xb0://耳机连接状态
                        // A new bean per event rather than a bean shared on the device, so each
                        // message carries its own copy of the connection data.
                        CommonBean connectBean = new CommonBean();
                        connectBean.setData(originalData, customData);
                        connectBean.setCommonData();//设置数据
                        mAutoControl.onEarbudsConnect(connectBean);
                        mAutoReported.onEarbudsConnect(connectBean);
                        handlerCallback(176, connectBean);
                        break;
                    case (byte) 0xf0://通用
                        // Command 0xf0 goes only to AutoControl and 0x12 only to AutoReported, and
                        // neither sends a typed handler message; both still reach onCommon through
                        // the 78578 message.
                        mAutoControl.onCommon(commonBean);
                        break;
                    case (byte) 0x10://音乐
                        if (!hasLength(customData, 4)) break;
                        mD12Device.getMusicBean().setData(originalData, customData);
                        mD12Device.getMusicBean().setMusicCurrState(customData[3]);
                        mAutoControl.onMusic(mD12Device.getMusicBean());
                        mAutoReported.onMusic(mD12Device.getMusicBean());
                        // States 7 and 9 are debounced: with the key "16_7" or "16_9", a repeat
                        // within delayMillis (300 ms) replaces the pending message, so only the
                        // last bean is delivered. Every other state is sent at once.
                        if (mD12Device.getMusicBean().getCustomOriginalData()[3] == 7 || mD12Device.getMusicBean().getCustomOriginalData()[3] == 9) {
                            handlerDelayedCallback(16, mD12Device.getMusicBean().getCustomOriginalData()[3], mD12Device.getMusicBean());
                        } else {
                            handlerCallback(16, mD12Device.getMusicBean());
                        }
                        break;
                    case (byte) 0x12:
                        mAutoReported.onCommon(commonBean);
                        break;
                    case (byte) 0x14: //仓端支持固件升级
                        if (!hasLength(customData, 4)) break;
                        // Stores the charging case's OTA support flag, which getCommonStorehouse
                        // exposes to callers.
                        mCommonStorehouse.setOta(customData[3]);
                        KLog.d("自定义指令", "仓端支持OTA - " + mCommonStorehouse.isOta());
                        break;
                    case (byte) 0x16://恢复出厂
                        if (!hasLength(customData, 4)) break;
                        // Only byte 3 values 0x02 and 0x04 change state in reset.
                        reset(customData[3]);
                        break;
                    case (byte) 0x20://降噪
                        if (!hasLength(customData, 4)) break;
                        mD12Device.getAncBean().setData(originalData, customData);
                        byte ca = customData[3];
                        mD12Device.getAncBean().setCmd(ca);
                        // A byte 3 that the bean accepts as a mode is stored as is. Otherwise, for
                        // 0x04 with a fifth byte, byte 4 is mapped: 1 gives mode 1, 3 keeps mode
                        // 2, and any other value gives 0. For example, ancValue 5 fails both
                        // tests, so mode becomes 0.
                        if (mD12Device.getAncBean().isMode(ca)) {//判断模式
                            mD12Device.getAncBean().setMode(ca);//设置模式
                        } else {
                            if (ca == 0x04 && customData.length > 4) {
                                byte ancValue = customData[4];
                                int mode = 2;
                                if (ancValue == 1) {
                                    mode = 1;
                                } else {
                                    if (ancValue != 3) {
                                        mode = 0;
                                    }
                                }
                                mD12Device.getAncBean().setMode(mode);
                            }
                        }
                        mAutoControl.onANC(mD12Device.getAncBean());//设置降噪
                        mAutoReported.onANC(mD12Device.getAncBean());
                        handlerCallback(32, mD12Device.getAncBean());//回复
                        break;
                    case (byte) 0x30://EQ设置
                        if (!hasLength(customData, 4)) break;
                        mD12Device.getEQBean().setData(originalData, customData);
                        byte eqCmd = customData[3];
                        // Like the ANC case, except that for the 0x04 form byte 4 is stored as the
                        // mode without remapping.
                        if (mD12Device.getEQBean().isMode(eqCmd)) {
                            mD12Device.getEQBean().setMode(eqCmd);
                        } else if (eqCmd == 0x04 && customData.length > 4) {
                            mD12Device.getEQBean().setMode(customData[4]);
                        }
                        mAutoControl.onEQ(mD12Device.getEQBean());
                        mAutoReported.onEQ(mD12Device.getEQBean());
                        handlerCallback(48, mD12Device.getEQBean());
                        break;
                    case (byte) 0x40://工作模式
                        if (!hasLength(customData, 4)) break;
                        mD12Device.getWorkModeBean().setData(originalData, customData);
                        byte workMode = customData[3];
                        // The work mode byte is stored without validation; the bean and the
                        // listeners interpret it.
                        mD12Device.getWorkModeBean().setMode(workMode);
                        mAutoControl.onWorkMode(mD12Device.getWorkModeBean());
                        mAutoReported.onWorkMode(mD12Device.getWorkModeBean());
                        handlerCallback(64, mD12Device.getWorkModeBean());
                        break;
                    case (byte) 0x60://寻找耳机
                        if (!hasLength(customData, 4)) break;
                        mD12Device.getFindEarBean().setData(originalData, customData);
                        mD12Device.getFindEarBean().setCmd(customData[3]);
                        // The same byte 3 serves both as the command and as the find status.
                        mD12Device.getFindEarBean().setFindStatus(customData[3]);
                        mAutoControl.onFindEar(mD12Device.getFindEarBean());
                        mAutoReported.onFindEar(mD12Device.getFindEarBean());
                        handlerCallback(96, mD12Device.getFindEarBean());
                        break;
                    case (byte) 0x70://mac地址
                        KLog.d("自定义指令-------------------------------COMMON_MAC_BEGIN");
                        mD12Device.getMacAddressBean().setData(originalData, customData);
                        mD12Device.getMacAddressBean().setFirst(true);
                        // At least 12 bytes are needed. Bytes 3 and 4 and bytes 6 to 11 are
                        // passed, and byte 5 is skipped. A shorter packet still marks the bean
                        // paired, fires the callbacks and posts true on mConnectionDataMLD.
                        if (customData != null && customData.length > 11) {
                            mD12Device.initDeviceByMAcAddress(mD12Device.getMacAddressBean().setMacAddress(customData[3], customData[4],
                                    customData[6], customData[7], customData[8], customData[9], customData[10], customData[11]));
                        }
                        mD12Device.getMacAddressBean().setPaired();
                        mAutoControl.onMacAddress(mD12Device.getMacAddressBean());
                        mAutoReported.onMacAddress(mD12Device.getMacAddressBean());
                        handlerCallback(112, mD12Device.getMacAddressBean());
                        LiveDataBus.get("mConnectionDataMLD").post(true);
                        break;
                    case (byte) 0xc0://天气部分
                        // Debounces weather requests: each 0xc0 command cancels the pending post,
                        // so a burst results in one send, 3000 ms after the last command in the
                        // burst.
                        mHandler.removeCallbacks(delayPostWeatherRunnable);
                        mHandler.postDelayed(delayPostWeatherRunnable, 3 * 1000);
                        break;
                    case (byte) 0xc1://单次血氧上报
                        if (!hasLength(customData, 5)) break;
                        // Single blood-oxygen report. No time is set here; the 202 handler case
                        // stamps the time when the delayed message runs, then inserts the row and
                        // posts it.
                        OxyEntity ce2 = new OxyEntity();
                        ce2.setUid(Injection.provideMyRepository().getUid());
                        ce2.setData(customData);
                        ce2.setSpace((byte) 0x00);
                        ce2.setSync(false);
                        ce2.setType((byte) -2);
                        ce2.setOxyType(2);
                        // The device name is looked up in the database by the address of the
                        // device the RCSP controller is using, and the same address is stored as
                        // the MAC.
                        ce2.setName(DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(RCSPController.getInstance().getUsingDevice().getAddress()).getName());
                        ce2.setMac(RCSPController.getInstance().getUsingDevice().getAddress());
                        // Bytes are signed, so a byte 3 from 0x80 to 0xFF is negative and skipped
                        // like 0. The delay key is "202_" plus byte 4, so repeats with the same
                        // byte 4 within 300 ms collapse into one row.
                        if (customData[3] > 0) {
                            handlerDelayedCallback(202, customData[4], ce2);
                        }
                        break;
                    case (byte) 0xc2://耳机支持固件升级
                        if (!hasLength(customData, 4)) break;
                        // Stores the earbuds' OTA support flag, exposed through getCommonEarbuds.
                        mCommonEarbuds.setOta(customData[3]);
                        KLog.d("自定义指令", "耳机端支持OTA - " + mCommonEarbuds.isOta());
                        break;
                    case (byte) 0xc3://单次心率上报
                        // Single heart-rate report, built like the 0xc1 case but as a health
                        // entity with type 1. It is delivered through code 197, keyed by byte 4,
                        // and stamped and inserted on the handler's looper.
                        if (!hasLength(customData, 5)) break;
                        KLog.d("自定义指令", "心率耳机单次上报数据:" + customData[3]);
                        HealthEntity ce6 = new HealthEntity();
                        ce6.setUid(Injection.provideMyRepository().getUid());
                        ce6.setData(customData);
                        ce6.setSpace((byte) 0x00);
                        ce6.setSync(false);
                        ce6.setType((byte) -2);
                        ce6.setHealthType(1);
                        ce6.setName(DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(RCSPController.getInstance().getUsingDevice().getAddress()).getName());
                        ce6.setMac(RCSPController.getInstance().getUsingDevice().getAddress());
                        if (customData[3] > 0) {
                            //延迟后存数据库
                            handlerDelayedCallback(197, customData[4], ce6);
                        }
                        break;
                    case (byte) 0xc4:
                        if (!hasLength(customData, 4)) break;
                        // postValue can be called from the executor thread; LiveData delivers the
                        // value on the main thread.
                        Injection.provideMyRepository().WearitLiveData.postValue((int) customData[3]);

                        break;
                    case (byte) 0xc5://持续上报
                        // Continuous heart rate. Unlike the single report, it is stamped with the
                        // current time and inserted right away on the executor thread, with no
                        // debounce.
                        if (!hasLength(customData, 4)) break;
                        KLog.d("自定义指令", "心率耳机持续上报数据:" + customData[3]);
                        HealthEntity ce1 = new HealthEntity();
                        ce1.setUid(Injection.provideMyRepository().getUid());
                        ce1.setData(customData);
                        ce1.setSpace((byte) 0x00);
                        ce1.setSync(false);
                        ce1.setType((byte) -2);
                        ce1.setHealthType(2);
                        ce1.setName(DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(RCSPController.getInstance().getUsingDevice().getAddress()).getName());
                        ce1.setTime(System.currentTimeMillis());
                        ce1.setMac(RCSPController.getInstance().getUsingDevice().getAddress());
                        if (customData[3] > 0) {
                            DbHelper.getInstance().getHealthDao().insert(ce1);
                            LiveDataBus.get("HeartRateData").post(customData);
                        }
                        break;
                    case (byte) 0xc6:
                        KLog.d("CMD_GET_HEART_OR_OXY_OFFLINE_DATA_START", HexUtils.bytesToHex(originalData));
                        // Offline records live in the payload of the full packet. At least 11
                        // bytes are needed: the year comes from bytes 3 and 4, month to second
                        // from bytes 5 to 9, and the reading from byte 10.
                        byte[] heartData = HealthUtil.extractData(originalData);
                        if (!hasLength(heartData, 11)) break;
                        KLog.d("CMD_GET_HEART_OR_OXY_OFFLINE_DATA_START1", HexUtils.bytesToHex(heartData));
                        int heartYear = HealthUtil.twoBytesToInt(heartData[3], heartData[4]);
                        byte heartMonth = heartData[5];
                        byte heartDay = heartData[6];
                        byte heartHour = heartData[7];
                        byte heartMinute = heartData[8];
                        byte heartSecond = heartData[9];
                        // Rebuilds the record as a 6-byte array with the reading at index 3, the
                        // same spot as in a live 0xc5 report, so HeartRateData subscribers read
                        // both the same way.
                        byte[] heartDataParam = new byte[6];
                        heartDataParam[0] = (byte) 0xAA;
                        heartDataParam[1] = (byte) 0xf1;
                        heartDataParam[2] = (byte) 0xc5;
                        heartDataParam[3] = heartData[10];
                        heartDataParam[4] = (byte) 0xc6;
                        heartDataParam[5] = 0x55;
                        KLog.d("CMD_GET_HEART_OR_OXY_OFFLINE_DATA_START2", heartYear + "," + heartMonth + "," + heartDay);
                        // The row takes the device's recorded time instead of the current time, so
                        // offline records keep their original timestamps.
                        long heartTimestamp = HealthUtil.getTimestampMillis(heartYear, heartMonth, heartDay, heartHour, heartMinute, heartSecond);
                        HealthEntity h = new HealthEntity();
                        h.setUid(Injection.provideMyRepository().getUid());
                        h.setData(heartDataParam);
                        h.setSpace((byte) 0x00);
                        h.setSync(false);
                        h.setType((byte) -2);
                        h.setHealthType(1);
                        h.setName(DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(RCSPController.getInstance().getUsingDevice().getAddress()).getName());
                        h.setTime(heartTimestamp);
                        h.setMac(RCSPController.getInstance().getUsingDevice().getAddress());
                        if (heartDataParam[3] > 0) {
                            DbHelper.getInstance().getHealthDao().insert(h);
                            LiveDataBus.get("HeartRateData").post(heartDataParam);
                        }
                        break;
                    case (byte) 0xc7:
                        if (!hasLength(customData, 4)) break;
                        // Byte 3 routes the packet: 1 goes to HeartRateData, and any other value
                        // goes to oxyData.
                        if (customData[3] == 1) {
                            LiveDataBus.get("HeartRateData").post(customData);
                        } else {
                            LiveDataBus.get("oxyData").post(customData);
                        }
                        break;
                    case (byte) 0xc8:
                        if (!hasLength(customData, 4)) break;
                        // Posts byte 3 as a signed int, the same way as the ear_detection case.
                        LiveDataBus.get("heart_oxy_is_open").post((int) customData[3]);

                        Log.d("chenshengHHHH", customData[3] + "," + HexUtils.bytesToHex(customData));
                        break;
                    case (byte) 0xca://血氧持续上报
                        // Continuous blood oxygen: oxygen type 3, stamped with the current time
                        // and inserted at once when byte 3 is positive.
                        if (!hasLength(customData, 4)) break;
                        KLog.d("自定义指令", "心率耳机持续上报数据:" + customData[3]);
                        OxyEntity ce3 = new OxyEntity();
                        ce3.setUid(Injection.provideMyRepository().getUid());
                        ce3.setData(customData);
                        ce3.setSpace((byte) 0x00);
                        ce3.setSync(false);
                        ce3.setType((byte) -2);
                        ce3.setOxyType(3);
                        ce3.setName(DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(RCSPController.getInstance().getUsingDevice().getAddress()).getName());
                        ce3.setTime(System.currentTimeMillis());
                        ce3.setMac(RCSPController.getInstance().getUsingDevice().getAddress());
                        if (customData[3] > 0) {
                            DbHelper.getInstance().getOxyDao().insert(ce3);
                            LiveDataBus.get("oxyData").post(customData);
                        }
                        break;
                    case (byte) 0xcb:
                        KLog.d("CMD_GET_OXY_OFFLINE_DATA_START", HexUtils.bytesToHex(originalData));
                        // Same layout and steps as the offline heart-rate case. The rebuilt array
                        // uses the 0xca and 0xcb command bytes and is stored as oxygen type 2.
                        byte[] oxyData = HealthUtil.extractData(originalData);
                        if (!hasLength(oxyData, 11)) break;
                        KLog.d("CMD_GET_OXY_OFFLINE_DATA_START1", HexUtils.bytesToHex(oxyData));
                        int oxyYear = HealthUtil.twoBytesToInt(oxyData[3], oxyData[4]);
                        byte oxyMonth = oxyData[5];
                        byte oxyDay = oxyData[6];
                        byte oxyHour = oxyData[7];
                        byte oxyMinute = oxyData[8];
                        byte oxySecond = oxyData[9];
                        byte[] oxyDataParam = new byte[6];
                        oxyDataParam[0] = (byte) 0xAA;
                        oxyDataParam[1] = (byte) 0xf1;
                        oxyDataParam[2] = (byte) 0xca;
                        oxyDataParam[3] = oxyData[10];
                        oxyDataParam[4] = (byte) 0xcb;
                        oxyDataParam[5] = 0x55;
                        KLog.d("CMD_GET_OXY_OFFLINE_DATA_START2", oxyYear + "," + oxyMonth + "," + oxyDay);
                        long oxyTimestamp = HealthUtil.getTimestampMillis(oxyYear, oxyMonth, oxyDay, oxyHour, oxyMinute, oxySecond);
                        OxyEntity o = new OxyEntity();
                        o.setUid(Injection.provideMyRepository().getUid());
                        o.setData(oxyDataParam);
                        o.setSpace((byte) 0x00);
                        o.setSync(false);
                        o.setType((byte) -2);
                        o.setOxyType(2);
                        o.setName(DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(RCSPController.getInstance().getUsingDevice().getAddress()).getName());
                        o.setTime(oxyTimestamp);
                        o.setMac(RCSPController.getInstance().getUsingDevice().getAddress());
                        if (oxyDataParam[3] > 0) {
                            DbHelper.getInstance().getOxyDao().insert(o);
                            LiveDataBus.get("oxyData").post(oxyDataParam);
                        }
                        break;
                    case (byte) 0xcc:
                        if (!hasLength(customData, 4)) break;
                        // Posts byte 3 as a signed int to HeartTimer subscribers.
                        LiveDataBus.get("HeartTimer").post((int) customData[3]);
                        break;
                }
            }
        } else if (customData[0] == Integer.valueOf(0xA0).byteValue()) {// 判断耳机转发数据给仓(original)
            // Header 0xA0 is data the earbuds forward to the case, and 0xA1 is data the case
            // forwards to the earbuds; after changCmdHead the bean goes to AutoReported or
            // AutoControl. Any other header reaches only the final onCommon message.
            KLog.d("自定义指令", "耳机转发数据给仓(原始) - " + HexUtils.bytesToHex(customData));
            commonBean.changCmdHead();
            mAutoReported.onTransmit(commonBean);
        } else if (customData[0] == Integer.valueOf(0xA1).byteValue()) {// 判断仓转发数据给耳机(original)
            KLog.d("自定义指令", "仓转发数据给耳机(原始) - " + HexUtils.bytesToHex(customData));
            commonBean.changCmdHead();
            mAutoControl.onTransmit(commonBean);
        }
        // Both polls remove the pair that startParse peeked, keeping the queues aligned; pairs
        // that buffering added meanwhile move up to the head.
        mOriginalDataQueue.poll();//poll取值并删除对头数据  push 添加数据

        mCustomOriginalDataQueue.poll();
        // isRunning is cleared before startParse so startParse can set it again. If the queues are
        // empty, the chain ends and the next buffering call starts a new one.
        isRunning = false;
        // Sent for every handled packet, including those that matched no case; the handler passes
        // it to each callback's onCommon.
        handlerCallback(78578, commonBean);//回复消息
        // Called while still holding the monitor on the executor thread, so this submits the next
        // parse as a new task instead of recursing.
        startParse();
    }
    /**
     * 恢复出厂状态更新
     *
     * @param cmd 恢复出厂指令
     */
    private void reset(byte cmd) {
        // 0x02 marks a factory reset in progress on the charging case and 0x04 one on the earbuds;
        // other values change nothing.
        if (cmd == 0x02) {
            mCommonStorehouse.setReset(true);
            KLog.d("自定义指令", "仓端正在执行恢复出厂 - " + mCommonStorehouse.isStartReset());
        } else if (cmd == 0x04) {
            mCommonEarbuds.setReset(true);
            KLog.d("自定义指令", "耳机端正在执行恢复出厂 - " + mCommonEarbuds.isStartReset());
        }
    }

    /**
     * Safe on null. A length of 5, for example, allows reading indexes 0 to 4.
     */
    private static boolean hasLength(byte[] data, int length) {
        return data != null && data.length >= length;
    }

    /**
     * Sends obj after the handler's delay and cancels an earlier pending message with the same
     * what and recombinationCmd pair.
     */
    private void handlerDelayedCallback(int what, int recombinationCmd, Object obj) {
        mHandler.handlerDelayedCallback(what, recombinationCmd, obj);
    }

    /**
     * Queues the message at once on mHandler's looper, where handleMessage sends it to the
     * callbacks.
     */
    private void handlerCallback(int what, Object obj) {
        mHandler.sendMessage(mHandler.obtainMessage(what, obj));
    }

    /**
     * Same as the two-argument overload, but also sets the message's arg1 and arg2.
     */
    private void handlerCallback(int what, int arg1, int arg2, Object obj) {
        mHandler.sendMessage(mHandler.obtainMessage(what, arg1, arg2, obj));
    }


    /**
     * 获取耳机通用类
     *
     * @return 通用类
     */
    public CommonEarbuds getCommonEarbuds() {
        // Returns the shared object, so callers see later parse updates without calling again.
        return mCommonEarbuds;
    }

    /**
     * 获取仓通用类
     *
     * @return 通用类
     */
    public static CommonStorehouse getCommonStorehouse() {
        // Static because the field is static, so it can be read without the singleton.
        return mCommonStorehouse;
    }


    /**
     * Runs parse results on the looper it was created on. It fans each typed event out to every
     * registered callback and performs the delayed database writes. It holds the context only
     * weakly, and once that context is collected it ignores all messages.
     */
    private static class ParsesEventHandler extends Handler {
        /**
         * Delay used by handlerDelayedCallback for every later call; 300 ms unless setDelayMillis
         * changes it.
         */
        private long delayMillis = 300;

        private final WeakReference<Context> mContext;
        /**
         * Maps a "what_cmd" key to its pending runnable. A key's entry is replaced on the next
         * call but not removed after it runs, so the map grows by one entry per distinct key.
         */
        private Map<String, DayleRunnable> mDayleRunnableMap;

        private ParsesEventHandler(Context context) {
            mContext = new WeakReference<>(context);
            mDayleRunnableMap = new LinkedHashMap<>(4);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the context is collected, each message is dropped, including the delayed 197
            // and 202 database inserts.
            if (mContext.get() == null) return;
            Object data;
            switch (msg.what) {
                case 197:
                    HealthEntity d1 = (HealthEntity) msg.obj;
                    KLog.d("自定义指令", "心率 - " + d1.toString());
                    // The time is taken at delivery, which is the report's arrival time plus the
                    // debounce delay.
                    d1.setTime(System.currentTimeMillis());
                    DbHelper.getInstance().getHealthDao().insert(d1);
                    LiveDataBus.get("HeartRateData").post(d1.getData());
                    break;
                case 176:
                    data = msg.obj;
                    KLog.d("自定义指令", "耳机连接状态 - " + data.toString());

                    // The map is static, so callbacks registered on any instance are notified;
                    // each is called with the same bean object.
                    for (Map.Entry<Class<?>, CustomCmdParsesCallback> next : mCustomCmdParsesCallbackHashMap.entrySet()) {
                        next.getValue().onEarbudsConnect((CommonBean) data);
                    }
                    break;
                // Blood-oxygen counterpart of 197: stamps the time, inserts the row and posts the
                // raw bytes.
                case 202:
                    OxyEntity oxyEntity = (OxyEntity) msg.obj;
                    KLog.d("自定义指令", "血氧 - " + oxyEntity.toString());
                    oxyEntity.setTime(System.currentTimeMillis());
                    DbHelper.getInstance().getOxyDao().insert(oxyEntity);
                    LiveDataBus.get("oxyData").post(oxyEntity.getData());
                    break;
                case 16:
                    data = msg.obj;
                    KLog.d("自定义指令", "音乐 - " + data.toString());
                    for (Map.Entry<Class<?>, CustomCmdParsesCallback> next : mCustomCmdParsesCallbackHashMap.entrySet()) {
                        next.getValue().onMusic((MusicBean) data);
                    }
                    break;
                case 128:
                    data = msg.obj;
                    KLog.d("自定义指令", "清除配对 - " + ((ClearBindBean) data).isClearBind());
                    for (Map.Entry<Class<?>, CustomCmdParsesCallback> next : mCustomCmdParsesCallbackHashMap.entrySet()) {
                        next.getValue().onClearBind((ClearBindBean) data);
                    }
                    break;
                case 144:
                    data = msg.obj;
                    KLog.d("自定义指令", "耳机电量百分比 - " + data);
                    for (Map.Entry<Class<?>, CustomCmdParsesCallback> next : mCustomCmdParsesCallbackHashMap.entrySet()) {
                        next.getValue().onEarBattery((EarBatteryBean) data);
                    }
                    break;
                case 112:
                    data = msg.obj;
                    KLog.d("自定义指令", "MAC Address - " + data.toString());
                    for (Map.Entry<Class<?>, CustomCmdParsesCallback> next : mCustomCmdParsesCallbackHashMap.entrySet()) {
                        next.getValue().onMacAddress((MacAddressBean) data);
                    }
                    break;
                case 32:
                    data = msg.obj;
                    KLog.d("自定义指令", "降噪 - " + data.toString());
                    for (Map.Entry<Class<?>, CustomCmdParsesCallback> next : mCustomCmdParsesCallbackHashMap.entrySet()) {
                        next.getValue().onANC((AncBean) data);
                    }
                    break;
                case 48:
                    data = msg.obj;
                    KLog.d("自定义指令", "EQ - " + data.toString());
                    for (Map.Entry<Class<?>, CustomCmdParsesCallback> next : mCustomCmdParsesCallbackHashMap.entrySet()) {
                        next.getValue().onEQ((EQBean) data);
                    }
                    break;
                case 96:
                    data = msg.obj;
                    KLog.d("自定义指令", "寻找耳机 - " + data.toString());
                    for (Map.Entry<Class<?>, CustomCmdParsesCallback> next : mCustomCmdParsesCallbackHashMap.entrySet()) {
                        next.getValue().onFindEar((FindEarBean) data);
                    }
                    break;

                case 208:
                    data = msg.obj;
                    KLog.d("自定义指令", "来电 - " + data);
                    for (Map.Entry<Class<?>, CustomCmdParsesCallback> next : mCustomCmdParsesCallbackHashMap.entrySet()) {
                        next.getValue().onPhoneCaller((PhoneCallerBean) data);
                    }
                    break;
                case 64:
                    data = msg.obj;
                    KLog.d("自定义指令", "工作模式 - " + data.toString());
                    for (Map.Entry<Class<?>, CustomCmdParsesCallback> next : mCustomCmdParsesCallbackHashMap.entrySet()) {
                        next.getValue().onWorkMode((WorkModeBean) data);
                    }
                    break;
                case 78578:
                    data = msg.obj;
                    // Runs after the typed message for the same packet, since parse queues it last
                    // and messages sent with no delay are handled in order.
                    KLog.d("自定义指令111", "当前指令1111 - " + data.toString());
                    for (Map.Entry<Class<?>, CustomCmdParsesCallback> next : mCustomCmdParsesCallbackHashMap.entrySet()) {
                        next.getValue().onCommon((CommonBean) data);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Only runnables scheduled after the call use the new delay; those already posted keep
         * their time.
         */
        public void setDelayMillis(long delayMillis) {
            this.delayMillis = delayMillis;
        }

        public void handlerDelayedCallback(int what, int recombinationCmd, Object obj) {
            // The key joins what and the command, for example 202 and 96 give "202_96". A second
            // call with that key within the delay cancels the first, while "202_95" stays
            // independent and fires too.
            String key = what + "_" + recombinationCmd;
            DayleRunnable dayleRunnable = mDayleRunnableMap.get(key);
            if (dayleRunnable != null) {
                removeDelayedCallbacks(dayleRunnable);
                mDayleRunnableMap.remove(key);
            }
            dayleRunnable = DayleRunnable.createRunnable(this, what, obj);
            mDayleRunnableMap.put(key, dayleRunnable);
            // The runnable runs on this handler's looper and sends an ordinary message, so the
            // work still happens in handleMessage.
            postDelayed(dayleRunnable, delayMillis);
        }

        public void removeDelayedCallbacks(Runnable run) {
            removeCallbacks(run);
        }

        /**
         * Static, so it holds only what it needs: the handler, the message code and the payload.
         */
        private static class DayleRunnable implements Runnable {
            private final ParsesEventHandler mHandler;
            private final int what;
            private final Object obj;

            public DayleRunnable(ParsesEventHandler handler, int what, Object obj) {
                this.mHandler = handler;
                this.what = what;
                this.obj = obj;
            }

            @Override
            public void run() {
                mHandler.sendMessage(mHandler.obtainMessage(what, obj));
            }

            /**
             * Factory used by handlerDelayedCallback to create a new runnable for each scheduled
             * delivery.
             */
            public static DayleRunnable createRunnable(ParsesEventHandler handler, int what, Object obj) {
                return new DayleRunnable(handler, what, obj);
            }
        }
    }
}
