/*
 * Holds the settings a client connects with: account, requested scopes, per-API options, popup
 * view and gravity, package and class names, sign-in options and a mutable session id. Builder
 * gathers the account, package name, class name and scopes. Its build method passes fixed defaults
 * for everything else to the constructor, which turns nulls into empty collections or defaults.
 */
package app.sdk.internal;

import android.accounts.Account;
import android.view.View;

import app.collection.CompactSet;
import app.signin.SignInConfig;
import app.util.ValueChecks;
import com.google.android.gms.common.api.Api;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ClientSettings {
	public static final class Builder {
	    public Account account;
	    public String packageName;
	    public CompactSet scopes;
	    public String realClassName;
	    public final SignInConfig authOptions = SignInConfig.DEFAULT;

	    public final Builder setRealClientClassName(String cName) {
	      realClassName = cName;
	      return this;
	    }
	    
	    /**
	     * The scope set is created on first use, so a builder that never receives scopes passes
	     * null, and the settings end up with an empty set.
	     */
	    public final Builder addScopes(Collection scopeCollection) {
	      if (scopes == null)
	        scopes = new CompactSet();
	      scopes.addAll(scopeCollection);
	      return this;
	    }
	    
	    public final Builder setAccount(Account account) {
	      this.account = account;
	      return this;
	    }
	    
	    public Builder setClientPackageName(String pkgName) {
	      packageName = pkgName;
	      return this;
	    }
	    
	    public ClientSettings build() {
	      // No options map, gravity 0 and no view are passed, and authOptions is always
	      // SignInConfig.DEFAULT.
	      return new ClientSettings(account, scopes, null, 0, null, packageName, realClassName, authOptions, false);
	    }
	  }
	
	public final Account account;
  public final View view;
  public final int gravityForPopups;
  public final Map apiOptions;
  public final Set allScopes;
  public final Set scopes;
  public final String realClientClassName;
  /**
   * sessionId is the only field that can change after construction, through setSessionId.
   */
  public Integer sessionId;
  public final String clientPackageName;
  public final SignInConfig authOptions;
    
  public ClientSettings(Account account, Set scopes, Map apiOptions, int gravityForPopups, View view, String clientPackageName, String realClientClassName, SignInConfig options, boolean flag)
  {
    this.account = account;
    // unmodifiableSet is a read-only view, so later changes to the passed set, such as a builder's
    // CompactSet, still show through scopes.
    this.scopes =  scopes == null ? Collections.emptySet() : Collections.unmodifiableSet(scopes);
    if (apiOptions == null) {
      apiOptions = Collections.emptyMap();
    }
    this.apiOptions = apiOptions;
    this.view = view;
    this.gravityForPopups = gravityForPopups;
    this.realClientClassName = realClientClassName;
    this.clientPackageName = clientPackageName;

    authOptions = (options == null ? SignInConfig.DEFAULT : options);
    

    // allScopes is built from its own HashSet copy, so it does not follow later changes to the
    // passed set.
    HashSet scopeSet = new HashSet(this.scopes);
    Iterator iterator = apiOptions.values().iterator();
    if (iterator.hasNext())
    {
      // fails on any API option entry
      ValueChecks.check(iterator.next());
      throw null;
    }
    allScopes = Collections.unmodifiableSet(scopeSet);
  }
  
  public Set getScopesForApi(Api api) {
    ValueChecks.check(apiOptions.get(api));
    return scopes;
  }
  
  public Account getAccountOrDefault() {
    // Instead of null, callers get a placeholder account of type com.google when none was set.
    return account != null ? account : new Account("<<default account>>", "com.google");
  }
  
  public String getClientPackageName() {
    return clientPackageName;
  }
  
  public Set getScopes() {
    return scopes;
  }
  
  public final String getRealClientClassName()
  {
    return realClientClassName;
  }
  
  public final SignInConfig getAuthOptions()
  {
    return authOptions;
  }
  
  public final Integer getSessionId()
  {
    return sessionId;
  }
  
  public Set getAllScopes() {
    return allScopes;
  }
  
  public final void setSessionId(Integer sessionId)
  {
	  this.sessionId = sessionId;
  }
  
  public String getAccountName()
  {
    return account != null ? account.name : null;
  }
  
  public Account getAccount()
  {
    return account;
  }
  
}
