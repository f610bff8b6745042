/*
 * Interface for any object that can return its stored ad response.
 */
package app.ads;

public interface AdResponseHolder {
    com.google.android.gms.internal.ads.ll_2 getAdResponse();
}
