/*
 * Builds a dropdown list of strings below an anchor view from a Builder's settings and shows it at
 * once. The constructor inflates a data-bound layout, sizes and centers the popup, then fills a
 * RecyclerView whose adapter highlights one entry and greys out another that cannot be chosen. An
 * item click goes from the adapter's text view to the popup's item listener, which reports the
 * position and dismisses. Every dismissal, however caused, reports onDismiss to
 * TextListPopupWindowListener.
 */
package dhf.lib.trans.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.PopupWindowTextListBinding;

import java.util.List;

public class TextListPopupWindow {
    public interface TextListPopupWindowListener {
        void onClick(int position);

        void onDismiss();
    }

    private Context context;
    private String title;
    private TextListPopupWindowListener mListener;
    private int leftSelect;
    private int rightSelect;
    private int unSelect;
    private View relativeView;
    private List<String> mList;

    /**
     * Showing happens here, so context, relativeView and list must already be set on the builder;
     * there is no separate show call.
     */
    public TextListPopupWindow(Builder builder) {
        context = builder.context;
        title = builder.title;
        mListener = builder.listener;
        mList = builder.list;
        relativeView = builder.relativeView;
        leftSelect = builder.leftSelect;
        rightSelect = builder.rightSelect;
        unSelect = builder.unSelect;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        PopupWindowTextListBinding dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.popup_window_text_list, null, false);
        // An empty or null title hides the title view instead of binding it.
        if (TextUtils.isEmpty(title)) {
            dataBinding.tvTitle.setVisibility(View.GONE);
        } else {
            dataBinding.setTitle(title);
        }
        // The popup is 94% of the screen wide, and the x offset below splits the remaining width
        // evenly. On a 1080 px screen the width rounds to 1015 and the offset to 32, and the popup
        // drops 12 dp below relativeView.
        float width = getScreenWidth() * 0.94f;

        final PopupWindow finalPopupWindow = new PopupWindow(dataBinding.getRoot(), Math.round(width), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //获取焦点
        finalPopupWindow.setFocusable(true);
        //点击外部消失
        finalPopupWindow.setOutsideTouchable(true);

        finalPopupWindow.showAsDropDown(relativeView, Math.round((getScreenWidth() - width) / 2), ConvertUtils.dp2px(12));
        // This covers every way the popup closes: item clicks, touches handled by the root
        // listener, and outside touches.
        finalPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null) {
                    mListener.onDismiss();
                }
            }
        });
        dataBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch that reaches the root view's own listener closes the popup; returning
                // false leaves the event unconsumed.
                if (finalPopupWindow.isShowing()) {
                    finalPopupWindow.dismiss();
                }
                return false;
            }
        });

        TextListPopupWindowAdapter popupWindowAdapter = new TextListPopupWindowAdapter();
        popupWindowAdapter.setList(mList);
        popupWindowAdapter.setSelectIndex(leftSelect, rightSelect, unSelect);
        popupWindowAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicking the greyed entry does nothing and leaves the popup open. Any other entry is
            // reported before dismissing, so onClick arrives before onDismiss.
            if (position != popupWindowAdapter.getUnSelect()) {
                if (mListener != null) {
                    mListener.onClick(position);
                }
                finalPopupWindow.dismiss();
            }
        });

        dataBinding.rvItem.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        dataBinding.rvItem.setAdapter(popupWindowAdapter);

        // This uses the same rule as the adapter's setSelectIndex, so the list opens scrolled to
        // the highlighted entry.
        dataBinding.rvItem.scrollToPosition(unSelect == leftSelect ? rightSelect : leftSelect);

    }

    public static class Builder {
        private Context context;
        private View relativeView;
        private String title;
        private TextListPopupWindowListener listener;
        private List<String> list;
        private int leftSelect;
        private int rightSelect;
        private int unSelect;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setRelativeView(View view) {
            this.relativeView = view;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setList(List<String> list) {
            this.list = list;
            return this;
        }

        /**
         * The highlighted index is rightSelect when unSelect equals leftSelect, otherwise
         * leftSelect. With left 2, right 5 and unSelect 2, entry 5 is highlighted and entry 2 is
         * greyed and unclickable.
         */
        public Builder setSelectIndex(int leftSelect, int rightSelect, int unSelect) {
            this.leftSelect = leftSelect;
            this.rightSelect = rightSelect;
            this.unSelect = unSelect;

            return this;
        }

        public Builder setListener(TextListPopupWindowListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Creates the popup and shows it in the same step.
         */
        public TextListPopupWindow builder() {
            return new TextListPopupWindow(this);
        }

    }

    /**
     * 获取WindowManager.
     */
    public WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 获取屏幕的宽度px.
     */
    public int getScreenWidth() {
        // Measures through the default display of the context's WindowManager, in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕的高度px.
     */
    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private static class TextListPopupWindowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Index drawn in the main color; it is set only through setSelectIndex.
         */
        private int selected;
        private int unSelect;

        public TextListPopupWindowAdapter() {
            super(R.layout.item_plain_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, String content) {
            int position = helper.getLayoutPosition();
            // The highlight color wins if selected and unSelect are equal; all other entries use
            // the normal title color.
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(),
                    position == selected ? R.color.color_app_main : (position == unSelect ? R.color.color_text_title_sub2 : R.color.color_text_title)));
            helper.setText(R.id.tv_content, content);
            // The divider is hidden for the last entry only.
            helper.setVisible(R.id.view_line, position != getDefItemCount() - 1);
            TextView tvContent = helper.getView(R.id.tv_content);
            // The listener sits on the text view itself and passes getAdapterPosition at click
            // time, so the reported position is the current one. It does nothing when no item
            // listener is set.
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnItemClickListener() != null) {
                        OnItemClickListener onItemClickListener = getOnItemClickListener();
                        onItemClickListener.onItemClick(TextListPopupWindowAdapter.this, tvContent, helper.getAdapterPosition());
                    }
                }
            });
        }

        public void setSelectIndex(int leftSelect, int rightSelect, int unSelect) {
            this.selected = unSelect == leftSelect ? rightSelect : leftSelect;
            this.unSelect = unSelect;
        }

        public int getSelected() {
            return selected;
        }

        public int getUnSelect() {
            return unSelect;
        }
    }
}
