package app.search;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Server text (simplified Chinese) is shown in traditional script, and typed text goes back simplified. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchRequestBuilderTest {

    /**
     * Kept so the default locale goes back after the test and later tests don't run in Chinese.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void convertsBetweenTheServersScriptAndTheShownOne() {
        Locale.setDefault(Locale.TRADITIONAL_CHINESE);
        String answer = "{\"book_name\":\"山海之间\",\"author\":\"Lin\"}";
        // Mode 0 under a traditional locale turns simplified text into traditional; Latin text and
        // keys stay.
        String shown = SearchRequestBuilder.decodeString(answer, 0);
        assertEquals("{\"book_name\":\"山海之間\",\"author\":\"Lin\"}", shown);
        // Text already traditional is left unchanged.
        assertEquals(shown, SearchRequestBuilder.decodeString(shown, 0));
        // Mode 1 turns typed traditional text back into simplified.
        assertEquals("山海之间", SearchRequestBuilder.decodeString("山海之間", 1));
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        // Under a simplified locale mode 0 changes nothing.
        assertEquals(answer, SearchRequestBuilder.decodeString(answer, 0));
    }
}
