/*
 * Shows app dialogs through one shared DialogHelp instance: each call builds a new dialog
 * fragment, sets its texts and button listeners, then shows it on the given FragmentManager.
 * Two-button prompts use TitleContentTwoButtonDialog, with cancel and confirm labels (and usually
 * a tips title) read from string resources through the passed Context. Floating delete prompts use
 * SuspendedDeletionDialog, placed by a location array and a vertical offset. Text entry uses
 * EditTextDialog or EditTransTextDialog. Nothing is kept between calls, so each call adds a fresh
 * dialog even if one is already on screen.
 */
package dhf.lib.base.utils;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import dhf.lib.base.R;
import dhf.lib.base.base.TitleContentTwoButtonDialog;
import dhf.lib.base.dialog.EditTextDialog;
import dhf.lib.base.dialog.EditTransTextDialog;
import dhf.lib.base.dialog.SuspendedDeletionDialog;

/**
 * 弹窗工具
 *
 */
public class DialogHelp {

    /**
     * volatile ensures other threads see the instance assigned in getInstance only after its
     * construction has finished, which the double-checked locking below depends on.
     */
    private volatile static DialogHelp instance;

    private DialogHelp() {
    }

    /**
     * Double-checked locking: the unlocked null test skips the monitor once the instance exists,
     * and the second test inside the lock stops two threads that both saw null from each creating
     * one.
     */
    public static DialogHelp getInstance() {
        if (instance == null) {
            synchronized (DialogHelp.class) {
                if (instance == null) {
                    instance = new DialogHelp();
                }
            }
        }
        return instance;
    }

    /**
     * 对话框
     *
     * @param context       上下文
     * @param content       描述
     * @param onRightButtonClickListener
     */
    public void showDialoginde(FragmentManager manager, Context context, String content, TitleContentTwoButtonDialog.OnRightButtonClickListener onRightButtonClickListener) {
        // The listener passed in drives the right (confirm) button.
        // The left (cancel) button only dismisses.
        TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog();
        dialog.setTitleText(context.getString(R.string.tips));
        dialog.setContentText(content);
        dialog.setLeftText(context.getString(R.string.cancel));
        dialog.setRightText(context.getString(R.string.confirm));
        dialog.setOnLeftButtonClickListener(()->{
            dialog.dismiss();
        });
        dialog.setOnRightButtonClickListener(onRightButtonClickListener);
        // Cancelable, so the user can also close it through the system cancel gestures, not only
        // through the buttons.
        dialog.setCancelable(true);
        // With an empty tag, a FragmentManager lookup by tag cannot single this dialog out.
        dialog.show(manager, "");
    }
    /**
     * Same dialog as the previous overload, but the caller's left listener replaces the
     * dismiss-only lambda, so any dismissal on cancel comes from that listener or from the dialog
     * itself, not from code here.
     */
    public void showDialoginde(FragmentManager manager, Context context, String content, TitleContentTwoButtonDialog.OnLeftButtonClickListener onLeftButtonClickListener,TitleContentTwoButtonDialog.OnRightButtonClickListener onRightButtonClickListener) {
        TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog();
        dialog.setTitleText(context.getString(R.string.tips));
        dialog.setContentText(content);
        dialog.setLeftText(context.getString(R.string.cancel));
        dialog.setRightText(context.getString(R.string.confirm));
        dialog.setOnLeftButtonClickListener(onLeftButtonClickListener);
        dialog.setOnRightButtonClickListener(onRightButtonClickListener);
        dialog.setCancelable(true);
        dialog.show(manager, "");
    }
    /**
     * Lets the caller supply the title instead of the tips resource; the buttons behave as in the
     * first overload.
     */
    public void showDialoginde(FragmentManager manager, Context context, String tips, String content,TitleContentTwoButtonDialog.OnRightButtonClickListener onRightButtonClickListener) {
        TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog();
        dialog.setTitleText(tips);
        dialog.setContentText(content);
        dialog.setLeftText(context.getString(R.string.cancel));
        dialog.setRightText(context.getString(R.string.confirm));
        dialog.setOnLeftButtonClickListener(()->{
            dialog.dismiss();
        });
        dialog.setOnRightButtonClickListener(onRightButtonClickListener);
        dialog.setCancelable(true);
        dialog.show(manager, "");
    }

    /**
     * 删除
     *
     * @param manager
     * @param context
     * @param leftText
     * @param rightText
     * @param onLeftButtonClickListener
     * @param onRightButtonClickListener
     */
    public void showDialogDelte(FragmentManager manager, Context context, String leftText, String rightText, int[] location, int translationY
            , SuspendedDeletionDialog.OnLeftButtonClickListener onLeftButtonClickListener, SuspendedDeletionDialog.OnRightButtonClickListener onRightButtonClickListener) {
        SuspendedDeletionDialog suspendedDeletionDialog=new SuspendedDeletionDialog(location,translationY);
        // The tag is TitleContentTwoButtonDialog's canonical name even though the fragment is a
        // SuspendedDeletionDialog, so findFragmentByTag with that name returns this delete dialog.
        suspendedDeletionDialog.setLeftText(leftText)
                .setRightText(rightText)
                .setOnLeftButtonClickListener(onLeftButtonClickListener)
                .setOnRightButtonClickListener(onRightButtonClickListener)
                .show(manager, TitleContentTwoButtonDialog.class.getCanonicalName());
    }

