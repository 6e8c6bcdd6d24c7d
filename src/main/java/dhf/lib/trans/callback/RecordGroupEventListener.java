/*
 * Callback that receives a group name string through onAddGroup.
 */
package dhf.lib.trans.callback;

public interface RecordGroupEventListener {
	void onAddGroup(String groupName);
}
