package nursery.com.aorise.asnursery.network;

import retrofit2.Retrofit;

/**
 * Builds an API service for ApiService.Factory, which nothing calls; the app builds its services
 * in ApiService.Utils.
 */
public class RetrofitFactory {

    private static final RetrofitFactory instance = new RetrofitFactory();

    private RetrofitFactory() {
    }

    public static RetrofitFactory getInstance() {
        return instance;
    }

    public <T> T create(boolean debug, Class<T> service, String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).build().create(service);
    }
}
