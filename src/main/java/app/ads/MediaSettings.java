/*
 * Abstract settings exposing enabled, hidden and label values.
 */
package app.ads;

public abstract class MediaSettings {
    public static MediaSettingsBase create() {
        // New builders start disabled and hidden; the label is left unset here.
        MediaSettingsBuilder mediaSettingsBuilder = new MediaSettingsBuilder();
        mediaSettingsBuilder.setEnabled(false);
        mediaSettingsBuilder.setHidden(true);
        return mediaSettingsBuilder;
    }

    public abstract boolean isEnabled();

    public abstract boolean isHidden();

    public abstract String getLabel();
}
