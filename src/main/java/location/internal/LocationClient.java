package location.internal;

import android.content.Context;

import api.ApiClient;
import api.ApiKey;
import api.ApiKeyHolder;
import api.ApiOptions;
import api.ApiSettings;
import builders.ClientBuilder;

public final class LocationClient extends ApiClient {

    public static final ApiKeyHolder API;
    static {
	ApiKey apiKey = new ApiKey();
	// Built once when the class loads and shared by every client.
	API = new ApiKeyHolder("LocationServices.API", new ClientBuilder(6), apiKey);
    }

    public LocationClient(Context context, ApiKeyHolder apiKeyHolder, ApiOptions options, ApiSettings settings) {
	super(context, apiKeyHolder, options, settings);
    }
}
