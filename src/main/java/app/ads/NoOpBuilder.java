/*
 * OptionsBuilder with no members of its own.
 */
package app.ads;

public final class NoOpBuilder implements OptionsBuilder {
}