    /**
     * 删除
     *
     * @param manager
     * @param context
     * @param leftText
     * @param rightText
     * @param onLeftButtonClickListener
     * @param onRightButtonClickListener
     */
    public void showDialogDelte(FragmentManager manager, Context context, String leftText, String rightText, int[] location, int translationY, int draw
            , SuspendedDeletionDialog.OnLeftButtonClickListener onLeftButtonClickListener, SuspendedDeletionDialog.OnRightButtonClickListener onRightButtonClickListener) {
        SuspendedDeletionDialog suspendedDeletionDialog=new SuspendedDeletionDialog(location,translationY);
        // Identical to the overload above except for setDraw(draw), which is added to the same
        // setter chain before the listeners.
        suspendedDeletionDialog.setLeftText(leftText)
                .setRightText(rightText)
                .setDraw(draw)
                .setOnLeftButtonClickListener(onLeftButtonClickListener)
                .setOnRightButtonClickListener(onRightButtonClickListener)
                .show(manager, TitleContentTwoButtonDialog.class.getCanonicalName());
    }

    public void showDialogEdit(FragmentManager manager, String Title, EditTextDialog.OnConfirmListener onConfirmListener) {
        // Passes an empty first string and a fixed 10 as the third argument, the slot that the
        // next overload fills from its max parameter.
        EditTextDialog editTextDialog = new EditTextDialog("", Title, 10);
        editTextDialog.show(manager, "EditTextDialog");
        // The listener is set after show(); this works because DialogFragment.show only commits a
        // transaction, so the dialog is built later, before the user can press confirm.
        editTextDialog.setOnConfirmListener(onConfirmListener);
    }

    public void showDialogEdit(FragmentManager manager,String tips1,String tips2,int max, EditTextDialog.OnConfirmListener onConfirmListener) {
        EditTextDialog editTextDialog = new EditTextDialog(tips1, tips2, max);
        editTextDialog.show(manager, "EditTextDialog");
        editTextDialog.setOnConfirmListener(onConfirmListener);
    }
    public void showDialogEdit(FragmentManager manager, String Title, EditTransTextDialog.OnConfirmListener onConfirmListener) {
        // Takes only a title and shows the dialog under the tag "EditTransTextDialog", just as
        // EditTextDialog is shown under its own name.
        EditTransTextDialog editTextDialog = new EditTransTextDialog(Title);
        editTextDialog.show(manager, "EditTransTextDialog");
        editTextDialog.setOnConfirmListener(onConfirmListener);
    }

    /**
     * 权限检测
     * @param manager
     * @param context
     * @param content
     * @param onRightButtonClickListener
     */
    public void showPermissionsTipsDialog(FragmentManager manager, Context context, String content, TitleContentTwoButtonDialog.OnRightButtonClickListener onRightButtonClickListener) {
        TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog();
        dialog.setTitleText(context.getString(R.string.tips));
        dialog.setContentText(content);
        dialog.setLeftText(context.getString(R.string.cancel));
        dialog.setRightText(context.getString(R.string.confirm));
        // The empty left and dismiss lambdas add no behaviour of their own; whatever closing the
        // dialog does on cancel comes from the dialog class.
        dialog.setOnLeftButtonClickListener(()->{

        });
        dialog.setOnDismissListener(()->{

        });
        dialog.setOnRightButtonClickListener(onRightButtonClickListener);
        // Not cancelable, so back presses and outside taps do not close this permission prompt.
        dialog.setCancelable(false);
        dialog.show(manager, "");

    }

    public void showPermissionsTipsDialog(FragmentManager manager, Context context, String content,TitleContentTwoButtonDialog.OnLeftButtonClickListener onLeftButtonClickListener, TitleContentTwoButtonDialog.OnRightButtonClickListener onRightButtonClickListener) {
        TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog();
        dialog.setTitleText(context.getString(R.string.tips));
        dialog.setContentText(content);
        dialog.setLeftText(context.getString(R.string.cancel));
        dialog.setRightText(context.getString(R.string.confirm));
        dialog.setOnLeftButtonClickListener(()->{

        });
        dialog.setOnDismissListener(()->{

        });
        dialog.setOnRightButtonClickListener(onRightButtonClickListener);
        // This call comes after the empty placeholder lambda above, so the caller's left listener
        // is the last one passed to setOnLeftButtonClickListener.
        dialog.setOnLeftButtonClickListener(onLeftButtonClickListener);
        dialog.setCancelable(false);
        dialog.show(manager, "");

    }
    /**
     * 对话框
     *
     * @param context       上下文
     * @param content       描述
     * @param onRightButtonClickListener
     */
    public void showDialogindeNull(FragmentManager manager, Context context, String content, TitleContentTwoButtonDialog.OnRightButtonClickListener onRightButtonClickListener) {
        // Builds exactly the same dialog as the first showDialoginde overload: tips title,
        // dismiss-only cancel button, cancelable.
        TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog();
        dialog.setTitleText(context.getString(R.string.tips));
        dialog.setContentText(content);
        dialog.setLeftText(context.getString(R.string.cancel));
        dialog.setRightText(context.getString(R.string.confirm));
        dialog.setOnLeftButtonClickListener(()->{
            dialog.dismiss();
        });
        dialog.setOnRightButtonClickListener(onRightButtonClickListener);
        dialog.setCancelable(true);
        dialog.show(manager, "");
    }
}
