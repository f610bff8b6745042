package app.presenter;

/**
 * Empty base type presenters may extend; it adds no behavior.
 */
public abstract class BasePresenter {
}
