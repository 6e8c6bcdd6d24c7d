/*
 * Lets the user pick a device wallpaper, either from a server list shown in a grid or from the
 * gallery, and drives its transfer through D40HomeViewModel. A list pick is measured and
 * downloaded. A gallery pick is cropped (unless it is a GIF), compressed, measured and uploaded to
 * OSS. A URL on mOssUrlMLD then opens D40CreateDialog, whose result goes to saveOrnamentScreen,
 * and a true upOssToApiMld triggers sendWallpaperOrder. Transfer states on updateWallpaperBeanMld
 * drive a lazily created progress dialog whose title is animated by a self-reposting runnable.
 */
package dhf.lib.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.yalantis.ucrop.UCrop;

import dhf.lib.base.DhfApp;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.DeviceConnectionData;
import dhf.lib.base.bean.WallpaperBean;
import dhf.lib.base.dialog.CircleProgressDialog;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.base.utils.HealthUtil;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.home.R;
import dhf.lib.home.adapter.D40WallpaperAdapter;
import dhf.lib.home.bean.UpdateWallpaperBean;
import dhf.lib.home.databinding.FragmentD40WallpaperBinding;
import dhf.lib.home.dialog.D40CreateDialog;
import dhf.lib.home.dialog.D40WallpaperDialog;
import dhf.lib.home.manager.TimingRollbackManager;
import dhf.lib.home.utils.GlideEngine;
import dhf.lib.home.utils.customcmd.CustomCmdParsesHelper;
import dhf.lib.home.viewModel.D40HomeViewModel;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class D40WallpaperFragment extends MyBaseFragment<FragmentD40WallpaperBinding, D40HomeViewModel> {

    private D40WallpaperAdapter adapter;
    /**
     * Last gallery selection, set in onResult just before its path is measured and uploaded.
     */
    private LocalMedia localMedia;
    private File mPhotoSavePath;
    /**
     * Created on the first transfer update and set back to null on CANCEL, FINISH and destroy;
     * run() keeps animating only while this is non-null, so nulling it also ends the title
     * animation.
     */
    private CircleProgressDialog mProgressDialog;
    /**
     * Dot phase of the animated title, cycling through 0 to 3 in run().
     */
    int count = 0;

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_d40_wallpaper;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // Back closes the hosting activity, not just this fragment.
        binding.backIcon.setOnClickListener(v -> {
            requireActivity().finish();
        });
        binding.updateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPictureSelector();
            }
        });
        // Requests the server wallpaper list; the result arrives later through wallpaperBeanMld in
        // initViewObservable.
        viewModel.getOrnamentScreenList();
        adapter = new D40WallpaperAdapter();
        // Three columns per row.
        binding.recycler.setLayoutManager(new GridLayoutManager(this.requireContext(), 3));
        binding.recycler.setAdapter(adapter);
        // List picks pass requestCode true, so the chosen image is downloaded instead of uploaded
        // to OSS.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            WallpaperBean wallpaperBean = (WallpaperBean) adapter.getItem(position);
            showSetUpdateOrderData(wallpaperBean.getImageUrl(), true);
        });



    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        /**
         * 背景图片列表
         */
        viewModel.wallpaperBeanMld.observe(getViewLifecycleOwner(), new Observer<ArrayList<WallpaperBean>>() {
            @Override
            public void onChanged(ArrayList<WallpaperBean> barrageBeanBean) {
                KLog.d("barrageBeanBean");
                // A null list leaves the grid's current contents in place.
                if (barrageBeanBean != null) {
                    adapter.setList(barrageBeanBean);
                }
            }
        });
        /**
         * 自定义创建背景图片的 OssUrl
         */
        viewModel.mOssUrlMLD.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String o) {
                // The waiting dialog shown in onResult is closed whether or not a URL came back; a
                // null value is treated as a failed upload.
                dismissWaitingFDialog();
                KLog.d("mOssUrlMLD = " + o);
                if (o != null) {
                    D40CreateDialog d40CreateDialog = new D40CreateDialog(false);
                    d40CreateDialog.setOnUserServiceListener(msg -> {
                        showWaitingFDialog();
                        // Shows the waiting dialog again; it is closed later by the START transfer
                        // state or by a false upOssToApiMld.
                        viewModel.saveOrnamentScreen(msg);
                    });
                    d40CreateDialog.show(getChildFragmentManager(), d40CreateDialog.getClass().getCanonicalName());
                } else {
                    ToastUtils.showShort(R.string.file_upload_failed);
                }
            }
        });
        /**
         * 发送背景图片到设备时的状态。
         */
        viewModel.updateWallpaperBeanMld.observe(getViewLifecycleOwner(), new Observer<UpdateWallpaperBean>() {
            @Override
            public void onChanged(UpdateWallpaperBean updateWallpaperBean) {
                if (updateWallpaperBean == null) return;
                // A new dialog is built for each transfer because CANCEL and FINISH drop the old
                // one.
                if (mProgressDialog == null) {
                    mProgressDialog = new CircleProgressDialog(requireContext(), getString(R.string.text_uploading));
                }
                switch (updateWallpaperBean.getType()) {
                    case LOADING:
                        // Removing before posting keeps a single dot-animation loop even if
                        // LOADING arrives more than once; the progress bar stays hidden while only
                        // the title animates.
                        HandlerHelper.removeCallbacks(progressPointRunnable);
                        HandlerHelper.post(progressPointRunnable);
                        mProgressDialog.setProgressRelVisibility(View.GONE);
                        break;
                    case CANCEL:
                        // Stops the title loop, closes and drops the dialog, then reports the
                        // failure.
                        HandlerHelper.removeCallbacks(progressPointRunnable);
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                        ToastUtils.showShort(R.string.file_upload_failed);
                        break;

                    case START:
                        // START ends both the waiting dialog and the dot animation, replacing the
                        // animated title with a fixed uploading title and a visible progress bar.
                        dismissWaitingFDialog();
                        HandlerHelper.removeCallbacks(progressPointRunnable);
                        mProgressDialog.setTitle(getString(R.string.text_uploading));
                        mProgressDialog.setProgressRelVisibility(View.VISIBLE);
                        break;
                    case PROGRESS:
                        // Safe to call here because the dialog was created above if it did not
                        // exist yet.
                        mProgressDialog.setProgress(updateWallpaperBean.getProgress());
                        break;
                    case FINISH:
                        // Stops the loop and drops the dialog so the next transfer starts fresh.
                        HandlerHelper.removeCallbacks(progressPointRunnable);
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                        ToastUtils.showShort(R.string.ios_string_228);
                        break;

                }
            }
        });

        /**
         *  图片上传到 OSS 后，发送顺序到设备。
         */
        viewModel.upOssToApiMld.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Null and false are both treated as failure and only close the waiting dialog.
                if (aBoolean != null && aBoolean) {
                    viewModel.sendWallpaperOrder();
                } else {
                    dismissWaitingFDialog();
                }
            }
        });
        // Sticky observation delivers the last posted event immediately on subscribe; it is bound
        // to the fragment's lifecycle, not the view's.
        LiveDataBus.get("BTRcspEventCallback", DeviceConnectionData.class).
                observeSticky(this, new Observer<DeviceConnectionData>() {
                    @Override
                    public void onChanged(DeviceConnectionData connectionData) {
                        // Only an event with status 0 whose device address matches the view
                        // model's MAC closes the screen; events for other devices are ignored.
                        if (connectionData.getStatus() == 0 &&
                                TextUtils.equals(viewModel.getMac(), connectionData.getDevice().getAddress())) {
                            requireActivity().finish();
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases view-model and singleton command state used while this screen was open.
        viewModel.release();
        CustomCmdParsesHelper.getInstance().clearCommEarbuds();
        CustomCmdParsesHelper.getInstance().clearCommonStorehouse();
        TimingRollbackManager.getInstance().release();
        // run() reposts itself every 300 ms, so the pending callback must be removed to keep it
        // from touching a destroyed fragment.
        HandlerHelper.removeCallbacks(progressPointRunnable);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Builds the title as the base string plus count dots, then advances count modulo 4: at count
     * 0 the title is plain and count becomes 1; at count 3 it gets " ..." and count wraps to 0. It
     * reschedules itself after 300 ms only while mProgressDialog exists.
     */
    private void run() {
        String title = getString(R.string.ios_string_144);
        if (count == 1) {
            title = getString(R.string.ios_string_144) + " .";
        } else if (count == 2) {
            title = getString(R.string.ios_string_144) + " ..";
        } else if (count == 3) {
            title = getString(R.string.ios_string_144) + " ...";
        }
        count++;
        if (count == 4) {
            count = 0;
        }
        if (mProgressDialog != null) {
            mProgressDialog.setTitle(title);
            HandlerHelper.postDelayed(progressPointRunnable, 300);
        }
    }

    /**
     * One stable instance, so removeCallbacks can match the runnable that post queued.
     */
    private final Runnable progressPointRunnable = this::run;

    /**
     * 读取图片宽高并设置顺序数据，然后下载或上传图片
     */
    private void showSetUpdateOrderData(String imageUrl, boolean requestCode) {
        if (imageUrl.endsWith(".gif")) {
            D40WallpaperDialog settingServiceNameDialog = new D40WallpaperDialog(false);
            settingServiceNameDialog.setOnUserServiceListener(number -> {
                // Glide decodes the image to a bitmap only to read its pixel size; a CustomTarget
                // built without size arguments requests the original dimensions.
                Glide.with(requireContext())
                        .asBitmap()
                        .load(imageUrl)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();
                                KLog.d("Image width: " + imageWidth + ", height: " + imageHeight);
                                // Both sides must be at most 500 px: a 480x320 GIF proceeds, while
                                // a 600x400 one is rejected with a toast.
                                if (imageWidth <= 500 && imageHeight <= 500) {
                                    // 图像尺寸有效，设置相关数据
                                    viewModel.setUpdateOrderData(imageWidth, imageHeight, number);
                                    if (requestCode) {
                                        viewModel.downloadWallpaper(imageUrl);
                                    } else {
                                        viewModel.uploadImgToOss(imageUrl);
                                    }
                                } else {
                                    // 图像尺寸无效
                                    dismissWaitingFDialog();
                                    ToastUtils.showShort(R.string.ios_string_532);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                                // A failed decode closes the waiting dialog and nothing is sent.
                                dismissWaitingFDialog();
                                ToastUtils.showShort(R.string.file_upload_failed);
                            }

                            @Override
                            public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
                                // 清除资源时调用，如果需要可以执行一些清理操作
                            }
                        });
            });

            settingServiceNameDialog.show(getChildFragmentManager(), settingServiceNameDialog.getClass().getCanonicalName());
        } else {
            // 获取图片的宽高
            Glide.with(requireContext())
                    .asBitmap()
                    .load(imageUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int imageWidth = resource.getWidth();
                            int imageHeight = resource.getHeight();
                            KLog.d("Image width: " + imageWidth + ", height: " + imageHeight);
                            // No size limit is checked for non-GIF images; the frame argument is
                            // fixed at 1.
                            viewModel.setUpdateOrderData(imageWidth, imageHeight, 1);
                            if (requestCode) {
                                viewModel.downloadWallpaper(imageUrl);
                            } else {
                                viewModel.uploadImgToOss(imageUrl);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                            dismissWaitingFDialog();
                            ToastUtils.showShort(R.string.file_upload_failed);
                        }

                        @Override
                        public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
                            // 清除资源时调用，如果需要可以执行一些清理操作
                        }
                    });
        }
    }

    /**
     * 构建编辑照片的 Intent
     */
    private void goToCropPhoto(Uri uri) {
        if (DhfApp.mHomeFunction == null || DhfApp.mHomeFunction.getToCropPhoto() == null) return;
        Intent intent = new Intent(requireContext(), DhfApp.mHomeFunction.getToCropPhoto());
        intent.putExtra("crop_type", 1);
        intent.putExtra("resource_uri", uri);
        intent.putExtra("output_path", mPhotoSavePath.getPath());
    }

    /**
     * Opens the gallery for one image. Non-GIF picks pass through the UCrop engine, then Luban
     * compression, before onResult runs; GIFs skip the crop step.
     */
    private void openPictureSelector() {
        PictureSelector.create(D40WallpaperFragment.this)
                .openGallery(SelectMimeType.ofImage())
                .setCropEngine(new CropEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
                        // 在此方法中配置UCrop并启动裁剪
                        // 先配置 裁剪的路径
                        File filePathParent = new File(HealthUtil.createFilePath(requireContext(), "img_cut") + File.separator + "avatar.jpg");
                        // 设置裁剪图片的输出路径
                        Uri uCropUri = Uri.fromFile(filePathParent);
                        UCrop of = UCrop.of(Uri.parse(currentLocalMedia.getPath()), uCropUri);
                        UCrop.Options options = new UCrop.Options();
                        // 设置 裁剪输出的 图片格式
                        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                        // 设置 裁剪的 图片质量
                        options.setCompressionQuality(100);
                        // 隐藏底部的编辑按钮。
                        options.setHideBottomControls(true);
                        // 关闭自由比例裁剪
                        options.setFreeStyleCropEnabled(false);
                        // 设置裁剪的最大图片大小
                        options.setMaxBitmapSize(200 * 1024);
                        of.withOptions(options);
                        int min;
                        if (currentLocalMedia.getWidth() > currentLocalMedia.getHeight()) {
                            min = currentLocalMedia.getHeight();
                        } else {
                            min = currentLocalMedia.getWidth();
                        }
                        KLog.d(tag, "-onCreate- width = " + min + ", height = " + min);
                        // Fixed 296:240 ratio with free-style cropping off; the result is scaled
                        // to at most 296x240, so a 1480x1200 crop region comes out as 296x240.
                        of.withAspectRatio(296f, 240f);
                        // 设置 裁剪得宽高。
                        of.withMaxResultSize(296, 240);
                        // 开启裁剪
                        of.start(fragment.requireActivity(), fragment, requestCode);
                    }
                })
                .setSkipCropMimeType(PictureMimeType.ofGIF())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // ignoreBy(100) leaves files up to 100 KB uncompressed; compressed output
                        // goes to the luban_disk_cache directory.
                        Luban.with(context).load(source).ignoreBy(100)
                                .setTargetDir(HealthUtil.createFilePath(requireContext(), "luban_disk_cache"))
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {
                                        KLog.d(tag, "onStart: ");
                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        if (call != null) {
                                            // Hands back the compressed file's absolute path,
                                            // keyed by its source.
                                            call.onCallback(source, compressFile.getAbsolutePath());
                                        }
                                        KLog.d(tag, "onSuccess: source = " + source + " , name = " + compressFile.getName());
                                        KLog.d(tag, "onSuccess: path         = " + compressFile.getPath());
                                        KLog.d(tag, "onSuccess: absolutePath = " + compressFile.getAbsolutePath());
                                        KLog.d(tag, "onSuccess: size = " + compressFile.length());
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        if (call != null) {
                                            // On failure the source is reported with a null path.
                                            call.onCallback(source, null);
                                        }
                                        KLog.d(tag, "onError: " + source);
                                    }
                                }).launch();
                    }
                })
                // 单选
                .setSelectionMode(1)
                .isGif(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            KLog.d(tag, "文件名: " + media.getFileName());
                            KLog.d(tag, "是否压缩:" + media.isCompressed());
                            KLog.d(tag, "压缩:" + media.getCompressPath());
                            KLog.d(tag, "初始路径:" + media.getPath());
                            KLog.d(tag, "绝对路径:" + media.getRealPath());
                            KLog.d(tag, "是否裁剪:" + media.isCut());
                            KLog.d(tag, "裁剪路径:" + media.getCutPath());
                            KLog.d(tag, "是否开启原图:" + media.isOriginal());
                            KLog.d(tag, "原图路径:" + media.getOriginalPath());
                            KLog.d(tag, "沙盒路径:" + media.getSandboxPath());
                            KLog.d(tag, "水印路径:" + media.getWatermarkPath());
                            KLog.d(tag, "视频缩略图:" + media.getVideoThumbnailPath());
                            KLog.d(tag, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
                            KLog.d(tag, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                            KLog.d(tag, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
                            KLog.d(tag, "文件时长: " + media.getDuration());
                            KLog.d(tag, "路径-----------: " + media.getAvailablePath());
                        }
                        // In single-selection mode only the first item is used.
                        localMedia = result.get(0);
                        showWaitingFDialog();
                        // GIFs use the real path of the original file; other images use the
                        // available path, which PictureSelector resolves to the processed file
                        // when there is one.
                        if (localMedia.getFileName().endsWith(".gif"))
                            showSetUpdateOrderData(localMedia.getRealPath(), false);
                        else
                            showSetUpdateOrderData(localMedia.getAvailablePath(), false);

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
