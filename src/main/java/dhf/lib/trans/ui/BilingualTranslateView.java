/*
 * Implements a two-button listening control. A short tap on the left or right button toggles
 * listening for that side, and a one-second hold or an upward swipe turns it into a long press; a
 * separate hint strip can be swiped up to enter a pulling state. Each touch handler records the
 * press point and the current event, then calls changeEvent. changeEvent checks the network, flips
 * the per-side and overall listening flags, and notifies the listener when the reported listening
 * state actually changes. Incoming text goes through refreshListeningText, which shows the tail
 * that fits in the width measured once from the text view.
 */
package dhf.lib.trans.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Priority;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.http.NetworkUtil;
import dhf.lib.base.utils.AreaUtils;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.ViewBilingualTranslationBinding;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * 双语自定义控件
 */
public class BilingualTranslateView extends ConstraintLayout {

    /**
     * Log tag passed to every KLog call in this view.
     */
    private static final String TAG                       = "BilingualTranslateView";
    /**
     * Milliseconds a button must stay pressed before its long-press runnable runs and turns the
     * recorded click into a long click.
     */
    private static final long   DELAY_LONG_CLICK          = 1000;
    /**
     * Minimum upward travel in pixels from the press point that executeListening and
     * executePulling accept as a swipe up. The current y must be more than this far above startY.
     */
    private static final int    DISTANCE_MOVE             = 100;
    private static final float  TRANSLATION_Y_MAX         = -50f;
    /**
     * Captured in init and used for every getString lookup in the label and hint methods.
     */
    private              Context mContext;

    private ViewBilingualTranslationBinding mBinding;

    /**
     * 是否正在聆听,用于控制显示聆听控件的界面及文本，默认false不显示
     */
    private boolean isListening    = false;
    /**
     * 是否使用左按钮聆听
     */
    private boolean isListeningByLeft = false;
    /**
     * 是否使用右按钮聆听
     */
    private boolean isListeningByRight = false;
    /**
     * 是否点击的当前页面关闭了按钮，默认false，用于"正在聆听"文本在不结束聆听的情况下才使用
     */
    private boolean isClickClose = false;
    /**
     * 是否正在上拉，用于控制显示分屏控件的界面及文本， 默认false不显示
     */
    private boolean isPulling      = false;
    /**
     * 构建评估显示正在聆听文本最多可以显示的大小
     */
    private int     maxTextSum;
    /**
     * Usable width of the listening text view in pixels, which is its width minus horizontal
     * padding. It stays 0 until a layout pass reports a positive width. resetListeningText sets it
     * back to 0 so it is measured again.
     */
    private int     measureWidth;

    /**
     * 最近一次回调给监听者的聆听状态
     */
    private boolean isReturnListening = false;

    /**
     * 是否使用左按钮聆听的标识
     */
    private boolean isClickLeft;


    /**
     * 点击左时长按的runnable
     */
    private final Runnable leftLongClickRunnable  = () -> {
        // Runs DELAY_LONG_CLICK after a left press unless release or a swipe removed it first. It
        // turns listening on directly, then calls changeEvent. Because changeEvent's switch
        // handles only click events, the listener gets no callback here; only the warning, press
        // point and default flag are reset.
        customEvent = CustomTouchEvent.EVENT_LEFT_LONG_CLICK;
        isListening = true;
        changeEvent();
    };
    /**
     * 点击右时长按的runnable
     */
    private final Runnable rightLongClickRunnable = () -> {
        // Right-side counterpart of the left long-press runnable, with the same effect on
        // isListening and changeEvent.
        customEvent = CustomTouchEvent.EVENT_RIGHT_LONG_CLICK;
        isListening = true;
        changeEvent();
    };
    /**
     * 回调记录当前的事件
     */
    private volatile CustomTouchEvent        customEvent;
    /**
     * 判断move是否取消启动聆听的标识
     */
    private          boolean                 cancelListening;
    /**
     * 是否已选择设备
     */
    private          boolean                 isSelectDevice       = false;
    /**
     * 已选择设备的类型
     */
    private          int                     mDevicesType         = 0;
    /**
     * 聆听内容
     */
    private StringBuilder listeningTextBuilder;
    /**
     * 按下时的坐标
     */
    int     startX = 0;
    /**
     * Press point, where 0 means no press is recorded. Both swipe checks require startY > 0. Since
     * changeEvent resets the point, swipe detection stays off until the next ACTION_DOWN.
     */
    int     startY = 0;
    /**
     * May be null; changeEvent skips every callback and the button restyling when it is.
     */
    private BilingualTranslateListener mListener;

