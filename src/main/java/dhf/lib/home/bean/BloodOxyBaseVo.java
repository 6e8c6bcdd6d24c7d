package dhf.lib.home.bean;

/**
 * 血氧统计页的数据，周、月页各用自己的子类。
 */
public class BloodOxyBaseVo {
}
