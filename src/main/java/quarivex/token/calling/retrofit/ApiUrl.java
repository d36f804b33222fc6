/*
 * Holds the server base address and the token-info path that Retrofit resolves against it.
 */
package quarivex.token.calling.retrofit;

import quarivex.token.calling.common.Constants;

public class ApiUrl {
    public static final String BASE_URL = Constants.getServerUrl();
    public static final String GET_TOKEN_INFO = "api/getTokenInfo";
}
