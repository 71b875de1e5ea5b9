package mx.com.quarano.enterprise.gwater.ws.retrofit;

import mx.com.quarano.enterprise.gwater.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients. The base URLs are read on every call from the system properties
 * "gwater.api.url" and "gwater.sms.url", both defaulting to BuildConfig.API_URL.
 */
public class APIClient {

    public static Retrofit getRetrofit() {
        return build(System.getProperty("gwater.api.url", BuildConfig.API_URL));
    }

    public static Retrofit getRetrofitSMS() {
        return build(System.getProperty("gwater.sms.url", System.getProperty("gwater.api.url", BuildConfig.API_URL)));
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
