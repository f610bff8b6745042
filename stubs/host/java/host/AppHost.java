package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.AppGlobals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import server.BookServer;

/**
 * Stands in for the device and a person's hands: starts the server stand-in, points the app's
 * host setting at it, starts the app from its launcher intent under Robolectric, then runs the
 * steps of -Dsteps, separated by ';': tap:ID_OR_TEXT, type:ID=TEXT (or type:TEXT into the first field), back, scroll[:ID], wait:SECONDS,
 * open:ACTIVITY?KEY=VALUE&... (starts one of the app's activities by its simple name, as a shortcut or another app would;
 * a value is handed on as text, #N as the int N), js:NAME.METHOD(ARG) (calls, as the page's script would, the
 * method of the object that the shown page registered under NAME with addJavascriptInterface, with one
 * argument, quoted or not, or none: Robolectric's WebView runs no script).
 * A page a WebView is given is fetched and its client told it finished (or failed), as the device would.
 * After each step it prints the texts on screen and writes a PNG of the screen to -Dshots.
 * Run: mvn -B test -Dtest=AppHost -Dsteps="wait:4;tap:书城" -Dshots=target/shots
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    public final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    public File shots;
    public int shotCount = 0;
    public Font font;
    /** The page each WebView was last seen loading. */
    public final Map<WebView, String> loaded = new WeakHashMap<>();

    @Test
    public void run() throws Exception {
        shots = new File(System.getProperty("shots", "target/shots"));
        shots.mkdirs();
        System.out.println("Screens are written to " + shots.getAbsolutePath());
        Application app = prepareDevice();
        BookServer server = BookServer.start();
        app.getSharedPreferences("api_host", Context.MODE_PRIVATE).edit().putString("host_url", server.url()).commit();
        System.out.println("The server stand-in answers at " + server.url());
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show("start");
        for (String step : System.getProperty("steps", "wait:4").split(";")) {
            if (!stack.isEmpty() && !step.trim().isEmpty()) {
                step(step.trim());
                show(step.trim());
            }
        }
        while (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * What a phone has and Robolectric leaves out: mounted storage, and a signature on the app,
     * here that of a build signed on this machine (not the maker's).
     */
    public static Application prepareDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // a process of its own: the app's context holder doesn't keep an earlier run's application
        AppGlobals.setAppContext(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("local debug build".getBytes())};
        // Android creates the manifest's content providers as the app starts (Facebook's SDK starts so)
        try {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return app;
    }

    public void step(String step) throws Exception {
        String[] parts = step.split(":", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "tap":
                View view = find(arg);
                while (view != null && !view.isClickable()) {
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                if (view == null) {
                    System.out.println("No view to tap: " + arg);
                } else {
                    view.performClick();
                }
                break;
            case "type":
                int eq = arg.indexOf('=');
                View field = eq > 0 ? find(arg.substring(0, eq)) : first(root(), EditText.class);
                if (field instanceof EditText) {
                    ((EditText) field).setText(arg.substring(eq + 1));
                } else {
                    System.out.println("No field to type into: " + arg);
                }
                break;
            case "back":
                Dialog dialog = shownDialog();
                if (dialog != null) {
                    dialog.cancel();
                } else {
                    // the back key, as Android hands it to the activity: onKeyDown, then onKeyUp
                    // (whose default is onBackPressed)
                    Activity shown = top();
                    shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "scroll":
                View scrollable = arg.isEmpty() ? scrollable(root()) : find(arg);
                if (scrollable != null) {
                    scrollable.scrollBy(0, scrollable.getHeight() / 2);
                }
                break;
            case "wait":
                settle((long) (Double.parseDouble(arg) * 1000));
                return;
            case "open":
                open(arg);
                break;
            case "js":
                js(arg);
                break;
            default:
                System.out.println("Unknown step: " + step);
        }
        settle(1000);
    }

    /**
     * Starts the manifest's activity of the given simple name with the given extras.
     */
    public void open(String arg) throws Exception {
        String[] parts = arg.split("\\?", 2);
        Application app = RuntimeEnvironment.getApplication();
        for (ActivityInfo activity : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (activity.name.endsWith("." + parts[0])) {
                Intent intent = new Intent().setClassName(app, activity.name);
                for (String extra : parts.length > 1 ? parts[1].split("&") : new String[0]) {
                    String[] pair = extra.split("=", 2);
                    String value = pair.length > 1 ? pair[1] : "";
                    if (value.matches("#-?\\d{1,9}")) {
                        intent.putExtra(pair[0], Integer.parseInt(value.substring(1)));
                    } else {
                        intent.putExtra(pair[0], value);
                    }
                }
                start(intent);
                return;
            }
        }
        System.out.println("No activity named " + parts[0]);
    }

    /**
     * Calls NAME.METHOD(ARG) on the object registered under NAME on the shown dialog's WebView, else
     * the top activity's, as the page's script would (a number goes to an int parameter as such).
     */
    public void js(String arg) throws Exception {
        Matcher call = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)", Pattern.DOTALL).matcher(arg);
        if (!call.matches()) {
            System.out.println("Not a call: " + arg);
            return;
        }
        String value = call.group(3).trim();
        if (value.length() > 1 && (value.startsWith("'") || value.startsWith("\"")) && value.endsWith(value.substring(0, 1))) {
            value = value.substring(1, value.length() - 1);
        }
        View web = first(root(), WebView.class);
        if (web == null) {
            web = first(top().getWindow().getDecorView(), WebView.class);
        }
        Object bridge = web == null ? null : shadowOf((WebView) web).getJavascriptInterface(call.group(1));
        if (bridge == null) {
            System.out.println("No page with " + call.group(1) + " shows");
            return;
        }
        int count = value.isEmpty() ? 0 : 1;
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(call.group(2)) && method.getParameterCount() == count
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                Object[] args = count == 0 ? new Object[0]
                        : new Object[]{method.getParameterTypes()[0] == int.class ? (Object) Integer.parseInt(value) : value};
                Object result = method.invoke(bridge, args);
                if (method.getReturnType() != void.class) {
                    System.out.println("   " + call.group(2) + " -> " + result);
                }
                return;
            }
        }
        System.out.println("No method " + call.group(2) + " on " + call.group(1));
    }

    public Activity top() {
        return stack.peek().get();
    }

    /**
     * Runs the main looper and the app's threads for the given time, starting the activities and
     * services that the app starts and closing the activities that finish.
     */
    public void settle(long millis) throws Exception {
        for (long spent = 0; spent <= millis; spent += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            if (!stack.isEmpty()) {
                loadPages(root());
            }
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                start(next);
            }
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                startService(next);
            }
            // an activity that finished under another one (as the logo does after starting the guide) goes too
            stack.removeIf(controller -> controller != stack.peek() && controller.get().isFinishing() && controller.destroy() != null);
            while (!stack.isEmpty() && top().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                if (!stack.isEmpty()) {
                    try {
                        // hands the result back to the activity that started this one for a result
                        shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // it was started without asking for a result
                    }
                    stack.peek().restart().resume();
                }
            }
        }
    }

    /**
     * Loads, as the device's web engine would, each page a shown WebView was given since the last
     * time: fetches it and tells the page's client it started and finished, or that it failed.
     */
    public void loadPages(View view) {
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && url.startsWith("http") && !url.equals(loaded.put(web, url)) && shadowOf(web).getWebViewClient() != null) {
                WebViewClient client = shadowOf(web).getWebViewClient();
                client.onPageStarted(web, url, null);
                try (InputStream page = new URL(url).openStream()) {
                    page.read();
                } catch (IOException failed) {
                    client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, failed.toString(), url);
                }
                client.onPageFinished(web, url);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                loadPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Runs a service that the app started (the start-up data's DzIntentService, for one), as
     * Android would: created, then handed the start; an IntentService works on its own thread.
     */
    @SuppressWarnings("unchecked")
    public void startService(Intent intent) throws Exception {
        if (intent.getComponent() != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    @SuppressWarnings("unchecked")
    public void start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().getClass() == type && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                while (stack.peek() != controller) {
                    stack.pop().pause().stop().destroy();
                }
                controller.newIntent(intent);
                return;
            }
        }
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /**
     * The window of the latest dialog that shows over the top activity, else the activity's.
     */
    public View root() {
        Dialog dialog = shownDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    public Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context owner = dialogs.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && owner == top()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /**
     * A view by its id name, else the shown text view whose text is the given text.
     */
    public View find(String key) {
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        View byId = id != 0 ? root().findViewById(id) : null;
        return byId != null ? byId : byText(root(), key);
    }

    public View byText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public View first(View view, Class<?> type) {
        if (type.isInstance(view) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public View scrollable(View view) {
        if (view.isShown() && view.canScrollVertically(1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Prints the shown texts and draws the screen: each view's plain colour, each text, each image
     * as a box.
     */
    public void show(String step) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== " + step + " -> the app has closed");
            return;
        }
        View root = root();
        List<String> texts = new ArrayList<>();
        BufferedImage image = new BufferedImage(Math.max(1, top().getWindow().getDecorView().getWidth()),
                Math.max(1, top().getWindow().getDecorView().getHeight()), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        draw(top().getWindow().getDecorView(), graphics, texts);
        if (root != top().getWindow().getDecorView()) {
            draw(root, graphics, texts);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        File file = new File(shots, String.format("%02d-%s.png", shotCount++, step.replaceAll("[^\\p{L}\\p{N}]+", "_")));
        ImageIO.write(image, "png", file);
        System.out.println("== " + step + " -> " + top().getClass().getSimpleName() + ", " + file.getName());
        System.out.println("   " + String.join(" | ", texts) + (toast != null ? "  (toast: " + toast + ")" : ""));
    }

    public void draw(View view, Graphics2D graphics, List<String> texts) throws Exception {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Color fill = color(view.getBackground());
        if (fill != null) {
            graphics.setColor(fill);
            graphics.fillRect(at[0], at[1], view.getWidth(), view.getHeight());
        }
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        if (drawable != null) {
            int width = Math.min(view.getWidth(), drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : view.getWidth());
            int height = Math.min(view.getHeight(), drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : view.getHeight());
            graphics.setColor(color(drawable) != null ? color(drawable) : Color.LIGHT_GRAY);
            graphics.fillRect(at[0] + (view.getWidth() - width) / 2, at[1] + (view.getHeight() - height) / 2, width, height);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView textView = (TextView) view;
            texts.add(textView.getText().toString());
            graphics.setColor(new Color(textView.getCurrentTextColor(), true));
            Font latin = new Font(Font.SANS_SERIF, Font.PLAIN, (int) textView.getTextSize());
            Font chinese = font().deriveFont(textView.getTextSize());
            float x = at[0] + textView.getPaddingLeft();
            for (char c : textView.getText().toString().toCharArray()) {
                graphics.setFont(latin.canDisplay(c) ? latin : chinese);
                graphics.drawString(String.valueOf(c), x, at[1] + textView.getPaddingTop() + textView.getTextSize());
                x += graphics.getFontMetrics().charWidth(c);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                draw(((ViewGroup) view).getChildAt(i), graphics, texts);
            }
        }
    }

    public Color color(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return new Color(((ColorDrawable) drawable).getColor(), true);
        }
        if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) {
            return new Color(((GradientDrawable) drawable).getColor().getDefaultColor(), true);
        }
        return null;
    }

    /**
     * Robolectric's copy of Droid Sans Fallback, which draws Chinese as well.
     */
    public Font font() throws Exception {
        if (font == null) {
            try (InputStream in = AppHost.class.getClassLoader().getResourceAsStream("fonts/DroidSansFallback.ttf")) {
                font = in != null ? Font.createFont(Font.TRUETYPE_FONT, in) : new Font(Font.SANS_SERIF, Font.PLAIN, 12);
            }
        }
        return font;
    }
}
