/*
 * Wraps one Wishlist reference, fixed at construction and returned by getWishlist without copying.
 */
package al.inovacion.fastfresh.data.event;

import al.inovacion.fastfresh.data.models.api.Wishlist;

public class OpenWishlistDetailsEvent {

    private Wishlist wishlist;

    public OpenWishlistDetailsEvent(Wishlist wishlist) {
        this.wishlist = wishlist;
    }

    public Wishlist getWishlist() {
        return wishlist;
    }
}
