/*
 * Loads the full product list with its category and type lookups; products come from
 * "erp-app-products/", not from a plain "products/" path.
 */
package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Product;
import al.inovacion.fastfresh.data.models.api.ProductCategory;
import al.inovacion.fastfresh.data.models.api.ProductType;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ProductsApi {
  @GET("erp-app-products/")
  Call<ApiResponse<Product>> getAllProducts();

  @GET("product_categories/")
  Call<ApiResponse<ProductCategory>> getAllProductCategories();

  @GET("product_types/")
  Call<ApiResponse<ProductType>> getAllProductTypes();
}
