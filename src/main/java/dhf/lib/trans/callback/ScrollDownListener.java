/*
 * Callback that carries one boolean, isDown, for the direction of a movement.
 */
package dhf.lib.trans.callback;

public interface ScrollDownListener {
	void onDownOrUp(boolean isDown);
}
