/*
 * Holds one remote payment switch; it reads false unless the response sets it.
 */
package dhf.lib.base.bean;

/**
 * 应用开关配置。
 */
public class AppSwitchSettingsBean {
    private boolean payPalSwitch;

    public boolean getPayPalSwitch() {
        return payPalSwitch;
    }
}
