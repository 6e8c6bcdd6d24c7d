/*
 * Lays a string out to fit the screen width once per view. It measures the text with the view's
 * own Paint and compares it with the display width minus a padding the caller gives. Then it
 * either keeps the text on one line or cuts it into equal-length chunks joined by newlines. In
 * both cases it replaces the view's layout params with a LinearLayout.LayoutParams whose width is
 * the measured width of one line, and only then sets the text.
 */
package dhf.lib.trans.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import dhf.lib.base.utils.KLog;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class CharacterAdaptationTextView extends AppCompatTextView {

    private static final String TAG = "CharacterAdaptationText";
    
    /**
     * Becomes true on the first call with non-empty text; every later call to startAdaptationText
     * returns early, so the view is adapted at most once.
     */
    private boolean isSet;


    public CharacterAdaptationTextView(Context context) {
        super(context);
    }

    public CharacterAdaptationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharacterAdaptationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAdaptationText(String text, int viewPadding) {
        if (TextUtils.isEmpty(text)) return;
        if (!isSet) {
            isSet = true;
        } else {
            return;
        }
        KLog.d(TAG, "原文 : " + text);
        StringBuilder builder = new StringBuilder();

        // Available width in pixels; a padding larger than the display width makes this negative,
        // which sends any text into the wrapping branch.
        int viewWight = getScreenWidth(this.getContext())-viewPadding;//这里可以通过获取控件最小宽度来计算更精确

        Paint paint = this.getPaint();
        // 这里包括了每个字之间的间隔的距离
        float maxTextWidth = paint.measureText(text);

        LinearLayout.LayoutParams layoutParams;
        // When the whole text fits, it stays unchanged and the view width is its measured width
        // truncated to an int.
        if (maxTextWidth < viewWight) {
            builder.append(text);
            layoutParams = new LinearLayout.LayoutParams((int)maxTextWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            KLog.d(TAG, "maxTextWidth < maxViewWight : " + maxTextWidth);
        } else {
            // Example: 500 px available and a 40-char text measuring 1000 px give widthRatio 0.5
            // and index floor(20) - 1 = 19; the view width becomes the measured width of the first
            // 20 chars, so each 19-char line has room for one more.
            float widthRatio = viewWight / maxTextWidth;
            // Math.max keeps index at least 1, so the modulo below never divides by zero, even for
            // a very narrow width.
            int index = Math.max(1, (int) Math.floor(text.length() * widthRatio) - 1);
            String str = text.substring(0, Math.min(index + 1, text.length()));
            float subsectionWidth = paint.measureText(str);

            layoutParams = new LinearLayout.LayoutParams((int)Math.floor(subsectionWidth), LinearLayout.LayoutParams.WRAP_CONTENT);
            // A newline goes before every index-th char except position 0, so with index 19 the
            // breaks land before chars 19, 38 and so on.
            for (int i = 0; i < text.length(); i++) {
                // 此处代码可防止文字添加在首位，根据需要而定
                if (i > 0 && i % index == 0) {
                    builder.append("\n");
                }
                builder.append(text.charAt(i));
            }

            KLog.d(TAG, "maxTextWidth < maxViewWight  widthRatio : " + widthRatio);
            KLog.d(TAG, "maxTextWidth < maxViewWight  index : " + index);
            KLog.d(TAG, "maxTextWidth < maxViewWight  subsectionWidth : " + subsectionWidth);
        }

        KLog.d(TAG, "转换后 : " + builder.toString());
        this.setLayoutParams(layoutParams);
        this.setText(builder.toString());
    }

    /**
     * 屏幕的宽度
     *
     * @param context 上下文
     * @return 屏幕宽度
     */
    static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Returns 0 when the display metrics are null.
        if (dm == null) {
            return 0;
        } else {
            return dm.widthPixels;
        }
    }

    /**
     * Takes the number of chars that fit on the first line of a StaticLayout built at the view's
     * inner width and multiplies it by the UTF-8 byte length of the whole string; before layout,
     * when width minus padding is not positive, it returns 0.
     */
    private int measureTextViewWidth(String measuredStr) {
        int byteLen = getCharsetSum(measuredStr);
        int len = getWidth();
        int viewWidth = len - getPaddingLeft() - getPaddingRight();
        int textWidth = 0;
        if (viewWidth > 0) {
            StaticLayout staticLayout = new StaticLayout(measuredStr, getPaint(), viewWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            textWidth = staticLayout.getLineEnd(0) * byteLen;
        }
        // 返回文本的宽度
        return textWidth;
    }

    private int getCharsetSum(String str) {
        // For example, 1 byte per ASCII char and 3 per common CJK char.
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(str);
        // UTF-8 编码后的字节数
        return buffer.remaining();
    }
}
