/*
 * Remote flag that chooses the map provider; it reads false unless the response sets it.
 */
package dhf.lib.base.bean;

/**
 * 地图开关：是否用天地图。
 */
public class MapSwitchBean {
    private boolean tianDiTu;

    public boolean isTianDiTu() {
        return tianDiTu;
    }
}
