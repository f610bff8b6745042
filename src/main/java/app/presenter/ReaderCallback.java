package app.presenter;

/**
 * What the local file lists ask of the screen that holds them: open a folder or a file, reload,
 * refresh, or show that there is nothing.
 */
public interface ReaderCallback {

    void openPath(String path);

    void refreshView();

    void loadData();

    void showEmptyView();
}
