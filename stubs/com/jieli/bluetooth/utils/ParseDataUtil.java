package com.jieli.bluetooth.utils;

import com.jieli.filebrowse.bean.SDCardBean;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public final class ParseDataUtil {
    private ParseDataUtil() {
    }

    /** The storage attribute lists its cards as 3 bytes each: type, index, online (1). */
    public static List<SDCardBean> coverAttrBeanDataToSdCardBean(byte[] data) {
        List<SDCardBean> list = new ArrayList<>();
        if (data == null) return list;
        for (int i = 0; i + 3 <= data.length; i += 3) {
            list.add(new SDCardBean(data[i] & 0xFF, data[i + 1] & 0xFF, data[i + 2] == 1));
        }
        return list;
    }
}
