/*
 * Start-up runner: Robolectric plays the Android host here. It starts the backend replacement, then
 * the app as Android would (AsApp, then MainActivity), lets the first screen settle, prints the
 * texts on it and saves a picture of it to target/start.png. Run by the README's start command.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.dorlarix.android.R;
import com.dorlarix.android.ui.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 15000;
        Fragment shown;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shown = activity.getFragmentManager().findFragmentById(R.id.content_frame);
        } while ((shown == null || "SplashFragment".equals(shown.getTag())) && System.currentTimeMillis() < end);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + (shown == null ? "none" : shown.getTag()));
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
