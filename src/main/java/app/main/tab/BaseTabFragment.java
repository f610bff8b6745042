package app.main.tab;

/**
 * Base of the fragments that fill a tab of the main page.
 */
public abstract class BaseTabFragment extends BaseFragment {
    /**
     * Runs when the tab that is shown is tapped again.
     */
    public void onRefreshFragment() {
    }
}
