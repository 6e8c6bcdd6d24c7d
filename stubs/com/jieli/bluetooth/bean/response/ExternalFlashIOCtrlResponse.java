package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public class ExternalFlashIOCtrlResponse extends CommonResponse {
    private final int readOp;
    private byte[] data;
    private int size;
    private String filePath;
    private String version;

    public ExternalFlashIOCtrlResponse(int readOp) { this.readOp = readOp; }

    public ExternalFlashIOCtrlResponse setData(byte[] data) { this.data = data; return this; }
    public ExternalFlashIOCtrlResponse setSize(int size) { this.size = size; return this; }
    public ExternalFlashIOCtrlResponse setFilePath(String filePath) { this.filePath = filePath; return this; }
    public ExternalFlashIOCtrlResponse setVersion(String version) { this.version = version; return this; }
}
