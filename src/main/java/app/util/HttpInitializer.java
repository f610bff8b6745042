/*
 * Stores the given context in a static field and configures the download library so its
 * connections use 30-second connect and read timeouts and bypass any system proxy; the settings
 * take effect on commit.
 */
package app.util;

import android.app.Application;
import android.content.Context;

import java.net.Proxy;

import download.Downloader;
import download.UrlConnection;

public abstract class HttpInitializer {
    public static Context appContext;

    public static void init(Application app, Context context) {
        appContext = context;
        Downloader.setup(app).connectionCreator( //
                        new UrlConnection.Creator( //
                                new UrlConnection.Configuration()
                                        .connectTimeout(30_000)
                                        .readTimeout(30_000)
                                        .proxy(Proxy.NO_PROXY)) //
                ) //
                .commit();
    }

}
