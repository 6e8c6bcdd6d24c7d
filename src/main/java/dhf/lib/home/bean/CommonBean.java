/*
 * Base class for parsed custom command frames. setData stores the whole frame and its command
 * section, setCommonData reads parameter byte [3] into cmdValue, and changCmdHead rewrites the
 * header byte of relayed frames. setData keeps the arrays it is given as they are, without copying
 * them.
 */
package dhf.lib.home.bean;

import java.util.Arrays;

import dhf.lib.base.utils.HexUtils;

/**
 * 一帧自定义指令：originalData 为整帧原始数据，customOriginalData 为其中的自定义指令部分
 * （[0] 帧头 0xAA，[1] 分组，[2] 指令，[3] 起为参数）。
 */
public class CommonBean {
    /** 标准帧头 */
    public static final byte CMD_HEAD = (byte) 0xAA;

    private byte[] originalData;
    private byte[] customOriginalData;
    /** 指令参数（[3]），由 setCommonData 读出，没有时为 -1 */
    private int cmdValue = -1;

    public void setData(byte[] originalData, byte[] customOriginalData) {
        this.originalData = originalData;
        this.customOriginalData = customOriginalData;
    }

    public byte[] getCustomOriginalData() {
        return customOriginalData;
    }

    /** 读出指令参数 */
    public void setCommonData() {
        // For example, {AA, 01, 20, 02} gives 2, while a null section or one of 3 bytes or fewer
        // gives -1. Bytes are signed, so a parameter of 0x80 or above becomes negative.
        cmdValue = customOriginalData != null && customOriginalData.length > 3 ? customOriginalData[3] : -1;
    }

    /**
     * 耳机与仓互相转发的指令帧头为 0xA0/0xA1，换成标准帧头 0xAA，按普通指令交给对端处理。
     * 原数组不变。
     */
    public void changCmdHead() {
        if (customOriginalData != null && customOriginalData.length > 0) {
            // Copying before writing leaves the array passed to setData with its original
            // 0xA0/0xA1 header.
            customOriginalData = Arrays.copyOf(customOriginalData, customOriginalData.length);
            customOriginalData[0] = CMD_HEAD;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + HexUtils.bytesToHex(customOriginalData) + "}";
    }
}
