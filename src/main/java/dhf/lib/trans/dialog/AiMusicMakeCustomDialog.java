/*
 * Bottom-anchored dialog that collects a voice, a text prompt, one genre and one mood, then passes
 * them to a listener as an AiMusicCreateNeedBean. onCreateView styles the window and binds the
 * layout, and initView wires every control. The voice field is shared: the constructor seeds it
 * and the two voice buttons overwrite it. isShow blocks a second show until onDismiss clears it.
 */
package dhf.lib.trans.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import dhf.lib.base.bean.AiMusicCreateNeedBean;
import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.base.ui.CustomGridDividerItemDecoration;
import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.AiMusicTextAdapter;
import dhf.lib.trans.bean.GenreBean;
import dhf.lib.trans.databinding.DialogMusicMakeCustomBinding;
import dhf.lib.trans.ui.CustomTextWatcher;

import java.util.ArrayList;

public class AiMusicMakeCustomDialog extends BaseDialogFragment {

    /**
     * Text for the confirm button. The no-arg constructor leaves it null.
     */
    private final String priceDescription;

    public AiMusicMakeCustomDialog() {
        // With a null voice neither voice button starts selected, and a bean built without tapping
        // one carries a null voice.
        this(null, null);
    }

    public AiMusicMakeCustomDialog(String price,String voiceType) {
        this.priceDescription = price;
        this.voice = voiceType;
    }

    /**
     * Assigned in onCreateView, so initView and all the click handlers depend on that having run.
     */
    private DialogMusicMakeCustomBinding mBinding;

    private OnItemCompleteListener onItemCompleteListener;

    private AiMusicTextAdapter genreAdapter;

    private AiMusicTextAdapter moodAdapter;

