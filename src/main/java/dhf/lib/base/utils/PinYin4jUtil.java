/*
 * Converts Chinese text to pinyin with pinyin4j: the first letter of each character's syllable,
 * one upper-case initial for the first character, or full toneless syllables. Characters above
 * code 128 go to PinyinHelper and the rest are copied unchanged. For a character with several
 * readings, only the first reading returned is used.
 */
package dhf.lib.base.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinYin4jUtil {

    public static String getPinYinHeadChar(String str) {
        StringBuilder convert = new StringBuilder();
        convert.setLength(0);
        char[] cl_chars = str.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        for (int i = 0; i < cl_chars.length; i++) {
            char ch = cl_chars[i];
            // A character with no reading makes PinyinHelper return null, so indexing it throws
            // and the catch drops that character; e.g. "张a" gives "za".
            if (((int) ch) > 128) {
                try {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(ch, defaultFormat);
                    convert.append(pinyins[0].charAt(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                convert.append(ch);
            }
        }
        return convert.toString();
    }

    public static String getPinYinFirstLetter(String str) {
        StringBuilder convert = new StringBuilder();//汉语拼音
        convert.setLength(0);
        // An empty string throws here, since charAt(0) is not guarded; only the first character is
        // examined.
        char ch = str.charAt(0);
        // No output format is passed, so the default reading may end in a tone digit, but only its
        // first letter is kept and upper-cased: "李" gives "L".
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(ch);
        if (pinyins != null) {
            convert.append(pinyins[0].charAt(0));
        } else {
            // A null result means no pinyin reading, so the character itself is kept: "abc" gives
            // "A".
            convert.append(ch);
        }
        return convert.toString().toUpperCase();
    }


    //将字符串中的中文转化为拼音,其他字符不变
    public static String getPinYin(String inputString) {
        StringBuilder convert = new StringBuilder();
        convert.setLength(0);
        char[] cl_chars = inputString.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        for (int i = 0; i < cl_chars.length; i++) {
            char ch = cl_chars[i];
            // Same filter as getPinYinHeadChar, but the whole toneless syllable is appended: "北京1"
            // becomes "beijing1".
            if (((int) ch) > 128) {
                try {
                    String[] str = PinyinHelper.toHanyuPinyinStringArray(ch, defaultFormat);
                    convert.append(str[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                convert.append(ch);
            }
        }
        return convert.toString();
    }
}
