/*
 * Builds Android Uris from a base Uri plus path segments and query parameters. appendPaths and
 * appendQueryParams return a Builder for chaining, the build methods finish it into a Uri, and
 * toMap turns alternating key and value strings into an ordered parameter map.
 */
package app.util4;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class UriUtils {
    public static Uri buildUri(Uri fromUri, String... paths){
        return UriUtils.appendPaths( fromUri, paths ).build();
    }

    public static Uri buildUriFromString(String baseUri, Map<String, String> queryParamMap){
        return UriUtils.addQueryParams( Uri.parse( baseUri ), queryParamMap );
    }

    /**
     * appendEncodedPath does not escape anything, so each segment must already be percent-encoded.
     */
    public static Uri.Builder appendPaths(Uri fromUri, String... paths){
        Uri.Builder uriBuilder = fromUri.buildUpon();
        //@formatter:off
        for ( String path : paths )
            uriBuilder.appendEncodedPath( path );
        return uriBuilder;
    }

    public static Map<String, String> toMap(String... params){
        if ( params.length % 2 != 0 )
            throw new IllegalArgumentException( "Odd number of key and Value" );

        // LinkedHashMap keeps insertion order, so toMap("a","1","b","2") gives the query a=1&b=2;
        // a repeated key keeps its later value.
        final Map<String, String> out = new LinkedHashMap<>();
        for ( int lcv = 0; lcv < params.length; lcv += 2 )
            out.put( params[ lcv ], params[ lcv + 1 ] );
        //@formatter:on

        return out;
    }

    public static Uri addQueryParams(Uri fromUri, Map<String, String> queryParamMap){
        return UriUtils.appendQueryParams( UriUtils.appendPaths( fromUri ), queryParamMap )
            .build();
    }

    public static Uri.Builder appendQueryParams(Uri.Builder fromUri,
        Map<String, String> queryParamMap){
        for ( Map.Entry<String, String> entry : queryParamMap.entrySet() )
            fromUri.appendQueryParameter( entry.getKey(), entry.getValue() );
        return fromUri;
    }
}
