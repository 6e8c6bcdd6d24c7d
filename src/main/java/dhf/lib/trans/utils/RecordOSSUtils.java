/*
 * Uploads recording files to OSS bucket "hk00001" through OssAsyncTaskMapManager under a key;
 * onFinish treats that key as the record's creation time. When fileType is 0 and the upload
 * finishes, the record is read again from the database, posted to the server with addRecordingNew,
 * saved with its server id and downType 1, announced on "RecordListUpdate" and reported to cloud
 * storage. For other file types the record is announced, the connected text file is read into
 * contentAll and a copy is saved. The three-argument-shorter overload only uploads and does
 * nothing on finish.
 */
package dhf.lib.trans.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.request.RecordRequest;
import dhf.lib.base.utils.AreaUtils;
import dhf.lib.base.utils.FileUtil;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.asynctask.OssAsyncTaskMapManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordOSSUtils {
    /**
     * Queues up to three objects in this order: the connected detail file, the summary file when
     * there is one, and then the main content file at serverDir/fileName.
     */
    public static void uploadCustomPopImg(int fileType, String key, String serverDir, String connetFileServerDir,  String fileName, String filepath,String conectFileName,String conectfilepath, RecordBean recordBean) {
        // When getTaskMapOF reports false for the key, the method returns before building any
        // request, so no upload or callback happens.
        if (!OssAsyncTaskMapManager.getInstance().getTaskMapOF(key)) {
            return;
        }

        PutObjectRequest contentPut = new PutObjectRequest("hk00001", serverDir + "/" + fileName, filepath);
        PutObjectRequest summaryPut = null;
        PutObjectRequest detailPut = null;
        List<PutObjectRequest> putObjectRequestList = new ArrayList<>();
        // The record's stored connected server path, if not empty, is used as the full object key;
        // otherwise the key is connetFileServerDir/conectFileName. The stored path must not be
        // null here.
        if (!recordBean.getConnetFileServerDir().isEmpty()) {
            detailPut = new PutObjectRequest("hk00001", recordBean.getConnetFileServerDir(), conectfilepath);
        } else {
            detailPut = new PutObjectRequest("hk00001", connetFileServerDir + "/" + conectFileName, conectfilepath);
        }
        putObjectRequestList.add(detailPut);
        // The summary goes up only for fileType 1 with a non-empty summary, under
        // serverDir/summaryName.
        if (fileType == 1 && recordBean.getSummary() != null && !recordBean.getSummary().isEmpty()) {
            summaryPut = new PutObjectRequest("hk00001", serverDir + "/" + recordBean.getSummaryName(), recordBean.getSummaryFilePath());
            putObjectRequestList.add(summaryPut);
        }
        putObjectRequestList.add(contentPut);
        KLog.d("录音", "开始上传服务器 = " + recordBean.getSourceContent());
        OssAsyncTaskMapManager.getInstance().startLoadResource(key, fileType, putObjectRequestList, recordBean, new OssAsyncTaskMapManager.OSSAsyncTaskListener() {
            @Override
            public void onProgress(int currentProgress) {
            }

            @Override
            public void onFinish(String key, RecordBean recordBean) {
                // The record is looked up again by key, so a record deleted while the upload ran
                // is dropped here and never posted.
                if (fileType == 0) {
                    RecordBean recordBean1 = DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt(key);
                    if (recordBean1 == null) {
                        KLog.d("录音", "已删除上传服务器失败");

                        return;
                    }
                    KLog.d("录音", "开始上传服务器 = " + recordBean1.getSourceContent());
                    // The last int is 0 when AreaUtils reports a mainland China code and 1
                    // otherwise.
                    RecordRequest requestData = new RecordRequest(recordBean1.getType(),
                            recordBean1.getTitle(),
                            recordBean1.getCreatedAt(),
                            recordBean1.getAddress(),
                            recordBean1.getContentFile(), recordBean1.getAudioFile(), String.valueOf(recordBean1.getRecordTime()),
                            recordBean1.getContent(), Integer.valueOf(recordBean1.getGroupId()), recordBean1.getForm(),
                            AreaUtils.isChineseMainlandByCode()?0:1, recordBean1.getSourceContent());
                    OkhttpCommonUtil.addRecordingNew(requestData, new MyDisposableObserver<Integer>() {
                        @Override
                        public void onNext(Integer id) {
                            super.onNext(id);
                            // The returned value is the server id: the record keeps it, is marked
                            // downType 1, saved again and the list is notified.
                            if (id >= 1) {
                                KLog.d("录音", "上传服务器成功 = " + JSON.toJSONString(requestData));
                                recordBean1.setId(id);
                                recordBean1.setDownType(1);
                                DbHelper.getInstance().getRecordBeanDao().insertRecord(recordBean1);
                                LiveDataBus.get("RecordListUpdate").post(recordBean1.getCreatedAt());
                                // The duration is scaled by 1000 and cast, so a duration of 2.5 is
                                // sent as 2500; any fraction left after scaling is dropped.
                                OkhttpCommonUtil.updateUserUserCloudStorag(Long.valueOf((long) (recordBean1.getDuration() * 1000)), new MyDisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer code) {
                                        super.onNext(code);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });
                            } else {
                                // An id of 0 or less only logs, so the local record keeps no
                                // server id and downType is not set.
                                KLog.d("录音", "上传服务器失败");
                            }
                        }


                    });
                } else {
                    // The list is notified before the text is read, and the saved copy differs
                    // from the finished record only in contentAll, which comes from the file at
                    // getConnetFilePath().
                    LiveDataBus.get("RecordListUpdate").post(recordBean.getCreatedAt());
                    String filePath = recordBean.getConnetFilePath();
                    File file = new File(filePath);
                    String contentAll = FileUtil.loadTXTFromSDFile(file);
                    RecordBean recordBean1 = new RecordBean();
                    recordBean1.copy(recordBean);
                    recordBean1.setContentAll(contentAll);
                    DbHelper.getInstance().getRecordBeanDao().insertRecord(recordBean1);
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }





    /**
     * Uploads one file from filepath, using the same key choice as the detail file above: the
     * record's stored path or connetFileServerDir/fileName.
     */
    public static void uploadCustomPopImg(int fileType, String key, String serverDir, String connetFileServerDir,  String fileName, String filepath,  RecordBean recordBean) {
        if (!OssAsyncTaskMapManager.getInstance().getTaskMapOF(key)) {
            return;
        }
        PutObjectRequest putObjectRequest = null;
        if (!recordBean.getConnetFileServerDir().isEmpty()) {
            putObjectRequest = new PutObjectRequest("hk00001", recordBean.getConnetFileServerDir(), filepath);
        } else {
            putObjectRequest = new PutObjectRequest("hk00001", connetFileServerDir + "/" + fileName, filepath);
        }
        List<PutObjectRequest> list = new ArrayList<>();
        list.add(putObjectRequest);

        OssAsyncTaskMapManager.getInstance().startLoadResource(key, fileType, list, recordBean, new OssAsyncTaskMapManager.OSSAsyncTaskListener() {
            @Override
            public void onProgress(int currentProgress) {
            }

            @Override
            public void onFinish(String key, RecordBean recordBean) {
                if (fileType == 0) {
                    RecordBean recordBean1 = DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt(key);
                    if (recordBean1 == null) {
                        KLog.d("录音", "已删除上传服务器失败");

                        return;
                    }
                    RecordRequest requestData = new RecordRequest(recordBean1.getType(),
                            recordBean1.getTitle(),
                            recordBean1.getCreatedAt(),
                            recordBean1.getAddress(),
                            recordBean1.getContentFile(), recordBean1.getAudioFile(), String.valueOf(recordBean1.getRecordTime()),
                            recordBean1.getContent(), Integer.valueOf(recordBean1.getGroupId()), recordBean1.getForm(),
                            AreaUtils.isChineseMainlandByCode()?0:1, recordBean1.getSourceContent());
                    OkhttpCommonUtil.addRecordingNew(requestData, new MyDisposableObserver<Integer>() {
                        @Override
                        public void onNext(Integer id) {
                            super.onNext(id);
                            // For an Integer, id > 0 is the same test as id >= 1 in the first
                            // overload.
                            if (id > 0) {
                                KLog.d("录音", "上传服务器成功 = "+ JSON.toJSONString(requestData));
                                recordBean1.setId(id);
                                recordBean1.setDownType(1);
                                DbHelper.getInstance().getRecordBeanDao().insertRecord(recordBean1);
                                LiveDataBus.get("RecordListUpdate").post(recordBean1.getCreatedAt());
                                OkhttpCommonUtil.updateUserUserCloudStorag(Long.valueOf((long) (recordBean1.getDuration() * 1000)), new MyDisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer code) {
                                        super.onNext(code);
                                    }


                                });
                            } else {
                                KLog.d("录音", "上传服务器失败");
                            }
                        }
                    });
                } else {
                    // Same non-zero fileType path as above: announce the record, then save a copy
                    // carrying the loaded text.
                    LiveDataBus.get("RecordListUpdate").post(recordBean.getCreatedAt());
                    String filePath = recordBean.getConnetFilePath();
                    File file = new File(filePath);
                    String contentAll = FileUtil.loadTXTFromSDFile(file);
                    RecordBean item = new RecordBean();
                    item.copy(recordBean);
                    item.setContentAll(contentAll);
                    DbHelper.getInstance().getRecordBeanDao().insertRecord(item);
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }


    /**
     * Uploads conectfilepath to serverDir/connetFileServerDir; the listener does nothing on
     * finish, so the database and server are left unchanged.
     */
    public static void uploadCustomPopImg(int fileType, String key, String serverDir, String connetFileServerDir, String conectfilepath, RecordBean recordBean) {
        if (!OssAsyncTaskMapManager.getInstance().getTaskMapOF(key)) {
            return;
        }


        PutObjectRequest   putObjectRequest = new PutObjectRequest("hk00001", serverDir + "/" + connetFileServerDir, conectfilepath);
        List<PutObjectRequest> list = new ArrayList<>();
        list.add(putObjectRequest);

        OssAsyncTaskMapManager.getInstance().startLoadResource(key, fileType, list, recordBean, new OssAsyncTaskMapManager.OSSAsyncTaskListener() {
            @Override
            public void onProgress(int currentProgress) {
            }

            @Override
            public void onFinish(String key, RecordBean recordBean) {

            }

            @Override
            public void onFailed() {
            }
        });
    }




}