    /**
     * Both constructors delegate to init, which inflates the layout and installs the touch
     * handlers before the view is used.
     */
    public BilingualTranslateView(Context context) {
        super(context);
        init(context, null);
    }

    public BilingualTranslateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public boolean isListening() {
        return isListening;
    }

    public boolean isListeningByLeft() {
        return isListeningByLeft;
    }

    public boolean isListeningByRight() {
        return isListeningByRight;
    }
    public boolean isReturnListening() {
        return isReturnListening;
    }

    /**
     * Sets only the overall flag, not the per-side flags, the reported state or the binding. The
     * UI follows on the next changeEvent or refreshDefault.
     */
    public void setListening(boolean listening) {
        isListening = listening;
    }

    public void setListener(BilingualTranslateListener listener) {
        mListener = listener;
    }

    /**
     * Null or empty text is ignored, so the current label stays. The text goes straight to the
     * binding without touching listeningTextBuilder.
     */
    public synchronized void initListeningText(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        mBinding.setListeningText(txt);
    }

    /**
     * Same empty-text guard as initListeningText, applied to the hint shown during the move
     * gesture.
     */
    public synchronized void initListeningMoveHint(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        mBinding.setListeningMoveHint(txt);
    }

    /**
     * 刷新显示聆听内容
     *
     * @param content 聆听内容
     */
    public synchronized void refreshListeningText(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        //content赋值给listeningText
        listeningTextBuilder = new StringBuilder();
        listeningTextBuilder.append(content);
        mBinding.setShowWarnText(false);
        //启用文本测量，获取单行可显示的最大字符数量
        measureTextSum(content);
        KLog.d(TAG, "content：" + content);
        KLog.d(TAG, "current str：" + listeningTextBuilder.toString());
        mBinding.setShowListeningText(true);

        String showText;
        // Shows the tail of the text behind "...". With maxTextSum 20 and 30 characters, offset
        // becomes min(10, 3) = 3, so the last 23 characters are shown. With 21 characters, offset
        // is 1 and the last 21 are shown. While maxTextSum is 0, any text takes this branch and
        // only its last one to three characters appear.
        if (listeningTextBuilder.toString().length() > maxTextSum) {
            int offset = listeningTextBuilder.toString().length() - maxTextSum;
            offset = offset > 3 ? 3 : offset;
            showText = "..." + listeningTextBuilder.substring(listeningTextBuilder.length() - maxTextSum - offset,
                    listeningTextBuilder.length());
        } else {
            showText = listeningTextBuilder.toString();
        }
        KLog.d(TAG, "showText str：" + showText);
        mBinding.setListeningText(showText);

        //若文本内容超过显示的3倍,截取初始位置往后的2/3
        if (listeningTextBuilder.toString().length() > maxTextSum * 3) {
            int start = listeningTextBuilder.toString().length() / 3;
            String shortOfStr = listeningTextBuilder.toString().substring(start);
            listeningTextBuilder = new StringBuilder();
            listeningTextBuilder.append(shortOfStr);
            KLog.d(TAG, "shorten str：" + listeningTextBuilder.toString());
        }
    }

    /**
     * 更新控件文本
     */
    public void refreshBtnText(String leftBtn, String rightBtn) {

    }

