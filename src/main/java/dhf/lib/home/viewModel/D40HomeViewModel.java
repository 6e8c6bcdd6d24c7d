/*
 * Puts a background image on the case. It loads the image list from the backend and gets a local
 * copy of the chosen picture, either downloaded from a list URL or picked from the gallery,
 * uploaded to OSS and saved by name. It then streams that file to the case over Bluetooth. Each
 * step reports through its own LiveData, and fields carry state between steps: localImagePath and
 * the width, height and count must be set before sendWallpaperOrder, and ossUrl before
 * saveOrnamentScreen. Sending runs on its own thread, and release stops it between packets.
 */
package dhf.lib.home.viewModel;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.WallpaperBean;
import dhf.lib.base.http.DownLoadManager;
import dhf.lib.base.http.download.ProgressCallBack;
import dhf.lib.base.presenter.OssServerPresenter;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.RxUtils;
import dhf.lib.home.bean.UpdateWallpaperBean;
import dhf.lib.home.manager.D12Manager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * D40 仓的背景图片：列表和保存走后台，自定义图片先传 OSS，选中的图片按“顺序数据”（宽、高、数量）发给仓。
 */
public class D40HomeViewModel extends MyBaseViewModel<MyRepository> {
    private static final String TAG = "D40HomeViewModel";
    /** 发背景图片给仓的自定义指令：0xE0 顺序数据，0xE1 图片数据，0xE2 结束 */
    private static final byte CMD_WALLPAPER_ORDER = (byte) 0xE0;
    private static final byte CMD_WALLPAPER_DATA = (byte) 0xE1;
    private static final byte CMD_WALLPAPER_END = (byte) 0xE2;
    /** 每包图片数据的字节数 */
    private static final int PACKET_SIZE = 200;

    /**
     * Backend image list, loaded by getOrnamentScreenList and loaded again after each successful
     * save.
     */
    public final MutableLiveData<ArrayList<WallpaperBean>> wallpaperBeanMld = new MutableLiveData<>();
    /** 自定义图片上传 OSS 后的地址，失败为 null */
    public final MutableLiveData<String> mOssUrlMLD = new MutableLiveData<>();
    /**
     * Progress of sendWallpaperOrder: LOADING, then START and PROGRESS percents, then FINISH at
     * 100 or CANCEL with the last percent reached.
     */
    public final MutableLiveData<UpdateWallpaperBean> updateWallpaperBeanMld = new MutableLiveData<>();
    /** 图片已在本地、可以发给仓时为 true */
    public final MutableLiveData<Boolean> upOssToApiMld = new MutableLiveData<>();

    /**
     * Written into the order packet. Width and height go out as two bytes each and the number as
     * one, so only their low 16 and 8 bits reach the case.
     */
    private int orderWidth;
    private int orderHeight;
    private int orderNumber;
    /** 要发给仓的本地图片 */
    private String localImagePath;
    /**
     * URL from the last successful OSS upload, which saveOrnamentScreen sends; null until an
     * upload succeeds.
     */
    private String ossUrl;
    /**
     * Set by release on the caller's thread and read by the sending thread, hence volatile.
     */
    private volatile boolean released;

    public D40HomeViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    /**
     * 仓的地址，仓没连接时为 null
     */
    public String getMac() {
        BluetoothDevice device = D12Manager.getInstance().getD12Device().getStorehouseDevice();
        return device == null ? null : device.getAddress();
    }

