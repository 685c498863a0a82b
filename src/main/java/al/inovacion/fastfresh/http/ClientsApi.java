/*
 * Declares three GET calls, for clients and for the industry type and business type lists; each is
 * answered as an ApiResponse of that model under the base URL plus "api/".
 */
package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.BusinessType;
import al.inovacion.fastfresh.data.models.api.Client;
import al.inovacion.fastfresh.data.models.api.IndustryType;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ClientsApi {
    @GET("clients/")
    Call<ApiResponse<Client>> getAllClients();

    @GET("industry_types/")
    Call<ApiResponse<IndustryType>> getAllIndustryTypes();

    @GET("business_types/")
    Call<ApiResponse<BusinessType>> getAllBusinessTypes();
}
