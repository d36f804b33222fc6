/*
 * Builds the Retrofit instance that creates the API interface. It uses the base address from
 * ApiUrl, Gson for JSON and an OkHttp client with 60-second read and write timeouts, and it
 * delivers callbacks through the context's main executor.
 */
package quarivex.token.calling.retrofit;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit = null;
    public static Retrofit getClient(Context context) {
        // A new instance is built on every call, and the static field only holds the latest one.
        retrofit = new Retrofit
                .Builder()
                .baseUrl(ApiUrl.BASE_URL)
                .client(getHttpClient(context))
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    private static OkHttpClient getHttpClient(final Context context) {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.writeTimeout(60, TimeUnit.SECONDS);
        return httpClient.build();
    }
}
