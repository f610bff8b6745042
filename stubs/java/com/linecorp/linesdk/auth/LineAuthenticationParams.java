// Stand-in for the LINE SDK (not served by the registries): what a login asks for.
package com.linecorp.linesdk.auth;

import java.util.ArrayList;
import java.util.List;

import scope.LoginScope;

public class LineAuthenticationParams {
    final List<LoginScope> scopes;

    LineAuthenticationParams(List<LoginScope> scopes) {
        this.scopes = scopes;
    }

    public static class Builder {
        private List<LoginScope> scopes = new ArrayList<>();

        public Builder scopes(List<LoginScope> scopes) {
            this.scopes = scopes;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(scopes);
        }
    }
}
