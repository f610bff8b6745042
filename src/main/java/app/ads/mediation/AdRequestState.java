/*
 * Read-only view of request targeting: gender, birthday, keywords, test and family flags, and the
 * child-directed treatment tag.
 */
package app.ads.mediation;

import java.util.Date;
import java.util.Set;

public interface AdRequestState {

    int getGender();

    Date getBirthday();

    Set getKeywords();

    boolean isTesting();

    boolean isDesignedForFamilies();

    int getTagForChildDirectedTreatment();
}
