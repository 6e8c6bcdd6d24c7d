/*
 * Gives the same data binding names the same int ids as dhf.lib.kt.BR: 142 names covering 0 to 141
 * once each, so an id means the same property in either package. It keeps no state and has no
 * methods. Part of the fields are set inline, and the rest are blank finals filled by the static
 * initializer at the end. That initializer runs once, when the class is first initialised, and
 * afterwards none of the values can change.
 */
package dhf.lib.trans;

/**
 * Fields with inline literal values are compile-time constants and are copied into the code that
 * uses them. Those assigned in the static block are not constants, so they are read from this
 * class at run time and cannot serve as switch case labels.
 */
public class BR {
  /**
   * _all keeps id 0, as in the other BR class, the id data binding uses to signal that any
   * property may have changed.
   */
  public static final int _all = 0;

  public static final int SearchBottomMainModel = 1;

  public static final int SearchBottomRingModel = 2;

  public static final int addCustomPopViewModel = 3;

  /**
   * Ids 4 and 5 are skipped in this inline run because aiAssistantViewModel and aiMusicViewModel
   * are declared blank below and receive 4 and 5 in the static block. Each other gap in this run,
   * such as 11, 12 and 21, is filled the same way.
   */
  public static final int ancModel = 6;

  public static final int appleViewModel = 7;

  public static final int bean = 8;

  public static final int bindViewModel = 9;

  public static final int bloodOxyViewModel = 10;

  public static final int click = 13;

  public static final int context = 14;

  public static final int currentChoiceCountdown = 15;

  public static final int d12HomeViewModel = 16;

  public static final int deviceConnectViewModel = 17;

  public static final int deviceName = 18;

  public static final int deviceSettingViewModel = 19;

  public static final int deviceTypeListViewModel = 20;

  public static final int dialogNotificationViewModel = 22;

  public static final int earphoneConnectViewModel = 23;

  public static final int earphoneHistoryRecordViewModel = 24;

  public static final int earphoneHomeViewModel = 25;

  public static final int earphoneMineViewModel = 26;

  public static final int eqViewModel = 29;

  public static final int hasHighAndLow = 31;

  public static final int heartRateViewModel = 32;

  public static final int heartViewModel = 33;

  public static final int helpAndFeedbackViewModel = 34;

  public static final int hessEHomeViewModel = 35;

  public static final int hesseHomeViewModel = 36;

  public static final int historyDevice = 37;

  public static final int info = 38;

  public static final int isCircle = 40;

  public static final int isConnected = 43;

  public static final int isConnecting = 44;

  public static final int isEmptyMusic = 46;

  public static final int isSelectAiMusic = 56;

  public static final int isTourist = 61;

  public static final int jlearbudsHomeViewModel = 64;

  public static final int last = 65;

  public static final int localMusic = 71;

  public static final int loginViewModel = 72;

  public static final int mD12Device = 73;

  public static final int mHESSEDevice = 74;

  public static final int memberInfo = 75;

  public static final int modifyPwdViewModel = 76;

  public static final int musicInfo = 77;

  public static final int musicManagement = 78;

  public static final int musicString = 79;

  public static final int noImage = 80;

  public static final int noiseString = 81;

  public static final int noneDeviceViewModel = 82;

  public static final int notificationSettingViewModel = 83;

  public static final int notificationViewModel = 84;

  public static final int orderDetails = 85;

  public static final int orderViewModel = 86;

  public static final int permissionViewModel = 87;

  public static final int phoneNumber = 88;

  public static final int popupWindowViewModel = 89;

  public static final int position = 90;

  public static final int problemTypeListViewModel = 91;

  public static final int progress = 92;

  public static final int screenProtection = 97;

  public static final int screenProtectionCountdown = 98;

  public static final int searchDeviceViewModel = 100;

  public static final int selectType = 103;

  public static final int settingViewModel = 104;

  public static final int showChargingOta = 108;

  public static final int showEarbudsOta = 111;

  public static final int showOxy = 114;

  public static final int smsCodeViewModel = 122;

  public static final int toolbarViewModel = 128;

  public static final int toolsViewModel = 129;

  public static final int upgradeViewModel = 130;

  public static final int url = 131;

  public static final int userInfo = 133;

  public static final int version = 134;

  public static final int versions = 135;

  public static final int vipMember = 136;

  public static final int vipPackage = 137;

  public static final int welcomeViewModel = 138;

  public static final int whiteNoiseFreeViewModel = 139;

  public static final int whiteNoiseViewModel = 140;

