/*
 * Shows a bottom-anchored panel for picking a playback speed from a tab strip, with a loop switch,
 * and reports each choice through an OnOptionChooseListener. Callers set the starting speed and
 * switch state with the two setmSelect overloads and attach the listener before the view is
 * created. onCreateView then styles the window, links the indicator and the tab strip in both
 * directions, and preselects the tab whose label matches the speed. Tab selections report an int
 * index, the switch reports a boolean, and onDestroy drops the listener.
 */
package dhf.lib.trans.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import dhf.lib.base.bean.TranslateGroupListBean;
import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.base.ui.SwitchButton;
import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.RecordCheckGrouphAdapter;
import dhf.lib.trans.listener.OnOptionChooseAdpter;
import dhf.lib.trans.listener.OnOptionChooseListener;
import dhf.lib.trans.ui.IndicatorView;

import java.util.List;

public class SpeedDialog extends BaseDialogFragment {

    List<TranslateGroupListBean>list;
    private TextView tvTitle;
    private int currentIndex = 0;
    RecordCheckGrouphAdapter recordCheckLanunghAdapter;
    private TextView tvConfirm;
    /**
     * Receives both the tab index and the loop state; it is null until setOnOptionChooseListener
     * is called and is cleared again in onDestroy.
     */
    private OnOptionChooseListener mListener;
    private RecyclerView recyclerView;
    IndicatorView indicator;
    /**
     * Starting checked state of the loop switch, set through setmSelect(boolean) and read once in
     * onCreateView.
     */
    boolean postion;

    private SwitchButton LoopSwitch;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is sized to 95% of the screen width with wrapped height, anchored to the
        // bottom and lifted 3 dp, dimmed by 0.2, and given a transparent background; none of this
        // happens when the fragment has no dialog.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = Math.round(getScreenWidth() * .95f);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.y= ConvertUtils.dp2px(3);
                layoutParams.dimAmount = 0.2f;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            }
        }
        View view = inflater.inflate(R.layout.dialog_speed, container, false);
        indicator = view.findViewById(R.id.main2_indicator);
        // All six indicator colors are the app's main color.
        indicator.setIndicatorColor(getResources().getColor(R.color.color_app_main), getResources().getColor(R.color.color_app_main), getResources().getColor(R.color.color_app_main),
                getResources().getColor(R.color.color_app_main), getResources().getColor(R.color.color_app_main),getResources().getColor(R.color.color_app_main));
        indicator.changeLineColorWhileSwitch(false);
        Bitmap   bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.translate_icon_audio_button);
        indicator.setDrawBitmapIcon(bitmap);
        TabLayout tb_wallpaper_header =    view.findViewById(R.id.tb_wallpaper_header);

        // A selected tab moves the indicator and reports the tab position when a listener is set.
        // The preselection below already fires this.
        tb_wallpaper_header.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                indicator.setIndicatorPos(tab.getPosition());
                if (mListener != null) {
                    mListener.onSelected(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        indicator.setOnDotClickListener(new IndicatorView.OnDotClickListener() {
            @Override
            public void onDotClickChange(View v, int index) {
                if (index == tb_wallpaper_header.getSelectedTabPosition()) {
                    mListener.onSelected(index);
                }
                tb_wallpaper_header.selectTab(tb_wallpaper_header.getTabAt(index));
            }
        });
        // If the tapped dot's tab is already selected, selectTab only triggers onTabReselected,
        // which is empty here, so the index is reported directly; otherwise the tab change reports
        // it through onTabSelected.
        indicator.setOnDotClickListener(new IndicatorView.OnDotClickListener() {
            @Override
            public void onDotClickChange(View v, int index) {
                if (index == tb_wallpaper_header.getSelectedTabPosition() && mListener != null) {
                    mListener.onSelected(index);
                }
                tb_wallpaper_header.selectTab(tb_wallpaper_header.getTabAt(index));
            }
        });
        // Releasing a drag selects the tab at the final position, and that selection moves the
        // indicator and reports the index through the tab listener.
        indicator.setOnIndicatorSeekListener(new IndicatorView.OnIndicatorSeekListener() {
            @Override
            public void onSopTrackingTouch(IndicatorView view, int pos) {
                tb_wallpaper_header.selectTab(tb_wallpaper_header.getTabAt(pos));
            }

            @Override
            public void onStartTrackingTouch(IndicatorView view) {

            }

            @Override
            public void onSeekChange(IndicatorView view, int curPos, int pos) {

            }
        });
        // Builds the label to match against each tab's text: a speed of exactly 1 gives "1x", and
        // any other value is concatenated as a float, so 1.5f gives "1.5x". A matching tab gets
        // both the indicator and the tab selection.
        for(int i=0 ;i<tb_wallpaper_header.getTabCount();i++){
            String speeds;
            if(speed==1) {
                speeds = "1x";
            }
            else {
                speeds = speed + "x";
            }
            if(tb_wallpaper_header.getTabAt(i).getText().equals(speeds)){
                indicator.setIndicatorPos(i);
                tb_wallpaper_header.selectTab(tb_wallpaper_header.getTabAt(i));
            }
        }

        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.play_setting));

        LoopSwitch = view.findViewById(R.id.loop_switch);
        // The saved state is applied before the change listener is attached, so the starting value
        // is not reported back to the caller.
        LoopSwitch.setChecked(postion);


        LoopSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mListener != null) {
                    // Reports the loop state through the boolean overload of onSelected, kept
                    // apart from the int overload used for tab indexes.
                    mListener.onSelected(isChecked);
                }
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Speed to preselect; the default 1.0 produces the "1x" label. It is read only in
     * onCreateView, so setmSelect(float) must be called before the view is built.
     */
    float speed = 1.0f;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference means the destroyed dialog no longer holds on to the caller's
        // listener.
        mListener = null;
    }


    /**
     * Chainable setter for the loop switch's starting state; like the speed, it only takes effect
     * if it is set before onCreateView.
     */
    public SpeedDialog setmSelect(boolean dis) {
        postion = dis;
        return this;
    }

    public SpeedDialog setmSelect(float select) {
        speed = select;
        return this;
    }

    public void setCurrentOption(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Must be set before the view is created for the preselected tab to reach the listener.
     */
    public void setOnOptionChooseListener(OnOptionChooseAdpter listener) {
        this.mListener = listener;
    }


}
