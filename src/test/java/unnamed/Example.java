package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for the game engine's script that hosts the plug-in, on Robolectric; run it with:
 * mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
    @Test
    public void run()
    {
        Context context = RuntimeEnvironment.getApplication();
        FrameplayTCF.registerListeners(context, value -> System.out.println("callback got: " + value));

        // Writes as a consent platform would.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("IABTCF_TCString", "example-consent-string").commit();
        editor.putBoolean("IABConsent_CMPPresent", true).commit();

        FrameplayTCF.CheckForExistingConsent();
        FrameplayTCF.unregister();
        editor.putString("IABTCF_TCString", "written after unregister").commit();
    }
}
