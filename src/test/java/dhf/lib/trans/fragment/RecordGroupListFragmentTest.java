/*
 * Drives the record groups page in ContentActivity through a whole create, rename and delete
 * cycle. After each step it waits until the adapter shows what the backend returned. The helpers
 * run pending main-thread work before they look up dialogs or rows, because dialogs appear through
 * fragment transactions and rows exist only after layout.
 */
package dhf.lib.trans.fragment;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.TitleContentTwoButtonDialog;
import dhf.lib.base.bean.TranslateGroupListBean;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.GroupRecordListAdapter;

/** Managing record groups: create, rename and delete, each kept by the backend. */
@RunWith(RobolectricTestRunner.class)
public class RecordGroupListFragmentTest {

    /**
     * Returns group titles in adapter order, compared as a whole list after each step.
     */
    private static List<String> titles(GroupRecordListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (TranslateGroupListBean bean : adapter.getData()) {
            titles.add(bean.getTitle());
        }
        return titles;
    }

    private static Fragment dialog(Fragment page, String tag) {
        // Runs queued work so a dialog that was just shown is attached before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return page.getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Types into the edit dialog's input and presses its right button to confirm.
     */
    private static void enter(Fragment page, String text) {
        Fragment edit = dialog(page, "EditTextDialog");
        ((EditText) edit.requireView().findViewById(dhf.lib.base.R.id.et_input_base)).setText(text);
        edit.requireView().findViewById(dhf.lib.base.R.id.btn_right_base).performClick();
    }

    private static void longPressFirst(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        // A fixed layout makes the list bind its first row so that row can be pressed.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
    }

    @Test
    public void groupsAreCreatedRenamedAndDeleted() throws Exception {
        // This test has a backend of its own, stopped in finally even when a step fails.
        BackendTestSupport support = new BackendTestSupport();
        try {
            BackendTestSupport.login("13500000004", "pw");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
            intent.putExtra("fragment_tag", RecordGroupListFragment.class.getCanonicalName());
            ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
            Fragment page = activity.getSupportFragmentManager().findFragmentById(dhf.lib.base.R.id.fl_container_base);
            RecyclerView list = page.requireView().findViewById(R.id.group_record_recyclerview);
            GroupRecordListAdapter adapter = (GroupRecordListAdapter) list.getAdapter();

            // The top bar's right button opens the edit dialog for a new group.
            page.requireView().findViewById(R.id.tv_topbar_right).performClick();
            enter(page, "Work");
            // The list equals exactly Work, so the account had no groups before this step.
            waitUntil(() -> titles(adapter).equals(List.of("Work")));

            // long press: rename (left) or delete (right, after a confirmation)
            longPressFirst(list);
            dialog(page, TitleContentTwoButtonDialog.class.getCanonicalName()).requireView().findViewById(dhf.lib.base.R.id.btn_left_base).performClick();
            enter(page, "Trips");
            waitUntil(() -> titles(adapter).equals(List.of("Trips")));

            longPressFirst(list);
            dialog(page, TitleContentTwoButtonDialog.class.getCanonicalName()).requireView().findViewById(dhf.lib.base.R.id.btn_right_base).performClick();
            // The confirmation dialog is found by an empty tag, and its right button deletes the
            // group.
            dialog(page, "").requireView().findViewById(dhf.lib.base.R.id.btn_right_base).performClick();
            waitUntil(() -> adapter.getData().isEmpty());
        } finally {
            support.stop();
        }
    }
}
