package dhf.lib.home.bean;

/**
 * 来电指令（0xD0），参数在自定义指令数据里。
 */
public class PhoneCallerBean extends CommonBean {
}
