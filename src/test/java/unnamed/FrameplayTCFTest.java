/*
 * Checks which preference writes FrameplayTCF passes to its callback: the consent string, the
 * CMP-present flag as text, the stored or empty string on an explicit check, and nothing after
 * unregistering. Each test registers a collecting callback first, then commits edits and compares
 * the collected values in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameplayTCFTest
{
    private final List<String> received = new ArrayList<>();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void register()
    {
        FrameplayTCF.registerListeners(RuntimeEnvironment.getApplication(), received::add);
    }

    @Test
    public void forwardsConsentStringAndCmpPresentOnly()
    {
        preferences.edit().putString("IABTCF_TCString", "consent").commit();
        preferences.edit().putBoolean("IABConsent_CMPPresent", false).commit();
        preferences.edit().putString("other", "x").remove("IABTCF_TCString").commit();
        preferences.edit().clear().commit();
        // The unrelated key, the removal in the same commit, and clear() must add nothing.
        assertEquals(List.of("consent", "false"), received);
    }

    @Test
    public void checkForExistingConsentReportsStoredStringOrEmpty()
    {
        FrameplayTCF.CheckForExistingConsent();
        preferences.edit().putString("IABTCF_TCString", "stored").commit();
        FrameplayTCF.CheckForExistingConsent();
        // The first check finds no string and reports "", the commit forwards "stored", and the
        // second check reports it again.
        assertEquals(List.of("", "stored", "stored"), received);
    }

    @Test
    public void unregisterStopsForwarding()
    {
        FrameplayTCF.unregister();
        preferences.edit().putString("IABTCF_TCString", "late").commit();
        assertEquals(List.of(), received);
    }
}
