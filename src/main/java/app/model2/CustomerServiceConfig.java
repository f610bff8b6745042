/*
 * Holds customer-service contact and support settings, and fills them from a JSON object.
 */
package app.model2;

import org.json.JSONObject;

public class CustomerServiceConfig{
    public String sobotId;
    public int showDetail = 1;
    public String contactPhonePrefix = "客服电话:";
    public String contactPhone = "";

    public String facebookId;
    public String url;
    public String autoOrderChapter;
    public String feedbackQuestion;

    /**
     * Every field is overwritten: a missing key gives 0 or "", which replaces the declared
     * defaults of 1 and the phone prefix. Only autoOrderChapter falls back to "1" and
     * feedbackQuestion to "".
     */
    public void parseFromJson(JSONObject jsonObject){
        showDetail = jsonObject.optInt("showdetail");
        contactPhonePrefix = jsonObject.optString("contact_phoneqz");
        contactPhone = jsonObject.optString("contact_phone");
        facebookId = jsonObject.optString("facebook_id");
        url = jsonObject.optString("url");
        sobotId = jsonObject.optString("sobot");
        autoOrderChapter = jsonObject.optString("auto_order_chapter","1");
        feedbackQuestion = jsonObject.optString("feedback_question","");
    }
}
