/*
 * Wraps a single int tabIndex, set at construction and read-only afterwards.
 */
package al.inovacion.fastfresh.data.event;

public class SelectTabEvent {

    private int tabIndex;

    public SelectTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
