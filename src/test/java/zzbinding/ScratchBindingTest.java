package zzbinding;

import static org.junit.Assert.*;
import android.view.LayoutInflater;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScratchBindingTest {
    @Test
    public void about() {
        android.content.Context c = new android.view.ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat);
        View v = LayoutInflater.from(c).inflate(com.sybemex.jiffy.R.layout.activity_about, null);
        app.binding.AboutBinding b = new app.binding.AboutBinding(v);
        assertNotNull(b.toolbar);
        assertNotNull(b.endView);
        assertSame(b, androidx.databinding.DataBindingUtil.getBinding(v));
        assertTrue(b.hasPendingBindings());
        b.executePendingBindings();
        assertFalse(b.t());
        app.binding.ProjectItemBinding p = new app.binding.ProjectItemBinding(LayoutInflater.from(c).inflate(com.sybemex.jiffy.R.layout.project_toast, null));
        System.out.println("OK " + b.toolbar + " " + p);
    }
}
