package dhf.lib.trans.pcm;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *     SAMPLE_RATES_11K 采样率 = 11025Hz；
 *     SAMPLE_RATES_16K 采样率 = 16000Hz；
 *     SAMPLE_RATES_22K 采样率 = 22050Hz；
 *     SAMPLE_RATES_44K 采样率 = 44100Hz；
 */
@IntDef({
        // Source-only lint check, so nothing is enforced at runtime. The set also accepts 4000 and
        // 8000 Hz besides the four rates listed above.
        SampleRatesDef.SAMPLE_RATES_4K,
        SampleRatesDef.SAMPLE_RATES_8K,
        SampleRatesDef.SAMPLE_RATES_11K,
        SampleRatesDef.SAMPLE_RATES_16K,
        SampleRatesDef.SAMPLE_RATES_22K,
        SampleRatesDef.SAMPLE_RATES_44K
})
@Retention(RetentionPolicy.SOURCE)
public @interface SampleRatesDef {
    /**
     * 采样率 = 4000Hz
     */
    int SAMPLE_RATES_4K = 4000;

    /**
     * 采样率 = 8000Hz
     */
    int SAMPLE_RATES_8K = 8000;

    /**
     * 采样率 = 11025Hz
     */
    int SAMPLE_RATES_11K = 11025;

    /**
     * 采样率 = 16000Hz
     */
    int SAMPLE_RATES_16K = 16000;

    /**
     * 采样率 = 22050Hz
     */
    int SAMPLE_RATES_22K = 22050;

    /**
     * 采样率 = 44100Hz
     */
    int SAMPLE_RATES_44K = 44100;
}
