/*
 * Carries a single int tabSelected, fixed at construction and exposed through its getter.
 */
package al.inovacion.fastfresh.data.event;

public class OpenInvoiceSectionEvent {

    private int tabSelected;

    public OpenInvoiceSectionEvent(int tabSelected) {
        this.tabSelected = tabSelected;
    }

    public int getTabSelected() {
        return tabSelected;
    }
}
