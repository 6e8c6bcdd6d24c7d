/*
 * Records a call and shows live two-sided speech recognition as a scrolling list of text rows,
 * then saves the transcript with its duration and address when recording stops. initData starts
 * recording, and initViewObservable wires the LiveDataBus and view-model observers that drive the
 * rest of the flow. A ready event from the left recognition socket starts the timer and waveform;
 * the RecordState stop event builds and saves the transcript, and the save result closes the
 * screen. The left and right result streams share one adapter and coordinate through leftsize and
 * rightsize, the indexes of rows still being refined. Leaving with rows present goes through a
 * dialog that either closes without saving or stops and saves.
 */
package dhf.lib.trans.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import dhf.lib.base.DhfApp;
import dhf.lib.base.bean.DeviceConnectionData;
import dhf.lib.base.bean.RecordState;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.TextUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.kt.waveview.AudioWaveView;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.RecordTextViewListAdapter;
import dhf.lib.trans.bean.LocationChangeBean;
import dhf.lib.trans.databinding.FragmentRecordCallProcessBinding;
import dhf.lib.trans.dialog.RecordClickDialog;
import dhf.lib.trans.dialog.SelectCallMyselfLanguageDialog;
import dhf.lib.trans.dialog.SelectTranslateLanguageDialog;
import dhf.lib.trans.help.LocationHelper;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.listener.OnOptionChooseAdpter;
import dhf.lib.trans.utils.RxTimer;
import dhf.lib.trans.viewModel.RecordTapeViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * 实时转写界面
 */
public class RecordCallActivity extends RecordBaseActivity<FragmentRecordCallProcessBinding, RecordTapeViewModel>{
    public static final String KEY_RECORD_TIME = "key_record_time";
    public static final String KEY_RECORD_ID = "key_record_id";

    private final RxTimer rxTimer = new RxTimer();
    private final Random random = new Random();
    /**
     * Address of the device whose disconnect ends the session; replaced in initData by the device
     * in use when there is one, and compared in the connection observer.
     */
    public String  mac = "00:00:00:00";
    /**
     * Elapsed recording time in milliseconds: it grows by 40 on each timer tick, is overwritten on
     * state 3 by the time since timestamp, and is saved in whole seconds.
     */
    private  long duration = 0;
    private int currentRecordType;
    String addDrees = "未知";
    RecordTextViewListAdapter recordTextViewListAdapter ;

