// Part of the book server stand-in (see BookServer): the data files it answers from, read once.
package server;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Data {

    final Map<String, JSONObject> books = new LinkedHashMap<>();
    final JSONObject store;
    final JSONObject ranks;
    final JSONObject categories;
    final JSONObject search;
    final JSONObject products;
    final JSONObject coupons;
    /** The ad units of each place (ads.json), as the start-up data hands them to the app. */
    final JSONObject ads;
    /** What the shelf's update (231) brings: its notices, recharge cell and activity (shelf.json). */
    final JSONObject shelf;

    Data(File dir) throws IOException {
        try {
            JSONArray list = new JSONObject(BookServer.read(new File(dir, "books.json"))).getJSONArray("books");
            for (int i = 0; i < list.length(); i++) {
                JSONObject book = list.getJSONObject(i);
                books.put(book.getString("book_id"), book);
            }
            store = load(dir, "store.json");
            ranks = load(dir, "ranks.json");
            categories = load(dir, "categories.json");
            search = load(dir, "search.json");
            products = load(dir, "products.json");
            coupons = load(dir, "coupons.json");
            ads = load(dir, "ads.json");
            shelf = load(dir, "shelf.json");
        } catch (JSONException e) {
            throw new IOException("bad data file in " + dir, e);
        }
    }

    private static JSONObject load(File dir, String name) throws IOException, JSONException {
        return new JSONObject(BookServer.read(new File(dir, name)));
    }

    JSONObject book(String id) {
        return id == null ? null : books.get(id);
    }
}
