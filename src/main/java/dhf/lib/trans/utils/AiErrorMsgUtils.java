/*
 * Turns a numeric AI service error code into a localized message read from string resources. Codes
 * are matched exactly, and anything not listed gets a fallback message.
 */
package dhf.lib.trans.utils;

import android.content.Context;

import dhf.lib.trans.R;

public class AiErrorMsgUtils {

    /**
     * Messages come from context.getString, so the text follows the context's locale; the Context
     * is touched for every code except 0, which returns before using it.
     */
    public static String getAiErrorMsg(Context context, int code) {
        switch (code) {
            // Code 0 yields an empty string rather than a message, so a caller can tell that there
            // is no error by checking for emptiness.
            case 0:
                return "";
            // Each listed code maps to the resource whose name ends in the same number; supporting
            // a new code needs both a case here and a matching string resource.
            case 18301:
                return context.getString(R.string.spark_max_error_18301);
            case 18302:
                return context.getString(R.string.spark_max_error_18302);
            case 18303:
                return context.getString(R.string.spark_max_error_18303);
            case 18304:
                return context.getString(R.string.spark_max_error_18304);
            case 18311:
                return context.getString(R.string.spark_max_error_18311);
            case 18312:
                return context.getString(R.string.spark_max_error_18312);
            case 18400:
                return context.getString(R.string.spark_max_error_18400);
            case 18402:
                return context.getString(R.string.spark_max_error_18402);
            case 18500:
                return context.getString(R.string.spark_max_error_18500);
            case 18501:
                return context.getString(R.string.spark_max_error_18501);
            case 18502:
                return context.getString(R.string.spark_max_error_18502);
            case 18503:
                return context.getString(R.string.spark_max_error_18503);
            case 18504:
                return context.getString(R.string.spark_max_error_18504);
            case 18505:
                return context.getString(R.string.spark_max_error_18505);
            case 18509:
                return context.getString(R.string.spark_max_error_18509);
            case 18700:
                return context.getString(R.string.spark_max_error_18700);
            case 18701:
                return context.getString(R.string.spark_max_error_18701);
            case 18702:
                return context.getString(R.string.spark_max_error_18702);
            case 18703:
                return context.getString(R.string.spark_max_error_18703);
            case 18705:
                return context.getString(R.string.spark_max_error_18705);
            case 18707:
                return context.getString(R.string.spark_max_error_18707);
            case 18708:
                return context.getString(R.string.spark_max_error_18708);
            case 18712:
                return context.getString(R.string.spark_max_error_18712);
            case 18713:
                return context.getString(R.string.spark_max_error_18713);
            case 18714:
                return context.getString(R.string.spark_max_error_18714);
            case 18717:
                return context.getString(R.string.spark_max_error_18717);
            case 18801:
                return context.getString(R.string.spark_max_error_18801);
            case 18802:
                return context.getString(R.string.spark_max_error_18802);
            case 18803:
                return context.getString(R.string.spark_max_error_18803);
            case 18902:
                return context.getString(R.string.spark_max_error_18902);
            case 18903:
                return context.getString(R.string.spark_max_error_18903);
            case 18904:
                return context.getString(R.string.spark_max_error_18904);
            case 18906:
                return context.getString(R.string.spark_max_error_18906);
            case 18907:
                return context.getString(R.string.spark_max_error_18907);
            case 18908:
                return context.getString(R.string.spark_max_error_18908);
            case 18951:
                return context.getString(R.string.spark_max_error_18951);
            case 18952:
                return context.getString(R.string.spark_max_error_18952);

            // These two seven-digit codes have no resource of their own and reuse the 18301
            // message.
            case 2024104:
                return context.getString(R.string.spark_max_error_18301);

            case 2024304:
                return context.getString(R.string.spark_max_error_18301);


            // Any code not listed, negative values included, resolves to the 18712 message, so an
            // unknown code still yields a string resource rather than an empty result.
            default:
                return context.getString(R.string.spark_max_error_18712);
        }
    }

}
