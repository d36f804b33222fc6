/*
 * Declares the single endpoint, a POST to the token-info path whose JSON body is the given string
 * map.
 */
package quarivex.token.calling.retrofit;

import java.util.Map;

import quarivex.token.calling.models.JListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {
    @POST(ApiUrl.GET_TOKEN_INFO)
    Call<JListResponse> getTokenDetailList(@Body Map<String, String> rb);

}