    /**
     * True while a finger is down or moving on the list, so scrool does not pull the list away
     * from the user.
     */
    private boolean userTouched =false;
    private boolean isChangeLanguage =false;
    /**
     * Moment the left recognition socket reported ready; state 3 measures duration from it.
     */
    long timestamp = 0;
    /**
     * Adapter index of the row reserved for the in-progress left-side sentence, or -1 when none is
     * open; rightsize does the same for the other side.
     */
    int leftsize = -1;
    int rightsize = -1;
    int countSize = 0;
    @Override
    public void initParam() {
      super.initParam();
        // The record type comes from the "fragment_data" bundle and defaults to 0 when the intent
        // or bundle is missing; it is passed to the view model, the cache lookup and both language
        // dialogs.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("fragment_data");
            if(bundle!=null)
            currentRecordType = bundle.getInt("KEY_RECORD_TYPE",0);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_record_call_process;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
       super.initData();
        TranslateHelp.getInstance().setOptionsRecordListener();
        viewModel.setRoleType(false);

        binding.tvTopbarTitle.setText(R.string.call_record_title);
        binding.tvTopbarSwich.setVisibility(View.GONE);
        viewModel.setRecordType(currentRecordType);
        binding.tvTopbarRight.setVisibility(View.VISIBLE);
        // Both null checks keep the default mac when no device is in use.
        if (DhfApp.mHomeFunction != null&&DhfApp.mHomeFunction.getUsingDevice()!=null) {
            mac = DhfApp.mHomeFunction.getUsingDevice().getAddress();
        }
        setListener();
        binding.tvRecordResult.setMovementMethod(new ScrollingMovementMethod());
        binding.tvRecordResult.setScrollbarFadingEnabled(false);
        binding.tvCopy.setText(CacheUtil.getranslate(currentRecordType));

        recordTextViewListAdapter = new RecordTextViewListAdapter();
        binding.textListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.textListView.setAdapter(recordTextViewListAdapter);

        // Shows the paused icon and cancels any timer before recording is started at the end of
        // initData.
        updateRecordBtn(false);
        showLoading();
        setTransCallback(transCallback);
        viewModel.startRecordEar(currentRecordType);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null) {
            viewModel.start();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        startLocation();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 监听蓝牙设备连接状态的变化
        LiveDataBus.get("RecordmConnectionMLD", DeviceConnectionData.class).observeSticky(binding.getLifecycleOwner(), new Observer<DeviceConnectionData>() {
                @Override
                public void onChanged(DeviceConnectionData deviceConnectionData) {
                    // Only a disconnect (status 0) of the device this screen records from stops
                    // and saves; events for other devices are ignored.
                    if (deviceConnectionData.getStatus()==0&&mac.equals(deviceConnectionData.getDevice().getAddress())){
                        finishAndSave();
                    }

                }
            });

        // 录音状态回调（录音中、结束、暂停）
        LiveDataBus.get("RecordState", RecordState.class).observeSticky(this, state -> runOnUiThread(() -> {
            // Every branch touches views or the adapter, so the state is handled on the UI thread.
            switch (state.getState()) {
                case 1:
                    // State 1 starts call recognition and names the record after the top-bar
                    // title.
                    viewModel.startCallRTASRTest();
                    state.setFileName(binding.tvTopbarTitle.getText().toString());
                    KLog.d("chenshengRecordState11","RecordState:"+state.getState()+","+state.getAudioFilePath());
                    break;
                case 0:
                    KLog.d("chenshengRecordState0","RecordState:"+state.getState());

                    // State 0 resets the button and timer first; a reason of 1 then returns
                    // without saving or closing.
                    int reason = state.getReason();
                    updateRecordBtn(false);
                    rxTimer.cancel();
                    if(reason==1){return;}
                    // While the view model still reports recording only a toast is shown;
                    // otherwise the transcript is assembled, saved and the screen closed.
                    if (viewModel.isRecording()){
                        ToastUtils.showShort(getString(R.string.text_recording));
                    }else {
                        // Rows are joined in list order, so the saved text interleaves both sides
                        // as they appeared.
                        List<SpannableStringBuilder> list =recordTextViewListAdapter.getData();
                        SpannableStringBuilder resultSpannableStringbuilder = new SpannableStringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            resultSpannableStringbuilder.append(list.get(i));
                        }
                        binding.tvRecordResult.setText(resultSpannableStringbuilder);
                        // Every literal "null" substring is removed from the full text before it
                        // goes into the record and the state.
                        String   content = TextUtil.spannedToString(resultSpannableStringbuilder);
                            viewModel.getSoundRecordData().setContentAll(content.replace("null",""));

                        String temp  = binding.tvRecordResult.getText().toString();
                        String result=temp;
                        // The abbreviation keeps the first 20 characters plus "...", e.g. a
                        // 26-character transcript becomes 20 characters and the ellipsis; 20 or
                        // fewer are kept as they are.
                        if (temp.length()>20){
                             result=temp.substring(0,20)+"...";
                        }


                        viewModel.getSoundRecordData().setContent(result);
                        // Stored in whole seconds, e.g. 61,960 ms becomes 61.
                        viewModel.getSoundRecordData().setDuration((int)duration/1000);
                        KLog.d("录音", "停止录音2 - " + state.toString());
                        state.setRecordTime(duration);
                        state.setContentText(content.replace("null",""));
                        state.setContentAbbreviations(result);
                        state.setAddress(addDrees);
                        // The outcome of this save is reported through mSaveResultMLD, observed
                        // below.
                        viewModel.saveRecordFilewrite(state);
                        TranslateHelp.getInstance().clear();
                        KLog.d("chenshengRecordState22","RecordState:"+state.getState()+","+state.getFileName());
                        finish();
                    }
                    break;
                case 3:
                    KLog.d("chenshengRecordState3","RecordState:"+state.getState());
                    // State 3 recomputes duration from the clock instead of the tick count, e.g.
                    // 75,000 ms after timestamp gives 75,000.
                    duration = System.currentTimeMillis()-timestamp ;

                    break;
            }
        }));
        // 实时识别结果的监听
        viewModel.realTimeResultMLDRIGHT.observe(binding.getLifecycleOwner(), new Observer<SpannableStringBuilder>() {
            @Override
            public void onChanged(SpannableStringBuilder result) {
                KLog.e("讯飞实时识别结果RIGHT", result+" , rightsize = "+rightsize);
                // A final right-side result counts only if it is not blank and is neither just the
                // "对方:" label nor "null".
                if (result!=null&&!TextUtils.isEmpty(result.toString().trim())&&!result.toString().trim().equals("对方:")&&!result.toString().trim().equals("null")){
                // With no reserved row the result is appended first, so notifyData always gets a
                // valid index; the row is then closed by resetting rightsize.
                if (rightsize ==-1){
                    recordTextViewListAdapter.addData(result);
                    rightsize=recordTextViewListAdapter.getData().size()-1;
                }
                notifyData(rightsize,result);
                rightsize =-1;
                scrool();
                }else {
                    // An empty final result discards the reserved row and shifts leftsize down
                    // when the left row came after it. E.g. rightsize 1 and leftsize 2: removing
                    // row 1 makes leftsize 1, which still points at the left row.
                    if (rightsize !=-1) {
                        if (recordTextViewListAdapter.getData().size()>rightsize) {
                            recordTextViewListAdapter.remove(rightsize);
                            if (leftsize > rightsize) {
                                leftsize--;
                            }
                        }
                        rightsize =-1;
                    }
                }
            }
        });
        viewModel.realTimeResultMLDSpannable.observe(binding.getLifecycleOwner(), new Observer<SpannableStringBuilder>() {
            @Override
            public void onChanged(SpannableStringBuilder result) {
                KLog.e("讯飞实时识别结果RIGHT", result);
                // Each right partial opens a new row and records its index, so the next final
                // result for this side replaces that row instead of appending.
                if (result!=null&&!TextUtils.isEmpty(result.toString().trim())&&!result.toString().trim().equals("对方:")) {
                    recordTextViewListAdapter.addData(result);
                    rightsize = recordTextViewListAdapter.getData().size() - 1;
                    scrool();
                }


            }
        });
        viewModel.realTimeResultMLDLeft.observe(binding.getLifecycleOwner(), new Observer<SpannableStringBuilder>() {
            @Override
            public void onChanged(SpannableStringBuilder result) {
                KLog.e("讯飞实时识别结果Left", result+" , leftsize = "+leftsize);
                // Mirrors the right-side final handler with the "我方:" label; removing an empty
                // left row pulls rightsize down when the right row came later.
                if (result!=null&&!TextUtils.isEmpty(result.toString().trim())&&!result.toString().trim().equals("我方:")&&!result.toString().trim().equals("null")){
                if (leftsize ==-1){
                    recordTextViewListAdapter.addData(result);
                    leftsize =recordTextViewListAdapter.getData().size()-1;
                }
                notifyData(leftsize,result);
                leftsize =-1;
                scrool();
                }else {
                    if (leftsize !=-1) {
                        if (recordTextViewListAdapter.getData().size()>leftsize) {
                            recordTextViewListAdapter.remove(leftsize);
                            if (rightsize > leftsize) {
                                rightsize--;
                            }
                        }
                        leftsize =-1;
                    }
                }
            }
        });
        viewModel.realTimeResultMLDSpannableLeft.observe(binding.getLifecycleOwner(), new Observer<SpannableStringBuilder>() {
            @Override
            public void onChanged(SpannableStringBuilder result) {
                KLog.e("讯飞实时识别结果Left", result);
                // Left partials are filtered only for blank text, not for the label.
                if (result!=null&&!TextUtils.isEmpty(result.toString().trim())){
                recordTextViewListAdapter.addData(result);
                leftsize = recordTextViewListAdapter.getData().size() - 1;
                scrool();
                }
            }
        });


