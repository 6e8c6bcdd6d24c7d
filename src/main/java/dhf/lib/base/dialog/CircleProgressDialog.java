/*
 * A progress dialog built on a plain Dialog. The constructor inflates the layout, clears the
 * window background, turns off cancelling, sets the title and 0%, and then shows itself. After
 * that, callers only push updates through setProgress and setTitle, and they must close the dialog
 * themselves.
 */
package dhf.lib.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;
import android.widget.TextView;

import dhf.lib.base.R;

/**
 * 上传进度弹窗：创建即显示，不可取消
 */
public class CircleProgressDialog extends Dialog {
    private final TextView titleView;
    private final ProgressBar progressBar;
    private final TextView progressView;

    public CircleProgressDialog(Context context, String title) {
        super(context);
        setContentView(R.layout.dialog_circle_progress_base);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back press cannot close it; dismiss() has to be called.
        setCancelable(false);
        titleView = findViewById(R.id.tv_progress_title_base);
        progressBar = findViewById(R.id.pb_progress_base);
        progressView = findViewById(R.id.tv_progress_base);
        setTitle(title);
        setProgress(0);
        show();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** @param progress 百分比 0~100 */
    public void setProgress(float progress) {
        // The float is rounded half up for both the bar and the label, e.g. 42.6 gives 43 and the
        // text "43%". Values outside 0 to 100 are passed on without clamping.
        progressBar.setProgress(Math.round(progress));
        progressView.setText(Math.round(progress) + "%");
    }

    /** 进度条部分的显示状态 */
    public void setProgressRelVisibility(int visibility) {
        findViewById(R.id.rel_progress_base).setVisibility(visibility);
    }
}
