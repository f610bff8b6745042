/*
 * Callback contract for the outcome of an ad request: loaded, failed, clicked or error. The error
 * case also carries an integer code.
 */
package app.ads;

public interface ResultCallback {
   void notifyLoaded(AdRequest request, AdResponse response, boolean flag);

   void notifyFailed(AdRequest request, AdResponse response, boolean flag);

   void notifyClicked(AdRequest request, AdResponse response, boolean flag);

   void notifyError(AdRequest request, AdResponse response, boolean flag, int code);
}
