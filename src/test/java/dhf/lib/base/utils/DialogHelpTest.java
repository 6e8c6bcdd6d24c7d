/*
 * Drives the shared confirmation dialogs inside a bare FragmentActivity under Robolectric: each
 * dialog is opened, found among the activity's fragments, its buttons clicked by id, and the
 * callbacks recorded in a list. The first test covers DialogHelp.showDialoginde and both
 * CustomDialog layouts, one button or two. The second covers SingleDialogManager, which must
 * ignore a second show while a prompt is open and reset its show flag once the prompt is
 * dismissed.
 */
package dhf.lib.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.R;
import dhf.lib.base.dialog.CustomDialog;
import dhf.lib.base.dialog.OneClickDialog;
import dhf.lib.base.manager.SingleDialogManager;

/** The confirm dialogs screens open through DialogHelp and CustomDialog: which button calls back, and that tapping closes. */
@RunWith(RobolectricTestRunner.class)
public class DialogHelpTest {

    /**
     * Idles the main looper first so pending fragment transactions commit, then returns the first
     * DialogFragment still added, or null once every dialog has gone.
     */
    private static DialogFragment shown(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private static void tap(DialogFragment dialog, int id) {
        // requireView throws when the dialog has no view, so call this only on a dialog that shown
        // returned.
        dialog.requireView().findViewById(id).performClick();
    }

    @Test
    public void confirmCallsBackCancelOnlyCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();

        DialogHelp.getInstance().showDialoginde(activity.getSupportFragmentManager(), activity, "Delete it?", () -> calls.add("confirm"));
        DialogFragment dialog = shown(activity);
        assertEquals("Delete it?", ((TextView) dialog.requireView().findViewById(R.id.tv_content_base)).getText().toString());
        // The left button cancels: the dialog closes and the confirm callback does not run, so the
        // list stays empty.
        tap(dialog, R.id.btn_left_base);
        assertNull(shown(activity));
        assertEquals(List.of(), calls);

        DialogHelp.getInstance().showDialoginde(activity.getSupportFragmentManager(), activity, "Delete it?", () -> calls.add("confirm"));
        // The right button confirms, runs the callback once and closes the dialog.
        tap(shown(activity), R.id.btn_right_base);
        assertNull(shown(activity));
        assertEquals(List.of("confirm"), calls);

        // CustomDialog: with a single-button text only that button shows, and it confirms
        CustomDialog.showCustomDialog(activity, "Trial", "Try it for free", null, null, "Start", view -> calls.add("start"));
        dialog = shown(activity);
        // Passing a single-button text ("Start") hides the left button and puts that text on the
        // right one.
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.btn_left_base).getVisibility());
        assertEquals("Start", ((TextView) dialog.requireView().findViewById(R.id.btn_right_base)).getText().toString());
        tap(dialog, R.id.btn_right_base);
        // The list keeps the earlier "confirm", so after this tap it holds two entries.
        assertEquals(List.of("confirm", "start"), calls);

        // without it: cancel and confirm, each to its own callback
        CustomDialog.showCustomDialog(activity, "Reset EQ?", null, null, null, null, new CustomDialog.OnClickListener() {
            @Override
            public void onConfirmClick(View view) {
                calls.add("ok");
            }

            @Override
            public void onCancelClick(View view) {
                calls.add("cancel");
            }
        });
        dialog = shown(activity);
        // A null content hides the content text view rather than showing an empty line.
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.tv_content_base).getVisibility());
        // The left button reaches onCancelClick of the two-method listener and closes the dialog.
        tap(dialog, R.id.btn_left_base);
        assertNull(shown(activity));
        assertEquals(List.of("confirm", "start", "cancel"), calls);
    }

    /** The app-wide prompt (e.g. "allow the floating window") shows once over the current screen until it is answered. */
    @Test
    @Config(application = BaseApplication.class)
    public void singlePromptShowsOnceOverTheCurrentScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        OneClickDialog.OnClickListenerImpl listener = new OneClickDialog.OnClickListenerImpl() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                calls.add("confirm");
                // Dismissal goes through the manager here, and the last assertion expects the
                // manager's show flag back at false afterwards.
                SingleDialogManager.getInstance().dismissDialog();
            }
        };
        SingleDialogManager.getInstance().showDialog(R.string.tips, listener);
        // A second request while the first prompt is showing is dropped, hence exactly one
        // fragment below.
        SingleDialogManager.getInstance().showDialog(R.string.tips, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        DialogFragment dialog = shown(activity);
        // The one-button prompt hides the left button, so only confirm is offered.
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.btn_left_base).getVisibility());

        tap(dialog, R.id.btn_right_base);
        assertNull(shown(activity));
        assertEquals(List.of("confirm"), calls);
        // show is read directly as a field; false means the manager no longer counts a prompt as
        // open.
        assertEquals(false, SingleDialogManager.getInstance().show);
    }
}
