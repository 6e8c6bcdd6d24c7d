/*
 * Source-retained IntDef that groups the three TelephonyManager call states (0, 1, 2) with -100
 * for the outgoing-call broadcast. -100 lies outside the telephony range, so all four annotated
 * ints stay distinct.
 */
package dhf.lib.trans.pcm;

import android.telephony.TelephonyManager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PhoneReceiverCallStateDef.CALL_STATE_IDLE,
        PhoneReceiverCallStateDef.CALL_STATE_RINGING,
        PhoneReceiverCallStateDef.CALL_STATE_OFFHOOK,
        PhoneReceiverCallStateDef.ACTION_NEW_OUTGOING_CALL
})
@Retention(RetentionPolicy.SOURCE)
public @interface PhoneReceiverCallStateDef {
    /**
     * 空闲
     */
    int CALL_STATE_IDLE = TelephonyManager.CALL_STATE_IDLE;

    /**
     * 响铃
     */
    int CALL_STATE_RINGING = TelephonyManager.CALL_STATE_RINGING;

    /**
     * 通话中
     */
    int CALL_STATE_OFFHOOK = TelephonyManager.CALL_STATE_OFFHOOK;

    /**
     * ACTION, 打电话的广播
     */
    int ACTION_NEW_OUTGOING_CALL = -100;
}
