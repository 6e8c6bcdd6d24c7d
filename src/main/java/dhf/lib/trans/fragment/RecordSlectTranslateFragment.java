/*
 * Shows the translation languages that can be picked for one record type. initData builds the
 * adapter and its click handling. When transLanguagesMLD emits, only languages whose
 * getTranscript() is 3 are listed, and the list scrolls toward the selected one. A click does four
 * things: it marks the item, saves its name, code and id in CacheUtil keyed by currentRecordType,
 * sets the target language on TranslateHelp, and reports the position to the registered listener.
 */
package dhf.lib.trans.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.utils.AreaUtils;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.RecordCheckLanunghAdapter;
import dhf.lib.trans.databinding.RecordGroupViewpageBinding;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.listener.OnOptionChooseListener;
import dhf.lib.trans.viewModel.RecordTapeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择翻译语言
 */
public class RecordSlectTranslateFragment extends MyBaseFragment<RecordGroupViewpageBinding, RecordTapeViewModel> {
    RecordCheckLanunghAdapter recordCheckLanunghAdapter;
    /**
     * Position of the last clicked item; it is -1 until the first click.
     */
    int posion =-1;
    int currentRecordType ;
    OnOptionChooseListener mListener;
    public void setOnOptionChooseListener(OnOptionChooseListener listener) {
        this.mListener = listener;
    }
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.record_group_viewpage;
    }


    @Override
    public int initVariableId() {
        return 0;
    }

    /**
     * Used when the system recreates the fragment. currentRecordType then stays 0, because only
     * the other constructor sets it.
     */
    public RecordSlectTranslateFragment(){
    }

    public RecordSlectTranslateFragment(int recordtype){
        this.currentRecordType = recordtype;
    }

    @Override
    public void initData() {
        super.initData();


        initUI();
        setListener();


    }
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.transLanguagesMLD.observe(getViewLifecycleOwner(), new Observer<List<TransLanguagesBean>>() {
            @Override
            public void onChanged(List<TransLanguagesBean> data) {
                // Also returns when the view is not set up yet, since the adapter is only created
                // in initUI.
                if (data==null || data.isEmpty() || recordCheckLanunghAdapter==null)return;

                List<TransLanguagesBean> transLanguagesBeans = new ArrayList<>();


                for (TransLanguagesBean transLanguagesBean : data) {
                    if (transLanguagesBean.getTranscript() ==3){
                        transLanguagesBeans.add(transLanguagesBean);
                    }
                }

                recordCheckLanunghAdapter.setList(transLanguagesBeans);

                // 让选中项尽量显示在可见区域
                for (int i = 0; i <transLanguagesBeans.size() ; i++) {
                    // Only the first selected item decides the scroll. Example with 10 items:
                    // index 1 needs no scroll, index 8 scrolls to 9, and index 5 scrolls to 3, two
                    // rows before it.
                    if (recordCheckLanunghAdapter.isSelection(transLanguagesBeans.get(i))){

                        if (i<3){
                            return;
                        }else if (i>=transLanguagesBeans.size()-3){
                            binding.rgChooseView.scrollToPosition(transLanguagesBeans.size()-1);
                            return;
                        }else {
                            binding.rgChooseView.scrollToPosition(i-2);
                            return;
                        }
                    }
                }

            }
        });

    }

    private void initUI() {
        recordCheckLanunghAdapter = new RecordCheckLanunghAdapter(currentRecordType);
        binding.rgChooseView.setAdapter(recordCheckLanunghAdapter);

        recordCheckLanunghAdapter.setIsShowLine(false);
        binding.rgChooseView.setLayoutManager(new LinearLayoutManager(getContext()));

        recordCheckLanunghAdapter.setOnItemClickListener((adapter, view, position) -> {

            recordCheckLanunghAdapter.setItemSelected(position);
            posion = position;
            TransLanguagesBean itemData = recordCheckLanunghAdapter.getData().get(position);
            String code;
            // Inside mainland China the plain code is saved as the translate code, elsewhere the
            // area code. The id stored below is getCode() in both cases.
            if (AreaUtils.isChineseMainlandByCode()){
                code =itemData.getCode();
            }else {
                code =itemData.getAreaCode();
            }
            // The saved display name is the title and area joined with no separator.
            CacheUtil.setTranslate((itemData.getTitle()+itemData.getArea()),currentRecordType);
            CacheUtil.setTranslateCode(code,currentRecordType);
            CacheUtil.setTranslateId(itemData.getCode()+"",currentRecordType);
            TranslateHelp.getInstance().setTargetLanguage(itemData.getCode());
            // The listener is optional; without one the choice is only cached.
            if (posion!=-1 && mListener !=null){
                mListener.onSelected(posion);
            }

        });

    }

    private void setListener() {

    }

}
