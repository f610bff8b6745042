// Stand-in for the FileDownloader library's URL connection settings (not served by the
// registries): the timeouts and proxy that each download's connection opens with.
package download;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class UrlConnection {

    public static class Configuration {
        int connectTimeout = 15000;
        int readTimeout = 15000;
        Proxy proxy;

        public Configuration connectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        public Configuration readTimeout(int millis) {
            readTimeout = millis;
            return this;
        }

        public Configuration proxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }
    }

    public static class Creator {
        private final Configuration configuration;

        public Creator(Configuration configuration) {
            this.configuration = configuration;
        }

        HttpURLConnection open(String url) throws IOException {
            URL target = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) (configuration.proxy == null
                    ? target.openConnection() : target.openConnection(configuration.proxy));
            connection.setConnectTimeout(configuration.connectTimeout);
            connection.setReadTimeout(configuration.readTimeout);
            return connection;
        }
    }
}
