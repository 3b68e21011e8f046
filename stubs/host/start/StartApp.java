/*
 * Start-up runner: Robolectric plays the Android host here. It starts the backend replacement, then
 * the app as Android would (AsApp, then MainActivity), lets the first screen settle, prints the
 * texts on it and saves a picture of it to target/start.png. Run by the README's start command.
 * Robolectric's native graphics are not built for every machine (Linux on Arm lacks them), so the
 * picture comes from a plain stand-in renderer: each view's laid-out box, colour and text, drawn
 * with Java2D.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.dorlarix.android.R;
import com.dorlarix.android.ui.activity.MainActivity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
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
        BufferedImage image = new BufferedImage(1080, 1920, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1080, 1920);
        paint(g, root, 0, 0);
        ImageIO.write(image, "png", new File("target/start.png"));
        System.out.println("Picture: target/start.png");
    }

    /**
     * This renderer draws less than Android's View.draw. It fills only ColorDrawable backgrounds,
     * frames edit fields and buttons in grey, and writes one unwrapped line per TextView, centred
     * vertically. Android would also render other drawables, images, wrapping and gravity, so the
     * picture shows layout and text rather than the exact look.
     */
    private static void paint(Graphics2D g, View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) return;
        x += view.getLeft();
        y += view.getTop();
        if (view.getBackground() instanceof ColorDrawable) {
            g.setColor(new Color(((ColorDrawable) view.getBackground()).getColor(), true));
            g.fillRect(x, y, view.getWidth(), view.getHeight());
        }
        if (view instanceof EditText || view instanceof CompoundButton || view instanceof Button) {
            g.setColor(Color.GRAY);
            g.drawRect(x, y, view.getWidth() - 1, view.getHeight() - 1);
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            boolean hint = text.getText().length() == 0;
            CharSequence shown = hint ? text.getHint() : text.getText();
            if (shown != null) {
                g.setColor(new Color(hint ? text.getCurrentHintTextColor() : text.getCurrentTextColor(), true));
                g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.round(text.getTextSize())));
                int left = x + text.getCompoundPaddingLeft();
                g.drawString(shown.toString(), left, y + (view.getHeight() + g.getFontMetrics().getAscent()) / 2 - 2);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                paint(g, ((ViewGroup) view).getChildAt(i), x - view.getScrollX(), y - view.getScrollY());
            }
        }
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
