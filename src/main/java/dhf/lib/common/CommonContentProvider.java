/*
 * Registers, when this content provider is created, a single application-wide implementation of
 * DhfBaseFunction.Common through DhfApp. Most methods open a screen by passing a fragment class
 * name to a container activity. logout clears the stored session and returns to the login
 * activity. The payment path runs as follows: setOnPayOrderObserver creates a shared
 * VipMemberViewModel and attaches two observers; showPayChooseDialog asks that model for an order.
 * The order observer starts a WeChat or PayPal payment, and the event observer reports the result
 * to the stored PayCallback. The view model and callback live in fields of the anonymous object
 * and persist between calls.
 */
package dhf.lib.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.DhfBaseFunction;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BaseActivity;
import dhf.lib.base.base.BaseContentProvider;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.listener.PayCallback;
import dhf.lib.base.manager.AppManager;
import dhf.lib.base.utils.AppUtil;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.common.adapter.ShareAdapter;
import dhf.lib.common.dialog.PayChooseDialog;
import dhf.lib.common.dialog.ShareDialog;
import dhf.lib.common.fragment.NotificationFragment;
import dhf.lib.common.fragment.PopupWindowFragment;
import dhf.lib.common.fragment.ToolsFragment;
import dhf.lib.common.fragment.UserInfoFragment;
import dhf.lib.common.fragment.VipMemberFragment;
import dhf.lib.common.fragment.WallpaperDetailFragment;
import dhf.lib.common.fragment.WhiteNoiseFragment;
import dhf.lib.common.fragment.WhiteNoiseFreeFragment;
import dhf.lib.common.pay.PayPresenter;
import dhf.lib.common.viewModule.VipMemberViewModel;
import dhf.lib.common.weixin.WxLoginUtil;

