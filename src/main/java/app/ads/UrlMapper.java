package app.ads;

import java.util.Map;

/**
 * Builds a URL from the parameters of an AdSink and hands it to the loader.
 **/
public final class UrlMapper implements AdNotifier {

    public final UrlPinger loader;
    public final UrlBuilder parser;
    public final ParamFilter filter;

    public UrlMapper(UrlPinger loader, UrlBuilder parser, ParamFilter filter) {
        this.loader = loader;
        this.parser = parser;
        this.filter = filter;
    }

    @Override
    public final void store(AdSink sink) {
        loader.ping(load(sink));
    }

    @Override
    public final String load(AdSink sink) {
        // The filter edits the map in place before the URL is built, so the params it removes
        // never reach the URL.
        UrlBuilder parser = this.parser;
        Map map = sink.toMap();
        filter.apply(map);
        return parser.build(map);
    }

}
