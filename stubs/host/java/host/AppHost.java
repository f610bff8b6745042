package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.image.AppGlobals;
import de.greenrobot.event.EventBus;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import server.BookServer;

/**
 * Stands in for the device and a person's hands: starts the server stand-in, points the app's
 * host setting at it, starts the app from its launcher intent under Robolectric, then runs the
 * steps of -Dsteps, separated by ';': tap:ID_OR_TEXT (a list's row: its item click), type:ID=TEXT (or type:TEXT into the first field),
 * touch:X,Y (a finger down and up at that point of the shown window), longpress:ID_OR_TEXT or longpress:X,Y (a finger held
 * there), back (the back key), scroll[:ID], wait:SECONDS, push:JSON (a message with that data handed to the app's messaging
 * service, as the device's push service does), notification (opens the latest notification shown),
 * open:ACTIVITY?KEY=VALUE&... (starts one of the app's activities by its simple name, as a shortcut or another app would;
 * a value is handed on as text, #N as the int N), js:NAME.METHOD(ARG) (calls, as the page's script would, the
 * method of the object that the shown page registered under NAME with addJavascriptInterface, with one
 * argument, quoted or not, or none: Robolectric's WebView runs no script), link:URI (a link followed from
 * another app, which goes where the manifest's filters take it).
 * A page a WebView is given is fetched and its client told it finished (or failed), as the device would; an
 * intent without a class goes to the activity that the manifest declares for it, else no app takes it.
 * After each step it prints the texts on screen (also those a view draws on its canvas), the notifications that
 * came up and each address loaded into a WebView (javascript: calls too), and writes a PNG of the screen to -Dshots.
 * -Dstorage=FOLDER puts that folder's files on the device's storage before the start, as a person copies them to a phone.
 * Run: mvn -B test -Dtest=AppHost -Dsteps="wait:4;tap:书城" -Dshots=target/shots
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PageLog.class)
public class AppHost {
    public final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    public File shots;
    public int shotCount = 0;
    public Font font;
    /** Measures texts for the PNG. */
    public final Graphics2D measure = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
    /** The page each WebView was last seen loading. */
    public final Map<WebView, String> loaded = new WeakHashMap<>();
    /** The notifications already printed. */
    public final Set<Notification> notified = new HashSet<>();
    /** The intents the app started for another app that no app on this device takes (a page for the browser, say). */
    public final List<Intent> outside = new ArrayList<>();

    /** The device's web engine as Robolectric has it, noting each address a WebView is told to load. */
    @Implements(WebView.class)
    public static class PageLog extends ShadowWebView {
        public static final List<String> loads = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            loads.add(url);
        }
    }

    @Test
    public void run() throws Exception {
        shots = new File(System.getProperty("shots", "target/shots"));
        shots.mkdirs();
        System.out.println("Screens are written to " + shots.getAbsolutePath());
        Application app = prepareDevice();
        String storage = System.getProperty("storage");
        if (storage != null) {
            File from = new File(storage).getAbsoluteFile();
            File to = Environment.getExternalStorageDirectory();
            for (File file : java.nio.file.Files.walk(from.toPath()).map(java.nio.file.Path::toFile).toArray(File[]::new)) {
                File copy = new File(to, from.toPath().relativize(file.toPath()).toString());
                if (file.isDirectory()) {
                    copy.mkdirs();
                } else {
                    java.nio.file.Files.copy(file.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
            System.out.println("The device's storage, " + to + ", holds the files of " + from);
        }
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
        // and a new event bus: an earlier run's post to the main thread, dropped with that run's main looper
        // queue, would leave the old bus waiting for it and holding every later post from another thread
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
                while (view != null && !view.isClickable() && !(view.getParent() instanceof AdapterView)) {
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                if (view == null) {
                    System.out.println("No view to tap: " + arg);
                } else if (!view.isClickable()) {
                    // a row of a list (a dialog's items, say): the list does its item click, as under a finger
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
                break;
            case "touch":
            case "longpress":
                long hold = parts[0].equals("touch") ? 0 : ViewConfiguration.getLongPressTimeout() + 200;
                if (arg.matches("\\s*\\d+\\s*,\\s*\\d+\\s*")) {
                    String[] point = arg.split(",");
                    touch(Integer.parseInt(point[0].trim()), Integer.parseInt(point[1].trim()), hold);
                } else {
                    View pressed = find(arg);
                    if (pressed == null) {
                        System.out.println("No view to press: " + arg);
                    } else {
                        int[] at = new int[2];
                        pressed.getLocationInWindow(at);
                        touch(at[0] + pressed.getWidth() / 2, at[1] + pressed.getHeight() / 2, hold);
                    }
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
                key(KeyEvent.KEYCODE_BACK);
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
            case "link":
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE));
                break;
            case "push":
                push(arg);
                break;
            case "notification":
                openNotification();
                break;
            default:
                System.out.println("Unknown step: " + step);
        }
        settle(1000);
    }

    /**
     * A finger on the shown window (see root()) at the point: down, held for the given time, then up.
     */
    public void touch(int x, int y, long hold) throws Exception {
        long down = SystemClock.uptimeMillis();
        dispatch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold > 0) {
            settle(hold);
        }
        if (!stack.isEmpty()) {
            dispatch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    public void dispatch(MotionEvent event) {
        Dialog dialog = shownDialog();
        if (shownPopup() != null) {
            root().dispatchTouchEvent(event);
        } else if (dialog != null) {
            dialog.dispatchTouchEvent(event);
        } else {
            top().dispatchTouchEvent(event);
        }
        event.recycle();
    }

    /**
     * A key of the device pressed and let go, to the shown window (see root()).
     */
    public void key(int code) {
        Dialog dialog = shownDialog();
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(down, SystemClock.uptimeMillis(), action, code, 0);
            if (shownPopup() != null) {
                root().dispatchKeyEvent(event);
            } else if (dialog != null) {
                dialog.dispatchKeyEvent(event);
            } else {
                top().dispatchKeyEvent(event);
            }
        }
    }

    /**
     * Hands a message, whose data is the JSON object's keys (an object or array as its JSON text), to the service
     * that the manifest declares for push messages, as the device's push service does.
     */
    public void push(String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject message = new JSONObject(json);
        Map<String, String> data = new HashMap<>();
        for (Iterator<String> keys = message.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, message.get(key).toString());
        }
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        if (services.isEmpty()) {
            System.out.println("No service of the app takes push messages");
            return;
        }
        Class<? extends FirebaseMessagingService> type = Class.forName(services.get(0).serviceInfo.name).asSubclass(FirebaseMessagingService.class);
        ServiceController<? extends FirebaseMessagingService> service = Robolectric.buildService(type, event).create();
        service.get().onMessageReceived(new RemoteMessage(app.getPackageName(), data, null));
        service.destroy();
    }

    /**
     * Opens the latest notification shown, as a tap on it would: its intent is sent, and it goes if it cancels itself.
     */
    public void openNotification() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification latest = null;
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if (latest == null || shown.getNotification().when >= latest.getNotification().when) {
                latest = shown;
            }
        }
        if (latest == null || latest.getNotification().contentIntent == null) {
            System.out.println("No notification to open");
            return;
        }
        latest.getNotification().contentIntent.send();
        if ((latest.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            manager.cancel(latest.getTag(), latest.getId());
        }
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
        if (intent.getComponent() == null) {
            // as the device resolves an intent without a class: to the activity that declares it, else none
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (target == null || target.activityInfo == null) {
                outside.add(intent);
                Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("No app on this device takes " + intent
                        + (shared != null ? ", sharing " + shared + " " + shared.getExtras() : ""));
                return;
            }
            intent = new Intent(intent).setClassName(target.activityInfo.packageName, target.activityInfo.name);
        }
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
     * The window of the popup that shows over the top activity, else of its latest dialog, else the activity's.
     */
    public View root() {
        PopupWindow popup = shownPopup();
        if (popup != null) {
            return popup.getContentView().getRootView();
        }
        Dialog dialog = shownDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    public Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && owner(dialogs.get(i).getContext()) == top()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    public PopupWindow shownPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && owner(popup.getContentView().getContext()) == top() ? popup : null;
    }

    public Context owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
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
        NotificationManager manager = (NotificationManager) top().getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if (notified.add(shown.getNotification())) {
                System.out.println("   notification: " + shown.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " - " + shown.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        for (String url : PageLog.loads) {
            System.out.println("   page: " + url);
        }
        PageLog.loads.clear();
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
            drawString(graphics, textView.getText().toString(), at[0] + textView.getPaddingLeft(),
                    at[1] + textView.getPaddingTop() + textView.getTextSize(), textView.getTextSize());
        } else if (paints(view)) {
            // the text the view itself draws on its canvas (its children's is theirs), a line to each baseline
            List<ShadowCanvas.TextHistoryEvent> own = drawnText(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                for (ShadowCanvas.TextHistoryEvent child : drawnText(((ViewGroup) view).getChildAt(i))) {
                    for (Iterator<ShadowCanvas.TextHistoryEvent> mine = own.iterator(); mine.hasNext(); ) {
                        if (mine.next().text.equals(child.text)) {
                            mine.remove();
                            break;
                        }
                    }
                }
            }
            // along one baseline, a text that starts where the one before could end goes on with it (the
            // canvas keeps each text's paint as it is now, not its alignment when it drew)
            Map<Integer, List<List<ShadowCanvas.TextHistoryEvent>>> lines = new TreeMap<>();
            for (ShadowCanvas.TextHistoryEvent event : own) {
                List<List<ShadowCanvas.TextHistoryEvent>> line = lines.computeIfAbsent(Math.round(event.y), y -> new ArrayList<>());
                List<ShadowCanvas.TextHistoryEvent> run = line.isEmpty() ? null : line.get(line.size() - 1);
                ShadowCanvas.TextHistoryEvent before = run == null ? null : run.get(run.size() - 1);
                if (before == null || event.x < before.x || event.x > before.x + before.text.length() * before.paint.getTextSize()) {
                    line.add(run = new ArrayList<>());
                }
                run.add(event);
            }
            for (List<List<ShadowCanvas.TextHistoryEvent>> line : lines.values()) {
                for (List<ShadowCanvas.TextHistoryEvent> run : line) {
                    StringBuilder text = new StringBuilder();
                    for (ShadowCanvas.TextHistoryEvent event : run) {
                        text.append(event.text);
                    }
                    ShadowCanvas.TextHistoryEvent first = run.get(0);
                    float width = drawString(null, text.toString(), 0, 0, first.paint.getTextSize());
                    float x = Math.max(0, Math.min(first.x, view.getWidth() - width));
                    graphics.setColor(new Color(first.paint.getColor(), true));
                    drawString(graphics, text.toString(), at[0] + x, at[1] + first.y, first.paint.getTextSize());
                    if (text.toString().trim().length() > 0) {
                        texts.add(text.toString().trim());
                    }
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                draw(((ViewGroup) view).getChildAt(i), graphics, texts);
            }
        }
    }

    /**
     * Whether the view, a class of the app or a library, draws on its canvas itself.
     */
    public boolean paints(View view) {
        for (Class<?> type = view.getClass(); !type.getName().startsWith("android."); type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().matches("onDraw|dispatchDraw|draw") && method.getParameterCount() == 1
                        && method.getParameterTypes()[0] == Canvas.class) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The texts that the view (with its children) draws on a canvas.
     */
    public List<ShadowCanvas.TextHistoryEvent> drawnText(View view) {
        Canvas canvas = new Canvas();
        view.draw(canvas);
        List<ShadowCanvas.TextHistoryEvent> drawn = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            drawn.add(shadowOf(canvas).getDrawnTextEvent(i));
        }
        return drawn;
    }

    /**
     * Draws the text from its baseline's left end, Chinese in Droid Sans Fallback, and gives its width; without
     * graphics it only measures.
     */
    public float drawString(Graphics2D graphics, String text, float x, float y, float size) throws Exception {
        Font latin = new Font(Font.SANS_SERIF, Font.PLAIN, (int) size);
        Font chinese = font().deriveFont(size);
        float start = x;
        for (char c : text.toCharArray()) {
            Font face = latin.canDisplay(c) ? latin : chinese;
            if (graphics != null) {
                graphics.setFont(face);
                graphics.drawString(String.valueOf(c), x, y);
            }
            x += measure.getFontMetrics(face).charWidth(c);
        }
        return x - start;
    }

    public Color color(Drawable drawable) {
        if (drawable instanceof DrawableContainer) {
            drawable = drawable.getCurrent(); // a selector's state drawn as it stands
        }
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