        // 保存录音结果的回调
        viewModel.mSaveResultMLD.observe(binding.getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                // Every save outcome except RESULT_DATA_NONE closes the screen.
                switch (result) {
                    case RESULT_DATA_NONE:
                        KLog.d("RecordBaseActivity", "" + result);
                        break;
                    case RESULT_SAVE_ERROR:
                        finish();
                        break;
                    case RESULT_SAVE_SUCCESS:
                        Bundle arguments = new Bundle();
                       arguments.putLong(KEY_RECORD_TIME, viewModel.getSoundRecordData().getCreatedAtTime());
                       arguments.putInt(KEY_RECORD_ID, -1);
                        finish();
                        break;
                    case RESULT_SAVE_NULL:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        /**
         * 录音时取经纬度回调监听
         */
        viewModel.locationResultTranMLD.observe(binding.getLifecycleOwner(), new Observer<LocationChangeBean>() {
            // The coordinates are resolved under the key "mTargetDevAddress", which the
            // deviceLocationMsgMLD observer reads back into addDrees.
            @Override
            public void onChanged(LocationChangeBean locationChangeBean) {
            //取出位置信息
                Location location = locationChangeBean.getLocation();
            //获取设备位置信息
                LocationHelper.getInstance()
                        .getLocationMsgRecord(RecordCallActivity.this,"mTargetDevAddress",
                            location.getLatitude(),
                            location.getLongitude());
            }
        });
        /**
         * 保存设备位置地址
         */
        LocationHelper.getInstance().deviceLocationMsgMLD.observe(binding.getLifecycleOwner(), new Observer<HashMap<String, String>>() {
            @Override
            public void onChanged(HashMap<String, String> stringStringMap) {
                // Only updates for that key replace addDrees, so the address saved on stop keeps
                // its default until a lookup arrives.
                if (stringStringMap.containsKey("mTargetDevAddress")) {
                    addDrees = stringStringMap.get("mTargetDevAddress");

                }
            }
        });
        // The left recognition socket reporting in marks recording as started: the button
        // switches, timestamp is taken and the waveform timer is restarted.
        LiveDataBus.get("webSocketListenerLeft", String.class).observe(Objects.requireNonNull(binding.getLifecycleOwner()), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updateRecordBtn(true);
                timestamp =System.currentTimeMillis();
                rxTimer.cancel();
                // Each 40 ms tick adds 40 ms and a bar of random height 1 to 9, so 25 ticks make
                // one second on the waveform and in duration.
                rxTimer.interval(0, 40, number -> {
                    duration += 40;
                    binding.audioWaveView.addFrame(random.nextInt(9)+1, duration);
                });
            }
        });
        LiveDataBus.get("call_phone_status").observe(this, o -> {
            if (o instanceof Integer) {
                int status = (int) o;
                // When the phone status becomes 0, a non-empty transcript opens the save dialog
                // without a close button; an empty one just closes the screen.
                if (status == 0) {
                    if (!recordTextViewListAdapter.getData().isEmpty()) {
                        showQuick(false);
                        KLog.d("CALL_PHONE_STATUS");
                    } else {
                        finish();
                    }
                }
            }
        });
    }



    /**
     *刷新当前用户语言信息
     */
    private void freshMineText(){
         // When no language is cached, "zh" is used and written back, so the cache holds a value
         // afterwards.
         String  currentLanguageCode =CacheUtil.getCallMyselfCode();
        KLog.d( "transLanguagesMLD currentLanguageCode ="+currentLanguageCode);
        KLog.d( "transLanguagesMLD  ="+  JSON.toJSONString(transTransList));
        if (TextUtils.isEmpty(currentLanguageCode)){
            currentLanguageCode="zh";
            CacheUtil.setCallMyselfCode(currentLanguageCode);
        }
        // If no entry in transTransList matches the code, the label keeps its old text; the call
        // source is set either way.
        for (TransLanguagesBean bean : transTransList) {
            if (bean.getCode().equals(currentLanguageCode)) {
                binding.tvSourceLanguage.setText(bean.getTitle());
                break;
            }
        }
        viewModel.setCallSource(currentLanguageCode);
    }

    /**
     *保存并退出当前页面dialog
     */
    public void showQuick(boolean   isShowClose) {
        // onCompletion closes without saving, while onCancel goes through finishAndSave, which
        // stops recording when there are rows.
        new RecordClickDialog.Builder()
                .setTitle(getString(R.string.continue_to_use_title))
                .isTwoButton(true)
                .isShowClose(isShowClose)
                .setTips(getString(R.string.continue_to_use_tips))
                .setItemClickListener(new RecordClickDialog.OnClickListenerImpl() {
                    @Override
                    public void onCompletion() {
                        super.onCompletion();
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        finishAndSave();

                    }
                }).builder()
                .show(getSupportFragmentManager(), "RecordClickDialog");
    }
    @Override
    public void onBackPressed() {
       // Back and the top-left button share this rule: ask only when there is text to lose.
       if(!recordTextViewListAdapter.getData().isEmpty()){
           showQuick(true);
       }else {
           finish();
       }
    }

    private void notifyData(int index, SpannableStringBuilder result){
        KLog.e("notifyData:Text",result);
        // Replaces the row in the adapter's backing list and redraws only that item; index must be
        // inside the list.
        recordTextViewListAdapter.getData().set(index, result);
        recordTextViewListAdapter.notifyItemChanged(index);
    }

    private  void scrool(){
        // Scrolls to the last row only when rows exist and the user is not touching the list.
        if (!recordTextViewListAdapter.getData().isEmpty()&&!userTouched){
            binding.textListView.smoothScrollToPosition(recordTextViewListAdapter.getData().size()-1);
        }
    }
    private void setListener() {
        binding.tvTopbarLeft.setOnClickListener(view -> {
            if(!recordTextViewListAdapter.getData().isEmpty()){
                showQuick(true);
            }else {
                finish();
            }
        });
        // 录音开关
        binding.ivRecordControl.setOnClickListener(view -> {
            // Stopping cancels recognition, then stops recording with argument 1; starting reuses
            // the record type read in initParam.
            if (viewModel.isRecording()) {
                viewModel.cancelRTASRTest();
                KLog.d("stopEarRecord");
                viewModel.stopEarRecord(1);
            } else {
                viewModel.startRecordEar(currentRecordType);
            }
        });

        // 底部翻译语种选择
        binding.llRecordTrans.setOnClickListener(view -> openLanguageSelectDialog());
        // 底部当前录音用户语种选择
        binding.tvSourceLanguage.setOnClickListener(view -> openCallMyselfDialog());
        // Only the position callback is used, to show elapsed time from the waveform; cutting is
        // always accepted.
        binding.audioWaveView.setListener(new AudioWaveView.OnChangeListener() {
            @Override
            public void onUpdateCurrentPosition(long time) {
                binding.tvRecordTime.setText(covertToTimets(time));
            }

            @Override
            public void onUpdateCutPosition(long start, long end) {

            }

            @Override
            public void onUpdateScale(float scale) {

            }

            @Override
            public boolean onCutAudio(long start, long end) {
                return true;
            }
        });
        // Returning false leaves scrolling to the RecyclerView; the listener only tracks whether a
        // finger is on the list.
        binding.textListView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                userTouched= true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                userTouched=false;
            }
            return false;
        });

    }

    @Override
    public void updateRecordBtn(boolean isRecording) {
        // Starting adds a 40 ms interval that feeds duration and the waveform; stopping cancels
        // it.
        if (isRecording) {
            GlideUtils.load(this, R.drawable.gif_07_translation_04, binding.ivRecordControl);
            rxTimer.interval(0, 40, number -> {
                duration += 40;
                binding.audioWaveView.addFrame(random.nextInt(9)+1, duration);
            });
        } else {
            GlideUtils.load(this, R.drawable.translate_icon_markers_pause, binding.ivRecordControl);
            rxTimer.cancel();
        }
    }
    @Override
    public void finishAndSave(){
        // With nothing transcribed the screen just closes; otherwise recording is stopped with
        // argument 0 and recognition cancelled, without finishing here.
        if (recordTextViewListAdapter.getData().isEmpty()) {
            finish();
        } else {
            KLog.d("stopEarRecord");
            viewModel.stopEarRecord(0);
            viewModel.cancelRTASRTest();
        }

    }



    @Override
    public void freshSelectText() {
        // Extends the base refresh with the caller's own language.
        super.freshSelectText();
        freshMineText();
    }

    // 选择语种流程
    private void openLanguageSelectDialog() {
        SelectTranslateLanguageDialog selectTranslateLanguageDialog = new SelectTranslateLanguageDialog(currentRecordType);
        selectTranslateLanguageDialog.setOnRecordClickListener(new OnOptionChooseAdpter() {

            @Override
            public void onSelected(int position) {
                super.onSelected(position);
                freshSelectText();
                // A running recognition session is cancelled and started again once a new language
                // is selected.
                if(viewModel.isStartRTASRTest()){
                    viewModel.cancelRTASRTest();
                    viewModel.startCallRTASRTest();
                }
            }

        });
        selectTranslateLanguageDialog.show(getSupportFragmentManager(), "SelectTranslateLanguageDialog");
    }

    private void openCallMyselfDialog() {
        // The dialog does not open until the language list has loaded.
        if (viewModel.transLanguagesMLD.getValue()==null){
            return;
        }
        SelectCallMyselfLanguageDialog selectCallMyselfLanguageDialog = new SelectCallMyselfLanguageDialog(transTransList,currentRecordType);
        selectCallMyselfLanguageDialog.setOnRecordClickListener(new OnOptionChooseAdpter() {

            @Override
            public void onSelected(int position) {
                super.onSelected(position);
                freshMineText();
                if(viewModel.isStartRTASRTest()){
                    viewModel.cancelRTASRTest();
                    viewModel.startCallRTASRTest();
                }

            }
        });
        selectCallMyselfLanguageDialog.show(getSupportFragmentManager(), "SelectCallMyselfLanguageDialog");

    }

    /**
     * Fills the source and target text and their phonetic lines, and toggles both areas through
     * binding variables.
     */
    private final SelectTransCallback transCallback = (tvSrc, srcPhonetic, tvDst, dstPhonetic, showTrans, showArea) -> {
        binding.setShowArea(showArea);
        binding.setShowTrans(showTrans);

        binding.tvCopy.setText(tvSrc);
        binding.tvCopyDec.setText(srcPhonetic);
        binding.tvTranslate.setText(tvDst);
        binding.tvTranslateDec.setText(dstPhonetic);
    };
    @Override
    public void onDestroy() {
        // Stops recording and recognition, then the timer, then tears down the view model and
        // clears the shared translation state.
        super.onDestroy();
        KLog.d("stopEarRecord");
        viewModel.stopEarRecord(1);
        viewModel.cancelRTASRTest();
        rxTimer.cancel();
        viewModel.destory();
        TranslateHelp.getInstance().clear();

    }

    @Override
    public void pauseRecord() {
        // Pause and resume only flip isPause and pass it to TranslateHelp.
        isPause =true;
        TranslateHelp.getInstance().setPaused(isPause);

    }

    @Override
    public void resumeRecord() {
        isPause=false;
        TranslateHelp.getInstance().setPaused(isPause);

    }
}
