package com.sybemex.jiffy.wear;

import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;

/** Logs whether the current time entry reached the data layer, under the service's trace tag. */
public class DataPutCallback implements ResultCallback<DataApi.DataItemResult> {
    private final MobileService service;

    public DataPutCallback(MobileService service) {
        this.service = service;
    }

    @Override
    public void onResult(DataApi.DataItemResult result) {
        Log.d("trace", service.getClass().getSimpleName() + " put " + result.getStatus().isSuccess()
                + (result.getDataItem() == null ? "" : " " + result.getDataItem().getUri()));
    }
}
