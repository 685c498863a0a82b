/*
 * Carries two int filters, categoryId and productTypeId, both set in the constructor and read back
 * through getters, with no setters.
 */
package al.inovacion.fastfresh.data.event;

public class SearchProductEvent {
    private int categoryId;
    private int productTypeId;

    public SearchProductEvent(int categoryId, int productTypeId) {
        this.categoryId = categoryId;
        this.productTypeId = productTypeId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getProductTypeId() {
        return productTypeId;
    }
}
