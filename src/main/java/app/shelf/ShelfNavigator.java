package app.shelf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tormedex.event.EventBusUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util.AppPreferences;

/**
 * The shelf's first-run guide: it points once at the cover of the book that the app handed out at
 * its start (the one LogoPresenter keeps under "dz.sp.sb.open.bid"). Each guide goes to the shelf
 * page as an event (its code, the page's name, the cover's place on screen); the flag is up while
 * the guide waits for the book to be opened.
 */
public class ShelfNavigator {
    private static final String GUIDE_SHOWN = "dz.sp.shelf.guide.shown";

    private final Context context;
    private final AtomicBoolean guideFlag = new AtomicBoolean(false);

    public ShelfNavigator(Context context) {
        this.context = context;
    }

    public String getGuideBookId() {
        // Read again on every call, so a book id saved later is picked up; an empty id means no
        // guide.
        return AppPreferences.initWithContext(context).getStringNoDefault("dz.sp.sb.open.bid");
    }

    public AtomicBoolean getGuideFlag() {
        return guideFlag;
    }

    /** Points at the guide book's cover, once; with no cover on screen there is nothing to show. */
    public void showGuideTarget(ImageView target, int code, String page) {
        AppPreferences preferences = AppPreferences.initWithContext(context);
        // With no cover, no guide book, or a guide already shown, the method returns before
        // anything is stored, so a later call can still show the guide.
        if (target == null || TextUtils.isEmpty(getGuideBookId()) || preferences.getBooleanDefaultFalse(GUIDE_SHOWN)) {
            return;
        }
        // Marked as shown before the event is sent, so the guide appears at most once while this
        // preference lasts, even if nothing receives the event.
        preferences.putBooleanValue(GUIDE_SHOWN, true);
        // Raised so that the next opening of this book goes through showOpenBookGuide.
        guideFlag.set(true);
        Rect place = new Rect();
        // Screen coordinates of the cover's visible part, which the page receives under "target".
        target.getGlobalVisibleRect(place);
        Bundle bundle = new Bundle();
        bundle.putParcelable("target", place);
        bundle.putString("bookId", getGuideBookId());
        EventBusUtils.sendMessage(code, page, bundle);
    }

    /** Tells the shelf page that the guide can't load its book without a network. */
    public void showNoNetGuide(int code, String page) {
        // Sends a null bundle: the page gets only the code.
        EventBusUtils.sendMessage(code, page, null);
    }

    /**
     * While the guide waits, opening the guide book goes through it: the page gets the book to
     * open and true comes back; otherwise false, and the caller opens the book itself.
     */
    public boolean showOpenBookGuide(ImageView cover, int code, String page, Bundle bundle, String bookId) {
        // Both the flag and a matching book id are needed; opening any other book leaves the flag
        // up.
        if (!guideFlag.get() || !TextUtils.equals(bookId, getGuideBookId())) {
            return false;
        }
        // Lowered before the send, so one guide covers exactly one opening.
        guideFlag.set(false);
        EventBusUtils.sendMessage(code, page, bundle);
        return true;
    }
}
