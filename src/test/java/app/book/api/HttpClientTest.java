package app.book.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import app.http.HttpClient;
import app.image.AppGlobals;

import com.iss.httpclient.core.HttpRequestException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BookServer;

/** The HTTP client reaching the server: which host it asks, and how a refused request reaches the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpClientTest {

    private BookServer server;

    @Before
    public void startServer() throws Exception {
        server = BookServer.start();
        Context context = RuntimeEnvironment.getApplication();
        AppGlobals.setAppContext(context);
        ApiHostConfig.setHostUrl(context, server.url(), true);
    }

    @After
    public void stopServer() {
        server.stop();
        // The host is static state; resetting it keeps a test's host from carrying over to later
        // tests.
        ApiHostConfig.setHost(null);
    }

    @Test
    public void theHostSettingWinsOverTheCodesHost() {
        ApiHostConfig.setHost("api.example");
        // While a host url is set it wins over the host name: the local server's url plus /api.
        assertEquals(server.url() + "/api", ApiHostConfig.getHostUrl());
        // Once the url is cleared, the host name is used, with https and /api added around it.
        ApiHostConfig.setHostUrl(RuntimeEnvironment.getApplication(), null, true);
        assertEquals("https://api.example/api", ApiHostConfig.getHostUrl());
    }

    @Test
    public void aFailedRequestCarriesItsHttpStatus() throws Exception {
        try {
            // The bare /api path answers 404, and that status has to reach the caller as
            // HttpRequestException.code.
            HttpClient.getInstance().get(server.url() + "/api", true, null);
            fail();
        } catch (HttpRequestException e) {
            assertEquals(404, e.code);
        }
    }
}
