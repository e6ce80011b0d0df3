package com.sybemex.jiffy;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.sybemex.jiffy.synchronization.GcmTokenManager;

/**
 * Service that is started when we need to refresh the token
 * required for receiving Push messages
 */
public class RefreshGCMTokenService extends InstanceIDListenerService
{

    @Override
    public void onTokenRefresh()
    {
        super.onTokenRefresh();
        // Token handling lives in GcmTokenManager. This service only forwards the refresh signal.
        GcmTokenManager.getInstance(this).refreshToken();
    }
}