    private String voice;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog; the window styling is then
        // skipped.
        if (getDialog() != null) {
            // The title feature has to be requested before the dialog's content is set, so this
            // happens before inflating.
            getDialog().requestWindowFeature(STYLE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The result is a full-width sheet as tall as its content, pinned to the bottom,
                // with the area behind it dimmed to 40%.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.dimAmount = 0.4f;
                window.setAttributes(layoutParams);
                // A transparent window background lets the layout's own background shape show at
                // the edges.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.dialog_music_make_custom, container, false));
        initView();
        setCancelable(true);
        return mBinding.getRoot();
    }



    private void initView() {
        // Both buttons' initial states come from the constructor's voice.
        mBinding.voiceFemale.setSelected(TextUtils.equals("Female",voice));
        mBinding.voiceMale.setSelected(TextUtils.equals("Male",voice));

        // The two buttons act as an exclusive pair: a tap selects one, clears the other and
        // records its value in voice.
        mBinding.voiceMale.setOnClickListener(view -> {
            voice = "Male";
            mBinding.voiceMale.setSelected(true);
            mBinding.voiceFemale.setSelected(false);
        });

        mBinding.voiceFemale.setOnClickListener(view -> {
            voice = "Female";
            mBinding.voiceMale.setSelected(false);
            mBinding.voiceFemale.setSelected(true);
        });

        mBinding.musicDelete.setOnClickListener(v -> dismiss());

        // Shows the untrimmed length against 500; for example "abc" gives "3/500". Nothing here
        // stops input beyond 500.
        mBinding.nameContentEdit.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s == null) return;
                String string = s.toString();
                mBinding.contentLength.setText(string.length() + "/500");
            }
        });

        ArrayList<GenreBean> genreList = getGenreList();
        ArrayList<GenreBean> moodList = getMoodList();
        genreAdapter = new AiMusicTextAdapter(genreList);
        moodAdapter = new AiMusicTextAdapter(moodList);
        mBinding.recycler.setAdapter(genreAdapter);
        // Four columns per grid. The 11 genres fill rows of 4, 4 and 3, and the 9 moods fill rows
        // of 4, 4 and 1.
        GridLayoutManager manager = new GridLayoutManager(requireActivity(), 4);
        mBinding.recycler.setLayoutManager(manager);
        // Item gaps are given in dp and converted to pixels, 10 and 8.
        mBinding.recycler.addItemDecoration(new CustomGridDividerItemDecoration(ConvertUtils.dp2px(10f), ConvertUtils.dp2px(8f)));
        mBinding.recyclerMood.setAdapter(moodAdapter);
        GridLayoutManager moodManager = new GridLayoutManager(requireActivity(), 4);
        mBinding.recyclerMood.setLayoutManager(moodManager);
        mBinding.recyclerMood.addItemDecoration(new CustomGridDividerItemDecoration(ConvertUtils.dp2px(10f), ConvertUtils.dp2px(8f)));

        mBinding.customConfirm.setText(priceDescription);
        // Checks run in this order: null text, empty after trim, fewer than 3 characters, no
        // genre, no mood. The first failure shows its toast and stops. For example "  hi " trims
        // to "hi", whose length 2 triggers the short-text message.
        mBinding.customConfirm.setOnClickListener(v -> {
            if (mBinding.nameContentEdit.getText() == null) {
                ToastUtils.showShort(R.string.music_19);
                return;
            }
            String content = mBinding.nameContentEdit.getText().toString().trim();
            if(TextUtils.isEmpty(content)){
                ToastUtils.showShort(R.string.music_19);
                return;
            }

            if(content.length() < 3){
                ToastUtils.showShort(R.string.music_error_108_3555_3559);
                return;
            }

            String genre = genreAdapter.getSelectedValue();
            if(TextUtils.isEmpty(genre)){
                ToastUtils.showShort(R.string.music_20);
                return;
            }

            String mood = moodAdapter.getSelectedValue();
            if (TextUtils.isEmpty(mood)){
                ToastUtils.showShort(R.string.ios_string_461);
                return;
            }

            // A valid submission does not dismiss the dialog; closing it is left to the listener.
            // The bean takes voice, mood, genre and content in that order.
            if(onItemCompleteListener != null){
                AiMusicCreateNeedBean bean = new AiMusicCreateNeedBean(voice,mood,genre,content);
                onItemCompleteListener.onCompleteClick(bean);
            }
        });
    }

    /**
     * Each entry pairs a display string, mostly from resources with "DJ" and "R&B" as literals,
     * with a fixed English string. The list order is the grid order.
     */
    private ArrayList<GenreBean> getGenreList(){
        ArrayList<GenreBean> gList = new ArrayList<>();
        gList.add(new GenreBean("DJ","DJ"));
        gList.add(new GenreBean(getString(R.string.ios_string_437),"Chinese Style"));
        gList.add(new GenreBean(getString(R.string.music_35),"Electronic"));
        gList.add(new GenreBean(getString(R.string.music_33),"Folk"));
        gList.add(new GenreBean(getString(R.string.ios_string_438),"Hip Hop/Rap"));
        gList.add(new GenreBean(getString(R.string.eq_jazz),"Jazz"));
        gList.add(new GenreBean(getString(R.string.music_41),"Punk"));
        gList.add(new GenreBean("R&B","R&B/Soul"));
        gList.add(new GenreBean(getString(R.string.eq_pop),"Pop"));
        gList.add(new GenreBean(getString(R.string.music_44),"Reggae"));
        gList.add(new GenreBean(getString(R.string.eq_rock),"Rock"));
        return gList;
    }

    private ArrayList<GenreBean> getMoodList(){
        ArrayList<GenreBean> moodList = new ArrayList<>();
        moodList.add(new GenreBean(getString(R.string.ios_string_439),"Chill"));
        moodList.add(new GenreBean(getString(R.string.ios_string_440),"Dynamic/Energetic"));
        moodList.add(new GenreBean(getString(R.string.ios_string_441),"Excited"));
        moodList.add(new GenreBean(getString(R.string.ios_string_442),"Happy"));
        moodList.add(new GenreBean(getString(R.string.ios_string_444),"Inspirational/Hopeful"));
        moodList.add(new GenreBean(getString(R.string.ios_string_443),"Nostalgic/Memory"));
        moodList.add(new GenreBean(getString(R.string.ios_string_445),"Romantic"));
        moodList.add(new GenreBean("EMO","Sentimental/Melancholic/Lonely"));
        moodList.add(new GenreBean(getString(R.string.ios_string_446),"Sorrow/Sad"));
        return moodList;
    }

    /**
     * Set in show and cleared in onDismiss, so show calls in between do nothing.
     */
    private boolean isShow;

    @Override
    public boolean isShow() {
        return isShow;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isShow) {
            return;
        }
        isShow = true;
        // The hash code is appended so each instance gets its own tag; for example tag "make" with
        // hash 12345 becomes "make12345".
        tag += hashCode();
        Fragment fragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        // If a fragment already holds that tag it is shown again rather than added a second time.
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            transaction.add(this, tag);
        }
        // Allowing state loss lets the commit go through after the host has saved its state, at
        // the cost that the change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Cleared before the superclass call so the instance can be shown again.
        isShow = false;
        super.onDismiss(dialog);

    }

    public void setOnCompleteClickListener(OnItemCompleteListener listener) {
        this.onItemCompleteListener = listener;
    }

    /**
     * Receives the validated choices when confirm passes every check.
     */
    public interface OnItemCompleteListener {

        void onCompleteClick(AiMusicCreateNeedBean bean);
    }
}
