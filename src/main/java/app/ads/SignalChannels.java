/*
 * Declares an interface exposing a primary port and a secondary port through two getters.
 */
package app.ads;

public interface SignalChannels {
   PrimaryPort getPrimaryPort();

   SecondaryPort getSecondaryPort();
}
