/*
 * Shows a list of languages, narrowed to entries whose transcript value is 3, and lets the user
 * pick a left (source) and a right (target) language. The chosen pair is saved through CacheUtil
 * and TranslateHelp. The list arrives through the view model's LiveData and is re-applied on every
 * resume. Left and right indices are kept here and pushed into the adapter, and the adapter draws
 * the highlights from them. isSrc decides which side a list tap changes. The two labels switch
 * isSrc, and the swap button exchanges the two sides. The listener receives 1 after a pick
 * completes a pair and 0 after a swap.
 */
package dhf.lib.trans.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.utils.AreaUtils;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.RecordCheckLanungTranslatehAdapter;
import dhf.lib.trans.databinding.RecordGroupViewpageBinding;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.listener.OnOptionChooseListener;
import dhf.lib.trans.viewModel.RecordTapeViewModel;

import java.util.ArrayList;
import java.util.List;

public class RecordTranslateFragment extends MyBaseFragment<RecordGroupViewpageBinding, RecordTapeViewModel> {
    /**
     * Last list delivered by the view model, kept so onResume can rebuild from it; while it is
     * still null, initTransData does nothing.
     */
    List<TransLanguagesBean> translateTextBeans;
    /**
     * True while the left label is active, so list taps set leftPosition; when false they set
     * rightPosition. It starts false, so the right side is active first.
     */
    boolean isSrc = false;
    /**
     * Indices into filterFan, which is the adapter's data; -1 means that side has no selection
     * yet.
     */
    int leftPosition = -1, rightPosition = -1;
    /**
     * Time in milliseconds of the last accepted swap, used for the 3000 ms throttle on
     * ivTransition.
     */
    private long clickTime = 0;
    /**
     * Reused buffer that initTransData clears and refills on each call before handing it to the
     * adapter.
     */
    private final List<TransLanguagesBean> filterFan = new ArrayList<>();

    RecordCheckLanungTranslatehAdapter transAdapter;
    OnOptionChooseListener mListener;
    /**
     * Passed to the adapter and used as the key for every CacheUtil write, so each type keeps its
     * own saved pair.
     */
    int type;

    /**
     * With this constructor, type keeps Java's default of 0.
     */
    public RecordTranslateFragment() {
    }

    public RecordTranslateFragment(int type) {
        this.type = type;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.record_group_viewpage;
    }

    @Override
    public void initData() {
        super.initData();
        // initUI creates transAdapter; until it exists, initTransData skips its work.
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("RecordTranslateFragment onResume");
        // Rebuilds from the saved list so the labels and selection are drawn again when the
        // fragment comes back into view.
        initTransData(translateTextBeans);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.transLanguagesMLD.observe(getViewLifecycleOwner(), translateTextBeans -> {
            this.translateTextBeans = translateTextBeans;
            initTransData(translateTextBeans);
        });
    }

