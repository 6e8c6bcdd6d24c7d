/*
 * Turns a layout resource id plus its inflated root view into the matching binding object, and
 * answers two reverse lookups: layout tag to layout id, and binding-variable id to name. Layout
 * ids are first folded into small local numbers through INTERNAL_LAYOUT_ID_LOOKUP so that
 * getDataBinder can switch on them. The root view's tag is checked before any binding is built.
 * The two nested lookup classes are static tables, filled once in their static initializers and
 * only read after that. collectDependencies builds seven further mapper objects on each call.
 */
package dhf.lib.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dhf.lib.common.databinding.ActivityLoginBindingImpl;
import dhf.lib.common.databinding.FragmentLoginByPasswordBindingImpl;
import dhf.lib.common.databinding.FragmentTabMineBindingImpl;
import dhf.lib.common.databinding.FragmentSmsCodeBindingImpl;
import dhf.lib.common.databinding.FragmentUserInfoBindingImpl;
import dhf.lib.common.databinding.FragmentNotificationBindingImpl;
import dhf.lib.common.databinding.FragmentWhiteNoiseBindingImpl;
import dhf.lib.common.databinding.FragmentWallpaperDetailBindingImpl;
import dhf.lib.common.databinding.FragmentPopupWindowBindingImpl;
import dhf.lib.common.databinding.FragmentToolsBindingImpl;

