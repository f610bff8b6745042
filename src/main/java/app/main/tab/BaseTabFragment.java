package app.main.tab;

/**
 * Base of the fragments that fill a tab of the main page.
 */
public abstract class BaseTabFragment extends BaseFragment {
}