    /**
     * 更新控件文本
     * @param mList 语言列表
     * @param leftIndex 左侧语言下标
     * @param topIndex 右侧语言下标
     * @param listeningType -1：默认 0：左侧聆听 1：右侧聆听
     */
    public void refreshBtnText(List<TransLanguagesBean> mList, int leftIndex, int topIndex, int listeningType) {
        // Without a binding or a list, nothing is updated and only a redraw is requested.
        // leftIndex and topIndex must be valid positions in mList, because get is called on both.
        if (mBinding == null || mList == null) {
            invalidate();
            return;
        }
        // The AreaUtils result decides both whether the left label gets the prefixed tip and
        // whether both area lines are forced visible.
        boolean isDefault = AreaUtils.isChineseMainlandByCode();

        // An area line is visible when isDefault holds, when that language's area text is empty,
        // or when that side is listening. For example, listeningType 0 forces the left line
        // visible whatever the area text is.
        mBinding.setIsShowLeftArea(isDefault || TextUtils.isEmpty(mList.get(leftIndex).getArea()) || listeningType == 0);
        mBinding.setIsShowRightArea(isDefault || TextUtils.isEmpty(mList.get(topIndex).getArea()) || listeningType == 1);

        mBinding.setLeftTextDec(mList.get(leftIndex).getArea());
        mBinding.setRightTextDec(mList.get(topIndex).getArea());

        // Resource string followed by the left country name. It is built on every call but used
        // only in cases 1 and -1, and only when isDefault is true.
        String tipString=String.format(Locale.getDefault(),"%s%s",mContext.getString(R.string.ios_string_511),mList.get(leftIndex).getCountryName()) ;
        // Type 0 puts the touch text on the left button, 1 puts it on the right, and -1 shows
        // country names on both. Any other value leaves the button texts and hints unchanged,
        // although the area lines above were already updated.
        switch (listeningType) {
            case 1:
                mBinding.setLeftText(isDefault ?
                        tipString
                         :
                        mList.get(leftIndex).getCountryName());
                mBinding.setRightText(mList.get(topIndex).getTouchTranstion());
                setDefaultText(1);
                break;
            case 0:
                mBinding.setLeftText(mList.get(leftIndex).getTouchTranstion());
                mBinding.setRightText(mList.get(topIndex).getCountryName());
                setDefaultText(0);
                break;
            case -1:
                mBinding.setLeftText(isDefault ?
                        tipString
                        :
                        mList.get(leftIndex).getCountryName());
                mBinding.setRightText(mList.get(topIndex).getCountryName());
                setDefaultText(-1);
                break;
            default:
                break;
        }
        invalidate();
    }

    /**
     * 上拉状态的变更
     *
     * @param pulling 是否正在上拉
     */
    public void isPulling(boolean pulling) {
        // Applies an externally driven pulling state and recomputes the default flag. That flag is
        // true only when nothing is listening, nothing is pulling and no device is selected.
        isPulling = pulling;
        mBinding.setIsPulling(pulling);
        refreshDefault();
    }

    /**
     * 默认状态的变更
     *
     * @param selectDevicesType 设备类型
     * @param connect 是否已选择设备
     */
    public void setIsConnectTransEar(int selectDevicesType, boolean connect) {
        // The type and selection are stored before the binding check so later setDefaultText and
        // refreshDefault calls use them. The store-ear flag is true only for type 6 when
        // connected. The bottom hints are reset to the idle (-1) texts.
        mDevicesType = selectDevicesType;
        isSelectDevice = connect;
        if (mBinding != null) {
            mBinding.setShowStoreEar(selectDevicesType == 6 && connect);
            mBinding.setIsSelectDevice(connect);
            refreshDefault();
            setDefaultText(-1);
        }
    }