/**
 * Data-binding mapper of the common module: its data-bound layouts, its BR ids and the mappers of
 * the modules it builds on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local numbers run from 1 to 10 and never use 0, because SparseIntArray.get returns 0 for a
   * key it does not hold; getDataBinder relies on that 0 to recognise a layout this module does
   * not own.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_FRAGMENTLOGINBYPASSWORD = 2;

  private static final int LAYOUT_FRAGMENTTABMINE = 3;

  private static final int LAYOUT_FRAGMENTSMSCODE = 4;

  private static final int LAYOUT_FRAGMENTUSERINFO = 5;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 6;

  private static final int LAYOUT_FRAGMENTWHITENOISE = 7;

  private static final int LAYOUT_FRAGMENTWALLPAPERDETAIL = 8;

  private static final int LAYOUT_FRAGMENTPOPUPWINDOW = 9;

  private static final int LAYOUT_FRAGMENTTOOLS = 10;

  /**
   * Maps each of the ten R.layout ids to its local number. The initial capacity of 10 matches the
   * ten entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Each put pairs a layout with the constant of the same name, so the switch in getDataBinder
    // can use case labels that are compile-time constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_by_password, LAYOUT_FRAGMENTLOGINBYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_mine, LAYOUT_FRAGMENTTABMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sms_code, LAYOUT_FRAGMENTSMSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_info, LAYOUT_FRAGMENTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_white_noise, LAYOUT_FRAGMENTWHITENOISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_detail, LAYOUT_FRAGMENTWALLPAPERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_popup_window, LAYOUT_FRAGMENTPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
  }

  /**
   * Builds the binding for a single root view. Example: layoutId R.layout.fragment_tools looks up
   * 10, so the case LAYOUT_FRAGMENTTOOLS runs; it checks that the tag equals
   * "layout/fragment_tools_0" and returns a new FragmentToolsBindingImpl. A layout id missing from
   * the table looks up 0 and falls through to return null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local numbers belong to this module, and the tag is read for no other layout,
    // so a foreign view without a tag does not throw here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a variant, so this fails with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // The literal sits on the left of equals, and only the tag ending in _0 is accepted. Any
          // other value, for example one ending in _1, reaches the IllegalArgumentException below,
          // and the received tag goes into its message.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // The remaining cases follow the same pattern, each tying one layout's tag to its own
        // binding implementation.
        case  LAYOUT_FRAGMENTLOGINBYPASSWORD: {
          if ("layout/fragment_login_by_password_0".equals(tag)) {
            return new FragmentLoginByPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_by_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABMINE: {
          if ("layout/fragment_tab_mine_0".equals(tag)) {
            return new FragmentTabMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMSCODE: {
          if ("layout/fragment_sms_code_0".equals(tag)) {
            return new FragmentSmsCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINFO: {
          if ("layout/fragment_user_info_0".equals(tag)) {
            return new FragmentUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATION: {
          if ("layout/fragment_notification_0".equals(tag)) {
            return new FragmentNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWHITENOISE: {
          if ("layout/fragment_white_noise_0".equals(tag)) {
            return new FragmentWhiteNoiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_white_noise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERDETAIL: {
          if ("layout/fragment_wallpaper_detail_0".equals(tag)) {
            return new FragmentWallpaperDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPUPWINDOW: {
          if ("layout/fragment_popup_window_0".equals(tag)) {
            return new FragmentPopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popup_window is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLS: {
          if ("layout/fragment_tools_0".equals(tag)) {
            return new FragmentToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP. For a known layout, every
    // case ends in either a return or a throw.
    return null;
  }

  /**
   * Variant for several root views. It returns null for a null or empty array and for an unknown
   * layout. For a known layout it only checks that views[0] carries a tag, then also returns null,
   * since no case here builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and the same tag rule as the single-view method, applied to the first view only.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check above: a tag such as "layout/activity_login_0" yields
   * R.layout.activity_login, while a null tag or one missing from InnerLayoutIdLookup yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown key, and unboxing that null would throw, hence the
    // explicit check before returning.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding-variable id: 73 gives "loginViewModel" and 0 gives "_all". Ids
   * outside 0 to 144 give null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Creates seven fresh mapper objects on every call, in a list sized to exactly seven. The list
   * order is the order of the add calls below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new dhf.lib.base.DataBinderMapperImpl());
    result.add(new dhf.lib.bluetooth.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds 145 entries with ids 0 to 144, filled once when the nested class is first used. The
     * capacity of 145 matches that count, so the array need not grow during the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(145);

    static {
      sKeys.put(1, "SearchBottomMainModel");
      sKeys.put(2, "SearchBottomRingModel");
      // Id 0 is put third rather than first. SparseArray keeps its keys sorted, so the order of
      // the puts does not affect lookups.
      sKeys.put(0, "_all");
      sKeys.put(3, "addCustomPopViewModel");
      sKeys.put(4, "aiAssistantViewModel");
      sKeys.put(5, "aiMusicViewModel");
      sKeys.put(6, "ancModel");
      sKeys.put(7, "appleViewModel");
      sKeys.put(8, "bean");
      sKeys.put(9, "bindViewModel");
      sKeys.put(10, "bloodOxyViewModel");
      sKeys.put(11, "canChange");
      sKeys.put(12, "changeListeningHint");
      sKeys.put(13, "click");
      sKeys.put(14, "context");
      sKeys.put(15, "currentChoiceCountdown");
      sKeys.put(16, "d12HomeViewModel");
      sKeys.put(17, "deviceConnectViewModel");
      sKeys.put(18, "deviceName");
      sKeys.put(19, "deviceSettingViewModel");
      sKeys.put(20, "deviceTypeListViewModel");
      sKeys.put(21, "devicesType");
      sKeys.put(22, "dialogNotificationViewModel");
      sKeys.put(23, "earphoneConnectViewModel");
      sKeys.put(24, "earphoneHistoryRecordViewModel");
      sKeys.put(25, "earphoneHomeViewModel");
      sKeys.put(26, "earphoneMineViewModel");
      sKeys.put(27, "earphoneRecordViewModel");
      sKeys.put(28, "enableClick");
      sKeys.put(29, "eqViewModel");
      sKeys.put(30, "hadAllPermission");
      sKeys.put(31, "hasCustomVolume");
      sKeys.put(32, "hasHighAndLow");
      sKeys.put(33, "heartRateViewModel");
      sKeys.put(34, "heartViewModel");
      sKeys.put(35, "helpAndFeedbackViewModel");
      sKeys.put(36, "hessEHomeViewModel");
      sKeys.put(37, "hesseHomeViewModel");
      sKeys.put(38, "historyDevice");
      sKeys.put(39, "info");
      sKeys.put(40, "isAiChat");
      sKeys.put(41, "isCircle");
      sKeys.put(42, "isConnectTransEarLeftText");
      sKeys.put(43, "isConnectTransEarRightText");
      sKeys.put(44, "isConnected");
      sKeys.put(45, "isConnecting");
      sKeys.put(46, "isDefault");
      sKeys.put(47, "isEmptyMusic");
      sKeys.put(48, "isFlip");
      sKeys.put(49, "isHot");
      sKeys.put(50, "isHuaWei");
      sKeys.put(51, "isInputText");
      sKeys.put(52, "isInternation");
      sKeys.put(53, "isListening");
      sKeys.put(54, "isPlaying");
      sKeys.put(55, "isPulling");
      sKeys.put(56, "isRecording");
      sKeys.put(57, "isSelectAiMusic");
      sKeys.put(58, "isSelectDevice");
      sKeys.put(59, "isShowLeftArea");
      sKeys.put(60, "isShowOneKey");
      sKeys.put(61, "isShowRightArea");
      sKeys.put(62, "isTourist");
      sKeys.put(63, "isTrans");
      sKeys.put(64, "isUnfold");
      sKeys.put(65, "jlearbudsHomeViewModel");
      sKeys.put(66, "last");
      sKeys.put(67, "leftSelect");
      sKeys.put(68, "leftText");
      sKeys.put(69, "leftTextDec");
      sKeys.put(70, "listeningMoveHint");
      sKeys.put(71, "listeningText");
      sKeys.put(72, "localMusic");
      sKeys.put(73, "loginViewModel");
      sKeys.put(74, "mD12Device");
      sKeys.put(75, "mHESSEDevice");
      sKeys.put(76, "memberInfo");
      sKeys.put(77, "modifyPwdViewModel");
      sKeys.put(78, "musicInfo");
      sKeys.put(79, "musicManagement");
      sKeys.put(80, "musicString");
      sKeys.put(81, "noImage");
      sKeys.put(82, "noiseString");
      sKeys.put(83, "noneDeviceViewModel");
      sKeys.put(84, "notificationSettingViewModel");
      sKeys.put(85, "notificationViewModel");
      sKeys.put(86, "orderDetails");
      sKeys.put(87, "orderViewModel");
      sKeys.put(88, "permissionViewModel");
      sKeys.put(89, "phoneNumber");
      sKeys.put(90, "popupWindowViewModel");
      sKeys.put(91, "position");
      sKeys.put(92, "problemTypeListViewModel");
      sKeys.put(93, "progress");
      sKeys.put(94, "recordResultViewModel");
      sKeys.put(95, "rightSelect");
      sKeys.put(96, "rightText");
      sKeys.put(97, "rightTextDec");
      sKeys.put(98, "screenProtection");
      sKeys.put(99, "screenProtectionCountdown");
      sKeys.put(100, "scrollFinish");
      sKeys.put(101, "searchDeviceViewModel");
      sKeys.put(102, "selectContent");
      sKeys.put(103, "selectItem");
      sKeys.put(104, "selectType");
      sKeys.put(105, "settingViewModel");
      sKeys.put(106, "showArea");
      sKeys.put(107, "showBack");
      sKeys.put(108, "showCall");
      sKeys.put(109, "showChargingOta");
      sKeys.put(110, "showCheck");
      sKeys.put(111, "showDouble");
      sKeys.put(112, "showEarbudsOta");
      sKeys.put(113, "showHrv");
      sKeys.put(114, "showListeningHint");
      sKeys.put(115, "showListeningText");
      sKeys.put(116, "showOxy");
      sKeys.put(117, "showSearch");
      sKeys.put(118, "showSendBtn");
      sKeys.put(119, "showSetting");
      sKeys.put(120, "showSport");
      sKeys.put(121, "showStoreEar");
      sKeys.put(122, "showToTop");
      sKeys.put(123, "showTrans");
      sKeys.put(124, "showWarnText");
      sKeys.put(125, "smsCodeViewModel");
      sKeys.put(126, "soundRecord");
      sKeys.put(127, "speaker");
      sKeys.put(128, "textLength");
      sKeys.put(129, "tips");
      sKeys.put(130, "title");
      sKeys.put(131, "toolbarViewModel");
      sKeys.put(132, "toolsViewModel");
      sKeys.put(133, "upgradeViewModel");
      sKeys.put(134, "url");
      sKeys.put(135, "useCountStr");
      sKeys.put(136, "userInfo");
      sKeys.put(137, "version");
      sKeys.put(138, "versions");
      sKeys.put(139, "vipMember");
      sKeys.put(140, "vipPackage");
      sKeys.put(141, "welcomeViewModel");
      sKeys.put(142, "whiteNoiseFreeViewModel");
      sKeys.put(143, "whiteNoiseViewModel");
      sKeys.put(144, "whiteNoiseVipViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tags tested in getDataBinder: the same ten "layout/..._0" strings, each
     * mapped to its R.layout id and read only by getLayoutId. The capacity of 10 is a sizing hint
     * for those entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_login_0", dhf.lib.common.R.layout.activity_login);
      sKeys.put("layout/fragment_login_by_password_0", dhf.lib.common.R.layout.fragment_login_by_password);
      sKeys.put("layout/fragment_tab_mine_0", dhf.lib.common.R.layout.fragment_tab_mine);
      sKeys.put("layout/fragment_sms_code_0", dhf.lib.common.R.layout.fragment_sms_code);
      sKeys.put("layout/fragment_user_info_0", dhf.lib.common.R.layout.fragment_user_info);
      sKeys.put("layout/fragment_notification_0", dhf.lib.common.R.layout.fragment_notification);
      sKeys.put("layout/fragment_white_noise_0", dhf.lib.common.R.layout.fragment_white_noise);
      sKeys.put("layout/fragment_wallpaper_detail_0", dhf.lib.common.R.layout.fragment_wallpaper_detail);
      sKeys.put("layout/fragment_popup_window_0", dhf.lib.common.R.layout.fragment_popup_window);
      sKeys.put("layout/fragment_tools_0", dhf.lib.common.R.layout.fragment_tools);
    }
  }
}
