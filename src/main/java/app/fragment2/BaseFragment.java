/*
 * Empty abstract base class with no members.
 */
package app.fragment2;

public abstract class BaseFragment {
}