    /**
     * 更新下方文本内容,默认-1
     *
     * @param type 0：左侧聆听 1：右侧聆听
     */
    private void setDefaultText(int type) {
        // Picks the two bottom hint strings from the selected device type and the listening side.
        // With a device selected, only types 2, 5 and 6 have branches, so any other type keeps
        // whatever hints were set before. Without a device, the listening side gets one string and
        // the other side gets the idle string.
        if (isSelectDevice) {//device connect
            if (mDevicesType == 2) {
                // In every branch, -1 sets both idle strings, while 0 or 1 swaps in the listening
                // string only on the matching side and keeps the idle string on the other.
                if (type == -1) {
                    mBinding.setIsConnectTransEarLeftText(mContext.getString(R.string.ios_string_510));
                    mBinding.setIsConnectTransEarRightText(mContext.getString(R.string.ios_string_508));
                } else {
                    mBinding.setIsConnectTransEarLeftText(mContext.getString(type == 0 ? R.string.ios_string_343 : R.string.ios_string_510));
                    mBinding.setIsConnectTransEarRightText(mContext.getString(type == 1 ? R.string.ios_string_342 : R.string.ios_string_508));
                }
            } else if (mDevicesType == 5) {
                if (type == -1) {
                    mBinding.setIsConnectTransEarLeftText(mContext.getString(R.string.ios_string_509));
                    mBinding.setIsConnectTransEarRightText(mContext.getString(R.string.ios_string_508));
                } else {
                    mBinding.setIsConnectTransEarLeftText(mContext.getString(type == 0 ? R.string.ios_string_392 : R.string.ios_string_509));
                    mBinding.setIsConnectTransEarRightText(mContext.getString(type == 1 ? R.string.ios_string_342 : R.string.ios_string_508));
                }
            }
            else if(mDevicesType == 6){
                if (type == -1) {
                    mBinding.setIsConnectTransEarLeftText(mContext.getString(R.string.ios_string_511));
                    mBinding.setIsConnectTransEarRightText(mContext.getString(R.string.ios_string_511));
                } else {
                    mBinding.setIsConnectTransEarLeftText(mContext.getString(type == 0 ? R.string.click_trans : R.string.ios_string_511));
                    mBinding.setIsConnectTransEarRightText(mContext.getString(type == 1 ? R.string.click_trans : R.string.ios_string_511));
                }
            }
        } else {//default
            if (type == -1) {
                mBinding.setIsConnectTransEarLeftText(mContext.getString(R.string.ios_string_508));
                mBinding.setIsConnectTransEarRightText(mContext.getString(R.string.ios_string_508));
            } else {
                mBinding.setIsConnectTransEarLeftText(mContext.getString(type == 0 ? R.string.ios_string_342 : R.string.ios_string_508));
                mBinding.setIsConnectTransEarRightText(mContext.getString(type == 1 ? R.string.ios_string_342 : R.string.ios_string_508));
            }

        }
    }

