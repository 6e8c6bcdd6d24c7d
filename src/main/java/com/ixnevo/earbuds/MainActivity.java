/*
 * Main screen of the app: five tab fragments sit in a view pager that a bottom navigation view
 * drives, and the visible tabs depend on member info and tourist status. initData builds the pages
 * and navigation, then sets the first tab layout from cached user info. initViewObservable then
 * registers two forever-observers: one for scan results posted to the "RECEIVE_VIP_RESULT" bus and
 * one for the repository's user info. Both can switch tabs or re-run hideDeviceItem, and onDestroy
 * removes them. memberInfo is the state these paths share.
 */
package com.ixnevo.earbuds;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;

import com.ixnevo.earbuds.databinding.ActivityMainBinding;

import dhf.lib.base.DhfApp;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.activity.DoubleClickBackExitActivity;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.dialog.ReceiveVipDialog;
import dhf.lib.base.dialog.TouristLoginDialog;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.ProductPicHelper;
import dhf.lib.base.utils.StatusBarUtil;
import dhf.lib.common.fragment.PopupWindowFragment;
import dhf.lib.common.fragment.TabMineFragment;
import dhf.lib.common.fragment.WhiteNoiseFragment;
import dhf.lib.home.bean.QrResultBean;
import dhf.lib.home.fragment.AiDeviceFragment;
import dhf.lib.home.fragment.EarphoneHomeFragment;
import dhf.lib.trans.fragment.TabAiTransFragment;

public class MainActivity extends DoubleClickBackExitActivity<ActivityMainBinding, MyBaseViewModel> {
    /**
     * Array order fixes the page indices that the navigation listener and hideDeviceItem use: 0
     * home, 1 square, 2 record, 3 noise, 4 mine.
     */
    private Fragment[] mFragments;
    /**
     * Set first from the cache in initData and then from userInfoLiveData; while it stays null,
     * hideDeviceItem leaves the menu unchanged.
     */
    private UserInfo.MemberInfoDTO memberInfo;
    /**
     * Lets the user-info observer jump to the record tab only once per activity instance, so later
     * updates don't pull the user back after they move away.
     */
    private boolean isFirstSelect = true;
    private TouristLoginDialog touristLoginDialog;
    /**
     * Held so onDestroy can remove them; forever-observers are not bound to a lifecycle and would
     * stay registered after the activity is destroyed.
     */
    private Observer<QrResultBean> receiveVipObserver;
    private Observer<UserInfo> userInfoObserver;



