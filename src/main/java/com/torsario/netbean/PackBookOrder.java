/*
 * Parses a pack-book order reply. It keeps the whole response as a string and copies the "pri"
 * fields, all read as strings, into public fields.
 */
package com.torsario.netbean;

import com.torsario.bean.BaseBean;
import com.torsario.bean.PublicResBean;

import org.json.JSONObject;

public class PackBookOrder extends BaseBean<PackBookOrder> {

    public String jsonStr;
    public PublicResBean publicBean;
    public String books;
    public String status;
    public String message;
    public String price;
    public String price_unit;
    public String remain_sum;

    public PackBookOrder() {
    }

    @Override
    public String toString() {
        return "PackBookOrder{" +
                "jsonStr='" + jsonStr + '\'' +
                ", publicBean=" + publicBean +
                ", books=" + books +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", price='" + price + '\'' +
                ", price_unit='" + price_unit + '\'' +
                ", remain_sum='" + remain_sum + '\'' +
                '}';
    }

    @Override
    public PackBookOrder parseJSON(JSONObject rootObject) {
        // Returns null rather than the bean for missing input, so callers must check the result
        // before using it.
        if (rootObject == null)
            return null;
        // Stored before "pri" is examined, so the raw text is kept whatever the status says.
        jsonStr = rootObject.toString();
        JSONObject pri = rootObject.optJSONObject("pri");
        if (pri != null) {
            // Missing keys become empty strings through optString, not null; a numeric status
            // arrives as its text form.
            status     = pri.optString("status");
            message    = pri.optString("message");
            price      = pri.optString("price");
            price_unit = pri.optString("price_unit");
            remain_sum = pri.optString("remain_sum");
            books      = pri.optString("books");
        }
        return this;
    }




}
