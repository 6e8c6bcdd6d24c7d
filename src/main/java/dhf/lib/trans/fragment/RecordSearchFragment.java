/*
 * Search input screen. The text typed in searchEditx is returned to the calling activity as the
 * "text" extra, and the activity is then finished. The top-bar right button reads cancel while the
 * field is empty and confirm otherwise. Both labels, and the keyboard search key, run the same
 * search method.
 */
package dhf.lib.trans.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.FragmentRecordResultSearchBinding;
import dhf.lib.trans.ui.CustomTextWatcher;
import dhf.lib.trans.utils.RxTimer;
import dhf.lib.trans.viewModel.RecordResultViewModel;

public class RecordSearchFragment extends MyBaseFragment<FragmentRecordResultSearchBinding, RecordResultViewModel> {
    public static final int  REQUEST_CODE_DEVICE_SETTINGS =1000000;
    private boolean isRecordInitialized;
    private boolean isSeekBarChanging;
    private int textSizeIndex = 1;
    private final RxTimer rxTimer = new RxTimer();
    private MediaPlayer mediaPlayer;            //媒体播放器对象
    private int currentPosition;
    private boolean isContentModify =true;




    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record_result_search;
    }

    @Override
    public int initVariableId() {
        return BR.recordResultViewModel;
    }


    @Override
    public void initData() {
        super.initData();
        binding.tvTopbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        binding.searchEditx.addTextChangedListener(new CustomTextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Checked after every edit, so the label follows the field as it is cleared or
                // filled.
                if (binding.searchEditx.getText().toString().isEmpty()){
                    binding.tvTopbarRight.setText(getResources().getString(R.string.cancel));
                }else {
                    binding.tvTopbarRight.setText(getResources().getString(R.string.confirm));

                }
            }
        });

        binding.searchEditx.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the IME search action is consumed; other editor actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 处理搜索逻辑
                    search();
                    return true;
                }
                return false;

            }
        });
    }

    /**
     * Returns the current text even when it is empty, so pressing the button while it reads cancel
     * returns an empty string.
     */
    public void search(){
        String text = binding.searchEditx.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("text", text);
        // Result code 0 equals Activity.RESULT_CANCELED, so the caller's result handler has to
        // accept that code to read the "text" extra.
        requireActivity().setResult(0, intent);
        requireActivity().finish();

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
