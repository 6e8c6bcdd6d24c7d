/*
 * Shows a bottom-anchored menu of translation and recording types and hands the chosen type code
 * to an OnRecordClickListener. Placement (the bottom offset) and whether the call row appears must
 * be set before the view is built, because onCreateView reads them once. After creation, a delayed
 * runnable loads an animated image into the close icon. Every tap, including the one on the close
 * icon, goes through clickEvent, which dismisses the dialog and then reports a code.
 */
package dhf.lib.trans.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.DialogChooseTranslateBinding;
import dhf.lib.trans.listener.OnRecordClickListener;

public class ChooseTranslateTypeDialog extends BaseDialogFragment {

    /**
     * Code reported when the close icon is tapped; it is negative, which keeps it apart from the
     * positive row codes.
     */
    public final static int BACK = -10;

    private DialogChooseTranslateBinding mBinding;
    private OnRecordClickListener onClickListener;

    /**
     * Vertical offset from the bottom edge in pixels, as WindowManager.LayoutParams.y is measured;
     * setMarginBottom overrides it.
     */
    private int y= 70;
    private boolean showCallView = true;
    /**
     * The runnable fires after a delay, by which time the fragment may be destroyed and mBinding
     * cleared, hence the null check.
     */
    private final Runnable delayExecuteGifRunnable = () -> {
        if (mBinding==null){
            return;
        }
        GlideUtils.loadGifLoopCount(mBinding.ivClick,1,R.drawable.translate_icon_close_popup,R.drawable.gif_07_translation_03);
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null){
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = Math.round(getScreenWidth()*0.94f);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM; // bottom
                params.y = y;
                params.dimAmount = 0.2f;
                params.windowAnimations = R.style.FadeInFadeOutAnim;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.dialog_choose_translate, container, false);
        mBinding = DataBindingUtil.bind(view);
        // Removing the runnable first keeps at most one pending load if the view is created again
        // before the 200 ms delay ends.
        HandlerHelper.removeCallbacks(delayExecuteGifRunnable);
        HandlerHelper.postDelayed(delayExecuteGifRunnable,200L);

        mBinding.ivClick.setOnClickListener(v ->clickEvent(BACK));
        // Hiding the call row also hides its divider line, so no separator is left behind on its
        // own.
        mBinding.layoutRacding.callRecordingView.setVisibility(showCallView?View.VISIBLE:View.GONE);
        mBinding.layoutRacding.callRecordingViewLine.setVisibility(showCallView?View.VISIBLE:View.GONE);
        mBinding.layoutRacding.callRecordingView.setOnClickListener(v ->clickEvent(1));
        mBinding.layoutRacding.videoRecordingView.setOnClickListener(v ->clickEvent(2));
        mBinding.layoutRacding.liveRecordingView.setOnClickListener(v ->clickEvent(3));
        mBinding.layoutRacding.dialogueTranslationView.setOnClickListener(v ->clickEvent(4));
        // Row codes are fixed per view: voice notes reports 5 and simultaneous interpretation
        // reports 6, so the codes do not follow the order of the views.
        mBinding.layoutRacding.simultaneousInterpretationRecordingView.setOnClickListener(v ->clickEvent(6));
        mBinding.layoutRacding.clVoiceNotes.setOnClickListener(v ->clickEvent(5));


        return mBinding.getRoot();
    }

    /**
     * With no listener set, taps do nothing and the dialog stays open. Otherwise the dialog is
     * dismissed before the code is reported.
     */
    private void clickEvent(int type) {
        if (onClickListener != null){
            dismiss();
            onClickListener.onClick(type);
        }
    }

    /**
     * 是否显示语音通话
     */
    public void showCallView(boolean showCall){
        this.showCallView = showCall;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a delayed runnable still pending sees null and skips loading into a
        // released view.
        mBinding = null;

    }

    public ChooseTranslateTypeDialog setOnclick(OnRecordClickListener onclick) {
        this.onClickListener = onclick;
        return this;
    }

    /**
     * Takes effect only if called before onCreateView, where y is copied into the window's params.
     */
    public void setMarginBottom(int marginBottom){
        this.y = marginBottom;
    }


}
