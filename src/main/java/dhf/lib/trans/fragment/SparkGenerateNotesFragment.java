/*
 * Generates meeting notes from a transcript with an LLM through the view model and streams each
 * result chunk into tvRecordResult. initData reads the record and transcript from the arguments
 * and asks for a prompter with getAiPrompter(1). The prompter's LiveData then starts sparkNotes,
 * and the confirm button starts it again later. Chunks accumulate in a shared StringBuilder. When
 * the final chunk arrives, the runnable saves the text to a file and posts it on the GENERATENOTES
 * bus. startHandler and stopHandler are paired around each run.
 */
package dhf.lib.trans.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.AiPrompterBean;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.utils.AppUtil;
import dhf.lib.base.utils.CommonUtils;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.StringUtils;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.FragmentRecordNotesBinding;
import dhf.lib.trans.utils.SparkHelp;
import dhf.lib.trans.viewModel.SparkGenerateNotesViewModel;

/**
 * 讯飞星火 生成纪要
 */
public class SparkGenerateNotesFragment extends MyBaseFragment<FragmentRecordNotesBinding, SparkGenerateNotesViewModel> {
    /**
     * Prompter delivered by aiPrompterBeanMutableLiveData; while it is null, the confirm button
     * shows loading but sends no request.
     */
    AiPrompterBean AiPrompterBean;
    /**
     * Transcript sent to sparkNotes, read from "key_record_content" with "" as the default.
     */
    String content;
    RecordBean recordBean;

    public static final String KEY_RECORD_CONTENT = "key_record_Translate_content";

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record_notes;
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments or a RecordBean there is nothing to summarise, so the host activity is
        // closed.
        if (getArguments() == null) {
            requireActivity().finish();
            return;
        }

        recordBean = (RecordBean) getArguments().getSerializable("key_record_Translate_BEAN");
        if (recordBean == null) {
            requireActivity().finish();
            return;
        }
        initUi();
        initOnClickListener();
        binding.tvRecordResult.setMovementMethod(new ScrollingMovementMethod());
        // Started here and stopped by the end runnable, by the error callback or in onDestroy.
        viewModel.startHandler();
        content = getArguments().getString("key_record_content", "");

