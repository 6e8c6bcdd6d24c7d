/*
 * Shows one wallpaper from its imageUrl and imageName arguments and returns those same arguments
 * as the result. The title is the image name, or the default title when the name is empty. The
 * image loads through Glide with a fallback drawable. The choose button is enabled only when there
 * is a URL, and it copies every argument into the RESULT_OK intent.
 */
package dhf.lib.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.common.R;
import dhf.lib.common.databinding.FragmentWallpaperDetailBinding;

/**
 * 壁纸详情页（按类名打开，结果带回请求码 26214）：显示传来的壁纸（参数 imageUrl、imageName，同 WallpaperBean），
 * 点“使用这张壁纸”把同样的参数作为 RESULT_OK 带回打开它的页面
 */
public class WallpaperDetailFragment extends MyBaseFragment<FragmentWallpaperDetailBinding, MyBaseViewModel> {
    /**
     * Also the extra keys the opening page reads from the result intent.
     */
    public static final String IMAGE_URL = "imageUrl";
    public static final String IMAGE_NAME = "imageName";

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_wallpaper_detail;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // Missing arguments give a null URL and name: default title, fallback image, and the
        // choose button disabled.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String url = args.getString(IMAGE_URL);
        String name = args.getString(IMAGE_NAME);
        binding.setTitle(TextUtils.isEmpty(name) ? getString(R.string.wallpaper_detail_title) : name);
        binding.setShowBack(true);
        binding.tvBack.setOnClickListener(v -> requireActivity().finish());
        // Glide.with(this) ties the load to this fragment's lifecycle; the error drawable shows
        // when loading fails.
        Glide.with(this).load(url).error(R.drawable.popup_icon_default).into(binding.ivWallpaper);
        binding.btnWallpaperChoose.setEnabled(!TextUtils.isEmpty(url));
        binding.btnWallpaperChoose.setOnClickListener(v -> {
            // putExtras copies the whole argument bundle, so the caller gets imageUrl, imageName
            // and any other argument that was passed.
            requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtras(args));
            requireActivity().finish();
        });
    }
}
