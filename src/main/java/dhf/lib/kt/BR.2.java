/*
 * Gives each data binding name a fixed int id, in the Android data binding BR convention where
 * such ids are passed to calls like setVariable or notifyPropertyChanged. The class holds only
 * constants, with no state and no methods, so no call order applies. Ids run without gaps from 0
 * to 141, one per name. They are assigned in ASCII order of the names, which puts the capitalised
 * SearchBottom names before every lowercase one.
 */
package dhf.lib.kt;

/**
 * Every member is a public static final int set from a literal, so each is a compile-time
 * constant. Code compiled against them copies the numbers into itself, so a renumbering here only
 * reaches callers after they are rebuilt.
 */
public class BR {
  /**
   * Id 0 is reserved for _all. In Android data binding, notifying a change with this id tells
   * listeners that any property may have changed, rather than one.
   */
  public static final int _all = 0;

  /**
   * Uppercase letters sort before lowercase in ASCII, so SearchBottomMainModel (S, code 83) takes
   * id 1, ahead of addCustomPopViewModel (a, code 97), which follows at 3.
   */
  public static final int SearchBottomMainModel = 1;

  public static final int SearchBottomRingModel = 2;

  public static final int addCustomPopViewModel = 3;

  public static final int aiAssistantViewModel = 4;

  public static final int aiMusicViewModel = 5;

  public static final int ancModel = 6;

  public static final int appleViewModel = 7;

  public static final int bean = 8;

  public static final int bindViewModel = 9;

  public static final int bloodOxyViewModel = 10;

  public static final int canChange = 11;

  public static final int changeListeningHint = 12;

  public static final int click = 13;

  public static final int context = 14;

  public static final int currentChoiceCountdown = 15;

  public static final int d12HomeViewModel = 16;

  public static final int deviceConnectViewModel = 17;

  public static final int deviceName = 18;

  public static final int deviceSettingViewModel = 19;

  public static final int deviceTypeListViewModel = 20;

  public static final int devicesType = 21;

  public static final int dialogNotificationViewModel = 22;

  public static final int earphoneConnectViewModel = 23;

  public static final int earphoneHistoryRecordViewModel = 24;

  public static final int earphoneHomeViewModel = 25;

  public static final int earphoneMineViewModel = 26;

  public static final int earphoneRecordViewModel = 27;

  public static final int enableClick = 28;

  public static final int eqViewModel = 29;

  public static final int hadAllPermission = 30;

  public static final int hasHighAndLow = 31;

  public static final int heartRateViewModel = 32;

  public static final int heartViewModel = 33;

  public static final int helpAndFeedbackViewModel = 34;

  /**
   * hessEHomeViewModel and hesseHomeViewModel differ only in the case of one letter, yet they are
   * two separate ids, 35 and 36. The uppercase E sorts first, so the two cannot be merged or
   * swapped without changing every use of both numbers.
   */
  public static final int hessEHomeViewModel = 35;

  public static final int hesseHomeViewModel = 36;

  public static final int historyDevice = 37;

  public static final int info = 38;

  public static final int isAiChat = 39;

  public static final int isCircle = 40;

  public static final int isConnectTransEarLeftText = 41;

  public static final int isConnectTransEarRightText = 42;

  public static final int isConnected = 43;

  public static final int isConnecting = 44;

  public static final int isDefault = 45;

  public static final int isEmptyMusic = 46;

  public static final int isFlip = 47;

  public static final int isHot = 48;

  public static final int isHuaWei = 49;

  public static final int isInputText = 50;

  public static final int isInternation = 51;

  public static final int isListening = 52;

  public static final int isPlaying = 53;

  public static final int isPulling = 54;

  public static final int isRecording = 55;

  public static final int isSelectAiMusic = 56;

  public static final int isSelectDevice = 57;

  public static final int isShowLeftArea = 58;

  public static final int isShowOneKey = 59;

  public static final int isShowRightArea = 60;

  public static final int isTourist = 61;

  public static final int isTrans = 62;

  public static final int isUnfold = 63;

  /**
   * Inserting a new name in the middle of the order, for example between isUnfold and
   * jlearbudsHomeViewModel, would move jlearbudsHomeViewModel from 64 to 65 and push every later
   * id up by one. Any copy of these numbers, such as dhf.lib.trans.BR, would have to move with it.
   */
  public static final int jlearbudsHomeViewModel = 64;

  public static final int last = 65;

  public static final int leftSelect = 66;

  public static final int leftText = 67;

  public static final int leftTextDec = 68;

  public static final int listeningMoveHint = 69;

  public static final int listeningText = 70;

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

  public static final int recordResultViewModel = 93;

  public static final int rightSelect = 94;

  public static final int rightText = 95;

  public static final int rightTextDec = 96;

  public static final int screenProtection = 97;

  public static final int screenProtectionCountdown = 98;

  public static final int scrollFinish = 99;

  public static final int searchDeviceViewModel = 100;

  public static final int selectContent = 101;

  public static final int selectItem = 102;

  public static final int selectType = 103;

  public static final int settingViewModel = 104;

  public static final int showArea = 105;

  public static final int showBack = 106;

  public static final int showCall = 107;

  public static final int showChargingOta = 108;

  public static final int showCheck = 109;

  public static final int showDouble = 110;

  public static final int showEarbudsOta = 111;

  public static final int showListeningHint = 112;

  public static final int showListeningText = 113;

  public static final int showOxy = 114;

  public static final int showSearch = 115;

  public static final int showSendBtn = 116;

  public static final int showSetting = 117;

  public static final int showStoreEar = 118;

  public static final int showToTop = 119;

  public static final int showTrans = 120;

  public static final int showWarnText = 121;

  public static final int smsCodeViewModel = 122;

  public static final int soundRecord = 123;

  public static final int speaker = 124;

  public static final int textLength = 125;

  public static final int tips = 126;

  public static final int title = 127;

  public static final int toolbarViewModel = 128;

  public static final int toolsViewModel = 129;

  public static final int upgradeViewModel = 130;

  public static final int url = 131;

  public static final int useCountStr = 132;

  public static final int userInfo = 133;

  public static final int version = 134;

  public static final int versions = 135;

  public static final int vipMember = 136;

  public static final int vipPackage = 137;

  public static final int welcomeViewModel = 138;

  public static final int whiteNoiseFreeViewModel = 139;

  public static final int whiteNoiseViewModel = 140;

  /**
   * whiteNoiseVipViewModel holds the highest id, 141, so together with _all at 0 the class defines
   * 142 ids. A name that sorts after it would receive 142.
   */
  public static final int whiteNoiseVipViewModel = 141;
}
