/*
 * Collects URLs for an ad owner, starting with the URL given at construction.
 */
package app.ads;

import java.util.ArrayList;

public final class UrlCollector {
    public final ArrayList urls = new ArrayList();
    public final AdOwner owner;

    public UrlCollector(AdOwner adOwner, String str) {
        this.urls.add(str);
        this.owner = adOwner;
    }

    public final void addUrl(String str) {
        this.urls.add(str);
    }

    public final ArrayList getUrls() {
        // Returns the live list, so changes the caller makes show up in this collector.
        return this.urls;
    }

    public final AdOwner getOwner() {
        return this.owner;
    }

}
