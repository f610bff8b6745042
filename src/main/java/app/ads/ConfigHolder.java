/*
 * Keeps a single AdConfig, created when the class loads and returned by getInstance.
 */
package app.ads;

public abstract class ConfigHolder {

  public static final AdConfig instance = new AdConfig();

  public static AdConfig getInstance() { return instance; }
}
