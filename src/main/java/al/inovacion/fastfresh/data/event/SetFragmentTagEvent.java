/*
 * Bundles a fragment tag string, a toolbar title string and a selected tab index, all passed to
 * one constructor. The argument order is tag, title, index; because the two String parameters sit
 * side by side, swapping them still compiles.
 */
package al.inovacion.fastfresh.data.event;

public class SetFragmentTagEvent {
    private String fragmentTag;
    private String toolbarTitle;
    private int selectedTabIndex;

    public SetFragmentTagEvent(String fragmentTag, String toolbarTitle, int selectedTabIndex) {
        this.fragmentTag = fragmentTag;
        this.toolbarTitle = toolbarTitle;
        this.selectedTabIndex = selectedTabIndex;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public int getSelectedTabIndex() {
        return selectedTabIndex;
    }
}
