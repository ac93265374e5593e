package nursery.com.aorise.asnursery.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.schedulers.Schedulers;

/**
 * Builds API services the way ApiService.Utils does. Used only by ApiService.Factory.
 */
public class RetrofitFactory {

    private static final RetrofitFactory instance = new RetrofitFactory();

    private RetrofitFactory() {
    }

    public static RetrofitFactory getInstance() {
        return instance;
    }

    /**
     * debug is accepted for ApiService.Factory; the client is the same either way.
     */
    public <T> T create(boolean debug, Class<T> service, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.newThread()))
                .build()
                .create(service);
    }
}
