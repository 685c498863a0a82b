/*
 * Holds one visibility flag from the constructor, read back only through isVisible().
 */
package al.inovacion.fastfresh.data.event;

public class SetActionVisibileEvent {

    private boolean isVisible;

    public SetActionVisibileEvent(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public boolean isVisible() {
        return isVisible;
    }
}
