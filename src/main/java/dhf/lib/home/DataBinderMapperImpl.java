/*
 * Maps this module's data-binding layouts to their binding classes and back again. getDataBinder
 * turns an Android layout resource id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected "layout/<name>_0"
 * string, and constructs the matching *BindingImpl. getLayoutId runs the reverse path, from a tag
 * string to the resource id, through InnerLayoutIdLookup. convertBrIdToString turns a
 * bindable-property id into its name through InnerBrLookup. All tables are filled once in static
 * initialisers and only read afterwards, and collectDependencies lists the mappers that can answer
 * for layouts this class returns null or 0 for.
 */
package dhf.lib.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.databinding.ActivityCropPhotoBindingImpl;
import dhf.lib.home.databinding.DialogConnectedEarbudsBindingImpl;
import dhf.lib.home.databinding.DialogHeartScopeBindingImpl;
import dhf.lib.home.databinding.DialogLoadResourceBindingImpl;
import dhf.lib.home.databinding.DialogPhotoChoiceBindingImpl;
import dhf.lib.home.databinding.DialogScreensaverDeleteBindingImpl;
import dhf.lib.home.databinding.DialogSwitchBindingImpl;
import dhf.lib.home.databinding.DialogTransmitMusicBindingImpl;
import dhf.lib.home.databinding.FragmentAMapBindingImpl;
import dhf.lib.home.databinding.FragmentAddDeviceBindingImpl;
import dhf.lib.home.databinding.FragmentAiDeviceBindingImpl;
import dhf.lib.home.databinding.FragmentAppleBindingImpl;
import dhf.lib.home.databinding.FragmentCommonDeviceBindingImpl;
import dhf.lib.home.databinding.FragmentCompartSettingNewBindingImpl;
import dhf.lib.home.databinding.FragmentD12HomeBindingImpl;
import dhf.lib.home.databinding.FragmentD12HomeNewBindingImpl;
import dhf.lib.home.databinding.FragmentD40BarrageBindingImpl;
import dhf.lib.home.databinding.FragmentD40HomeBindingImpl;
import dhf.lib.home.databinding.FragmentD40WallpaperBindingImpl;
import dhf.lib.home.databinding.FragmentDayHeartBindingImpl;
import dhf.lib.home.databinding.FragmentDevSettingsDetailsBindingImpl;
import dhf.lib.home.databinding.FragmentEarphoneConnectBindingImpl;
import dhf.lib.home.databinding.FragmentEarphoneHistoryRecordBindingImpl;
import dhf.lib.home.databinding.FragmentEarphoneHomeBindingImpl;
import dhf.lib.home.databinding.FragmentEqBindingImpl;
import dhf.lib.home.databinding.FragmentGoogleMapBindingImpl;
import dhf.lib.home.databinding.FragmentHealthDataBindingImpl;
import dhf.lib.home.databinding.FragmentHeartBloodOxyBindingImpl;
import dhf.lib.home.databinding.FragmentHeartRateDataBindingImpl;
import dhf.lib.home.databinding.FragmentHesseHomeBindingImpl;
import dhf.lib.home.databinding.FragmentJlearbudsCompartSettingBindingImpl;
import dhf.lib.home.databinding.FragmentJlearbudsHomeModifyBindingImpl;
import dhf.lib.home.databinding.FragmentJlearbudsHomeNewBindingImpl;
import dhf.lib.home.databinding.FragmentJlearbudsKeySettingBindingImpl;
import dhf.lib.home.databinding.FragmentJlearbudsOtherSettingBindingImpl;
import dhf.lib.home.databinding.FragmentLedSettingBindingImpl;
import dhf.lib.home.databinding.FragmentLightLeakageTestBindingImpl;
import dhf.lib.home.databinding.FragmentLocalMusicBindingImpl;
import dhf.lib.home.databinding.FragmentLxearbudsDeviceInfoBindingImpl;
import dhf.lib.home.databinding.FragmentModifyColorBindingImpl;
import dhf.lib.home.databinding.FragmentMonthHeartBindingImpl;
import dhf.lib.home.databinding.FragmentMusicManagementBindingImpl;
import dhf.lib.home.databinding.FragmentNoneDeviceBindingImpl;
import dhf.lib.home.databinding.FragmentNotificationSettingBindingImpl;
import dhf.lib.home.databinding.FragmentOtherSettingNewBindingImpl;
import dhf.lib.home.databinding.FragmentQrScanBindingImpl;
import dhf.lib.home.databinding.FragmentScreenProtectionBindingImpl;
import dhf.lib.home.databinding.FragmentSearchBottomMainBindingImpl;
import dhf.lib.home.databinding.FragmentSearchBottomRingBindingImpl;
import dhf.lib.home.databinding.FragmentSearchDeviceBindingImpl;
import dhf.lib.home.databinding.FragmentSoundBoxDailBindingImpl;
import dhf.lib.home.databinding.FragmentSoundBoxHomeBindingImpl;
import dhf.lib.home.databinding.FragmentSoundBoxPhotoBindingImpl;
import dhf.lib.home.databinding.FragmentSppLanXunHomeBindingImpl;
import dhf.lib.home.databinding.FragmentTianMapBindingImpl;
import dhf.lib.home.databinding.FragmentUpgradeBindingImpl;
import dhf.lib.home.databinding.FragmentWeekHeartBindingImpl;
import dhf.lib.home.databinding.FragmentYearHeartBindingImpl;
import dhf.lib.home.databinding.ItemD40BarrageBindingImpl;
import dhf.lib.home.databinding.ItemD40WallpaperBindingImpl;
import dhf.lib.home.databinding.ItemFullDelBtDeviceMusicBindingImpl;
import dhf.lib.home.databinding.ItemFullDelHistoryDeviceBindingImpl;
import dhf.lib.home.databinding.ItemHeartRateAnalysisBindingImpl;
import dhf.lib.home.databinding.ItemHeartRateAnalysisNewBindingImpl;
import dhf.lib.home.databinding.ItemHeartScopeBindingImpl;
import dhf.lib.home.databinding.ItemMenuDeviceListBindingImpl;
import dhf.lib.home.databinding.ItemMenuHorizontalBindingImpl;
import dhf.lib.home.databinding.ItemMenuListBindingImpl;
import dhf.lib.home.databinding.ItemModifyColorBindingImpl;
import dhf.lib.home.databinding.ItemMusicBindingImpl;
import dhf.lib.home.databinding.ItemPhotoDeviceImageBindingImpl;
import dhf.lib.home.databinding.ItemScreenProtectionBindingImpl;
import dhf.lib.home.databinding.ItemScreensaverSelectBindingImpl;
import dhf.lib.home.databinding.ItemTransHListBindingImpl;
import dhf.lib.home.databinding.ItemTransListBindingImpl;
import dhf.lib.home.databinding.LayoutAncModelBindingImpl;
import dhf.lib.home.databinding.LayoutAncModelNewBindingImpl;
import dhf.lib.home.databinding.LayoutBatteryAllNewBindingImpl;
import dhf.lib.home.databinding.LayoutD12AllConnectedBindingImpl;
import dhf.lib.home.databinding.LayoutD12EarbudsConnectedBindingImpl;
import dhf.lib.home.databinding.LayoutD12StorehouseConnectedBindingImpl;
import dhf.lib.home.databinding.LayoutHesseStorehouseConnectedBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three tables must stay in step for each layout. There is a LAYOUT_* constant registered in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder whose tag literal matches, and an
 * InnerLayoutIdLookup entry with that same tag string. A layout added to only some of them
 * resolves in one direction but not the other. For example, getLayoutId could find a resource id
 * that getDataBinder then answers with null, or getDataBinder could reject a tag that getLayoutId
 * accepts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 82 and never use 0. SparseIntArray.get returns 0
   * for a missing key, so 0 is left to mean "not one of this module's layouts", and
   * getDataBinder's "> 0" test depends on that. A new constant must take a fresh positive value,
   * because reusing a number would send two layouts into the same switch case.
   */
  private static final int LAYOUT_ACTIVITYCROPPHOTO = 1;

  private static final int LAYOUT_DIALOGCONNECTEDEARBUDS = 2;

  private static final int LAYOUT_DIALOGHEARTSCOPE = 3;

  private static final int LAYOUT_DIALOGLOADRESOURCE = 4;

  private static final int LAYOUT_DIALOGPHOTOCHOICE = 5;

  private static final int LAYOUT_DIALOGSCREENSAVERDELETE = 6;

  private static final int LAYOUT_DIALOGSWITCH = 7;

  private static final int LAYOUT_DIALOGTRANSMITMUSIC = 8;

  /**
   * The numbers follow the alphabetical order of the layout file names, so the dialog_ group ends
   * at 8 and the fragment_ group starts here at 9 and runs to 58. The lookup and the switch only
   * need the values to be unique and positive; the order itself has no effect on behaviour.
   */
  private static final int LAYOUT_FRAGMENTAMAP = 9;

  private static final int LAYOUT_FRAGMENTADDDEVICE = 10;

  private static final int LAYOUT_FRAGMENTAIDEVICE = 11;

  private static final int LAYOUT_FRAGMENTAPPLE = 12;

  private static final int LAYOUT_FRAGMENTCOMMONDEVICE = 13;

  private static final int LAYOUT_FRAGMENTCOMPARTSETTINGNEW = 14;

  /**
   * fragment_d12_home (15) and fragment_d12_home_new (16) are separate layouts with separate
   * binding classes. Passing the id of one together with a view tagged for the other ends in the
   * IllegalArgumentException of the case that is chosen.
   */
  private static final int LAYOUT_FRAGMENTD12HOME = 15;

  private static final int LAYOUT_FRAGMENTD12HOMENEW = 16;

  private static final int LAYOUT_FRAGMENTD40BARRAGE = 17;

  private static final int LAYOUT_FRAGMENTD40HOME = 18;

  private static final int LAYOUT_FRAGMENTD40WALLPAPER = 19;

  /**
   * The day, week, month and year heart layouts get 20, 57, 41 and 58 respectively. The numbers
   * are scattered because they follow the alphabetical position of the file names, not any
   * grouping by meaning.
   */
  private static final int LAYOUT_FRAGMENTDAYHEART = 20;

  private static final int LAYOUT_FRAGMENTDEVSETTINGSDETAILS = 21;

  private static final int LAYOUT_FRAGMENTEARPHONECONNECT = 22;

  private static final int LAYOUT_FRAGMENTEARPHONEHISTORYRECORD = 23;

  private static final int LAYOUT_FRAGMENTEARPHONEHOME = 24;

  private static final int LAYOUT_FRAGMENTEQ = 25;

  private static final int LAYOUT_FRAGMENTGOOGLEMAP = 26;

  private static final int LAYOUT_FRAGMENTHEALTHDATA = 27;

  private static final int LAYOUT_FRAGMENTHEARTBLOODOXY = 28;

  private static final int LAYOUT_FRAGMENTHEARTRATEDATA = 29;

  private static final int LAYOUT_FRAGMENTHESSEHOME = 30;

  private static final int LAYOUT_FRAGMENTJLEARBUDSCOMPARTSETTING = 31;

  private static final int LAYOUT_FRAGMENTJLEARBUDSHOMEMODIFY = 32;

  private static final int LAYOUT_FRAGMENTJLEARBUDSHOMENEW = 33;

  private static final int LAYOUT_FRAGMENTJLEARBUDSKEYSETTING = 34;

  private static final int LAYOUT_FRAGMENTJLEARBUDSOTHERSETTING = 35;

  private static final int LAYOUT_FRAGMENTLEDSETTING = 36;

  private static final int LAYOUT_FRAGMENTLIGHTLEAKAGETEST = 37;

  private static final int LAYOUT_FRAGMENTLOCALMUSIC = 38;

  private static final int LAYOUT_FRAGMENTLXEARBUDSDEVICEINFO = 39;

  private static final int LAYOUT_FRAGMENTMODIFYCOLOR = 40;

  private static final int LAYOUT_FRAGMENTMONTHHEART = 41;

  private static final int LAYOUT_FRAGMENTMUSICMANAGEMENT = 42;

  private static final int LAYOUT_FRAGMENTNONEDEVICE = 43;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSETTING = 44;

  private static final int LAYOUT_FRAGMENTOTHERSETTINGNEW = 45;

  private static final int LAYOUT_FRAGMENTQRSCAN = 46;

  private static final int LAYOUT_FRAGMENTSCREENPROTECTION = 47;

  private static final int LAYOUT_FRAGMENTSEARCHBOTTOMMAIN = 48;

  private static final int LAYOUT_FRAGMENTSEARCHBOTTOMRING = 49;

  private static final int LAYOUT_FRAGMENTSEARCHDEVICE = 50;

  private static final int LAYOUT_FRAGMENTSOUNDBOXDAIL = 51;

  private static final int LAYOUT_FRAGMENTSOUNDBOXHOME = 52;

  private static final int LAYOUT_FRAGMENTSOUNDBOXPHOTO = 53;

  private static final int LAYOUT_FRAGMENTSPPLANXUNHOME = 54;

  private static final int LAYOUT_FRAGMENTTIANMAP = 55;

  private static final int LAYOUT_FRAGMENTUPGRADE = 56;

  private static final int LAYOUT_FRAGMENTWEEKHEART = 57;

  private static final int LAYOUT_FRAGMENTYEARHEART = 58;

  /**
   * Row layouts whose names start with item_ take the numbers 59 to 75. They go through the same
   * single-view path of getDataBinder as the dialogs and fragments.
   */
  private static final int LAYOUT_ITEMD40BARRAGE = 59;

  private static final int LAYOUT_ITEMD40WALLPAPER = 60;

  private static final int LAYOUT_ITEMFULLDELBTDEVICEMUSIC = 61;

  private static final int LAYOUT_ITEMFULLDELHISTORYDEVICE = 62;

  private static final int LAYOUT_ITEMHEARTRATEANALYSIS = 63;

  /**
   * item_heart_rate_analysis (63) and item_heart_rate_analysis_new (64) are distinct layouts with
   * distinct tags and binding classes, so neither can be bound with the other's class.
   */
  private static final int LAYOUT_ITEMHEARTRATEANALYSISNEW = 64;

  private static final int LAYOUT_ITEMHEARTSCOPE = 65;

  private static final int LAYOUT_ITEMMENUDEVICELIST = 66;

  private static final int LAYOUT_ITEMMENUHORIZONTAL = 67;

  private static final int LAYOUT_ITEMMENULIST = 68;

  private static final int LAYOUT_ITEMMODIFYCOLOR = 69;

  private static final int LAYOUT_ITEMMUSIC = 70;

  private static final int LAYOUT_ITEMPHOTODEVICEIMAGE = 71;

  private static final int LAYOUT_ITEMSCREENPROTECTION = 72;

  private static final int LAYOUT_ITEMSCREENSAVERSELECT = 73;

  /**
   * item_trans_h_list (74) sorts before item_trans_list (75) because "h" precedes "l"; the two are
   * unrelated as far as this mapper is concerned.
   */
  private static final int LAYOUT_ITEMTRANSHLIST = 74;

  private static final int LAYOUT_ITEMTRANSLIST = 75;

  /**
   * The last block, 76 to 82, belongs to the files whose names start with layout_. The highest
   * value, 82, is also the number of entries in each of the two layout tables.
   */
  private static final int LAYOUT_LAYOUTANCMODEL = 76;

  private static final int LAYOUT_LAYOUTANCMODELNEW = 77;

  private static final int LAYOUT_LAYOUTBATTERYALLNEW = 78;

  private static final int LAYOUT_LAYOUTD12ALLCONNECTED = 79;

  private static final int LAYOUT_LAYOUTD12EARBUDSCONNECTED = 80;

  private static final int LAYOUT_LAYOUTD12STOREHOUSECONNECTED = 81;

  private static final int LAYOUT_LAYOUTHESSESTOREHOUSECONNECTED = 82;

  /**
   * Translates an R.layout resource id into one of the LAYOUT_* numbers above. The capacity of 82
   * equals the number of put calls in the static block, so the array is sized for the full table
   * at creation. The static block is the only place in this file that writes to it. It runs once,
   * when the class is initialised; after that, the two getDataBinder overloads only read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(82);

  static {
    // Keys are resource ids from R.layout, and values are the local constants. A put with a key
    // already present would overwrite the earlier value, so each resource id must appear only
    // once. The entries keep the order of the constants, which makes a missing or swapped line
    // easier to spot when comparing with the switch and with InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_photo, LAYOUT_ACTIVITYCROPPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_connected_earbuds, LAYOUT_DIALOGCONNECTEDEARBUDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_heart_scope, LAYOUT_DIALOGHEARTSCOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_load_resource, LAYOUT_DIALOGLOADRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_photo_choice, LAYOUT_DIALOGPHOTOCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_screensaver_delete, LAYOUT_DIALOGSCREENSAVERDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_switch, LAYOUT_DIALOGSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_transmit_music, LAYOUT_DIALOGTRANSMITMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_a_map, LAYOUT_FRAGMENTAMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_device, LAYOUT_FRAGMENTADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_device, LAYOUT_FRAGMENTAIDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apple, LAYOUT_FRAGMENTAPPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_device, LAYOUT_FRAGMENTCOMMONDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compart_setting_new, LAYOUT_FRAGMENTCOMPARTSETTINGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_d12_home, LAYOUT_FRAGMENTD12HOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_d12_home_new, LAYOUT_FRAGMENTD12HOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_d40_barrage, LAYOUT_FRAGMENTD40BARRAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_d40_home, LAYOUT_FRAGMENTD40HOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_d40_wallpaper, LAYOUT_FRAGMENTD40WALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day_heart, LAYOUT_FRAGMENTDAYHEART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dev_settings_details, LAYOUT_FRAGMENTDEVSETTINGSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_earphone_connect, LAYOUT_FRAGMENTEARPHONECONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_earphone_history_record, LAYOUT_FRAGMENTEARPHONEHISTORYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_earphone_home, LAYOUT_FRAGMENTEARPHONEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_eq, LAYOUT_FRAGMENTEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_google_map, LAYOUT_FRAGMENTGOOGLEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_data, LAYOUT_FRAGMENTHEALTHDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_heart_blood_oxy, LAYOUT_FRAGMENTHEARTBLOODOXY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_heart_rate_data, LAYOUT_FRAGMENTHEARTRATEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hesse_home, LAYOUT_FRAGMENTHESSEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jlearbuds_compart_setting, LAYOUT_FRAGMENTJLEARBUDSCOMPARTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jlearbuds_home_modify, LAYOUT_FRAGMENTJLEARBUDSHOMEMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jlearbuds_home_new, LAYOUT_FRAGMENTJLEARBUDSHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jlearbuds_key_setting, LAYOUT_FRAGMENTJLEARBUDSKEYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jlearbuds_other_setting, LAYOUT_FRAGMENTJLEARBUDSOTHERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_led_setting, LAYOUT_FRAGMENTLEDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_light_leakage_test, LAYOUT_FRAGMENTLIGHTLEAKAGETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_music, LAYOUT_FRAGMENTLOCALMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lxearbuds_device_info, LAYOUT_FRAGMENTLXEARBUDSDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_color, LAYOUT_FRAGMENTMODIFYCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_month_heart, LAYOUT_FRAGMENTMONTHHEART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_management, LAYOUT_FRAGMENTMUSICMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_none_device, LAYOUT_FRAGMENTNONEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_setting, LAYOUT_FRAGMENTNOTIFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_setting_new, LAYOUT_FRAGMENTOTHERSETTINGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_scan, LAYOUT_FRAGMENTQRSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_screen_protection, LAYOUT_FRAGMENTSCREENPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_bottom_main, LAYOUT_FRAGMENTSEARCHBOTTOMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_bottom_ring, LAYOUT_FRAGMENTSEARCHBOTTOMRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_device, LAYOUT_FRAGMENTSEARCHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound_box_dail, LAYOUT_FRAGMENTSOUNDBOXDAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound_box_home, LAYOUT_FRAGMENTSOUNDBOXHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound_box_photo, LAYOUT_FRAGMENTSOUNDBOXPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spp_lan_xun_home, LAYOUT_FRAGMENTSPPLANXUNHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tian_map, LAYOUT_FRAGMENTTIANMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upgrade, LAYOUT_FRAGMENTUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_week_heart, LAYOUT_FRAGMENTWEEKHEART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_year_heart, LAYOUT_FRAGMENTYEARHEART);
    // Item row layouts from here on are registered exactly like the fragments above. The order of
    // registration does not matter, because SparseIntArray keeps its keys sorted on its own.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_d40_barrage, LAYOUT_ITEMD40BARRAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_d40_wallpaper, LAYOUT_ITEMD40WALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_full_del_bt_device_music, LAYOUT_ITEMFULLDELBTDEVICEMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_full_del_history_device, LAYOUT_ITEMFULLDELHISTORYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_heart_rate_analysis, LAYOUT_ITEMHEARTRATEANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_heart_rate_analysis_new, LAYOUT_ITEMHEARTRATEANALYSISNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_heart_scope, LAYOUT_ITEMHEARTSCOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_device_list, LAYOUT_ITEMMENUDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_horizontal, LAYOUT_ITEMMENUHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_list, LAYOUT_ITEMMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_modify_color, LAYOUT_ITEMMODIFYCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_music, LAYOUT_ITEMMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo_device_image, LAYOUT_ITEMPHOTODEVICEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_screen_protection, LAYOUT_ITEMSCREENPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_screensaver_select, LAYOUT_ITEMSCREENSAVERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trans_h_list, LAYOUT_ITEMTRANSHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trans_list, LAYOUT_ITEMTRANSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_anc_model, LAYOUT_LAYOUTANCMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_anc_model_new, LAYOUT_LAYOUTANCMODELNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_battery_all_new, LAYOUT_LAYOUTBATTERYALLNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_d12_all_connected, LAYOUT_LAYOUTD12ALLCONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_d12_earbuds_connected, LAYOUT_LAYOUTD12EARBUDSCONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_d12_storehouse_connected, LAYOUT_LAYOUTD12STOREHOUSECONNECTED);
    // This is the last of the 82 entries. Any layout id not put here, including ids owned by the
    // mappers from collectDependencies, gets 0 from the lookup and ends in getDataBinder's null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hesse_storehouse_connected, LAYOUT_LAYOUTHESSESTOREHOUSECONNECTED);
  }

  /**
   * Binds an already inflated single root view for layoutId. The order of steps matters: translate
   * the resource id, give up with null if the layout is foreign, require a tag, then dispatch on
   * the local number and compare the tag literally. A recognised layout yields a fresh binding
   * object on every call, or an exception, but never null. Null comes back only for layouts
   * outside the table, which leaves a merging caller free to try the mappers from
   * collectDependencies.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The switch below works on these small fixed constants, not on the R.layout values
    // themselves. This lookup is the only link between the two. A resource id missing from the
    // table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only after the layout is known to belong here. Views of foreign layouts,
    // even untagged ones, therefore return null instead of throwing.
    if(localizedLayoutId > 0) {
      // The tag is kept as Object because View.getTag can hold any object. Only a String equal to
      // the expected literal is accepted further down.
      final Object tag = view.getTag();
      // A missing tag on a recognised layout is an error, not a null result. Returning null here
      // would tell a merging caller that the layout belongs to some other mapper, which is not the
      // case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The table can only produce the values 1 to 82, and each of them has a case. Control
      // therefore never leaves the switch without either returning a binding or throwing.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCROPPHOTO: {
          // The literal is the receiver of equals, so a tag of another type, such as an Integer,
          // simply compares unequal and reaches the IllegalArgumentException rather than failing
          // with a ClassCastException. Only the "_0" suffix is accepted for each layout.
          if ("layout/activity_crop_photo_0".equals(tag)) {
            return new ActivityCropPhotoBindingImpl(component, view);
          }
          // The message appends the received tag through its toString. A tag such as
          // "layout/dialog_switch_0", passed with R.layout.activity_crop_photo, therefore appears
          // in the error text, which shows which layout the view was really inflated from.
          throw new IllegalArgumentException("The tag for activity_crop_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONNECTEDEARBUDS: {
          if ("layout/dialog_connected_earbuds_0".equals(tag)) {
            return new DialogConnectedEarbudsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_connected_earbuds is invalid. Received: " + tag);
        }
        // dialog_heart_scope (3) and item_heart_scope (65) are different layouts with different
        // binding classes. A view tagged for one but passed with the other's resource id lands in
        // the throw of whichever case the id selects.
        case  LAYOUT_DIALOGHEARTSCOPE: {
          if ("layout/dialog_heart_scope_0".equals(tag)) {
            return new DialogHeartScopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_heart_scope is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADRESOURCE: {
          if ("layout/dialog_load_resource_0".equals(tag)) {
            return new DialogLoadResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_load_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPHOTOCHOICE: {
          if ("layout/dialog_photo_choice_0".equals(tag)) {
            return new DialogPhotoChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_photo_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCREENSAVERDELETE: {
          if ("layout/dialog_screensaver_delete_0".equals(tag)) {
            return new DialogScreensaverDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_screensaver_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSWITCH: {
          if ("layout/dialog_switch_0".equals(tag)) {
            return new DialogSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRANSMITMUSIC: {
          if ("layout/dialog_transmit_music_0".equals(tag)) {
            return new DialogTransmitMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_transmit_music is invalid. Received: " + tag);
        }
        // Tag literals keep the file name's underscores, so fragment_a_map is matched as
        // "layout/fragment_a_map_0". The class name drops them, giving FragmentAMapBindingImpl.
        // When adding a case, copy the file name into the literal and do not derive it from the
        // class name.
        case  LAYOUT_FRAGMENTAMAP: {
          if ("layout/fragment_a_map_0".equals(tag)) {
            return new FragmentAMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_a_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDDEVICE: {
          if ("layout/fragment_add_device_0".equals(tag)) {
            return new FragmentAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIDEVICE: {
          if ("layout/fragment_ai_device_0".equals(tag)) {
            return new FragmentAiDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLE: {
          if ("layout/fragment_apple_0".equals(tag)) {
            return new FragmentAppleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apple is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONDEVICE: {
          if ("layout/fragment_common_device_0".equals(tag)) {
            return new FragmentCommonDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPARTSETTINGNEW: {
          if ("layout/fragment_compart_setting_new_0".equals(tag)) {
            return new FragmentCompartSettingNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compart_setting_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTD12HOME: {
          if ("layout/fragment_d12_home_0".equals(tag)) {
            return new FragmentD12HomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_d12_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTD12HOMENEW: {
          if ("layout/fragment_d12_home_new_0".equals(tag)) {
            return new FragmentD12HomeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_d12_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTD40BARRAGE: {
          if ("layout/fragment_d40_barrage_0".equals(tag)) {
            return new FragmentD40BarrageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_d40_barrage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTD40HOME: {
          if ("layout/fragment_d40_home_0".equals(tag)) {
            return new FragmentD40HomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_d40_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTD40WALLPAPER: {
          if ("layout/fragment_d40_wallpaper_0".equals(tag)) {
            return new FragmentD40WallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_d40_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAYHEART: {
          if ("layout/fragment_day_heart_0".equals(tag)) {
            return new FragmentDayHeartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_day_heart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVSETTINGSDETAILS: {
          if ("layout/fragment_dev_settings_details_0".equals(tag)) {
            return new FragmentDevSettingsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dev_settings_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEARPHONECONNECT: {
          if ("layout/fragment_earphone_connect_0".equals(tag)) {
            return new FragmentEarphoneConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_earphone_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEARPHONEHISTORYRECORD: {
          if ("layout/fragment_earphone_history_record_0".equals(tag)) {
            return new FragmentEarphoneHistoryRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_earphone_history_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEARPHONEHOME: {
          if ("layout/fragment_earphone_home_0".equals(tag)) {
            return new FragmentEarphoneHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_earphone_home is invalid. Received: " + tag);
        }
        // Worked trace: getLayoutId("layout/fragment_eq_0") returns R.layout.fragment_eq. Passing
        // that id here gives local number 25, this case, a matching literal and a new
        // FragmentEqBindingImpl. A view tagged "layout/fragment_eq_1" would instead reach the
        // throw two lines below.
        case  LAYOUT_FRAGMENTEQ: {
          if ("layout/fragment_eq_0".equals(tag)) {
            return new FragmentEqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_eq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOOGLEMAP: {
          if ("layout/fragment_google_map_0".equals(tag)) {
            return new FragmentGoogleMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_google_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTHDATA: {
          if ("layout/fragment_health_data_0".equals(tag)) {
            return new FragmentHealthDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEARTBLOODOXY: {
          if ("layout/fragment_heart_blood_oxy_0".equals(tag)) {
            return new FragmentHeartBloodOxyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heart_blood_oxy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEARTRATEDATA: {
          if ("layout/fragment_heart_rate_data_0".equals(tag)) {
            return new FragmentHeartRateDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heart_rate_data is invalid. Received: " + tag);
        }
        // The tag literal and class here use "hesse" in lower case after the first letter. The
        // case-sensitive equals means any other capitalisation of the tag is rejected.
        case  LAYOUT_FRAGMENTHESSEHOME: {
          if ("layout/fragment_hesse_home_0".equals(tag)) {
            return new FragmentHesseHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hesse_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJLEARBUDSCOMPARTSETTING: {
          if ("layout/fragment_jlearbuds_compart_setting_0".equals(tag)) {
            return new FragmentJlearbudsCompartSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jlearbuds_compart_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJLEARBUDSHOMEMODIFY: {
          if ("layout/fragment_jlearbuds_home_modify_0".equals(tag)) {
            return new FragmentJlearbudsHomeModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jlearbuds_home_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJLEARBUDSHOMENEW: {
          if ("layout/fragment_jlearbuds_home_new_0".equals(tag)) {
            return new FragmentJlearbudsHomeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jlearbuds_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJLEARBUDSKEYSETTING: {
          if ("layout/fragment_jlearbuds_key_setting_0".equals(tag)) {
            return new FragmentJlearbudsKeySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jlearbuds_key_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJLEARBUDSOTHERSETTING: {
          if ("layout/fragment_jlearbuds_other_setting_0".equals(tag)) {
            return new FragmentJlearbudsOtherSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jlearbuds_other_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEDSETTING: {
          if ("layout/fragment_led_setting_0".equals(tag)) {
            return new FragmentLedSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_led_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIGHTLEAKAGETEST: {
          if ("layout/fragment_light_leakage_test_0".equals(tag)) {
            return new FragmentLightLeakageTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_light_leakage_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALMUSIC: {
          if ("layout/fragment_local_music_0".equals(tag)) {
            return new FragmentLocalMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLXEARBUDSDEVICEINFO: {
          if ("layout/fragment_lxearbuds_device_info_0".equals(tag)) {
            return new FragmentLxearbudsDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lxearbuds_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODIFYCOLOR: {
          if ("layout/fragment_modify_color_0".equals(tag)) {
            return new FragmentModifyColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_color is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONTHHEART: {
          if ("layout/fragment_month_heart_0".equals(tag)) {
            return new FragmentMonthHeartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_month_heart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSICMANAGEMENT: {
          if ("layout/fragment_music_management_0".equals(tag)) {
            return new FragmentMusicManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNONEDEVICE: {
          if ("layout/fragment_none_device_0".equals(tag)) {
            return new FragmentNoneDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_none_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSETTING: {
          if ("layout/fragment_notification_setting_0".equals(tag)) {
            return new FragmentNotificationSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERSETTINGNEW: {
          if ("layout/fragment_other_setting_new_0".equals(tag)) {
            return new FragmentOtherSettingNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_setting_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRSCAN: {
          if ("layout/fragment_qr_scan_0".equals(tag)) {
            return new FragmentQrScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCREENPROTECTION: {
          if ("layout/fragment_screen_protection_0".equals(tag)) {
            return new FragmentScreenProtectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_screen_protection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHBOTTOMMAIN: {
          if ("layout/fragment_search_bottom_main_0".equals(tag)) {
            return new FragmentSearchBottomMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_bottom_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHBOTTOMRING: {
          if ("layout/fragment_search_bottom_ring_0".equals(tag)) {
            return new FragmentSearchBottomRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_bottom_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHDEVICE: {
          if ("layout/fragment_search_device_0".equals(tag)) {
            return new FragmentSearchDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDBOXDAIL: {
          if ("layout/fragment_sound_box_dail_0".equals(tag)) {
            return new FragmentSoundBoxDailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound_box_dail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDBOXHOME: {
          if ("layout/fragment_sound_box_home_0".equals(tag)) {
            return new FragmentSoundBoxHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound_box_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDBOXPHOTO: {
          if ("layout/fragment_sound_box_photo_0".equals(tag)) {
            return new FragmentSoundBoxPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound_box_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPPLANXUNHOME: {
          if ("layout/fragment_spp_lan_xun_home_0".equals(tag)) {
            return new FragmentSppLanXunHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spp_lan_xun_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIANMAP: {
          if ("layout/fragment_tian_map_0".equals(tag)) {
            return new FragmentTianMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tian_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPGRADE: {
          if ("layout/fragment_upgrade_0".equals(tag)) {
            return new FragmentUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEEKHEART: {
          if ("layout/fragment_week_heart_0".equals(tag)) {
            return new FragmentWeekHeartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_week_heart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYEARHEART: {
          if ("layout/fragment_year_heart_0".equals(tag)) {
            return new FragmentYearHeartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_year_heart is invalid. Received: " + tag);
        }
        // For item rows, as for screens, every call constructs a new binding; nothing in this
        // class caches bindings. Two calls for the same view therefore return two distinct binding
        // objects.
        case  LAYOUT_ITEMD40BARRAGE: {
          if ("layout/item_d40_barrage_0".equals(tag)) {
            return new ItemD40BarrageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_d40_barrage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMD40WALLPAPER: {
          if ("layout/item_d40_wallpaper_0".equals(tag)) {
            return new ItemD40WallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_d40_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFULLDELBTDEVICEMUSIC: {
          if ("layout/item_full_del_bt_device_music_0".equals(tag)) {
            return new ItemFullDelBtDeviceMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_full_del_bt_device_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFULLDELHISTORYDEVICE: {
          if ("layout/item_full_del_history_device_0".equals(tag)) {
            return new ItemFullDelHistoryDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_full_del_history_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEARTRATEANALYSIS: {
          if ("layout/item_heart_rate_analysis_0".equals(tag)) {
            return new ItemHeartRateAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_heart_rate_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEARTRATEANALYSISNEW: {
          if ("layout/item_heart_rate_analysis_new_0".equals(tag)) {
            return new ItemHeartRateAnalysisNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_heart_rate_analysis_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEARTSCOPE: {
          if ("layout/item_heart_scope_0".equals(tag)) {
            return new ItemHeartScopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_heart_scope is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUDEVICELIST: {
          if ("layout/item_menu_device_list_0".equals(tag)) {
            return new ItemMenuDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUHORIZONTAL: {
          if ("layout/item_menu_horizontal_0".equals(tag)) {
            return new ItemMenuHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENULIST: {
          if ("layout/item_menu_list_0".equals(tag)) {
            return new ItemMenuListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODIFYCOLOR: {
          if ("layout/item_modify_color_0".equals(tag)) {
            return new ItemModifyColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_modify_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSIC: {
          if ("layout/item_music_0".equals(tag)) {
            return new ItemMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTODEVICEIMAGE: {
          if ("layout/item_photo_device_image_0".equals(tag)) {
            return new ItemPhotoDeviceImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo_device_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCREENPROTECTION: {
          if ("layout/item_screen_protection_0".equals(tag)) {
            return new ItemScreenProtectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_screen_protection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCREENSAVERSELECT: {
          if ("layout/item_screensaver_select_0".equals(tag)) {
            return new ItemScreensaverSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_screensaver_select is invalid. Received: " + tag);
        }
        // item_trans_h_list has its own literal and class, separate from item_trans_list below.
        // Equals compares whole strings, so neither tag can match the other's case by prefix.
        case  LAYOUT_ITEMTRANSHLIST: {
          if ("layout/item_trans_h_list_0".equals(tag)) {
            return new ItemTransHListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trans_h_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSLIST: {
          if ("layout/item_trans_list_0".equals(tag)) {
            return new ItemTransListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trans_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTANCMODEL: {
          if ("layout/layout_anc_model_0".equals(tag)) {
            return new LayoutAncModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_anc_model is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTANCMODELNEW: {
          if ("layout/layout_anc_model_new_0".equals(tag)) {
            return new LayoutAncModelNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_anc_model_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBATTERYALLNEW: {
          if ("layout/layout_battery_all_new_0".equals(tag)) {
            return new LayoutBatteryAllNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_battery_all_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTD12ALLCONNECTED: {
          if ("layout/layout_d12_all_connected_0".equals(tag)) {
            return new LayoutD12AllConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_d12_all_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTD12EARBUDSCONNECTED: {
          if ("layout/layout_d12_earbuds_connected_0".equals(tag)) {
            return new LayoutD12EarbudsConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_d12_earbuds_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTD12STOREHOUSECONNECTED: {
          if ("layout/layout_d12_storehouse_connected_0".equals(tag)) {
            return new LayoutD12StorehouseConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_d12_storehouse_connected is invalid. Received: " + tag);
        }
        // This is the last case. A new layout needs a case like this one, whose literal matches
        // its InnerLayoutIdLookup key exactly.
        case  LAYOUT_LAYOUTHESSESTOREHOUSECONNECTED: {
          if ("layout/layout_hesse_storehouse_connected_0".equals(tag)) {
            return new LayoutHesseStorehouseConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hesse_storehouse_connected is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, meaning layoutId is not in
    // INTERNAL_LAYOUT_ID_LOOKUP. Every recognised layout returns or throws inside the switch.
    return null;
  }

  /**
   * Variant that receives a layout's roots as an array instead of a single view. Only views[0]
   * supplies the tag. The switch lists no layouts, so the result is null for every input unless
   * the tag check throws first.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also keeps the views[0] access
    // below from throwing NullPointerException or ArrayIndexOutOfBoundsException for those inputs.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload. A foreign layout returns null without its
    // views ever being examined.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // As in the single-view overload, a tag is demanded only for layouts that are in the table.
      // An untagged first view of such a layout throws RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of this module's 82 layouts has a case here, so control falls out of the switch to
      // the null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from the tag string on an inflated view's root to its R.layout id, with 0
   * meaning "unknown" as in the forward table. For example, "layout/dialog_switch_0" gives
   * R.layout.dialog_switch, while "layout/dialog_switch_1" or plain "dialog_switch" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 early for a null tag means InnerLayoutIdLookup is not touched, and therefore not
    // initialised, by such calls. The map holds no null key, so the answer would be 0 either way.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initialiser. The
    // 82-entry map is built on the first non-null call and reused afterwards.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before the value is returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property id into its name using InnerBrLookup. Ids outside the table, for
   * example 52 or -1, give null, because SparseArray.get returns null for a missing key. The first
   * call builds the table through InnerBrLookup's static initialiser.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding seven mappers from other packages. Layouts and ids
   * they own are not in this class's tables, so getDataBinder and getLayoutId answer them with
   * null and 0, and a caller must consult these mappers for them. The initial capacity of 7 equals
   * the number of add calls below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // Every entry is a new instance of a class called DataBinderMapperImpl from a different
    // package. Fully qualified names are needed because they all share this class's simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new dhf.lib.base.DataBinderMapperImpl());
    result.add(new dhf.lib.bluetooth.DataBinderMapperImpl());
    // Three of the seven entries come from me.tatarka.bindingcollectionadapter2 and its
    // recyclerview and viewpager2 subpackages; each is a separate mapper object.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the property-name table. Because it is a separate nested class, its static
   * block runs only when sKeys is first read, which happens in convertBrIdToString. If names are
   * never requested, the array is never built.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 52 matches the 52 ids, 0 to 51, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(52);

    static {
      // Names are entered in character order, with capitals before lower case. Ids rise with that
      // order, except "_all", which is fixed at 0. SparseArray sorts its keys itself, so putting 1
      // and 2 before 0 makes no difference to lookups.
      sKeys.put(1, "SearchBottomMainModel");
      sKeys.put(2, "SearchBottomRingModel");
      // Id 0 maps to "_all", so convertBrIdToString(0) returns that name rather than null.
      sKeys.put(0, "_all");
      sKeys.put(3, "ancModel");
      sKeys.put(4, "appleViewModel");
      sKeys.put(5, "bloodOxyViewModel");
      sKeys.put(6, "context");
      sKeys.put(7, "currentChoiceCountdown");
      sKeys.put(8, "d12HomeViewModel");
      sKeys.put(9, "deviceConnectViewModel");
      sKeys.put(10, "deviceName");
      sKeys.put(11, "deviceSettingViewModel");
      sKeys.put(12, "earphoneConnectViewModel");
      sKeys.put(13, "earphoneHistoryRecordViewModel");
      // Both "hessEHomeViewModel" (20) and "hesseHomeViewModel" (21) are registered. The names
      // differ in case, so they are distinct entries with distinct ids.
      sKeys.put(14, "earphoneHomeViewModel");
      sKeys.put(15, "eqViewModel");
      sKeys.put(16, "hadAllPermission");
      sKeys.put(17, "hasHighAndLow");
      sKeys.put(18, "heartRateViewModel");
      sKeys.put(19, "heartViewModel");
      sKeys.put(20, "hessEHomeViewModel");
      sKeys.put(21, "hesseHomeViewModel");
      sKeys.put(22, "historyDevice");
      sKeys.put(23, "info");
      sKeys.put(24, "isCircle");
      sKeys.put(25, "isConnected");
      sKeys.put(26, "isConnecting");
      sKeys.put(27, "isEmptyMusic");
      sKeys.put(28, "isSelectAiMusic");
      sKeys.put(29, "jlearbudsHomeViewModel");
      sKeys.put(30, "last");
      sKeys.put(31, "localMusic");
      sKeys.put(32, "mD12Device");
      sKeys.put(33, "mHESSEDevice");
      sKeys.put(34, "musicInfo");
      sKeys.put(35, "musicManagement");
      sKeys.put(36, "musicString");
      sKeys.put(37, "noiseString");
      sKeys.put(38, "noneDeviceViewModel");
      sKeys.put(39, "notificationSettingViewModel");
      sKeys.put(40, "permissionViewModel");
      sKeys.put(41, "progress");
      sKeys.put(42, "screenProtection");
      sKeys.put(43, "screenProtectionCountdown");
      sKeys.put(44, "searchDeviceViewModel");
      sKeys.put(45, "selectType");
      sKeys.put(46, "showChargingOta");
      sKeys.put(47, "showEarbudsOta");
      sKeys.put(48, "showOxy");
      sKeys.put(49, "upgradeViewModel");
      sKeys.put(50, "version");
      // 51 is the highest id registered. convertBrIdToString returns null for any larger value.
      sKeys.put(51, "versions");
    }
  }

  /**
   * Holder for the tag-to-resource-id map used by getLayoutId, initialised lazily on first access
   * like InnerBrLookup. Its keys must match the literals compared in getDataBinder character for
   * character. Otherwise a tag found here would be rejected there with IllegalArgumentException.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 82 equals the number of entries below. HashMap is not synchronized; in this
     * file it is written only inside the static block, which the JVM runs once during class
     * initialisation.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(82);

    static {
      // Keys follow the pattern "layout/" + file name + "_0". Only the _0 form is stored, so a tag
      // with any other suffix maps to 0.
      sKeys.put("layout/activity_crop_photo_0", R.layout.activity_crop_photo);
      sKeys.put("layout/dialog_connected_earbuds_0", R.layout.dialog_connected_earbuds);
      sKeys.put("layout/dialog_heart_scope_0", R.layout.dialog_heart_scope);
      sKeys.put("layout/dialog_load_resource_0", R.layout.dialog_load_resource);
      sKeys.put("layout/dialog_photo_choice_0", R.layout.dialog_photo_choice);
      sKeys.put("layout/dialog_screensaver_delete_0", R.layout.dialog_screensaver_delete);
      sKeys.put("layout/dialog_switch_0", R.layout.dialog_switch);
      sKeys.put("layout/dialog_transmit_music_0", R.layout.dialog_transmit_music);
      sKeys.put("layout/fragment_a_map_0", R.layout.fragment_a_map);
      sKeys.put("layout/fragment_add_device_0", R.layout.fragment_add_device);
      sKeys.put("layout/fragment_ai_device_0", R.layout.fragment_ai_device);
      sKeys.put("layout/fragment_apple_0", R.layout.fragment_apple);
      sKeys.put("layout/fragment_common_device_0", R.layout.fragment_common_device);
      sKeys.put("layout/fragment_compart_setting_new_0", R.layout.fragment_compart_setting_new);
      sKeys.put("layout/fragment_d12_home_0", R.layout.fragment_d12_home);
      sKeys.put("layout/fragment_d12_home_new_0", R.layout.fragment_d12_home_new);
      sKeys.put("layout/fragment_d40_barrage_0", R.layout.fragment_d40_barrage);
      sKeys.put("layout/fragment_d40_home_0", R.layout.fragment_d40_home);
      sKeys.put("layout/fragment_d40_wallpaper_0", R.layout.fragment_d40_wallpaper);
      sKeys.put("layout/fragment_day_heart_0", R.layout.fragment_day_heart);
      sKeys.put("layout/fragment_dev_settings_details_0", R.layout.fragment_dev_settings_details);
      sKeys.put("layout/fragment_earphone_connect_0", R.layout.fragment_earphone_connect);
      sKeys.put("layout/fragment_earphone_history_record_0", R.layout.fragment_earphone_history_record);
      sKeys.put("layout/fragment_earphone_home_0", R.layout.fragment_earphone_home);
      sKeys.put("layout/fragment_eq_0", R.layout.fragment_eq);
      sKeys.put("layout/fragment_google_map_0", R.layout.fragment_google_map);
      sKeys.put("layout/fragment_health_data_0", R.layout.fragment_health_data);
      sKeys.put("layout/fragment_heart_blood_oxy_0", R.layout.fragment_heart_blood_oxy);
      sKeys.put("layout/fragment_heart_rate_data_0", R.layout.fragment_heart_rate_data);
      sKeys.put("layout/fragment_hesse_home_0", R.layout.fragment_hesse_home);
      sKeys.put("layout/fragment_jlearbuds_compart_setting_0", R.layout.fragment_jlearbuds_compart_setting);
      sKeys.put("layout/fragment_jlearbuds_home_modify_0", R.layout.fragment_jlearbuds_home_modify);
      sKeys.put("layout/fragment_jlearbuds_home_new_0", R.layout.fragment_jlearbuds_home_new);
      sKeys.put("layout/fragment_jlearbuds_key_setting_0", R.layout.fragment_jlearbuds_key_setting);
      sKeys.put("layout/fragment_jlearbuds_other_setting_0", R.layout.fragment_jlearbuds_other_setting);
      sKeys.put("layout/fragment_led_setting_0", R.layout.fragment_led_setting);
      sKeys.put("layout/fragment_light_leakage_test_0", R.layout.fragment_light_leakage_test);
      sKeys.put("layout/fragment_local_music_0", R.layout.fragment_local_music);
      sKeys.put("layout/fragment_lxearbuds_device_info_0", R.layout.fragment_lxearbuds_device_info);
      sKeys.put("layout/fragment_modify_color_0", R.layout.fragment_modify_color);
      sKeys.put("layout/fragment_month_heart_0", R.layout.fragment_month_heart);
      sKeys.put("layout/fragment_music_management_0", R.layout.fragment_music_management);
      sKeys.put("layout/fragment_none_device_0", R.layout.fragment_none_device);
      sKeys.put("layout/fragment_notification_setting_0", R.layout.fragment_notification_setting);
      sKeys.put("layout/fragment_other_setting_new_0", R.layout.fragment_other_setting_new);
      sKeys.put("layout/fragment_qr_scan_0", R.layout.fragment_qr_scan);
      sKeys.put("layout/fragment_screen_protection_0", R.layout.fragment_screen_protection);
      sKeys.put("layout/fragment_search_bottom_main_0", R.layout.fragment_search_bottom_main);
      sKeys.put("layout/fragment_search_bottom_ring_0", R.layout.fragment_search_bottom_ring);
      sKeys.put("layout/fragment_search_device_0", R.layout.fragment_search_device);
      sKeys.put("layout/fragment_sound_box_dail_0", R.layout.fragment_sound_box_dail);
      sKeys.put("layout/fragment_sound_box_home_0", R.layout.fragment_sound_box_home);
      sKeys.put("layout/fragment_sound_box_photo_0", R.layout.fragment_sound_box_photo);
      sKeys.put("layout/fragment_spp_lan_xun_home_0", R.layout.fragment_spp_lan_xun_home);
      sKeys.put("layout/fragment_tian_map_0", R.layout.fragment_tian_map);
      sKeys.put("layout/fragment_upgrade_0", R.layout.fragment_upgrade);
      sKeys.put("layout/fragment_week_heart_0", R.layout.fragment_week_heart);
      sKeys.put("layout/fragment_year_heart_0", R.layout.fragment_year_heart);
      sKeys.put("layout/item_d40_barrage_0", R.layout.item_d40_barrage);
      sKeys.put("layout/item_d40_wallpaper_0", R.layout.item_d40_wallpaper);
      sKeys.put("layout/item_full_del_bt_device_music_0", R.layout.item_full_del_bt_device_music);
      sKeys.put("layout/item_full_del_history_device_0", R.layout.item_full_del_history_device);
      sKeys.put("layout/item_heart_rate_analysis_0", R.layout.item_heart_rate_analysis);
      sKeys.put("layout/item_heart_rate_analysis_new_0", R.layout.item_heart_rate_analysis_new);
      sKeys.put("layout/item_heart_scope_0", R.layout.item_heart_scope);
      sKeys.put("layout/item_menu_device_list_0", R.layout.item_menu_device_list);
      sKeys.put("layout/item_menu_horizontal_0", R.layout.item_menu_horizontal);
      sKeys.put("layout/item_menu_list_0", R.layout.item_menu_list);
      sKeys.put("layout/item_modify_color_0", R.layout.item_modify_color);
      sKeys.put("layout/item_music_0", R.layout.item_music);
      sKeys.put("layout/item_photo_device_image_0", R.layout.item_photo_device_image);
      sKeys.put("layout/item_screen_protection_0", R.layout.item_screen_protection);
      sKeys.put("layout/item_screensaver_select_0", R.layout.item_screensaver_select);
      sKeys.put("layout/item_trans_h_list_0", R.layout.item_trans_h_list);
      sKeys.put("layout/item_trans_list_0", R.layout.item_trans_list);
      sKeys.put("layout/layout_anc_model_0", R.layout.layout_anc_model);
      sKeys.put("layout/layout_anc_model_new_0", R.layout.layout_anc_model_new);
      sKeys.put("layout/layout_battery_all_new_0", R.layout.layout_battery_all_new);
      sKeys.put("layout/layout_d12_all_connected_0", R.layout.layout_d12_all_connected);
      sKeys.put("layout/layout_d12_earbuds_connected_0", R.layout.layout_d12_earbuds_connected);
      sKeys.put("layout/layout_d12_storehouse_connected_0", R.layout.layout_d12_storehouse_connected);
      // This is the last of the 82 entries, matching the last put into INTERNAL_LAYOUT_ID_LOOKUP
      // and the last case of getDataBinder.
      sKeys.put("layout/layout_hesse_storehouse_connected_0", R.layout.layout_hesse_storehouse_connected);
    }
  }
}
