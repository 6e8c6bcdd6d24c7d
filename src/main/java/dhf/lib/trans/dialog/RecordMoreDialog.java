/*
 * Shows a bottom-anchored options sheet whose action list is fixed by the int constructor and laid
 * out in a three-column grid through RecordMoreAdapter. A tap on an item dismisses the sheet and
 * then calls the OnOptionChooseListener method matching the item's title string id. The listener
 * is set with setOnOptionChooseListener; with none set, taps only dismiss. When the system
 * recreates the fragment from saved state, it dismisses itself at once instead of rebuilding the
 * grid.
 */
package dhf.lib.trans.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.RecordMoreAdapter;
import dhf.lib.trans.bean.TabTransBean;

import java.util.ArrayList;
import java.util.List;

public class RecordMoreDialog extends BaseDialogFragment {
    private OnOptionChooseListener mListener;

    /**
     * Filled only by the int constructor, so the no-argument constructor yields an empty grid with
     * just the cancel icon.
     */
    private final List<TabTransBean> beans = new ArrayList<>();

    private int titleType;

    public RecordMoreDialog() {
    }

    /**
     * Type 1 gives share and delete, and type 3 gives edit, copy, both note actions, share and
     * delete. Any other value gives edit, copy, share and delete. Share and delete always come
     * last.
     */
    public RecordMoreDialog(int type) {
        titleType = type;
        if (type == 1) {
            beans.add(new TabTransBean(R.drawable.translate_icon_more_share, R.string.share));
            beans.add(new TabTransBean(R.drawable.translate_icon_more_delete, R.string.text_delete_record));
        } else {
            beans.add(new TabTransBean(R.drawable.translate_icon_more_editor, R.string.text_edit_text));
            beans.add(new TabTransBean(R.drawable.translate_icon_more_copy, R.string.text_copy_text));
            if (type == 3) {
                beans.add(new TabTransBean(R.drawable.translate_icon_more_ai, R.string.text_spark_generate_notes));
                beans.add(new TabTransBean(R.drawable.translate_icon_more_view_summary, R.string.text_generate_notes));
            }
            beans.add(new TabTransBean(R.drawable.translate_icon_more_share, R.string.share));
            beans.add(new TabTransBean(R.drawable.translate_icon_more_delete, R.string.text_delete_record));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (null != window) {
                //system padding remove
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams wl = window.getAttributes();
                // Width is 92 percent of getScreenWidth(), e.g. 1080 gives Math.round(993.6) =
                // 994. The window sits at the bottom, is raised from that edge by
                // ConvertUtils.dp2px(20), and fades in and out.
                wl.width = Math.round(getScreenWidth() * 0.92F);
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                wl.gravity = Gravity.BOTTOM;
                wl.y = ConvertUtils.dp2px(20.0F);
                //dim amount
                wl.dimAmount = 0.4F;
                wl.windowAnimations = R.style.FadeInFadeOutAnim;
                window.setAttributes(wl);

                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
        }

        View view = inflater.inflate(R.layout.dialog_record_more, container, false);
        // Rebuilt by the system, the dialog has neither its actions nor its listener.
        if (savedInstanceState != null) {
            dismiss();
            return view;
        }
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        RecyclerView recycler = view.findViewById(R.id.recycler);

        RecordMoreAdapter adapter = new RecordMoreAdapter();
        adapter.setList(beans);

        // With three columns, the six actions of type 3 fill two full rows, and the four of the
        // default case take a row of three plus a row of one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 3);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(adapter);
        ivCancel.setOnClickListener(v -> dismiss());

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The sheet is dismissed before dispatch, so the callback runs while it is
                // closing, and a tap with no listener set still closes it.
                dismiss();
                if (mListener != null) {
                    // Dispatch compares the tapped bean's title string id, not its position, so
                    // each id maps to the same callback whatever order the constructor used.
                    if (beans.get(position).getTitleStrId() == R.string.text_edit_text) {
                        mListener.onEditTextClick();
                    } else if (beans.get(position).getTitleStrId() == R.string.text_copy_text) {
                        mListener.onCopyClick();
                    } else if (beans.get(position).getTitleStrId() == R.string.text_spark_generate_notes) {
                        mListener.onGenerateRecordClick();
                    } else if (beans.get(position).getTitleStrId() == R.string.text_generate_notes) {
                        mListener.onViewRecordClick();
                    } else if (beans.get(position).getTitleStrId() == R.string.share) {
                        mListener.onShareClick();
                    } else if (beans.get(position).getTitleStrId() == R.string.text_delete_record) {
                        mListener.onDeleteClick();
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setOnOptionChooseListener(OnOptionChooseListener listener) {
        this.mListener = listener;
    }

    /**
     * Share and delete must be implemented, while the other four default to no-ops. A caller for
     * type 1 therefore implements only the two actions that type shows.
     */
    public interface OnOptionChooseListener {
        default void onEditTextClick() {
        }

        default void onCopyClick() {
        }

        default void onGenerateRecordClick() {
        }

        default void onViewRecordClick() {
        }

        void onShareClick();

        void onDeleteClick();
    }
}
