/*
 * Drives the new purchase and new invoice forms that the home screen's floating button opens, and
 * checks that each new form starts in its default state, whatever state the previous form was left
 * in. Both tests open a list from the drawer, open a form, move it away from its default, go back,
 * and open another.
 */
package al.inovacion.fastfresh;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.Test;

/** Rules the home screen keeps across the screens it hosts. */
public class HomeActivityTest extends AppTestBase {

    /**
     * Tab 1 of a new purchase starts on the wish list; three toggles check both directions and a
     * repeat before the form is left showing the details.
     */
    @Test
    public void eachNewPurchaseOpensOnItsWishlistAndTheToggleSwitchesIt() {
        loginToHome();
        openDrawerItem(R.id.nav_purchases);
        openFromFab();
        selectTab(1);
        assertWishlistShown(true);
        clickToolbarAction(R.id.action_toggle_wishlist);
        assertWishlistShown(false);
        clickToolbarAction(R.id.action_toggle_wishlist);
        assertWishlistShown(true);
        clickToolbarAction(R.id.action_toggle_wishlist);
        assertWishlistShown(false);

        // Left with the details showing: the next new purchase still opens on its wish list.
        home.onBackPressed();
        idle();
        // The same floating button on the purchases list opens the second form, which must not
        // inherit the toggle state left above.
        openFromFab();
        selectTab(1);
        assertWishlistShown(true);
        clickToolbarAction(R.id.action_toggle_wishlist);
        assertWishlistShown(false);
    }

    @Test
    public void eachNewInvoiceOpensOnTheHeaderTab() {
        loginToHome();
        openDrawerItem(R.id.nav_sales);
        openFromFab();
        selectTab(1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llInvoiceProducts).getVisibility());

        // The first invoice was left on tab 1, so the next one must come back to tab 0 with the
        // header shown and the products hidden.
        home.onBackPressed();
        idle();
        openFromFab();
        assertEquals(0, ((TabLayout) home.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llInvoiceHeader).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.llInvoiceProducts).getVisibility());
        selectTab(1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llInvoiceProducts).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.llInvoiceHeader).getVisibility());
    }

    private void openFromFab() {
        home.findViewById(R.id.fab).performClick();
        idle();
    }

    /** The wish list comes with its search card, the purchase details with their total card. */
    private void assertWishlistShown(boolean shown) {
        // The products page stays visible either way; only the two cards swap, so exactly one of
        // them shows.
        assertEquals(View.VISIBLE, home.findViewById(R.id.llPurchaseProducts).getVisibility());
        assertEquals(shown ? View.VISIBLE : View.GONE, home.findViewById(R.id.cvPurchaseProductsSearch).getVisibility());
        assertEquals(shown ? View.GONE : View.VISIBLE, home.findViewById(R.id.cvPurchaseProductsTotal).getVisibility());
    }
}
