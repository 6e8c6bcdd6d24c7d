package dhf.lib.home.bean;

/**
 * 血氧按周（及按月，沿用周的格式）统计的数据。
 */
public class BloodOxyWeekVo extends BloodOxyBaseVo {
}
