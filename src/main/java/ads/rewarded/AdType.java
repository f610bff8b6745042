/*
 * Describes a kind of ad by a type string and an integer code.
 */
package ads.rewarded;

public interface AdType {

    String getType();

    int getCode();
}
