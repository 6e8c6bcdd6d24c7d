/*
 * Shows chat-style transcript rows, each given as one SpannableStringBuilder whose text begins
 * with a speaker label and a colon. convert strips the label and puts text that starts with "我方:"
 * in the right container, and all other text in the left one. LoadMoreModule adds the library's
 * load-more support.
 */
package dhf.lib.trans.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.trans.R;

//文本列表
public class RecordTextViewListAdapter extends BaseQuickAdapter<SpannableStringBuilder, BaseViewHolder> implements LoadMoreModule {
    public RecordTextViewListAdapter() {
        super(R.layout.item_record_text_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpannableStringBuilder spannableStringBuilder) {
        // Keeps everything after the first ':'; with no ':', indexOf gives -1, so the whole text
        // is kept.
        SpannableStringBuilder sp = SpannableStringBuilder.valueOf(spannableStringBuilder.subSequence(spannableStringBuilder.toString().indexOf(":") + 1, spannableStringBuilder.length()));
        // Found before the trims below, which only cut characters from the end.
        int restIndex = sp.toString().indexOf(":");
        // Each check cuts the last character, whatever it is, so two characters can go: "a\nb\n"
        // becomes "a\nb" and then "a\n".
        if (sp.toString().indexOf("\n") > 0) {
            //如果出现换行，删除末尾一个字符
            sp.delete(sp.length() - 1, sp.length());
        }
        if (sp.toString().lastIndexOf("\n") > 0) {
            //如果出现换行，删除末尾一个字符
            sp.delete(sp.length() - 1, sp.length());
        }
        if (spannableStringBuilder.toString().startsWith("我方:")) {
            // On right-side rows, white text spans the whole kept part.
            sp.setSpan(
                    new ForegroundColorSpan(getContext().getColor(R.color.white)),
                    0,
                    sp.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前景色
            holder.setText(R.id.content_right, sp);
            holder.setGone(R.id.cl_left_container, Boolean.TRUE);
            holder.setVisible(R.id.cl_right_container, Boolean.TRUE);
        } else {
            // Left rows turn the second ':' into a blank-line break. Trace: "对方:Hi:你好\n" is kept
            // as "Hi:你好\n", trimmed to "Hi:你好", then becomes "Hi\n \n你好".
            if (restIndex != -1) {
                sp.replace(restIndex, restIndex + 1, "\n \n");
            }
            holder.setText(R.id.content_left, sp);
            holder.setGone(R.id.cl_right_container, Boolean.TRUE);
            holder.setVisible(R.id.cl_left_container, Boolean.TRUE);
        }
    }

    public int getPostion(String siggleInfoafasdfasdf) {
        for (int postion = 0; postion < getData().size(); postion++) {
        }
        return 0;
    }

    public void notif(String caeat) {
        HandlerHelper.post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(getPostion(caeat));
            }
        });
    }
}