    /**
     * Rebuilds the labels and selection from a list. It blanks both labels, filters the list into
     * filterFan, and asks the adapter which entries are the current left and right choices. It
     * then fills each label with title plus area and scrolls to the active side. The positions are
     * only overwritten when an entry matches, so a side with no match keeps its earlier index.
     */
    private void initTransData(List<TransLanguagesBean> list) {
        if (list != null && !list.isEmpty()) {
            if (transAdapter != null) {
                binding.tvLeft.setText("");
                binding.tvRight.setText("");
                filterFan.clear();
                for (TransLanguagesBean translateTextBean : list) {
                    // Only entries whose getTranscript() returns exactly 3 are offered in the
                    // list.
                    if (translateTextBean.getTranscript() == 3) {
                        filterFan.add(translateTextBean);
                    }
                }

                transAdapter.setList(filterFan);

                // When several entries match the same side, the last matching index wins; each
                // match also triggers a scroll, and the final scroll below overrides them.
                for (int i = 0; i < filterFan.size(); i++) {
                    TransLanguagesBean transLanguagesBean = filterFan.get(i);
                    if (transAdapter.isLeftSelection(transLanguagesBean)) {
                        leftPosition = i;
                        transAdapter.setLeftPosition(leftPosition);
                        scrollToPosition(leftPosition);
                    }

                    if (transAdapter.isRightSelection(transLanguagesBean)) {
                        rightPosition = i;
                        transAdapter.setRightPosition(rightPosition);
                        scrollToPosition(rightPosition);
                    }
                }

                if (leftPosition != -1) {
                    TransLanguagesBean transLanguagesBean = filterFan.get(leftPosition);
                    String tvString = transLanguagesBean.getTitle() + transLanguagesBean.getArea();
                    binding.tvLeft.setText(tvString);
                }

                if (rightPosition != -1) {
                    TransLanguagesBean transLanguagesBean = filterFan.get(rightPosition);
                    String tvString = transLanguagesBean.getTitle() + transLanguagesBean.getArea();
                    binding.tvRight.setText(tvString);
                }

                setBackgroud(isSrc);
                // Jumps straight to the active side's index without the centring done by
                // scrollToPosition(int).
                binding.rgChooseView.scrollToPosition(isSrc ? leftPosition : rightPosition);
                transAdapter.setSrc(isSrc);
                transAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Scrolls so the item sits about two rows below the top, clamped at both ends. With 20 items,
     * position 2 scrolls to 0, position 10 scrolls to 8, and position 18 (18 >= 17) scrolls to 19.
     * With an empty list it does nothing.
     */
    private void scrollToPosition(int position) {
        if (filterFan.isEmpty()) {
            return;
        }
        if (position < 3) {
            binding.rgChooseView.scrollToPosition(0);
        } else if (position >= filterFan.size() - 3) {
            binding.rgChooseView.scrollToPosition(filterFan.size() - 1);
        } else {
            binding.rgChooseView.scrollToPosition(position - 2);
        }
    }

    private void initUI() {
        //左右语种选择
        transAdapter = new RecordCheckLanungTranslatehAdapter(type);
        binding.rgChooseView.setAdapter(transAdapter);
        binding.clickView.setVisibility(View.VISIBLE);
        binding.rgChooseView.setLayoutManager(new LinearLayoutManager(getContext()));
        // position is an index into the adapter's data, which is the same index space as
        // leftPosition and rightPosition.
        transAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 左右两侧不能选同一种语言
            if (isSrc) {
                // A tap on the item already chosen for the other side is ignored, and nothing is
                // redrawn.
                if (rightPosition == position) {
                    return;
                }
                leftPosition = position;
            } else {
                if (leftPosition == position) {
                    return;
                }
                rightPosition = position;
            }

            // Both indices are pushed to the adapter after every tap because the adapter draws its
            // highlights from its own copies of them.
            transAdapter.setLeftPosition(leftPosition);
            transAdapter.setRightPosition(rightPosition);
            transAdapter.notifyDataSetChanged();
            // The right label is updated even when no left language is chosen yet.
            if (rightPosition != -1) {
                TransLanguagesBean rightBean = transAdapter.getData().get(rightPosition);
                binding.tvRight.setText(rightBean.getTitle() + rightBean.getArea());
            }
            // Without a left choice there is no pair, so nothing is saved.
            if (leftPosition == -1) {
                return;
            }
            TransLanguagesBean transLanguagesBean = transAdapter.getData().get(leftPosition);
            String tvString = transLanguagesBean.getTitle() + transLanguagesBean.getArea();
            binding.tvLeft.setText(tvString);

            // The pair is stored and the listener told only when both sides are set and a
            // listener exists.
            if (rightPosition != -1) {
                if (mListener != null) {
                    TransLanguagesBean transRight = transAdapter.getData().get(rightPosition);

                    // On a mainland-China region the plain code is used, otherwise the area code.
                    // This choice feeds TranslateHelp and the cached code pair, while
                    // setTranslateId below always uses getCode().
                    String targetCode = AreaUtils.isChineseMainlandByCode() ? transLanguagesBean.getCode() : transLanguagesBean.getAreaCode();
                    String targetTitle = transLanguagesBean.getTitle() + transLanguagesBean.getArea();
                    String translateCode = AreaUtils.isChineseMainlandByCode() ? transRight.getCode() : transRight.getAreaCode();
                    String translateContent = transRight.getTitle() + transRight.getArea();
                    // The display string is left title+area, an arrow, then right title+area. The
                    // code strings join the two codes with a comma. All writes are keyed by type.
                    CacheUtil.setTranslate(targetTitle + "→" + translateContent, type);
                    CacheUtil.setTranslateCode(targetCode + "," + translateCode, type);
                    TranslateHelp.getInstance().setTargetLanguage(targetCode, translateCode);
                    CacheUtil.setTranslateId(transLanguagesBean.getCode() + "," + transRight.getCode(), type);
                    mListener.onSelected(1);
                }

            }
        });

        // Makes the left side active. This path scrolls directly to leftPosition, while the right
        // label uses the clamped scrollToPosition(int).
        binding.tvLeft.setOnClickListener(v -> {
            isSrc = true;
            transAdapter.setSrc(isSrc);
            setBackgroud(isSrc);

            binding.rgChooseView.scrollToPosition(leftPosition);
            transAdapter.notifyDataSetChanged();

        });

        binding.tvRight.setOnClickListener(v -> {
            isSrc = false;
            transAdapter.setSrc(isSrc);
            setBackgroud(isSrc);

            scrollToPosition(rightPosition);
            transAdapter.notifyDataSetChanged();
        });

        // Exchanges source and target, then saves the new pair in the same way as a completed
        // pick.
        binding.ivTransition.setOnClickListener(view -> {

            // Taps within 3000 ms of the last accepted swap only show a toast; clickTime is
            // updated only when a swap is allowed through.
            if ((System.currentTimeMillis() - clickTime) < 3000) {
                ToastUtils.showShort(getString(R.string.error_code_200416));
                return;
            }
            clickTime = System.currentTimeMillis();
            // A swap needs both sides chosen; otherwise the tap is accepted but changes nothing.
            if (rightPosition != -1 && leftPosition != -1) {
                // The swapped indices are read back from the adapter, which holds the values last
                // pushed by this fragment.
                leftPosition = transAdapter.getRightPosition();
                rightPosition = transAdapter.getLeftPosition();

                TransLanguagesBean languagesLeftBean = transAdapter.getData().get(leftPosition);
                TransLanguagesBean languagesRightBean = transAdapter.getData().get(rightPosition);

                String tvString = languagesLeftBean.getTitle() + languagesLeftBean.getArea();
                binding.tvLeft.setText(tvString);

                String rString = languagesRightBean.getTitle() + languagesRightBean.getArea();
                binding.tvRight.setText(rString);

                String targetCode = AreaUtils.isChineseMainlandByCode() ? languagesLeftBean.getCode() : languagesLeftBean.getAreaCode();
                String targetTitle = languagesLeftBean.getTitle() + languagesLeftBean.getArea();
                String translateCode = AreaUtils.isChineseMainlandByCode() ? languagesRightBean.getCode() : languagesRightBean.getAreaCode();
                String translateContent = languagesRightBean.getTitle() + languagesRightBean.getArea();
                CacheUtil.setTranslate(targetTitle + "→" + translateContent, type);
                CacheUtil.setTranslateCode(targetCode + "," + translateCode, type);
                TranslateHelp.getInstance().setTargetLanguage(targetCode, translateCode);
                CacheUtil.setTranslateId(languagesLeftBean.getCode() + "," + languagesRightBean.getCode(), type);

                transAdapter.setLeftPosition(leftPosition);
                transAdapter.setRightPosition(rightPosition);
                transAdapter.notifyDataSetChanged();
                // Scrolls to whichever side is active after the swap, so the highlighted row stays
                // visible.
                scrollToPosition(isSrc ? leftPosition : rightPosition);
                mListener.onSelected(0);
            }
        });
    }

    /**
     * true highlights the left label with the purple selector and greys the right one; false does
     * the reverse. Both labels are restyled on every call.
     */
    public void setBackgroud(boolean isA) {
        if (isA) {
            binding.tvLeft.setBackgroundResource(R.drawable.bg_btn_purple_whitw_selector);
            binding.tvLeft.setTextColor(getResources().getColor(R.color.color_selector_white_main));
            binding.tvRight.setBackgroundResource(R.drawable.shape_grey_radius5);
            binding.tvRight.setTextColor(getResources().getColor(R.color.color_text_title));
        } else {
            binding.tvLeft.setBackgroundResource(R.drawable.shape_grey_radius5);
            binding.tvLeft.setTextColor(getResources().getColor(R.color.color_text_title));
            binding.tvRight.setBackgroundResource(R.drawable.bg_btn_purple_whitw_selector);
            binding.tvRight.setTextColor(getResources().getColor(R.color.color_selector_white_main));
        }
    }

    /**
     * Until a listener is set, a pick updates the labels but saves no pair.
     */
    public void setOnOptionChooseListener(OnOptionChooseListener linstener) {
        this.mListener = linstener;
    }

}
