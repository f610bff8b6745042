/*
 * Interface that exposes three untyped maps: parameters, events and options.
 */
package app.ads;

import java.util.Map;

public interface AdParamsSource {
    Map getParams();
    Map getEvents();
    Map getOptions();
}