        // The reply arrives in the aiPrompterBeanMutableLiveData observer, which starts
        // generation.
        viewModel.getAiPrompter(1);
    }

    /**
     * Buffer that streamed chunks are appended to. It is created in initUi, which runs before any
     * request is made.
     */
    StringBuilder stringBuilder;

    public void initUi() {
        stringBuilder = new StringBuilder();
        binding.viewTopbar.tvTopbarTitle.setText(R.string.text_spark_generate_notes);
        binding.viewTopbar.tvTopbarRight.setVisibility(View.GONE);
        binding.viewTopbar.tvTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases SparkHelp before closing the activity.
                SparkHelp.getInstance().onDestroy();
                requireActivity().finish();
            }
        });

        // Copies the generated text, or shows a toast when it is empty.
        binding.ivOriginalRecord.setOnClickListener(view -> {
            if (StringUtils.isEmpty(binding.tvRecordResult.getText().toString())) {
                ToastUtils.showShort(getString(R.string.text_none_text));
            } else {
                CommonUtils.copyToClipboard(requireContext(), binding.tvRecordResult.getText().toString());
            }
        });
    }

    public void initOnClickListener() {
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tvConfirm.setVisibility(View.GONE);
                binding.ivLoading.setVisibility(View.VISIBLE);
                viewModel.startHandler();
                // Clears the shared buffer so the new run does not append to the previous notes.
                stringBuilder.replace(0, stringBuilder.length(), "");
                binding.tvRecordResult.setText(stringBuilder);
                if (AiPrompterBean != null) {
                    viewModel.sparkNotes(content, AiPrompterBean.getMeetingPromptText());
                }
            }
        });


        viewModel.setLLMCallbacks(new LLMCallbacks() {
            @Override
            public void onLLMResult(LLMResult llmResult, Object o) {
                // Chunks are ignored once the fragment is no longer added. Each one is appended
                // and shown on the main thread through HandlerHelper.post.
                if (isAdded() && !isDetached()) {
                    HandlerHelper.post(() -> {

                        stringBuilder.append(llmResult.getContent());
                        binding.tvRecordResult.setText(stringBuilder);
                        int h = AppUtil.getTextViewHeight(binding.tvRecordResult);
                        // When the text grows taller than the view, it scrolls by the difference
                        // so the newest lines stay visible; text 900px high in a 600px view
                        // scrolls to y=300.
                        if (h > binding.tvRecordResult.getHeight()) {
                            //计算公式：这个view的总高度-这个textview的高度
                            int offset = h - binding.tvRecordResult.getHeight();
                            binding.tvRecordResult.scrollTo(0, offset);
                        }
                    });
                    // A status of 2 marks the final chunk. The finish runnable is posted after
                    // that chunk's append task.
                    if (llmResult.getStatus() == 2) {
                        //结束
                        HandlerHelper.post(runnable);
                    }
                }

            }

            @Override
            public void onLLMEvent(LLMEvent llmEvent, Object o) {
                KLog.w("SparkGenerateNotesFragment","onLLMEvent: " + llmEvent.getEventID() + " " + llmEvent.getEventMsg()
                );
                if (llmEvent.getEventID() == 18801 || llmEvent.getEventID() == 18802
                        || llmEvent.getEventID() == 18803) {
                    HandlerHelper.post(() -> {

                    });
                }
            }

            @Override
            public void onLLMError(LLMError e, Object o) {
                KLog.d("SparkGenerateNotesFragment","onLLMError: " + e.getErrCode() + " " + e.getErrMsg());
                // Restores the confirm button and stops the handler even when the fragment is
                // detached; only the toast below requires the fragment to be added, because
                // getString needs its context.
                HandlerHelper.post(() -> {
                    binding.ivLoading.setVisibility(View.GONE);
                    binding.tvConfirm.setVisibility(View.VISIBLE);
                    viewModel.stopHandler();
                });
                if (!isAdded()) {
                    return;
                }
                // Error codes 10013 and 10014 share one message, 10907 has its own, and every
                // other code gets a generic message.
                if (e.getErrCode() == 10013 || e.getErrCode() == 10014) {
                    ToastUtils.showShort(getString(R.string.xun_fei_error_content01));
                } else if (e.getErrCode() == 10907) {
                    ToastUtils.showShort(getString(R.string.xun_fei_error_content02));
                } else {
                    ToastUtils.showShort(getString(R.string.xun_fei_error_content03));
                }
            }
        });
    }


    /**
     * Runs once after the final chunk: restores the button, stops the handler, saves the shown
     * text with the record, and broadcasts it under "GENERATENOTES".
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            binding.ivLoading.setVisibility(View.GONE);
            binding.tvConfirm.setVisibility(View.VISIBLE);
            viewModel.stopHandler();
            viewModel.saveFile(recordBean, binding.tvRecordResult.getText().toString());
            LiveDataBus.get("GENERATENOTES").post(binding.tvRecordResult.getText().toString());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the handler and releases SparkHelp, so leaving the screen by any path ends the
        // session.
        viewModel.stopHandler();
        SparkHelp.getInstance().onDestroy();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Status text from the view model is shown on the loading view itself.
        viewModel.transResultMLD.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.ivLoading.setText(s);
            }
        });

        // Each non-null prompter that arrives starts a new generation with its meeting prompt.
        viewModel.aiPrompterBeanMutableLiveData.observe(getViewLifecycleOwner(), new Observer<AiPrompterBean>() {
            @Override
            public void onChanged(AiPrompterBean AiPrompterBean) {
                if (AiPrompterBean != null) {
                    SparkGenerateNotesFragment.this.AiPrompterBean = AiPrompterBean;
                    viewModel.sparkNotes(content,  SparkGenerateNotesFragment.this.AiPrompterBean.getMeetingPromptText());
                }
            }
        });

        // Any emission copies the current text into the record's summary; the emitted string
        // itself is not used.
        viewModel.typeMLD.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                recordBean.setSummary(binding.tvRecordResult.getText().toString());
            }
        });
    }
}
