/*
 * Declares an empty abstract subclass of KeyBase with no added members.
 */
package crypto.dsa;

import asym.KeyBase;

public abstract class DsaBase extends KeyBase {
}
