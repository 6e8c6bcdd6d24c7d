/*
 * Shows a bottom-anchored panel for choosing a text size from a tab strip mirrored by an
 * indicator, and reports the chosen tab index through an OnOptionChooseListener. The caller passes
 * the starting tab index with setmSelect(int) and attaches the listener before the view is
 * created. onCreateView styles the window, wires the tabs and the indicator to each other, and
 * then selects the starting tab. Dot taps and drag releases both go through selectTab, whose
 * selection callback moves the indicator, which keeps the two views in step.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.listener.OnOptionChooseAdpter;
import dhf.lib.trans.listener.OnOptionChooseListener;
import dhf.lib.trans.ui.IndicatorView;

public class TextSizeDialog extends BaseDialogFragment {

    private TextView tvTitle;
    private int currentIndex = 0;
    /**
     * Null until setOnOptionChooseListener is called, and cleared again in onDestroy.
     */
    private OnOptionChooseListener mListener;
    IndicatorView indicator;
    boolean postion;

    private Switch LoopSwitch;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is 95% of the screen width with wrapped height, anchored to the bottom and
        // lifted 3 dp, dimmed by 0.2, and given a transparent background; nothing is styled if the
        // fragment has no dialog.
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
        View view = inflater.inflate(R.layout.dialog_text_size, container, false);
        indicator = view.findViewById(R.id.main2_indicator);
        // This indicator takes five color arguments, all of them the app's main color.
        indicator.setIndicatorColor(getResources().getColor(R.color.color_app_main), getResources().getColor(R.color.color_app_main), getResources().getColor(R.color.color_app_main),
                getResources().getColor(R.color.color_app_main), getResources().getColor(R.color.color_app_main));
        indicator.changeLineColorWhileSwitch(false);
        Bitmap   bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.translate_icon_audio_button);
        indicator.setDrawBitmapIcon(bitmap);
        TabLayout tb_wallpaper_header =    view.findViewById(R.id.tb_wallpaper_header);

        // A selected tab moves the indicator and reports its index when a listener is set. The
        // preselection below already fires this.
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
                tb_wallpaper_header.selectTab(tb_wallpaper_header.getTabAt(index));
                mListener.onSelected(index);
            }
        });
        // The selection is read before selectTab, because afterwards it always equals index. If
        // the tab was already selected, TabLayout fires only the empty onTabReselected, so the
        // index is reported here; otherwise onTabSelected reports it.
        indicator.setOnDotClickListener(new IndicatorView.OnDotClickListener() {
            @Override
            public void onDotClickChange(View v, int index) {
                boolean alreadySelected = tb_wallpaper_header.getSelectedTabPosition() == index;
                tb_wallpaper_header.selectTab(tb_wallpaper_header.getTabAt(index));
                if (alreadySelected && mListener != null) {
                    mListener.onSelected(index);
                }
            }
        });
        // Ending a drag selects the tab at the released position; the tab listener then moves the
        // indicator and reports the index.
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


        // Here speed holds a tab index, not a label, so the default 1 selects the second tab. The
        // indicator is also positioned directly.
        indicator.setIndicatorPos(speed);
        tb_wallpaper_header.selectTab(tb_wallpaper_header.getTabAt(speed));
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.text_set_text_size));


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Starting tab index. It is read only in onCreateView, so setmSelect(int) has to run before
     * the view is built.
     */
    int speed = 1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener means the dialog no longer references the caller after
        // destruction.
        mListener = null;
    }


    public TextSizeDialog setmSelect(boolean dis) {
        postion = dis;
        return this;
    }

    /**
     * Returns this, so it can be chained with setmSelect(boolean) in one expression.
     */
    public TextSizeDialog setmSelect(int select) {
        speed = select;
        return this;
    }

    public void setCurrentOption(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setOnOptionChooseListener(OnOptionChooseAdpter listener) {
        this.mListener = listener;
    }


}
