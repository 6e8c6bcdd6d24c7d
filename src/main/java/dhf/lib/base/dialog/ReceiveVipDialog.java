/*
 * Static helpers that show a one-button OneClickDialog with the VIP-receipt title and a content
 * text chosen from the arguments. No click listener is attached.
 */
package dhf.lib.base.dialog;

import androidx.fragment.app.FragmentActivity;

import dhf.lib.base.R;

/**
 * 扫码领取会员成功的提示
 */
public class ReceiveVipDialog {

    /** @param isVipCase 会员充电仓赠送 */
    public static void showReceiveVipDialog(FragmentActivity activity, boolean isVipCase) {
        show(activity, activity.getString(R.string.receive_vip_content_base));
    }

    /** @param type 二维码的赠送类型 */
    public static void showReceiveVipDialog(FragmentActivity activity, boolean isVipCase, int type) {
        // A true isVipCase uses the plain text; otherwise type is formatted into the type-specific
        // string.
        show(activity, isVipCase ? activity.getString(R.string.receive_vip_content_base)
                : activity.getString(R.string.receive_vip_content_type_base, type));
    }

    private static void show(FragmentActivity activity, String content) {
        // Each call creates a new dialog instance.
        new OneClickDialog.Builder()
                .setTitle(activity.getString(R.string.receive_vip_title_base))
                .setTips(content)
                .setConfirmText(activity.getString(R.string.confirm))
                .builder()
                .show(activity.getSupportFragmentManager(), ReceiveVipDialog.class.getSimpleName());
    }
}
