/*
 * Empty abstract base; its constructor only calls super.
 */
package app.signin;

public abstract class SignInHubBase {
    
    public SignInHubBase() {
        super();
    }
}