    public void getOrnamentScreenList() {
        model.getOrnamentScreenList()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<ArrayList<WallpaperBean>>() {
                    @Override
                    public void onNext(ArrayList<WallpaperBean> list) {
                        wallpaperBeanMld.postValue(list);
                    }
                });
    }

    /**
     * 以 name 保存刚上传的自定义图片，成功后可以发给仓
     */
    public void saveOrnamentScreen(String name) {
        model.saveOrnamentScreen(name, ossUrl)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // localImagePath was already set by uploadImgToOss, so true means the
                        // image can be sent. The list is reloaded so the new image shows up.
                        upOssToApiMld.postValue(true);
                        getOrnamentScreenList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        upOssToApiMld.postValue(false);
                    }
                });
    }

    /**
     * 发给仓的图片宽、高和数量（GIF 的张数，其他为 1）
     */
    public void setUpdateOrderData(int width, int height, int number) {
        orderWidth = width;
        orderHeight = height;
        orderNumber = number;
    }

    /**
     * 列表里的图片：下载到本地后可以发给仓
     */
    public void downloadWallpaper(String url) {
        // The file name is the text after the last '/': a URL ending in /a/b.png gives b.png, and
        // a URL with no '/' is used whole.
        String name = url.substring(url.lastIndexOf('/') + 1);
        File dir = new File(getApplication().getCacheDir(), "wallpaper");
        DownLoadManager.getInstance().load(url, new ProgressCallBack<File>(dir.getPath(), name) {
            @Override
            public void onSuccess(File file) {
                // The downloaded file is what sendWallpaperOrder will read.
                localImagePath = file.getPath();
                upOssToApiMld.postValue(true);
            }

            @Override
            public void progress(long progress, long total) {
            }

            @Override
            public void onError(Throwable e) {
                KLog.e(TAG, "downloadWallpaper " + e);
                upOssToApiMld.postValue(false);
            }
        });
    }

    /**
     * 相册选的图片：记下本地路径，传到 OSS 后发出地址（OSS 回的是对象名，地址由同一 OSS 端点给出）
     */
    public void uploadImgToOss(String path) {
        // Stored before the upload starts, so the gallery file itself is what gets sent to the
        // case, whatever the upload outcome.
        localImagePath = path;
        File file = new File(path);
        // The object name is the current millisecond count prefixed to the file name, so uploading
        // the same file twice gives two objects.
        OssServerPresenter.getInstance().uploadOssServer(null, "wallpaper", System.currentTimeMillis() + "_" + file.getName(), path,
                new OssServerPresenter.OssServerCallback() {
                    @Override
                    public void onSuccess(Object obj, String objectFile) {
                        // The callback gives only the object name, so the OSS client is fetched to
                        // build its public address.
                        OssServerPresenter.getInstance().getOssClient().subscribe(new MyDisposableObserver<OSS>() {
                            @Override
                            public void onNext(OSS client) {
                                ossUrl = client.presignPublicObjectURL(OssServerPresenter.BUCKET_NAME, objectFile);
                                mOssUrlMLD.postValue(ossUrl);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mOssUrlMLD.postValue(null);
                            }
                        });
                    }

                    @Override
                    public void onFailed(Object obj, String message) {
                        KLog.e(TAG, "uploadImgToOss " + message);
                        // A failed upload and a failed address lookup both post null.
                        mOssUrlMLD.postValue(null);
                    }

                    @Override
                    public void onOssDetails(Object obj, PutObjectRequest request, PutObjectResult result, String objectFile) {
                    }
                });
    }

    /**
     * 把本地图片发给仓：先发顺序数据（宽、高、数量、长度），再分包发图片，最后发结束；
     * 仓没连接或某包发不出去时取消。
     */
    public void sendWallpaperOrder() {
        // Posted before the thread starts so the page shows loading at once.
        updateWallpaperBeanMld.postValue(new UpdateWallpaperBean(UpdateWallpaperBean.Type.LOADING, 0));
        // Captured now, so choosing another image during the send does not change the file being
        // read.
        final String path = localImagePath;
        new Thread(() -> {
            byte[] data;
            try {
                // A null path makes new File throw NullPointerException. It is caught together
                // with read errors, and both end as CANCEL at 0 before anything is sent.
                data = readFile(path);
            } catch (IOException | NullPointerException e) {
                KLog.e(TAG, "sendWallpaperOrder " + e);
                updateWallpaperBeanMld.postValue(new UpdateWallpaperBean(UpdateWallpaperBean.Type.CANCEL, 0));
                return;
            }
            D12Manager manager = D12Manager.getInstance();
            int length = data.length;
            // Order packet, 14 bytes: head 0xAA 0xF0, command, width and height as big-endian
            // 16-bit values, count as one byte, file length as big-endian 32-bit, command + 1,
            // then 0x55. For example, 240×240, 1 image, 1000 bytes gives AA F0 E0 00 F0 00 F0 01
            // 00 00 03 E8 E1 55.
            byte[] order = new byte[]{(byte) 0xAA, (byte) 0xF0, CMD_WALLPAPER_ORDER,
                    (byte) (orderWidth >> 8), (byte) orderWidth, (byte) (orderHeight >> 8), (byte) orderHeight, (byte) orderNumber,
                    (byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length,
                    (byte) (CMD_WALLPAPER_ORDER + 1), 0x55};
            // If the case does not take the order packet, no image data is sent.
            if (!manager.sendDataToStorehouse(order)) {
                updateWallpaperBeanMld.postValue(new UpdateWallpaperBean(UpdateWallpaperBean.Type.CANCEL, 0));
                return;
            }
            updateWallpaperBeanMld.postValue(new UpdateWallpaperBean(UpdateWallpaperBean.Type.START, 0));
            int lastProgress = 0;
            // released is checked before each packet, so release stops the send at the next packet
            // boundary.
            for (int offset = 0; offset < length && !released; offset += PACKET_SIZE) {
                // Each packet carries up to 200 image bytes and the last one is shorter: 1050
                // bytes go out as five full packets and one of 50.
                byte[] chunk = Arrays.copyOfRange(data, offset, Math.min(length, offset + PACKET_SIZE));
                // Four extra bytes: head and command before the data, 0x55 after it.
                byte[] packet = new byte[chunk.length + 4];
                packet[0] = (byte) 0xAA;
                packet[1] = (byte) 0xF0;
                packet[2] = CMD_WALLPAPER_DATA;
                System.arraycopy(chunk, 0, packet, 3, chunk.length);
                packet[packet.length - 1] = 0x55;
                if (!manager.sendDataToStorehouse(packet)) {
                    // CANCEL carries the last percent posted, or 0 if none has been posted yet.
                    updateWallpaperBeanMld.postValue(new UpdateWallpaperBean(UpdateWallpaperBean.Type.CANCEL, lastProgress));
                    return;
                }
                // Percent of bytes sent, computed in long so large files cannot overflow int. For
                // 1050 bytes this is 19 after the first packet, 38 after the second and 100 after
                // the last. Only changes are posted.
                int progress = (int) ((offset + chunk.length) * 100L / length);
                if (progress != lastProgress) {
                    lastProgress = progress;
                    updateWallpaperBeanMld.postValue(new UpdateWallpaperBean(UpdateWallpaperBean.Type.PROGRESS, progress));
                }
            }
            // A send stopped by release ends quietly, with no end packet and no CANCEL or FINISH.
            if (released) {
                return;
            }
            if (!manager.sendDataToStorehouse(new byte[]{(byte) 0xAA, (byte) 0xF0, CMD_WALLPAPER_END, (byte) (CMD_WALLPAPER_END + 1), 0x55})) {
                updateWallpaperBeanMld.postValue(new UpdateWallpaperBean(UpdateWallpaperBean.Type.CANCEL, lastProgress));
                return;
            }
            // FINISH is posted only after the case accepts the end packet.
            updateWallpaperBeanMld.postValue(new UpdateWallpaperBean(UpdateWallpaperBean.Type.FINISH, 100));
        }, TAG).start();
    }

    /**
     * Reads the whole file into one array sized from File.length(). read may return fewer bytes
     * than asked, so it loops until the array is full or the stream ends. A missing file throws
     * FileNotFoundException, which is an IOException.
     */
    private static byte[] readFile(String path) throws IOException {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return data;
    }

    /**
     * 页面关闭：停止还没发完的图片
     */
    public void release() {
        // Does not interrupt the thread, so a packet already being sent completes first.
        released = true;
    }
}
