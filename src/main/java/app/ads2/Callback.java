package app.ads2;

/**
 * Both outcomes default to no-ops, so subclasses handle only the ones they need.
 */
public abstract class Callback {
    public void onSuccess(Object ad) {
    }

    public void onFailure(ResponseError error) {
    }
}
