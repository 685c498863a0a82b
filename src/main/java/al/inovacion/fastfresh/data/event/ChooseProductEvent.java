/*
 * Carries one Product reference, stored as passed in and returned as is by getProduct.
 */
package al.inovacion.fastfresh.data.event;

import al.inovacion.fastfresh.data.models.api.Product;

public class ChooseProductEvent {

    private Product product;

    public ChooseProductEvent(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }
}
