/*
 * Callback set that follows fragment lifecycle steps: creation and view inflation, then start,
 * resume, pause, stop and destruction. It also has hooks for low memory and for saving state.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LifecycleCallbacks {
  void onCreate(Bundle savedState);
  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState);
  void onInflate(Activity activity, Bundle attrs, Bundle savedState);
  void onStart();
  void onResume();
  void onPause();
  void onStop();
  void onDestroyView();
  void onDestroy();
  void onLowMemory();
  void onSaveInstanceState(Bundle outState);
}