    @Override
    public void initData() {
        super.initData();

        StatusBarUtil.darkMode(this);

        //根据意图是否能解析出数据跳转详细页
        Bundle fragment_data = getIntent().getParcelableExtra("fragment_data");
        // The main screen is still built below, so it sits under the ContentActivity that is
        // opened.
        if (fragment_data != null) {
            Intent intent = new Intent(getApplicationContext(), ContentActivity.class);
            intent.putExtra("fragment_data", fragment_data);
            startActivity(intent);
        }
        // Seeds memberInfo so hideDeviceItem can set tab visibility before any live user info
        // arrives; a user with no member info leaves it null.
        UserInfo user = Injection.provideMyRepository().getCacheUserInfoToSpFromSp();
        if (user != null) {
            if (user.getMemberInfo() != null) {
                memberInfo = user.getMemberInfo();
            }
        }
        mFragments = new Fragment[]{
                EarphoneHomeFragment.newInstance(),
                PopupWindowFragment.newInstance(),
                TabAiTransFragment.newInstance(),
                WhiteNoiseFragment.newInstance(),
                TabMineFragment.newInstance()
        };
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the held instances instead of creating new ones, so each tab keeps one
                // fragment object.
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes the pager treat every page as changed on
                // notifyDataSetChanged, so pages are destroyed and fetched again from getItem.
                return POSITION_NONE;
            }
        };
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0, false);
        // A limit equal to the page count keeps all five pages alive, so switching tabs does not
        // rebuild them.
        binding.viewPager.setOffscreenPageLimit(mFragments.length);

        // Maps each menu id to its page index; returning true lets the tapped item show as
        // selected.
        binding.navigationView.setOnNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.tab_home) {
                binding.viewPager.setCurrentItem(0, false);
            } else if (itemId == R.id.tab_square) {
                binding.viewPager.setCurrentItem(1, false);
            } else if (itemId == R.id.tab_record) {
                binding.viewPager.setCurrentItem(2, false);
            } else if (itemId == R.id.tab_noise) {
                binding.viewPager.setCurrentItem(3, false);
            } else if (itemId == R.id.tab_mine) {
                binding.viewPager.setCurrentItem(4, false);
            }
            return true;
        });

        binding.navigationView.setItemTextAppearanceActive(R.style.textMedium);
        binding.navigationView.setItemTextAppearanceInactive(R.style.textMedium);

        // A null tint list lets icons keep their own drawable colors instead of the default tint.
        binding.navigationView.setItemIconTintList(null);
        // First visibility pass, based on cached member info only.
        hideDeviceItem();

         // Returning true consumes the long press, so no other handler reacts to it.
         View.OnLongClickListener longListener =  v -> true;

        //屏蔽tab长按提醒
        binding.navigationView.findViewById(R.id.tab_home).setOnLongClickListener(longListener);
        binding.navigationView.findViewById(R.id.tab_square).setOnLongClickListener(longListener);
        binding.navigationView.findViewById(R.id.tab_record).setOnLongClickListener(longListener);
        binding.navigationView.findViewById(R.id.tab_noise).setOnLongClickListener(longListener);
        binding.navigationView.findViewById(R.id.tab_mine).setOnLongClickListener(longListener);
        //后台线程获取全部产品图
        new Thread(() -> {
            // Runs off the main thread, and nothing here waits for it to finish.
            ProductPicHelper.getInstance().getAllProductPic();
        }).start();

        // Runs after hideDeviceItem, so for tourists this home, noise and mine layout overrides
        // whatever the cached member info chose.
        if (viewModel.isTourist()){
            Menu menu = binding.navigationView.getMenu();
            menu.findItem(R.id.tab_home).setVisible(true);
            menu.findItem(R.id.tab_square).setVisible(false);
            menu.findItem(R.id.tab_record).setVisible(false);
            menu.findItem(R.id.tab_noise).setVisible(true);
            menu.findItem(R.id.tab_mine).setVisible(true);
        }

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Sticky delivery passes the last posted result at once, so a result posted before this
        // activity existed is still handled. Tourist results open the login dialog. Type -2 and
        // type 0 select the record tab. Other types do nothing for AI devices, open
        // AiDeviceFragment for type 2, or else show the VIP dialog with the type.
        LiveDataBus.get("RECEIVE_VIP_RESULT", QrResultBean.class).observeStickyForever(receiveVipObserver = new Observer<QrResultBean>() {
            @Override
            public void onChanged(QrResultBean bean) {
                // Null arrives when the last branch below clears the bus value.
                if (bean == null) {
                    return;
                }
                if (bean.isTourist()) {
                    showTouristLoginDialog();
                } else {
                    // Because -2 is not 0, this result also goes through the else branch below.
                    // For a non-AI device it ends in the VIP dialog with type -2, and the bus
                    // value is cleared.
                    if (bean.getType() == -2) {
                        binding.navigationView.setSelectedItemId(R.id.tab_record);
                        // The image is passed on only if its URL is longer than five characters.
                        if (DhfApp.mHomeFunction != null&&!TextUtils.isEmpty(bean.getImageUrl())
                                &&bean.getImageUrl().length()>5){
                            DhfApp.mHomeFunction.showConnectedEarbuds(getSupportFragmentManager(),bean.getImageUrl(),false,null,false);
                        }

                    }
                    if (bean.getType() == 0) {
                        //扫码成功，跳转到记录页面，弹窗领取会员（该充电仓赠送会员） vip充电仓
                        binding.navigationView.setSelectedItemId(R.id.tab_record);
                        if (!bean.isAiDevice()) {
                            ReceiveVipDialog.showReceiveVipDialog(MainActivity.this, true);
                        }
                    } else {
                        if (bean.isAiDevice()){
                            return;
                        };//扫码AI  不弹领取VIP;
                        if (bean.getType() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ai_device_data", bean);
                            // bean goes in through putSerializable, so QrResultBean must be
                            // Serializable for this to compile.
                            startContainerActivity(AiDeviceFragment.class.getCanonicalName(), bundle);
                        } else {
                            ReceiveVipDialog.showReceiveVipDialog(MainActivity.this, false, bean.getType());
                            // Only this path clears the sticky value. The other paths leave the
                            // last result in the bus for the next sticky observer.
                            LiveDataBus.get("RECEIVE_VIP_RESULT").post(null);
                        }
                    }
                }

            }
        });

        // Fires on every post, even while the activity is not visible. Each non-null member info
        // replaces memberInfo and reapplies tab visibility.
        Injection.provideMyRepository().userInfoLiveData.observeForever(userInfoObserver = new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo != null) {
                    if (userInfo.getMemberInfo() != null) {
                        memberInfo = userInfo.getMemberInfo();
                        KLog.d("userInfoLiveData memberInfo  navType = " + memberInfo.getNavType() + "  ，EwmId"
                                + memberInfo.getEwmId());
                        // Example: navType 1 with a non-empty ewmId gives true, so the first such
                        // update selects the record tab. navType 2, or an empty ewmId, gives
                        // false.
                        boolean selectRecord = memberInfo.getNavType() == 1 && !TextUtils.isEmpty(memberInfo.getEwmId());
                        hideDeviceItem();
                        if (selectRecord) {
                            if (isFirstSelect) {
                                isFirstSelect = false;
                                KLog.d("userInfoLiveData onChanged");
                                // Selecting the item also fires the navigation listener, which
                                // moves the pager to page 2.
                                binding.navigationView.setSelectedItemId(R.id.tab_record);
                            }
                        }
                    }
                }
            }
        });

    }



    /**
     * 隐藏设备  (用于VIP用户切换 tab内容)
     */
    private void hideDeviceItem() {
        // navType 1 shows home, noise and mine when ewmId is empty, else record, noise and mine.
        // With navType 2, an isShenHeAccount account gets home, noise and mine. Otherwise navType
        // 2 shows all five tabs when ewmId is empty, else record, noise and mine. Any other
        // navType leaves the menu as it was.
        Menu menu = binding.navigationView.getMenu();
        if (memberInfo == null) return;
        if (memberInfo.getNavType() == 1) {
            if (TextUtils.isEmpty(memberInfo.getEwmId())) {
                menu.findItem(R.id.tab_home).setVisible(true);
                menu.findItem(R.id.tab_square).setVisible(false);
                menu.findItem(R.id.tab_record).setVisible(false);
                menu.findItem(R.id.tab_noise).setVisible(true);
                menu.findItem(R.id.tab_mine).setVisible(true);
            } else {
                menu.findItem(R.id.tab_home).setVisible(false);
                menu.findItem(R.id.tab_square).setVisible(false);
                menu.findItem(R.id.tab_record).setVisible(true);
                menu.findItem(R.id.tab_noise).setVisible(true);
                menu.findItem(R.id.tab_mine).setVisible(true);
                // Home is now hidden, so if it is the current page the pager and the selection
                // move to the record page; only page 0 is checked.
                if (binding.viewPager.getCurrentItem() == 0) {
                    binding.viewPager.setCurrentItem(2, false);
                    binding.navigationView.setSelectedItemId(R.id.tab_record);
                }
            }
        } else if (memberInfo.getNavType() == 2) {
            if (Injection.provideMyRepository().isShenHeAccount()){
                menu.findItem(R.id.tab_home).setVisible(true);
                menu.findItem(R.id.tab_square).setVisible(false);
                menu.findItem(R.id.tab_record).setVisible(false);
                menu.findItem(R.id.tab_noise).setVisible(true);
                menu.findItem(R.id.tab_mine).setVisible(true);
            }else {
                if (TextUtils.isEmpty(memberInfo.getEwmId())) {
                    menu.findItem(R.id.tab_home).setVisible(true);
                    menu.findItem(R.id.tab_square).setVisible(true);
                    menu.findItem(R.id.tab_record).setVisible(true);
                    menu.findItem(R.id.tab_noise).setVisible(true);
                    menu.findItem(R.id.tab_mine).setVisible(true);
                } else {
                    menu.findItem(R.id.tab_home).setVisible(false);
                    menu.findItem(R.id.tab_square).setVisible(false);
                    menu.findItem(R.id.tab_record).setVisible(true);
                    menu.findItem(R.id.tab_noise).setVisible(true);
                    menu.findItem(R.id.tab_mine).setVisible(true);
                    if (binding.viewPager.getCurrentItem() == 0) {
                        binding.viewPager.setCurrentItem(2, false);
                        binding.navigationView.setSelectedItemId(R.id.tab_record);
                    }
                }
            }



        }
    }



    public void showTouristLoginDialog() {
        // Built lazily on first use and reused on later calls.
        if (touristLoginDialog == null) {
            touristLoginDialog = new TouristLoginDialog.Builder()
                    .isCancelable(false)
                    .setContent(getString(R.string.current_function_need_login))
                    .setClickListener(new TouristLoginDialog.TouristLoginKListenerImpl() {
                        @Override
                        public void onLogin() {
                            super.onLogin();
                            // Runs the super implementation first, then the view model's tourist
                            // login action.
                            viewModel.touristLoginActivity();
                        }
                    })
                    .builder();
        }

        // Stops a second copy from being shown when tourist results arrive while the dialog is
        // already open.
        if (!touristLoginDialog.isShow()) {
            touristLoginDialog.show(getSupportFragmentManager(), TouristLoginDialog.class.getSimpleName());
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks cover an activity that is destroyed before initViewObservable registered
        // the observers, and clearing the fields prevents a second removal.
        if (receiveVipObserver != null) {
            LiveDataBus.get("RECEIVE_VIP_RESULT", QrResultBean.class).removeObserver(receiveVipObserver);
            receiveVipObserver = null;
        }
        if (userInfoObserver != null) {
            Injection.provideMyRepository().userInfoLiveData.removeObserver(userInfoObserver);
            userInfoObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
