/*
 * Round-trips a coloured span through spannedToString and getTextHtmlSpanned, checking that text,
 * span range and colour come back, then checks which single characters StringUtils.isSymbol counts
 * as punctuation and that isEmpty ignores whitespace.
 */
package dhf.lib.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How recognised and translated text is saved (as HTML) and shown again, and the punctuation check on results. */
@RunWith(RobolectricTestRunner.class)
public class TextUtilTest {

    @Test
    public void savedColouredTextComesBackTheSame() {
        SpannableStringBuilder text = new SpannableStringBuilder("你好 hello");
        // "你好 " is three chars, so the range 3 to 8 covers exactly "hello".
        text.setSpan(new ForegroundColorSpan(Color.RED), 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spanned back = TextUtil.getTextHtmlSpanned(TextUtil.spannedToString(text));
        assertTrue(back instanceof SpannableStringBuilder);
        assertEquals("你好 hello", back.toString());
        ForegroundColorSpan[] spans = back.getSpans(0, back.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("hello", back.subSequence(back.getSpanStart(spans[0]), back.getSpanEnd(spans[0])).toString());
        // ORing in 0xFF000000 forces the alpha byte to opaque, so only the RGB part of the
        // restored colour is compared with Color.RED.
        assertEquals(Color.RED, spans[0].getForegroundColor() | 0xFF000000);
        // Null input returns an empty Spanned instead of throwing.
        assertEquals("", TextUtil.getTextHtmlSpanned(null).toString());
    }

    @Test
    public void leadingPunctuationIsTold() {
        // Full-width and ASCII marks both count as symbols; letters, CJK characters and the empty
        // string do not.
        assertTrue(StringUtils.isSymbol("，"));
        assertTrue(StringUtils.isSymbol("."));
        assertTrue(StringUtils.isSymbol("？"));
        assertFalse(StringUtils.isSymbol("好"));
        assertFalse(StringUtils.isSymbol("a"));
        assertFalse(StringUtils.isSymbol(""));
        // Whitespace-only text counts as empty; a letter between spaces does not.
        assertTrue(StringUtils.isEmpty("  "));
        assertFalse(StringUtils.isEmpty(" x "));
    }
}
