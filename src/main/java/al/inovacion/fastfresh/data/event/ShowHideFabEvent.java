/*
 * Pairs an int fabMode with a needsToBeShown flag; both are private, set by the constructor and
 * readable only through getters.
 */
package al.inovacion.fastfresh.data.event;

public class ShowHideFabEvent {

    private int fabMode;
    private boolean needsToBeShown;

    public ShowHideFabEvent(int fabMode, boolean needsToBeShown) {
        this.fabMode = fabMode;
        this.needsToBeShown = needsToBeShown;
    }

    public boolean isNeedsToBeShown() {
        return needsToBeShown;
    }

    public int getFabMode() {
        return fabMode;
    }
}
