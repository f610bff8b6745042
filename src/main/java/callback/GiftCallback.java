package callback;

/**
 * What a gift offer (app.ui.ActivityHelper.bind) reports back to the screen that bound it;
 * ReaderTopBusinessView binds one that needs no answer.
 */
public interface GiftCallback {
}
