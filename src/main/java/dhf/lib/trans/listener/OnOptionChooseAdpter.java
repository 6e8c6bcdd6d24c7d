/*
 * Abstract no-op implementation of all seven OnOptionChooseListener callbacks. A subclass
 * overrides only the callbacks it needs and inherits empty bodies for the rest.
 */
package dhf.lib.trans.listener;

public abstract class OnOptionChooseAdpter implements OnOptionChooseListener {

    @Override
    public void onCreateGroup() {

    }

    @Override
    public void onSelected(int position) {

    }

    @Override
    public void onSelected(int groupPosition, int childPosition) {

    }

    @Override
    public void onSelected(int groupPosition, String startIp) {

    }

    @Override
    public void onSelected(boolean isPlay) {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onDismiss() {
        
    }
}
