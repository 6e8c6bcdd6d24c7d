/*
 * Two-outcome callback: onConfirm receives a file name, onCancel receives nothing.
 */
package dhf.lib.trans.listener;

// 确定按钮点击事件
public interface OnConfirmListener {
    void onConfirm(String fileName);

    void onCancel();
}
