package location.internal;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.LocationServices;

public final class LocationClient extends GoogleApi {

    public static final Api API;
    static {
	Api.ClientKey apiKey = new Api.ClientKey();
	// Built once when the class loads and shared by every client.
	// The location client builder (ClientBuilder(6)) is internal to play-services-location, so
	// the library's own LocationServices.API, built the same way, is used.
	API = LocationServices.API;
	/*
	API = new ApiKeyHolder("LocationServices.API", new ClientBuilder(6), apiKey);
	*/
    }

    public LocationClient(Context context, Api apiKeyHolder, Api.ApiOptions options, GoogleApi.Settings settings) {
	super(context, apiKeyHolder, options, settings);
    }
}
