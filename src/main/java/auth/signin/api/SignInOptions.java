/*
 * Holds fixed sign-in option values that callers read through getters. The only constructor is
 * private and is called once, from the static initializer, so DEFAULT_OPTIONS is the only instance
 * this class creates. That instance has both strings and both expiry values null and all four
 * flags false.
 */
package auth.signin.api;

public final class SignInOptions implements com.google.android.gms.common.api.Api.ApiOptions.HasOptions {
    /**
     * SignInClientBuilder uses this whenever the options passed to it are null.
     */
    public static final SignInOptions DEFAULT_OPTIONS;

    private final boolean forceCodeForRefreshToken;
    private final boolean offlineAccess;
    private final String serverClientId;
    private final boolean idTokenRequested;
    private final boolean hostedDomainRestricted;
    private final String accountName;
    /**
     * Both expiry values are boxed Long, so null is allowed and is distinct from 0.
     */
    private final Long tokenExpiry;
    private final Long sessionExpiry;

    static {
        // The builder carries no state; the defaults leave every option unset.
        new Builder();
        DEFAULT_OPTIONS = new SignInOptions(false, false, null, false, null, false, null, null);
    }

    /**
     * The argument order differs from the field order: accountName comes fifth, before the
     * hosted-domain flag, and the two expiry values come last.
     */
    private SignInOptions(final boolean forceCodeForRefreshToken, final boolean offLine, final String serverClientId, final boolean idToken, final String accountName, final boolean domain, final Long tokenExpiry, final Long sessionExpiry){
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.offlineAccess = offLine;
        this.serverClientId = serverClientId;
        this.idTokenRequested = idToken;
        this.hostedDomainRestricted = domain;
        this.accountName = accountName;
        this.tokenExpiry = tokenExpiry;
        this.sessionExpiry = sessionExpiry;
    }

    public final String getAccountName() {
        return accountName;
    }

    public final Long getTokenExpiry() {
        return tokenExpiry;
    }

    public final Long getSessionExpiry() {
        return sessionExpiry;
    }

    public final String getServerClientId() {
        return serverClientId;
    }

    public final boolean getForceCodeForRefreshToken() {
        return forceCodeForRefreshToken;
    }

    public final boolean getOfflineAccess() {
        return offlineAccess;
    }

    public final boolean getIdTokenRequested() {
        return idTokenRequested;
    }

    public final boolean getHostedDomainRestricted() {
        return hostedDomainRestricted;
    }

    /**
     * Has no fields or setters, so it cannot set any option.
     */
    public static final class Builder {
        public Builder(){ }
    }
}
