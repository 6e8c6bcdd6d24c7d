/*
 * Backs a note-generation screen that sends two prompt strings to the shared SparkHelp model
 * helper and fetches prompt templates from the repository. While results are pending, it posts a
 * dot-cycling waiting message through transResultMLD. Finished notes are written to a text file on
 * a background pool and uploaded to OSS. The returned object key is stored as the record's
 * summary, and the record is saved back through the repository. typeMLD announces a confirmed
 * save.
 */
package dhf.lib.trans.viewModel;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.iflytek.sparkchain.core.LLMCallbacks;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.AiPrompterBean;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.presenter.OssServerPresenter;
import dhf.lib.base.utils.DateUtil;
import dhf.lib.base.utils.FileUtil;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.RxUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.utils.SparkHelp;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class SparkGenerateNotesViewModel extends MyBaseViewModel {
    /**
     * Carries the waiting text; postValue lets the runnable publish from whichever thread runs it.
     */
    public MutableLiveData<String> transResultMLD = new MutableLiveData<>();

    /**
     * Receives the marker "updateRecordeDetails" only after the repository reports a successful
     * record update.
     */
    public MutableLiveData<String> typeMLD = new MutableLiveData<>();

    public MutableLiveData<AiPrompterBean> aiPrompterBeanMutableLiveData = new MutableLiveData<>();


    /**
     * Cached pool keeps file writing and the upload call off the caller's thread.
     */
    private ExecutorService cachedThreadPool = Executors.newCachedThreadPool();


    public SparkGenerateNotesViewModel(Application application, MyRepository repository) {
        super(application, repository);
    }

    /**
     * Registers the callbacks on the SparkHelp singleton, so they serve every later llmArun; any
     * exception from registration is swallowed.
     */
    public void setLLMCallbacks(LLMCallbacks llmCallbacks) {
        try {
            SparkHelp.getInstance().setLLMCallbacks(llmCallbacks);
        } catch (Exception e) {
        }
    }

    public void getAiPrompter(Integer promptType) {
        // The request is bound to the lifecycle provider; errors fall to MyDisposableObserver's
        // default handling since only onNext is overridden.
        model.getAiPrompter(promptType)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<AiPrompterBean>() {
                    @Override
                    public void onNext(AiPrompterBean value) {
                        super.onNext(value);
                        aiPrompterBeanMutableLiveData.postValue(value);
                    }
                });
    }

    public void sparkNotes(String question1, String question2) {
        // A JSONException raised while building the request is rethrown unchecked to the caller.
        try {
            SparkHelp.getInstance().llmArun(question1, question2);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Dot count for the next frame, kept within 1 to 5.
     */
    int index = 1;
    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs the
     * view model.
     */
    Handler handler = new Handler();
    StringBuilder stringRunnableBuilder;
    // 在提示文字后循环追加 1~5 个点，形成等待动画
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (stringRunnableBuilder == null) {
                stringRunnableBuilder = new StringBuilder();
            }
            // The builder is emptied and refilled on each frame instead of being reallocated.
            stringRunnableBuilder.replace(0, stringRunnableBuilder.length(), "");
            stringRunnableBuilder.append(getApplication().getApplicationContext().getString(R.string.ios_string_239));
            for (int i = 0; i < index; i++) {
                if (stringRunnableBuilder != null) {
                    stringRunnableBuilder.append(".");
                }
            }
            transResultMLD.postValue(stringRunnableBuilder.toString());
            // Example: successive frames show 1, 2, 3, 4, 5 dots; after the fifth, index becomes 6
            // and resets to 1, so a full cycle takes one second at 200 ms per frame.
            index++;
            if (index > 5) {
                index = 1;
            }
            // Reschedules itself, so the animation continues until removeCallbacks is called.
            handler.postDelayed(this, 200);
        }
    };


    /**
     * Each call queues another chain of the runnable; one removeCallbacks clears them all because
     * it removes every pending post of this runnable.
     */
    public void startHandler() {
        handler.post(runnable);
    }

    /**
     * Behaves exactly like stopHandler and leaves the last posted text in transResultMLD.
     */
    public void removeHandler() {
        handler.removeCallbacks(runnable);
    }

    public void stopHandler() {
        handler.removeCallbacks(runnable);
    }

    public void saveFile(RecordBean updateRecordRequest, String notes) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String name = updateRecordRequest.getSummaryName();
                // With an empty summary name, the file name becomes the current timestamp plus a
                // fixed suffix.
                if (name.isEmpty()) {
                    name = DateUtil.longToYMDHMS(System.currentTimeMillis()) + "记要.txt";
                }
                // Uploads only when the write reports success, rebuilding the File from the same
                // directory and name.
                if (FileUtil.strToFile(FileUtil.createFilePath(BaseApplication.getInstance(), "record") + File.separator
                        , name, notes)) {
                    File file = new File(FileUtil.createFilePath(BaseApplication.getInstance(), "record") + File.separator
                            + name);
                    uploadOssServer(updateRecordRequest, file);
                }
            }
        });
    }

    public void uploadOssServer(RecordBean updateRecordRequest, File file) {
        OssServerPresenter.getInstance().uploadOssServer(updateRecordRequest, "translat/audioFile", file.getName(), file.getPath(), new OssServerPresenter.OssServerCallback() {
            @Override
            public void onSuccess(Object obj, String objectFile) {
                // 上传成功后用返回的 objectFile 更新记录的 summary
                if (!Objects.equals(updateRecordRequest.getSummary(), objectFile)) {
                    // The repository update is skipped when the stored key already matches.
                    updateRecordRequest.setSummary(objectFile);
                    updateRecordeDetails(updateRecordRequest);
                }
            }

            @Override
            public void onFailed(Object obj, String message) {

            }

            @Override
            public void onOssDetails(Object obj, PutObjectRequest request, PutObjectResult result, String objectFile) {

            }
        });
    }


    // 更新录音记录
    public void updateRecordeDetails(RecordBean getSummaryName) {
        // The repository returns an Integer; only 1 counts as success and triggers the typeMLD
        // notification.
        model.addRecording(getSummaryName)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer value) {
                        if (value == 1) {
                            KLog.d("录音", "上传服务器成功");
                            typeMLD.postValue("updateRecordeDetails");
                        } else {
                            KLog.d("录音", "上传服务器失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base observer handles the error, it is logged as a failed
                        // upload.
                        super.onError(e);
                        KLog.d("录音", "上传服务器失败");
                    }
                });
    }
}
