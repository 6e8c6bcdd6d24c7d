/*
 * Supplies only the layout and the map name string to StandInMapFragment, which does everything
 * else.
 */
package dhf.lib.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentGoogleMapBinding;

/**
 * 查找设备页的地图（谷歌地图），由 SearchDeviceFragment 按语言和地图开关选用。地图渲染是宿主，这里是替身：
 * 占位底色上用文字写出耳机和手机的位置（见 StandInMapFragment）。
 */
public class GoogleMapFragment extends StandInMapFragment<FragmentGoogleMapBinding> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_google_map;
    }

    @Override
    protected int getMapName() {
        return R.string.map_google;
    }
}
