package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The device's target info: its addresses, what it supports and the state of its links.
public class TargetInfoResponse extends CommonResponse {
    private String name;
    private String edrAddr;
    private String bleAddr;
    private int allowConnectFlag;
    private int curFunction;
    private int edrProfile;
    private int edrStatus;
    private int sdkType;
    private int functionMask;
    private boolean bleOnly;
    private boolean gameMode;
    private boolean supportMD5;
    private boolean supportUsb;
    private boolean supportSd0;
    private boolean supportSd1;
    private boolean mandatoryUpgrade;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEdrAddr() { return edrAddr; }
    public void setEdrAddr(String edrAddr) { this.edrAddr = edrAddr; }
    public String getBleAddr() { return bleAddr; }
    public void setBleAddr(String bleAddr) { this.bleAddr = bleAddr; }
    public int getAllowConnectFlag() { return allowConnectFlag; }
    public void setAllowConnectFlag(int allowConnectFlag) { this.allowConnectFlag = allowConnectFlag; }
    public int getCurFunction() { return curFunction; }
    public void setCurFunction(int curFunction) { this.curFunction = curFunction; }
    public int getEdrProfile() { return edrProfile; }
    public void setEdrProfile(int edrProfile) { this.edrProfile = edrProfile; }
    public int getEdrStatus() { return edrStatus; }
    public void setEdrStatus(int edrStatus) { this.edrStatus = edrStatus; }
    public int getSdkType() { return sdkType; }
    public void setSdkType(int sdkType) { this.sdkType = sdkType; }
    public int getFunctionMask() { return functionMask; }
    public void setFunctionMask(int functionMask) { this.functionMask = functionMask; }
    public boolean isBleOnly() { return bleOnly; }
    public void setBleOnly(boolean bleOnly) { this.bleOnly = bleOnly; }
    public boolean isGameMode() { return gameMode; }
    public void setGameMode(boolean gameMode) { this.gameMode = gameMode; }
    public boolean isSupportMD5() { return supportMD5; }
    public void setSupportMD5(boolean supportMD5) { this.supportMD5 = supportMD5; }
    public boolean isSupportUsb() { return supportUsb; }
    public void setSupportUsb(boolean supportUsb) { this.supportUsb = supportUsb; }
    public boolean isSupportSd0() { return supportSd0; }
    public void setSupportSd0(boolean supportSd0) { this.supportSd0 = supportSd0; }
    public boolean isSupportSd1() { return supportSd1; }
    public void setSupportSd1(boolean supportSd1) { this.supportSd1 = supportSd1; }
    public boolean isMandatoryUpgrade() { return mandatoryUpgrade; }
    public void setMandatoryUpgrade(boolean mandatoryUpgrade) { this.mandatoryUpgrade = mandatoryUpgrade; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name='" + name + "', edrAddr=" + edrAddr + ", bleAddr=" + bleAddr + ", allowConnectFlag=" + allowConnectFlag
                + ", curFunction=" + curFunction + ", edrProfile=" + edrProfile + ", edrStatus=" + edrStatus + ", sdkType=" + sdkType
                + ", functionMask=" + functionMask + ", bleOnly=" + bleOnly + ", gameMode=" + gameMode + ", supportMD5=" + supportMD5 + '}';
    }
}
