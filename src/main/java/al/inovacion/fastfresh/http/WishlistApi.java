/*
 * Reads wishlists in three shapes (grouped, per warehouse and plain), each filtered by query
 * parameters, and creates or deletes entries.
 */
package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.GroupedWishlist;
import al.inovacion.fastfresh.data.models.api.WarehouseWishlist;
import al.inovacion.fastfresh.data.models.api.Wishlist;
import al.inovacion.fastfresh.data.models.api.WishlistDetail;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface WishlistApi {
  @GET("wishlists_grouped/")
  Call<ApiResponse<GroupedWishlist>> getGroupedWishlist(@QueryMap Map<String, String> params);

  @GET("wishlist_warehouses/")
  Call<ApiResponse<WarehouseWishlist>> getWarehouseWishlist(@QueryMap Map<String, String> params);

  @GET("wishlists/")
  Call<ApiResponse<Wishlist>> getWishlist(@QueryMap Map<String, String> params);

  /**
   * Creation posts a WishlistDetail but answers with an ApiResponse of Wishlist.
   */
  @POST("wishlists/")
  Call<ApiResponse<Wishlist>> createWishlistDetail(@Body WishlistDetail wishlistDetail);

  /**
   * Whole wishlists are deleted by integer id, e.g. "wishlists/3".
   */
  @DELETE("wishlists/{id}")
  Call<ApiResponse<Wishlist>> deleteWishlist(@Path("id") int id);

  /**
   * Single details are deleted by a string uuid instead, which fills the path after
   * "wishlist-details/"; Retrofit URL-encodes the path value.
   */
  @DELETE("wishlist-details/{uuid}")
  Call<ApiResponse<WishlistDetail>> deleteWishlistDetail(@Path("uuid") String uuid);
}
