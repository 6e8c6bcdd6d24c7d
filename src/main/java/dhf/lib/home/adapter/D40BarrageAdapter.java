/*
 * Shows a list of barrage texts, each with a show/hide switch and a delete button. Both actions
 * are forwarded with the row's BarrageBean to one optional listener set by the screen. Rows are
 * re-bound as they scroll, so each bind re-wires the switch and the button to the current item.
 */
package dhf.lib.home.adapter;

import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.BarrageBean;
import dhf.lib.base.ui.SwitchButton;
import dhf.lib.home.R;

public class D40BarrageAdapter extends BaseQuickAdapter<BarrageBean, BaseViewHolder> {

    private OnD40BarrageListener onD40BarrageListener;

    public D40BarrageAdapter() {
        super(R.layout.item_d40_barrage);
    }

    /**
     * Callbacks for row actions, where isCheck is the switch's new state.
     */
    public interface OnD40BarrageListener {
        void onSwitch(BarrageBean barrageBean, boolean isCheck);

        void onDelete(BarrageBean barrageBean);
    }

    @Override
    protected void convert(BaseViewHolder helper, BarrageBean item) {
        if (item == null) return;
        // Only the first row hides its separator line.
        int position = getItemPosition(item);
        helper.setText(R.id.item_text, item.getContent());
        helper.setGone(R.id.item_line, position == 0);
        SwitchButton sbSwitch = helper.getView(R.id.item_switch);
        Button btnDelete = helper.getView(R.id.item_delete);
        // The old listener is cleared first so that setChecked on a recycled row does not report a
        // change for the previous item.
        sbSwitch.setOnCheckedChangeListener(null);
        // An isShow of 1 means shown, and any other value leaves the switch off.
        sbSwitch.setChecked(item.getIsShow() == 1);
        sbSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onD40BarrageListener != null) {
                onD40BarrageListener.onSwitch(item, isChecked);
            }
        });
        btnDelete.setOnClickListener(v -> {
            if (onD40BarrageListener != null) {
                onD40BarrageListener.onDelete(item);
            }
        });
    }


    /**
     * The lambdas read this field at click time, so a later call also changes the behaviour of
     * rows already bound, and null stops callbacks.
     */
    public void setOnD40BarrageListener(OnD40BarrageListener listener) {
        this.onD40BarrageListener = listener;
    }
}
