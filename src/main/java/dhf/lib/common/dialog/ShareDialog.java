/*
 * Shows a grid of share targets in a dialog and reports which one is tapped. The Builder puts a
 * list and a listener straight into the dialog before it is shown. onCreateView lays the list out
 * in one row and hooks up item taps and the cancel button. onDismiss tells the listener the dialog
 * has closed, whichever way it closed.
 */
package dhf.lib.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.common.R;
import dhf.lib.common.adapter.ShareAdapter;

/**
 * 分享方式选择
 */
public class ShareDialog extends BaseDialogFragment {
    private List<ShareAdapter.ShareBean> shareWays = new ArrayList<>();
    private ShareListener listener;

    /** 微信好友与朋友圈 */
    public static List<ShareAdapter.ShareBean> createShareWays(Context context) {
        List<ShareAdapter.ShareBean> list = new ArrayList<>();
        list.add(new ShareAdapter.ShareBean(1, context.getString(R.string.share_wechat_friend), R.drawable.ic_share_way));
        list.add(new ShareAdapter.ShareBean(2, context.getString(R.string.share_wechat_moments), R.drawable.ic_share_way));
        return list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_share_way);
        // One column per entry puts every target on a single row. max(1, …) keeps the span count
        // at least 1, since GridLayoutManager rejects 0 when the list is empty.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, shareWays.size())));
        ShareAdapter adapter = new ShareAdapter(shareWays);
        // The adapter position indexes the same list the adapter was built from, so the listener
        // receives the tapped bean before the dialog closes.
        adapter.setOnItemClickListener((a, v, position) -> {
            if (listener != null) {
                listener.onShareWay(shareWays.get(position));
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        // Cancel closes without onShareWay; only onDismiss reaches the listener.
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface ShareListener {
        void onShareWay(ShareAdapter.ShareBean bean);

        void onDismiss();
    }

    public static class Builder {
        private final ShareDialog dialog = new ShareDialog();

        /**
         * Replaces the default empty list. The adapter later shows this same list object.
         */
        public Builder setShareWays(List<ShareAdapter.ShareBean> shareWays) {
            dialog.shareWays = shareWays;
            return this;
        }

        public Builder setListener(ShareListener listener) {
            dialog.listener = listener;
            return this;
        }

        public ShareDialog builder() {
            return dialog;
        }
    }
}
