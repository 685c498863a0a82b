/*
 * Holds one visibility flag, fixed at construction and exposed only through isVisible().
 */
package al.inovacion.fastfresh.data.event;

public class ActionVisibileOnClickListenerEvent {

    private boolean isVisible;

    public ActionVisibileOnClickListenerEvent(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public boolean isVisible() {
        return isVisible;
    }
}
