/*
 * Shows the equalizer modes from a list of EqInfo, each with a name from the eq_mode_list array, a
 * picture for modes 0 to 6, and a button marked as in use for the row matching selectMode. Mode 6
 * is the custom mode. When it is selected and isShow is set, binding it opens a confirmation
 * dialog whose buttons click the row's cancel and ok views. Those clicks either restore
 * oldSelectMode or keep mode 6, and select rebinds every row. The view fields are shared by all
 * rows and hold the views of the most recently bound row.
 */
package dhf.lib.home.adapter;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jieli.bluetooth.bean.device.eq.EqInfo;

import dhf.lib.base.dialog.CustomDialog;
import dhf.lib.home.R;

import java.util.List;

public final class EqModeAdapter extends BaseQuickAdapter<EqInfo, BaseViewHolder> {
    private static final String TAG = "EqModeAdapter";
    /**
     * When true, the next bind of the selected custom row opens the dialog, and both cancel and ok
     * reset it to false.
     */
    boolean isShow = false;
    /**
     * Mode value of the row shown as in use, which each row compares with its EqInfo mode.
     */
    public int selectMode = 0;

    /**
     * Mode restored when the custom dialog is cancelled; setOldSelectMode copies selectMode into
     * it.
     */
    public int oldSelectMode = 0;
    public View cancelView;
    public RelativeLayout rlcheckItem;
    /**
     * Set from outside through setRlCheck. Cancel shows it and ok hides it, so it must be set
     * before either click on the custom row.
     */
    public RelativeLayout rlCheck;
    public View okView;

    public int getOldSelectMode() {
        return oldSelectMode;
    }

    public void setOldSelectMode() {
        oldSelectMode=selectMode;
    }

    public EqModeAdapter(List<EqInfo> data) {
        super(R.layout.item_eq_mode, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EqInfo item) {
        // The mode doubles as the array index, so it must lie within eq_mode_list.
        holder.setText(R.id.tv_eq_mode_name, getModeName(item.getMode()));
        ImageView modeImageView = holder.getView(R.id.iv_eq_mode_bmp);
        rlcheckItem=holder.getView(R.id.rl_check_item);
        cancelView = holder.getView(R.id.tv_cancel);
        okView = holder.getView(R.id.tv_ok);
        // Modes outside 0 to 6 get no picture set here.
        switch (item.getMode()) {
            case 0:
                modeImageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.home_eq_image_nature));
                break;
            case 1:
                modeImageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.home_eq_image_rock));
                break;
            case 2:
                modeImageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.home_eq_image_fashionable));
                break;
            case 3:
                modeImageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.home_eq_image_sutra));
                break;
            case 4:
                modeImageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.home_eq_image_jazz));
                break;
            case 5:
                modeImageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.home_eq_image_village));
                break;
            case 6:
                modeImageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.home_eq_image_custom));
                break;
        }

        TextView btnSelectMode = holder.findView(R.id.tv_eq_mode_select);
        if (btnSelectMode != null) {
            if (item.getMode() == selectMode) {
                // Mode 6 is the custom mode, which may need the confirmation dialog
                if (item.getMode() == 6) {
                    // The dialog opens only if isShow is true at bind time; otherwise the check
                    // item view is hidden.
                    shwoDialog(isShow);
                    btnSelectMode.setSelected(true);
                    btnSelectMode.setText(R.string.text_using);
                    btnSelectMode.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_light_sub));
                } else {
                    btnSelectMode.setSelected(true);
                    btnSelectMode.setText(R.string.text_using);
                    btnSelectMode.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_light_sub));

                }
            } else {
                btnSelectMode.setSelected(false);
                btnSelectMode.setText(R.string.text_use);
                btnSelectMode.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_title));
                // Rows that are not selected also hide the check item view through
                // shwoDialog(false).
                shwoDialog(false);
            }

        }
        cancelView.setOnClickListener(v-> {
            if (item.getMode()==6){
                isShow=false;
                shwoDialog(false);

                rlCheck.setVisibility(View.VISIBLE);
                // Reverting rebinds the whole list with the previous selection.
                select(oldSelectMode);
            }
        });

        okView.setOnClickListener(v-> {
            if (item.getMode()==6){
                isShow=false;
                shwoDialog(false);
                rlCheck.setVisibility(View.GONE);
                // Selecting mode 6 rebinds all rows, so the custom row then shows as in use.
                select(item.getMode());
            }
            // Updates this row's button at once from the new selectMode instead of waiting for the
            // rebind.
            if (item.getMode() == selectMode) {
                btnSelectMode.setSelected(true);
                btnSelectMode.setText(R.string.text_using);
                btnSelectMode.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_light_sub));
            } else {
                btnSelectMode.setSelected(false);
                btnSelectMode.setText(R.string.text_use);
                btnSelectMode.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_title_sub1));
                shwoDialog(false);
            }

        });
    }
    public void select(int selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public String getModeName(int mode) {
        // Reads the array on each call, and an index outside it throws
        // ArrayIndexOutOfBoundsException.
        return getContext().getResources().getStringArray(R.array.eq_mode_list)[mode];
    }

    @Override
    protected void setOnItemClick(View v, int position) {
        // The superclass handles the click first; afterwards the clicked row's button loses its
        // selected look until the next bind.
        super.setOnItemClick(v, position);
        TextView btnSelectMode = v.findViewById(R.id.tv_eq_mode_select);
        btnSelectMode.setSelected(false);
    }
    public void shwoDialog(Boolean isShow) {
        if (isShow){
            // The dialog captures the current cancel and ok views, so its buttons act on them even
            // if the fields change later.
            final View dialogCancelView = cancelView;
            final View dialogOkView = okView;
            CustomDialog.showCustomDialog(getContext(),
                    getContext().getString( R.string.ios_string_518), null, null,
                    null, null, new CustomDialog.OnClickListener() {
                        @Override
                        public void onCancelClick(View view) {
                            dialogCancelView.performClick();
                        }

                        @Override
                        public void onConfirmClick(View view) {
                            dialogOkView.performClick();
                        }
                    });
        }else {
            // With isShow false, the check item view of the last bound row is hidden.
            rlcheckItem.setVisibility(View.GONE);
        }

    }

    /**
     * Call this before select or a rebind so that the custom row opens the dialog when it is
     * bound.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public void setRlCheck(RelativeLayout rlcheckitem) {
        rlCheck=rlcheckitem;
    }

    public int getSelectMode() {
        return this.selectMode ;
    }

    public void setSelectMode(int i) {
        this.selectMode =i ;
    }
}
