/*
 * Sends a token-info request through the Retrofit interface and turns its outcome into a
 * JListResponse delivered through LiveData. The constructor builds the interface once. Each
 * getTokenInfoList call enqueues a fresh asynchronous POST and returns a holder that starts empty
 * and receives exactly one value when the call finishes.
 */
package quarivex.token.calling.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;

import quarivex.app.utils.Messages;
import quarivex.token.calling.models.JListResponse;
import quarivex.token.calling.retrofit.ApiClient;
import quarivex.token.calling.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainRepository {
    private ApiInterface apiInterface;

    public MainRepository(Context application) {
        apiInterface = ApiClient.getClient(application).create(ApiInterface.class);
    }

    public MutableLiveData<JListResponse> getTokenInfoList(Map<String, String> rb){
        // A new holder for each call, so a result reaches only the observers of the request that
        // produced it.
        MutableLiveData<JListResponse> data = new MutableLiveData<>();
        apiInterface.getTokenDetailList(rb).enqueue(new Callback<JListResponse>() {
            @Override
            public void onResponse(@NonNull Call<JListResponse> call, @NonNull Response<JListResponse> response) {
                JListResponse apiResponse;
                if (!response.isSuccessful()) {
                    // A non-2xx reply becomes a failure response whose message joins status and
                    // reason, so 404 with "Not Found" gives "404-Not Found".
                    apiResponse = new JListResponse(false, String.format("%1$s-%2$s", response.code(), response.message()));
                }else {
                    apiResponse = response.body();
                }
                // setValue is allowed here because ApiClient runs the callbacks on the main
                // thread.
                data.setValue(apiResponse);
            }

            @Override
            public void onFailure(@NonNull Call<JListResponse> call, @NonNull Throwable t) {
                // Network or conversion errors are also reported as a failed response rather than
                // thrown.
                JListResponse apiResponse= new JListResponse(false, Messages.onFailureMessageRetrofit(t));
                data.setValue(apiResponse);
            }
        });
        return data;
    }
}
