package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

import java.util.Arrays;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The device's external-flash description.
public class ExternalFlashMsgResponse extends CommonResponse {
    private int flashSize;
    private int fatSize;
    private int system;
    private int sysStatus;
    private int watchVersionCode;
    private int blockSize;
    private int cluster;
    private String[] matchVersions;

    public ExternalFlashMsgResponse setFlashSize(int flashSize) { this.flashSize = flashSize; return this; }
    public ExternalFlashMsgResponse setFatSize(int fatSize) { this.fatSize = fatSize; return this; }
    public ExternalFlashMsgResponse setSystem(int system) { this.system = system; return this; }
    public ExternalFlashMsgResponse setSysStatus(int sysStatus) { this.sysStatus = sysStatus; return this; }
    public ExternalFlashMsgResponse setWatchVersionCode(int watchVersionCode) { this.watchVersionCode = watchVersionCode; return this; }
    public ExternalFlashMsgResponse setBlockSize(int blockSize) { this.blockSize = blockSize; return this; }
    public ExternalFlashMsgResponse setCluster(int cluster) { this.cluster = cluster; return this; }
    public ExternalFlashMsgResponse setMatchVersions(String[] matchVersions) { this.matchVersions = matchVersions; return this; }

    @Override
    public String toString() {
        return "ExternalFlashMsgResponse{flashSize=" + flashSize + ", fatSize=" + fatSize + ", system=" + system + ", sysStatus=" + sysStatus
                + ", blockSize=" + blockSize + ", cluster=" + cluster + ", versions=" + Arrays.toString(matchVersions) + '}';
    }
}