    /**
     * 模拟点击左侧按钮
     */
    public void leftClick() {
        // Sends a synthetic down then up event through llLeft's touch listener in the same call.
        // The one-second runnable cannot run in between, so release removes it and changeEvent
        // handles a short left click. The left listener's guards on pulling and right-side
        // listening still apply.
        MotionEvent downEvent = MotionEvent.obtain(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                mBinding.llLeft.getX(), mBinding.llLeft.getY(), 0));
        mBinding.llLeft.dispatchTouchEvent(downEvent);
        MotionEvent upEvent = MotionEvent.obtain(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                mBinding.llLeft.getX(), mBinding.llLeft.getY(), 0));
        mBinding.llLeft.dispatchTouchEvent(upEvent);
    }

    /**
     * 模拟点击右侧按钮
     */
    public void rightClick() {
        // Sends the same down then up pair to llRight, so the right listener handles it as a short
        // click, subject to its own guards.
        MotionEvent downEvent = MotionEvent.obtain(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                mBinding.llLeft.getX(), mBinding.llLeft.getY(), 0));
        mBinding.llRight.dispatchTouchEvent(downEvent);
        MotionEvent upEvent = MotionEvent.obtain(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                mBinding.llLeft.getX(), mBinding.llLeft.getY(), 0));
        mBinding.llRight.dispatchTouchEvent(upEvent);
    }

    /**
     * 左侧聆听按钮监听
     */
    View.OnTouchListener left;

    /**
     * Order matters: the binding must exist before loadImg and refreshDefault use it. customEvent
     * and the buffer are set before any handler can fire, since changeEvent switches on
     * customEvent and reads the buffer.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this with attachToParent true makes the inflated layout a child of this
        // ConstraintLayout.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_bilingual_translation, this, true);
        loadImg();
        refreshDefault();
        customEvent = CustomTouchEvent.EVENT_NONE;
        listeningTextBuilder = new StringBuilder();

        //左侧按钮监听
        left = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();
                // Left touches are ignored while pulling or while the right side listens, so only
                // one side starts listening at a time. Returning false leaves the event
                // unconsumed, so the view's own onTouchEvent also runs.
                if (!isPulling && !isListeningByRight) {
                    // Remembered for the listener callback and updateBtnUi, which use it to tell
                    // which side started or stopped listening.
                    isClickLeft = true;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            initStart(eventX, eventY);
                            customEvent = CustomTouchEvent.EVENT_LEFT_CLICK;
                            // Arms the long-press timer for this press. delayChange cancels any
                            // pending timer of either side first.
                            delayChangeToLeftLongClick();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            executeListening(eventX, eventY);
                            break;
                        case MotionEvent.ACTION_UP:
                            // A long press has already set isListening, and release clears it
                            // unless this side was already listening. A short press removes the
                            // pending runnable, so the event stays a click and changeEvent toggles
                            // listening.
                            if (customEvent == CustomTouchEvent.EVENT_LEFT_LONG_CLICK) {
                                isListening = isListeningByLeft;
                            } else {
                                HandlerHelper.removeCallbacks(leftLongClickRunnable);
                            }
                            // After a long press, changeEvent takes its default branch, so release
                            // only clears state and fires no callback.
                            changeEvent();
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        };
        mBinding.llLeft.setOnTouchListener(left);

        //右侧聆听监听
        mBinding.llRight.setOnTouchListener((v, event) -> {
            int eventX = (int) event.getX();
            int eventY = (int) event.getY();
            // Mirrors the left handler with the sides swapped; it is blocked while the left side
            // listens.
            if (!isPulling && !isListeningByLeft) {
                isClickLeft = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initStart(eventX, eventY);
                        customEvent = CustomTouchEvent.EVENT_RIGHT_CLICK;
                        delayChangeToRightLongClick();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        executeListening(eventX, eventY);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (customEvent == CustomTouchEvent.EVENT_RIGHT_LONG_CLICK) {
                            // After a long press, release sets the overall flag to whether the
                            // right side is listening.
                            isListening = isListeningByRight;
                        } else {
                            HandlerHelper.removeCallbacks(rightLongClickRunnable);
                        }
                        changeEvent();
                        break;
                    default:
                        break;
                }
            }
            return false;
        });
        //上拉操作
        mBinding.clSplitScreenHint.setOnTouchListener((v, event) -> {
            int eventX = (int) event.getX();
            int eventY = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    initStart(eventX, eventY);
                    customEvent = CustomTouchEvent.EVENT_PULLING_MOVE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    executePulling(eventY);
                    break;
                case MotionEvent.ACTION_UP:
                    if (customEvent == CustomTouchEvent.EVENT_PULLING_MOVE) {
                        isPulling = false;
                    }
                    changeEvent();
                    break;
                default:
                    break;
            }
            return false;
        });
        //滚动条滑动
        mBinding.tvListening.setMovementMethod(new ScrollingMovementMethod());
        //测量文本控件宽度
        mBinding.tvListening.getViewTreeObserver().addOnGlobalLayoutListener(() -> measureTextViewWidth(mBinding.tvListening));
        //点击关闭按钮
        mBinding.deleteButton.setOnClickListener(v -> {
            // changeEvent then replays the last recorded event. If that was a click, the same side
            // toggles again, and the empty-text warning is skipped because of this flag.
            // changeEvent clears the flag at its end.
            isClickClose = true;
            changeEvent();
        });
    }

    /**
     * 测量可显示的最大数量
     *
     * @param listeningText 聆听内容
     */
    private void measureTextSum(String listeningText) {
        // Lays the text out at the measured width and takes the end of the first line as the
        // character count that fits. For example, if 18 characters fit, maxTextSum becomes 18. If
        // the whole text fits on one line, the result is just its length.
        if (measureWidth > 0) {
            KLog.d(TAG, "measureWidth：" + measureWidth);
            Layout staticLayout = new StaticLayout(listeningText, mBinding.tvListening.getPaint(),
                    measureWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
                    false);
            maxTextSum = staticLayout.getLineEnd(0);
            KLog.d(TAG, "测量聆听文本可供显示的最大数量：" + maxTextSum);
        }
    }

    /**
     * 计算文本的UTF-8字节数
     *
     * @param str 文本
     * @return 字节数
     */
    private int getCharsetSum(String str) {
        // Encodes to a UTF-8 ByteBuffer and counts its bytes. For example, one CJK character gives
        // 3 and an ASCII letter gives 1.
        return StandardCharsets.UTF_8.encode(str).remaining();
    }

    /**
     * measure
     *
     * @param textView 聆听文本控件
     */
    private void measureTextViewWidth(TextView textView) {
        //获取宽，对于已经获取到的不再测量
        if (measureWidth > 0) {
            return;
        }
        // A zero or negative result, as before layout, leaves measureWidth at 0 so the next global
        // layout call tries again.
        int padding = textView.getPaddingLeft() + textView.getPaddingRight();
        int width = textView.getWidth() - padding;
        if (width > 0) {
            measureWidth = width;
        }
    }

    /**
     * 加载图片
     */
    private void loadImg() {
        // Loads the split-screen animation at immediate priority into its image view through
        // GlideUtils.
        GlideUtils.loadPriority(mBinding.ivSplitScreenAnimation.getContext(), R.drawable.gif_07_translation_06, mBinding.ivSplitScreenAnimation, Priority.IMMEDIATE);
    }

    private void refreshDefault() {
        // The idle layout shows only when nothing is listening, nothing is pulling and no device
        // is selected.
        mBinding.setIsDefault(!isListening && !isPulling && !isSelectDevice);
    }

    private void resetListeningText() {
        // Besides clearing the buffer and hiding the text, zeroing both values forces a new width
        // measurement on the next layout. Until then, refreshListeningText works with maxTextSum
        // 0.
        listeningTextBuilder = new StringBuilder();
        mBinding.setShowListeningText(false);
        maxTextSum = 0;
        measureWidth = 0;
    }


    /**
     * 聆听操作
     *
     * @param x 当前x坐标
     * @param y 当前y坐标
     */
    private synchronized void executeListening(final int x, final int y) {
        // Only an upward move counts. Pressed at y 400, a move to 299 passes (400 - 100 > 299) but
        // 300 does not. Passing cancels both timers, upgrades the click to a long click and starts
        // listening at once, as the timer would have.
        if (startY > 0 && startY - DISTANCE_MOVE > y) {
            HandlerHelper.removeCallbacks(leftLongClickRunnable);
            HandlerHelper.removeCallbacks(rightLongClickRunnable);

            if (customEvent == CustomTouchEvent.EVENT_LEFT_CLICK) {
                customEvent = CustomTouchEvent.EVENT_LEFT_LONG_CLICK;
            } else if (customEvent == CustomTouchEvent.EVENT_RIGHT_CLICK) {
                customEvent = CustomTouchEvent.EVENT_RIGHT_LONG_CLICK;
            }
            isListening = true;
            cancelListening = true;
            mBinding.setChangeListeningHint(true);
            changeEvent();
        } else {
            // Once changeEvent has reset startY to 0, every later move comes here, so the next
            // move hides the hint shown by the swipe.
            mBinding.setChangeListeningHint(false);
            cancelListening = false;
        }
    }

    /**
     * 上拉操作
     *
     * @param y 当前y坐标
     */
    private synchronized void executePulling(final int y) {
        // Uses the same threshold as executeListening. The changeEvent call resets startY, so
        // pulling is set only once per press.
        if (startY > 0 && startY - DISTANCE_MOVE > y) {
            isPulling = true;
            changeEvent();
        }
    }

    /**
     * 事件处理
     */
    private void changeEvent() {
        // Every path past the network check ends by clearing the close flag and the warning,
        // resetting the press point and recomputing the default flag. Only click events change
        // listening state.
        if (mBinding == null) {
            return;
        }

        //检查网络连接
        if(!NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())){
            ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.network_error));
            return;
        }
        switch (customEvent) {
            case EVENT_LEFT_CLICK:
            case EVENT_RIGHT_CLICK:
                //判断正在聆听且内容为空时，提示语
                if (!isClickClose && isListening && TextUtils.isEmpty(listeningTextBuilder)) {
                    mBinding.setShowWarnText(true);
                    return;
                }
                //控制左or右按钮是否使用了聆听操作
                if (customEvent == CustomTouchEvent.EVENT_LEFT_CLICK) {
                    // Each side keeps its own flag; the touch guards read these flags to block the
                    // opposite button.
                    isListeningByLeft = !isListeningByLeft;
                } else {
                    isListeningByRight = !isListeningByRight;
                }

                //先变更显示状态
                isListening = !isListening;
                mBinding.setIsListening(isListening);
                //关闭聆听时重置聆听文本内容
                if (!isListening) {
                    // Stopping listening discards the buffer and the measured widths together.
                    resetListeningText();
                }
                //聆听监听
                if (mListener != null) {
                    //触发具体的左按钮或者右按钮的事件点击监听
                   if (customEvent == CustomTouchEvent.EVENT_LEFT_CLICK) {
                            mListener.onLeftClick();
                    } else {
                        mListener.onRightClick();
                    }
                    //聆听状态发生变化时才回调
                    if (isReturnListening != isListening) {
                        // isReturnListening holds the last state reported, so onListeningStatus
                        // and updateBtnUi run only on a real change. The click callbacks above
                        // fire on every toggle, and the restyling also needs a listener to be set.
                        isReturnListening = isListening;
                        //根据聆听状态及点击判断是启动or中断
                        mListener.onListeningStatus(isReturnListening, false, isClickLeft);

                        //更新聆听页面按钮的样式
                        updateBtnUi(isReturnListening,isClickLeft);
                    }
                }
                break;
            default:
                break;
        }
        isClickClose = false;
        mBinding.setShowWarnText(false);
        resetStart();
        refreshDefault();
    }

    /**
     * 更新聆听页面按钮的样式
     */
    private void updateBtnUi(boolean isListening, boolean isClickLeft) {

        //0：未聆听 1：左侧聆听 2：右侧聆听
        int buttonPosition;

         // State maps to 0 for idle, 1 for left listening and 2 for right listening. Position 1
         // restyles only the left button and position 2 only the right, while the other keeps its
         // default drawable. Both containers get the chosen color. The listening animation loads
         // only for 1 or 2.
         if (isListening) {
             if (isClickLeft ) {
                 buttonPosition = 1;
             } else {
                 buttonPosition = 2;
             }
        } else {
            buttonPosition = 0;
        }

        // Idle defaults; the cases below override only the color and the drawable of the active
        // side.
        int whiteCol = ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.white);

        Drawable defaultRectPressed = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_btn_dde2ec, null);
        Drawable defaultLeft = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_btn_base, null);

        switch (buttonPosition) {
            case 0:
                break;
            case 1:
                whiteCol = ContextCompat.getColor(mBinding.getRoot().getContext(),R.color.color_line);

                //按下的drawable
                defaultRectPressed = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_dial_select_left, null);
                //显示聆听gif
                GlideUtils.loadPriority(mBinding.ivListening.getContext(), R.drawable.gif_07_translation_08_below, mBinding.ivListening, Priority.IMMEDIATE);
                break;
            case 2:
                whiteCol = ContextCompat.getColor(mBinding.getRoot().getContext(),R.color.color_app_main);

                //按下的drawable
                defaultLeft = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_dial_select_right, null);
                //显示聆听gif
                GlideUtils.loadPriority(mBinding.ivListening.getContext(), R.drawable.gif_07_translation_08_up, mBinding.ivListening, Priority.IMMEDIATE);
                break;
            default:
                break;
        }

        mBinding.clListening.setBackgroundColor(whiteCol);
        mBinding.clClickContainer.setBackgroundColor(whiteCol);

        mBinding.llLeft.setBackground(defaultRectPressed);
        mBinding.llRight.setBackground(defaultLeft);
    }


    /**
     * 记录按下的坐标
     *
     * @param x 按下的x坐标
     * @param y 按下的y坐标
     */
    private void initStart(int x, int y) {
        startX = x;
        startY = y;
    }

    private void resetStart() {
        startX = 0;
        startY = 0;
    }

    /**
     * 延时切换至长按状态
     */
    private void delayChangeToLeftLongClick() {
        // Cancelling both runnables first leaves at most one long-press timer pending, so an
        // earlier press on the other side cannot fire late.
        HandlerHelper.removeCallbacks(leftLongClickRunnable);
        HandlerHelper.removeCallbacks(rightLongClickRunnable);
        HandlerHelper.postDelayed(leftLongClickRunnable, DELAY_LONG_CLICK);
    }

    /**
     * 延时切换至长按状态
     */
    private void delayChangeToRightLongClick() {
        HandlerHelper.removeCallbacks(leftLongClickRunnable);
        HandlerHelper.removeCallbacks(rightLongClickRunnable);
        HandlerHelper.postDelayed(rightLongClickRunnable, DELAY_LONG_CLICK);
    }

    /**
     * getStatusById maps an id back to its constant and returns EVENT_NONE for any unknown id. For
     * example, 7 gives EVENT_NONE, as does 0.
     */
    enum CustomTouchEvent {
        EVENT_NONE(0),
        EVENT_LEFT_CLICK(1),
        EVENT_LEFT_LONG_CLICK(2),
        EVENT_RIGHT_CLICK(3),
        EVENT_RIGHT_LONG_CLICK(4),
        EVENT_PULLING_MOVE(5);

        public final int id;

        CustomTouchEvent(int id) {
            this.id = id;
        }

        public static CustomTouchEvent getStatusById(int id) {
            if (id == EVENT_LEFT_CLICK.id) {
                return EVENT_LEFT_CLICK;
            } else if (id == EVENT_LEFT_LONG_CLICK.id) {
                return EVENT_LEFT_LONG_CLICK;
            } else if (id == EVENT_RIGHT_CLICK.id) {
                return EVENT_RIGHT_CLICK;
            } else if (id == EVENT_RIGHT_LONG_CLICK.id) {
                return EVENT_RIGHT_LONG_CLICK;
            } else if (id == EVENT_PULLING_MOVE.id) {
                return EVENT_PULLING_MOVE;
            }
            return EVENT_NONE;
        }
    }

    /**
     * 聆听事件的监听
     */
    public interface BilingualTranslateListener {
        /**
         * 控件左击事件
         */
        void onLeftClick();

        /**
         * 右击事件
         */
        void onRightClick();

        /**
         * 左侧长按事件
         */
        void onLeftLongClink();

        /**
         * 右侧长按事件
         */
        void onRightLongClink();

        /**
         * 上滑分屏事件
         */
        void onSplitScreen();

        /**
         * 聆听状态变化
         * @param isListening      新的聆听状态
         * @param isFirstLanguage  是否由左侧按钮触发
         */
        void onListeningStatus(boolean isListening, boolean isFanyi,boolean isFirstLanguage);
    }


    /**
     * Every callback is an empty body, so a subclass overrides only those it needs.
     */
    public static class BilingualTranslateListenerImpl implements BilingualTranslateListener {
        @Override
        public void onLeftClick() {

        }

        @Override
        public void onRightClick() {

        }

        @Override
        public void onLeftLongClink() {

        }

        @Override
        public void onRightLongClink() {

        }

        @Override
        public void onSplitScreen() {

        }

        @Override
        public void onListeningStatus(boolean isListening, boolean isFanyi,boolean isFirstLanguage) {

        }
    }
}
