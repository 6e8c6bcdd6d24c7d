/*
 * Single-method callback that passes an integer tag on click.
 */
package dhf.lib.trans.listener;

public interface OnRecordClickListener {

    /**
     * 点击事件
     */
    void onClick(int tag);

}
