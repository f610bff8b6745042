/*
 * Empty abstract base type with no members or behavior of its own.
 */
package app.ads;

public abstract class ConfigBase {}
