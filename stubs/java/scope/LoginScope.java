// Stand-in for the LINE SDK's login scopes (the LINE SDK is not served by the registries).
package scope;

public final class LoginScope {
    public static final LoginScope PROFILE = new LoginScope("profile");

    private final String code;

    private LoginScope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
