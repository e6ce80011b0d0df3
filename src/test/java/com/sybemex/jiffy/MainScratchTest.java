package com.sybemex.jiffy;

import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScratchTest {
    @Test
    public void layout() throws Exception {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        a.setTheme(R.style.Theme_Jiffy);
        a.setContentView(R.layout.activity_main_with_navigation_new);
        NavHostFragment f = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.mainContent);
        BottomNavigationView b = a.findViewById(R.id.bottomNavigation);
        NavigationUI.setupWithNavController(b, f.getNavController());
        Robolectric.buildActivity(AppCompatActivity.class); 
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DEST " + f.getNavController().getCurrentDestination());
        b.setSelectedItemId(R.id.summary);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DEST " + f.getNavController().getCurrentDestination() + " checked=" + b.getSelectedItemId() + " summary=" + R.id.summary);
        StartApp.print(a.getWindow().getDecorView(), "");
        System.setProperty("activity", "androidx.appcompat.app.AppCompatActivity");
        new StartApp().start();
    }
}
