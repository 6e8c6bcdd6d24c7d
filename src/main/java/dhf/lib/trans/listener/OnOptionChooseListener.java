/*
 * Callback set with four onSelected overloads, by position, group and child, group and string, or
 * boolean, plus click and dismiss.
 */
package dhf.lib.trans.listener;

public interface OnOptionChooseListener {

    void onCreateGroup();

    void onSelected(int position);

    void onSelected(int groupPosition, int childPosition);

    void onSelected(int groupPosition, String startIp);

    void onSelected(boolean isPlay);

    void onClick();

    void onDismiss();
}
