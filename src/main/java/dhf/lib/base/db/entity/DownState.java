/*
 * Integer codes for DownInfo.state; START equals an unset int, so a fresh DownInfo already reads
 * as START.
 */
package dhf.lib.base.db.entity;

/**
 * 文件传输状态。
 */
public class DownState {
    public static final int START = 0;
}