public class CommonContentProvider extends BaseContentProvider {
    @Override
    public boolean onCreate() {
        KLog.d("ContentProvider 加载 CommonContentProvider");

        // The anonymous object is built once per onCreate, and its fields stay shared by every
        // caller that reaches it through DhfApp.
        DhfApp.setCommonFunction(new DhfBaseFunction.Common() {
            // Stays null until the first setOnPayOrderObserver call, and is built with the
            // application instance rather than any activity.
            private VipMemberViewModel mVipMemberViewModel;
            // Overwritten on each setOnPayOrderObserver call. While it is null, the event observer
            // ignores every event and failed orders are neither reported nor reset.
            private PayCallback callback;

            // Kept in a final field so that the exact instance passed to observe can later be
            // passed to removeObserver; a new lambda would not match.
            final Observer<PayPresenter.PayEvent> mPayOEventObserver = payEvent -> {
                if (payEvent != null) {
                    if (callback != null) {
                        callback.onPayOEventObserver(payEvent.isSuccess());
                        if (payEvent.isSuccess()) {
                            KLog.d("音乐支付成功");
                            // A success whose way is PAY_NONE still reaches the callback as true,
                            // but the event LiveData is left unreset.
                            if (payEvent.getPayWay() != PayPresenter.PayWay.PAY_NONE) {
                                mVipMemberViewModel.resetPayEvent();
                            }
                        } else {
                            // On failure the callback has already been told false; the toast
                            // appears only when the message is non-empty.
                            if (!TextUtils.isEmpty(payEvent.getMsg())) {
                                ToastUtils.showShort(payEvent.getMsg());
                            }
                        }
                    }
                }
            };

            final Observer<PayPresenter.PayOrder> mPayOrderObserver = payOrder -> {
                if (payOrder != null) {
                    if (payOrder.isSuccess()) {
                        // Only the WeChat and PayPal ways start a payment; any other way, PAY_NONE
                        // included, falls through the switch.
                        switch (payOrder.getPlayWay()) {
                            case PAY_WECHAT:  //微信支付
                                mVipMemberViewModel.toPayByWeChat(payOrder.getWeChatBean());
                                break;
                            case PAY_PAYPAL:
                                mVipMemberViewModel.toPayByPaypal(payOrder.getPaypalBean());
                                break;
                        }
                        // The order is reset after dispatch for every way except PAY_NONE.
                        if (payOrder.getPlayWay() != PayPresenter.PayWay.PAY_NONE) {
                            mVipMemberViewModel.resetPayOrder();
                        }
                    } else {
                        // A failed order is handled only when a callback is set and the message is
                        // non-empty; otherwise nothing is reported, shown or reset.
                        if (callback != null && !TextUtils.isEmpty(payOrder.getMsg())) {
                            callback.OnPayOrderObserver();
                            ToastUtils.showShort(payOrder.getMsg());
                            mVipMemberViewModel.resetPayOrder();
                        }
                    }
                }
            };

            @Override
            public void logout() {
                // Every activity is finished before the token, uid, SP_SHEN_HE entry and cached
                // user info are cleared, and only then is the login screen started.
                AppManager.getAppManager().finishAllActivity();
                CacheUtil.setToken("");
                CacheUtil.putJsonFormatEntityByKey(MyRepository.SP_UID, "");
                CacheUtil.putJsonFormatEntityByKey(MyRepository.SP_SHEN_HE, "");
                CacheUtil.clearCacheUserInfoToSpFromSp();
                Context context = BaseApplication.getInstance().getApplicationContext();
                // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
                // context rather than from an activity.
                context.startActivity(new Intent(context, DhfApp.loginActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            public void skipToPop(Context context) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("RECORD_PAGE_SHOW_BACK", true);
                ContentActivity.startContentActivity(context, PopupWindowFragment.class.getCanonicalName(), bundle);
            }

            @Override
            public void skipToTools(Context context, boolean showWater) {
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("RECORD_PAGE_SHOW_BACK", true);
                mBundle.putBoolean("RECORD_PAGE_SHOW_WATER", showWater);
                ((BaseActivity) context).startContainerActivity(ToolsFragment.class.getCanonicalName(), mBundle);
            }

            @Override
            public void skipToWhiteNoiseFree(Context context, Bundle bundle) {
                ContentActivity.startContentActivity(context, WhiteNoiseFreeFragment.class.getCanonicalName(), bundle);
            }

            @Override
            public void skipToWhiteNoise(Context context, Bundle bundle) {
                ContentActivity.startContentActivity(context, WhiteNoiseFragment.class.getCanonicalName(), bundle);
            }

            @Override
            public void skipUserInfo(Context context) {
                ContentActivity.startContentActivity(context, UserInfoFragment.class.getCanonicalName());
            }

            @Override
            public void skipNotificationFragment(Context context) {
                ContentActivity.startContentActivity(context, NotificationFragment.class.getCanonicalName());
            }

            @Override
            public void skipToVipMember(Context context, int packageInputStatus) {
                // The context must be an Activity. packageInputStatus is passed through as the
                // request code, with no bundle.
                ContentActivity.startContentActivityForResult((Activity) context, VipMemberFragment.class.getCanonicalName(), null, packageInputStatus);
            }

            @Override
            public void skipWallpaperDetailFragment(Context context, Bundle bundle) {
                // Uses fixed request code 26214, which the calling activity's result handler has
                // to match.
                ContentActivity.startContentActivityForResult((Activity) context, WallpaperDetailFragment.class.getCanonicalName(),
                        bundle, 26214);
            }

            @Override
            public void showShareDialog(Context context, FragmentManager manager, String name, String payState,  String downURL, String taskId) {
                ShareDialog mShareDialog = new ShareDialog.Builder().setShareWays(ShareDialog.createShareWays(context)).setListener(new ShareDialog.ShareListener() {
                    @Override
                    public void onShareWay(ShareAdapter.ShareBean bean) {
                        // The WeChat package check comes first; when it fails, neither the upload
                        // nor the share happens.
                        if (!AppUtil.isAppInstalled("com.tencent.mm")) {
                            ToastUtils.showShort(context.getString(R.string.wechat_not_installed));
                            return;
                        }
                        // The upload is requested before the icon is decoded, so it is still sent
                        // if decoding later fails and nothing is shared.
                        Injection.provideMyRepository().aiMusicUploadFromUrl(taskId);
                        int mShareType = 0;
                        // Share way 2 gives share type 1, and every other way gives 0; for
                        // example, way 1 gives type 0.
                        if (bean.getWay() == 2) {
                            mShareType = 1;
                        }
                        Bitmap shareIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.mine_icon_logo);
                        if (shareIcon != null) {
                            // WeChat is initialised lazily, only on the first share that needs it.
                            if (!WxLoginUtil.isIsInit()) {
                                WxLoginUtil.initWx(context);
                            }
                            // The share title is the name followed by the music_55 string in
                            // parentheses.
                            WxLoginUtil.toShareMusicUrL(shareIcon, mShareType, name + "(" + context.getString(R.string.music_55) + ")", payState, downURL);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).builder();
                mShareDialog.setCancelable(false);
                mShareDialog.show(manager, ShareDialog.class.getCanonicalName());
            }

            @Override
            public void showPayChooseDialog(Context context, FragmentManager manager, String form, String price, String dollarPrice, boolean isMusic, int vipId) {
                // The dialog can be dismissed, and the PayPal choice is offered only when isMusic
                // is true.
                new PayChooseDialog.Builder()
                        .isCancelable(true)
                        .nonContinentalArea(false)
                        .setTitle(form)
                        .setPrice(context, price)
                        .setDollarPrice(context, dollarPrice)
                        .setListener(new PayChooseDialog.PlayChooseListener() {
                            @Override
                            public void onPay(PayPresenter.PayWay payWay) {
                                // Choosing a way does nothing until setOnPayOrderObserver has
                                // created the view model. Otherwise an order is requested for
                                // vipId with quantity 1.
                                if (mVipMemberViewModel != null) {
                                    mVipMemberViewModel.createPayOrder(payWay, vipId, 1);
                                }
                            }

                            @Override
                            public void onDismiss() {

                            }
                        })
                        .setShowPaypal(isMusic)
                        .builder().show(manager, "PayChooseDialog");
            }

            @Override
            public void setOnPayOrderObserver(LifecycleOwner owner, PayCallback paycallback) {
                // The callback is replaced before the observers are attached or removed, so a null
                // argument also clears it.
                callback = paycallback;
                if (mVipMemberViewModel == null) {
                    mVipMemberViewModel = new VipMemberViewModel(BaseApplication.getInstance(), Injection.provideMyRepository());
                }
                if (paycallback != null) {
                    // LiveData lets one observer instance be bound to only one LifecycleOwner at a
                    // time; attaching it under a different owner while it is still bound throws
                    // IllegalArgumentException.
                    mVipMemberViewModel.getPayEventMLD().observe(owner, mPayOEventObserver);
                    mVipMemberViewModel.getPayOrderMLD().observe(owner, mPayOrderObserver);
                } else {
                    // Passing null detaches both observers but keeps the view model for later
                    // calls.
                    mVipMemberViewModel.getPayEventMLD().removeObserver(mPayOEventObserver);
                    mVipMemberViewModel.getPayOrderMLD().removeObserver(mPayOrderObserver);
                }
            }
        });
        return false;
    }
}
