package app.elab.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance that all the Api interfaces in this package are created from.
 */
public class ApiService {

    public static Retrofit build(Context context) {

        // Arrays.asList returns a fixed-size list, which is enough because it is only handed to
        // the builder.
        List<ConnectionSpec> specs = Arrays.asList(ConnectionSpec.MODERN_TLS);
        // Devices below Lollipop get COMPATIBLE_TLS instead, because MODERN_TLS would refuse
        // handshakes that those devices can still make.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            specs = Arrays.asList(ConnectionSpec.COMPATIBLE_TLS);

        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectionSpecs(specs);

        // Read and write each wait up to 30 seconds. The connect timeout stays at the OkHttp
        // default.
        client.readTimeout(30, TimeUnit.SECONDS);
        client.writeTimeout(30, TimeUnit.SECONDS);

        // The Gson converter serialises the @Body objects and parses the responses. The context
        // parameter is not read here. The system property elab.api.url, when set, points the app
        // at another server (the stand-in server in tests and runs).
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("elab.api.url", "https://apiv2.store.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                // Answers go to the main thread, as Retrofit does by itself only where it detects
                // Android (not under Robolectric).
                .callbackExecutor(new Executor() {
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
    }
}
