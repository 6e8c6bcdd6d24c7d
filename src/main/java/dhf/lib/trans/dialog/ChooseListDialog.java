/*
 * Shows a centered, list-based picker of TranslateGroupListBean items and reports the user's
 * choice through one listener. The caller configures it with chained setters (list, preselected
 * position or group id, confirm label) before it is shown, because onCreateView reads those fields
 * once when it builds the view. A tap marks the row in the adapter and stores its index, and the
 * next layout pass of the list hands that index to onSelected. The confirm button, the
 * create-group row and dismissal each forward to the same listener, which onDestroy drops.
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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.base.bean.TranslateGroupListBean;
import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.RecordCheckGrouphAdapter;
import dhf.lib.trans.listener.OnOptionChooseAdpter;
import dhf.lib.trans.listener.OnOptionChooseListener;

import java.util.List;

public class ChooseListDialog extends BaseDialogFragment {
    private RecyclerView recyclerView;
    RecordCheckGrouphAdapter recordCheckLanunghAdapter;
    private OnOptionChooseListener mListener;
    private TextView tvTitle, tvConfirm;
    List<TranslateGroupListBean> list;
    String TvConfirm;
    private int currentIndex = 0;
    /**
     * Index that was tapped but not yet reported to the listener; -1 means nothing is pending.
     */
    int posion = -1;
    /**
     * Row to preselect when no group id is given; the default of 0 selects the first row.
     */
    int postion = 0;
    /**
     * Group id to preselect; -1 means the row is chosen by postion instead.
     */
    int groupId = -1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null){
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                // The window takes 93% of the screen width, rounded: a 1080-pixel screen gives
                // round(1004.4) = 1004.
                params.width = Math.round(getScreenWidth()*0.93f);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                params.dimAmount = 0.2f;
                params.windowAnimations = R.style.FadeInFadeOutAnim;
                window.setAttributes(params);
                // Replaces the default window background, so only what the inflated layout draws
                // is visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        View view = inflater.inflate(R.layout.dialog_choose_list, container, false);


        tvTitle = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.rg_choose);
        recyclerView.setAdapter(recordCheckLanunghAdapter = new RecordCheckGrouphAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The lambda's posion parameter shadows the field. The tapped row is selected in the
        // adapter at once, while reporting it waits for the layout listener below.
        recordCheckLanunghAdapter.setOnItemClickListener((adapter, view1, posion) -> {
            recordCheckLanunghAdapter.setItemSelected(posion);
            this.posion = posion;
        });

        // This fires on every layout pass of the list. onSelected is called once per tap, after
        // which the stored index is cleared.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(posion != -1&&mListener!=null){
                    mListener.onSelected(posion);
                    posion = -1;
                }
            }
        });

        // With no list supplied, the adapter stays empty and no row is preselected.
        if (list!=null){
            recordCheckLanunghAdapter.setNewInstance(list);
            // A group id takes precedence: setmGroupId(5) leads to setItemGroup(5), and the
            // postion value is ignored.
            if(groupId != -1){
                recordCheckLanunghAdapter.setItemGroup(groupId);
            }else{
                recordCheckLanunghAdapter.setItemSelected(postion);
            }
        }
        tvConfirm = view.findViewById(R.id.tv_confirm);
        // Without a custom label, the confirm button keeps the text from the layout.
        if (TvConfirm!=null){
            tvConfirm.setText(TvConfirm);
        }

        ConstraintLayout clCreateGroup = view.findViewById(R.id.cl_create_group);
        clCreateGroup.setOnClickListener(v->{
            if(mListener != null){
                mListener.onCreateGroup();
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // tvConfirm is assigned in onCreateView, which runs before this callback. Confirm does not
        // dismiss the dialog; closing is left to the listener's onClick.
        tvConfirm.setOnClickListener(v->{
            if (mListener != null){
                mListener.onClick();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the listener cleared, any later layout pass or dismissal finds null and reports
        // nothing.
        mListener = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null){
            mListener.onDismiss();
        }
    }

    /**
     * These setters return this for chaining, and they only take effect if called before the view
     * is created.
     */
    public ChooseListDialog setmList(List<TranslateGroupListBean> mList){
        this.list = mList;
        return this;
    }

    public ChooseListDialog setmSelect(int postion){
        this.postion = postion;
        return this;
    }

    public ChooseListDialog setmGroupId(int groupId){
        this.groupId = groupId;
        return this;
    }

    public void setCurrentOption(int index){
        currentIndex = index;
    }

    public ChooseListDialog setTvConfirm(String TvConfirm){
        this.TvConfirm = TvConfirm;
        return this;
    }

    /**
     * The argument is stored in the OnOptionChooseListener field, so the listener passed here
     * receives every callback the dialog makes.
     */
    public void setOnOptionChooseListener(OnOptionChooseAdpter listener) {
        mListener = listener;
    }


}
