package com.sybemex.jiffy;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.work.Data;

public final class MigrateToRoomWorker extends Worker {

  /**
   * @param context   The application {@link Context}
   * @param params    Parameters to setup the internal state of this worker
   */
  public MigrateToRoomWorker(Context context,
      WorkerParameters params) {
    super(context, params);
  }

  @Override
  public final Result doWork() {
    return Result.success(Data.EMPTY);
  }

}
