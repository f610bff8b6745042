package app.presenter;

/**
 * The category grid's presenter: shows categories from a cached answer, or asks the server.
 */
public interface MainTypeGridPresenter {

    /** Shows the categories of a cached answer; an empty one does nothing. */
    void loadMainType(String json);

    /** Parses json when given, else asks the server, and shows the result. */
    void requestMainType(String json);
}