  /**
   * The inline constants end here. whiteNoiseVipViewModel at 141 is the highest id in the class,
   * the same as in the other BR.
   */
  public static final int whiteNoiseVipViewModel = 141;

  /**
   * Each blank final below must be assigned exactly once in the static initializer. Leaving one
   * out or assigning it twice is a compile error; it never silently becomes a default of 0.
   */
  public static final int aiAssistantViewModel;

  public static final int aiMusicViewModel;

  public static final int canChange;

  public static final int changeListeningHint;

  public static final int devicesType;

  public static final int earphoneRecordViewModel;

  public static final int enableClick;

  public static final int hadAllPermission;

  public static final int isAiChat;

  public static final int isConnectTransEarLeftText;

  public static final int isConnectTransEarRightText;

  public static final int isDefault;

  public static final int isFlip;

  public static final int isHot;

  public static final int isHuaWei;

  public static final int isInputText;

  public static final int isInternation;

  public static final int isListening;

  public static final int isPlaying;

  public static final int isPulling;

  public static final int isRecording;

  public static final int isSelectDevice;

  public static final int isShowLeftArea;

  public static final int isShowOneKey;

  public static final int isShowRightArea;

  public static final int isTrans;

  public static final int isUnfold;

  public static final int leftSelect;

  public static final int leftText;

  public static final int leftTextDec;

  public static final int listeningMoveHint;

  public static final int listeningText;

  /**
   * Declaration order here does not follow the numbers. recordResultViewModel gets 93, which falls
   * between progress at 92 and screenProtection at 97 from the inline set.
   */
  public static final int recordResultViewModel;

  public static final int rightSelect;

  public static final int rightText;

  public static final int rightTextDec;

  public static final int scrollFinish;

  public static final int selectContent;

  public static final int selectItem;

  public static final int showArea;

  public static final int showBack;

  public static final int showCall;

  public static final int showCheck;

  public static final int showDouble;

  public static final int showListeningHint;

  public static final int showListeningText;

  public static final int showSearch;

  public static final int showSendBtn;

  public static final int showSetting;

  public static final int showStoreEar;

  public static final int showToTop;

  public static final int showTrans;

  public static final int showWarnText;

  public static final int soundRecord;

  public static final int speaker;

  public static final int textLength;

  public static final int tips;

  public static final int title;

  public static final int useCountStr;

  static {
    // The blank finals are assigned in the same order as they are declared. No value here repeats
    // an inline value, so the two sets together fill 0 to 141 with no repeats; for example, 4 and
    // 5 fill the gap between addCustomPopViewModel at 3 and ancModel at 6.
    aiAssistantViewModel = 4;
    aiMusicViewModel = 5;
    canChange = 11;
    changeListeningHint = 12;
    devicesType = 21;
    earphoneRecordViewModel = 27;
    enableClick = 28;
    hadAllPermission = 30;
    isAiChat = 39;
    isConnectTransEarLeftText = 41;
    isConnectTransEarRightText = 42;
    isDefault = 45;
    isFlip = 47;
    isHot = 48;
    isHuaWei = 49;
    isInputText = 50;
    isInternation = 51;
    isListening = 52;
    isPlaying = 53;
    isPulling = 54;
    isRecording = 55;
    isSelectDevice = 57;
    isShowLeftArea = 58;
    isShowOneKey = 59;
    isShowRightArea = 60;
    isTrans = 62;
    isUnfold = 63;
    leftSelect = 66;
    leftText = 67;
    leftTextDec = 68;
    listeningMoveHint = 69;
    listeningText = 70;
    recordResultViewModel = 93;
    rightSelect = 94;
    rightText = 95;
    rightTextDec = 96;
    scrollFinish = 99;
    selectContent = 101;
    selectItem = 102;
    showArea = 105;
    showBack = 106;
    showCall = 107;
    showCheck = 109;
    showDouble = 110;
    showListeningHint = 112;
    showListeningText = 113;
    showSearch = 115;
    showSendBtn = 116;
    showSetting = 117;
    showStoreEar = 118;
    showToTop = 119;
    showTrans = 120;
    showWarnText = 121;
    soundRecord = 123;
    speaker = 124;
    textLength = 125;
    tips = 126;
    title = 127;
    // useCountStr takes 132, between url at 131 and userInfo at 133 from the inline set, which
    // completes the range. Any id added here has to be unique across both sets and match the
    // dhf.lib.kt.BR value for the same name.
    useCountStr = 132;
  }
}
