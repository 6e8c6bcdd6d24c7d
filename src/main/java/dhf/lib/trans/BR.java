/*
 * Assigns each data binding variable name a numeric id for this module's generated binding
 * classes. Names and numbers match the dhf.lib.kt BR one for one, so an id taken from either class
 * selects the same variable. Numbering follows the character-code order of the names, so inserting
 * a name shifts every id after it.
 */
package dhf.lib.trans;

/**
 * A data binding module class that contains a compile time generated constants for variables defined in {@code data} tags of your
 * layout XML files. In a data binding layout file, each variable and includeVariable has
 * a public static final int field in the BR class with the specific string id. IDs are generated
 * by the Data Binding Annotation Processor.
 */
public class BR {
  /**
   * Zero is never a variable. It is the data binding id for all properties, so notifying it
   * refreshes every binding expression of the observer.
   */
  public static final int _all = 0;

  public static final int SearchBottomMainModel = 1;

  public static final int SearchBottomRingModel = 2;

  public static final int addCustomPopViewModel = 3;

  /**
   * When an id is passed to ViewDataBinding.setVariable, it picks which layout variable receives
   * the object. setVariable returns false when the layout declares no variable with that id.
   */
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

  public static final int hasCustomVolume = 31;

  public static final int hasHighAndLow = 32;

  public static final int heartRateViewModel = 33;

  public static final int heartViewModel = 34;

  public static final int helpAndFeedbackViewModel = 35;

  public static final int hessEHomeViewModel = 36;

  public static final int hesseHomeViewModel = 37;

  public static final int historyDevice = 38;

  public static final int info = 39;

  /**
   * Names with the is prefix occupy ids 40 to 64 because they sort together. A new name that sorts
   * among them would shift this run, and everything after it, by one.
   */
  public static final int isAiChat = 40;

  public static final int isCircle = 41;

  public static final int isConnectTransEarLeftText = 42;

  public static final int isConnectTransEarRightText = 43;

  public static final int isConnected = 44;

  public static final int isConnecting = 45;

  public static final int isDefault = 46;

  public static final int isEmptyMusic = 47;

  public static final int isFlip = 48;

  public static final int isHot = 49;

  public static final int isHuaWei = 50;

  public static final int isInputText = 51;

  public static final int isInternation = 52;

  public static final int isListening = 53;

  public static final int isPlaying = 54;

  public static final int isPulling = 55;

  public static final int isRecording = 56;

  public static final int isSelectAiMusic = 57;

  public static final int isSelectDevice = 58;

  /**
   * isShowLeftArea (59) and isShowRightArea (61) are separated by isShowOneKey (60), because
   * ordering is by the full spelling of the name, not by meaning.
   */
  public static final int isShowLeftArea = 59;

  public static final int isShowOneKey = 60;

  public static final int isShowRightArea = 61;

  public static final int isTourist = 62;

  public static final int isTrans = 63;

  public static final int isUnfold = 64;

  public static final int jlearbudsHomeViewModel = 65;

  /**
   * This is an ordinary variable, id 66, unrelated to the end of the list, which is 144.
   */
  public static final int last = 66;

  public static final int leftSelect = 67;

  public static final int leftText = 68;

  public static final int leftTextDec = 69;

  public static final int listeningMoveHint = 70;

  public static final int listeningText = 71;

  public static final int localMusic = 72;

  public static final int loginViewModel = 73;

  public static final int mD12Device = 74;

  public static final int mHESSEDevice = 75;

  public static final int memberInfo = 76;

  public static final int modifyPwdViewModel = 77;

  public static final int musicInfo = 78;

  public static final int musicManagement = 79;

  public static final int musicString = 80;

  public static final int noImage = 81;

  public static final int noiseString = 82;

  public static final int noneDeviceViewModel = 83;

  public static final int notificationSettingViewModel = 84;

  public static final int notificationViewModel = 85;

  public static final int orderDetails = 86;

  public static final int orderViewModel = 87;

  public static final int permissionViewModel = 88;

  public static final int phoneNumber = 89;

  public static final int popupWindowViewModel = 90;

  public static final int position = 91;

  public static final int problemTypeListViewModel = 92;

  public static final int progress = 93;

  public static final int recordResultViewModel = 94;

  public static final int rightSelect = 95;

  public static final int rightText = 96;

  public static final int rightTextDec = 97;

  public static final int screenProtection = 98;

  public static final int screenProtectionCountdown = 99;

  public static final int scrollFinish = 100;

  public static final int searchDeviceViewModel = 101;

  public static final int selectContent = 102;

  public static final int selectItem = 103;

  public static final int selectType = 104;

  public static final int settingViewModel = 105;

  /**
   * Names starting with show take ids 106 through 124 as one block. A new name of that kind is
   * slotted in by spelling inside this block and moves every id from 125 onward.
   */
  public static final int showArea = 106;

  public static final int showBack = 107;

  public static final int showCall = 108;

  public static final int showChargingOta = 109;

  public static final int showCheck = 110;

  public static final int showDouble = 111;

  public static final int showEarbudsOta = 112;

  public static final int showHrv = 113;

  public static final int showListeningHint = 114;

  public static final int showListeningText = 115;

  public static final int showOxy = 116;

  public static final int showSearch = 117;

  public static final int showSendBtn = 118;

  public static final int showSetting = 119;

  public static final int showSport = 120;

  public static final int showStoreEar = 121;

  public static final int showToTop = 122;

  public static final int showTrans = 123;

  public static final int showWarnText = 124;

  public static final int smsCodeViewModel = 125;

  public static final int soundRecord = 126;

  public static final int speaker = 127;

  public static final int textLength = 128;

  public static final int tips = 129;

  /**
   * title (130) sorts before toolbarViewModel (131) because 'i' precedes 'o'. It sorts after tips
   * (129) because 't' follows 'p'.
   */
  public static final int title = 130;

  public static final int toolbarViewModel = 131;

  public static final int toolsViewModel = 132;

  public static final int upgradeViewModel = 133;

  public static final int url = 134;

  public static final int useCountStr = 135;

  public static final int userInfo = 136;

  public static final int version = 137;

  public static final int versions = 138;

  public static final int vipMember = 139;

  public static final int vipPackage = 140;

  public static final int welcomeViewModel = 141;

  public static final int whiteNoiseFreeViewModel = 142;

  public static final int whiteNoiseViewModel = 143;

  /**
   * This is the last and largest id. Static final ints are inlined into callers at compile time,
   * so code compiled against old numbers keeps them until it is rebuilt, and it has to agree with
   * the generated bindings that read this class.
   */
  public static final int whiteNoiseVipViewModel = 144;
}
