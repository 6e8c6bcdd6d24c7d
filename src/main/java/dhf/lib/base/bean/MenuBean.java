/*
 * Holds one server-sent menu entry, read through getRoute.
 */
package dhf.lib.base.bean;

/**
 * 后台下发的功能菜单项，route 为功能名（如 ai、aimusic）。
 */
public class MenuBean {
    private String route;

    public String getRoute() {
        return route;
    }
}
