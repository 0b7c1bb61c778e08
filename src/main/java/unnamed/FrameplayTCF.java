/*
 * Watches the app's default shared preferences and forwards consent values to one callback.
 * registerListeners must run first: it stores the callback and the preferences, then attaches a
 * change listener. CheckForExistingConsent reports the stored consent string once, and unregister
 * detaches the listener. All state is static and shared by these methods.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class FrameplayTCF
{
    private static PreferencesChangeListener _preferencesChangeListener;
    private static final String _consentStringKey = "IABTCF_TCString";
    private static SharedPreferences _sharedPreferences;
    private static SharedPreferences.OnSharedPreferenceChangeListener _listener;
    public static void registerListeners(Context context, PreferencesChangeListener preferencesChangeListener)
    {
        _preferencesChangeListener = preferencesChangeListener;
        _sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Only a non-empty result is forwarded. The CMP-present flag becomes "true" or "false", so
        // it is always forwarded, while an empty or missing consent string is dropped.
        _listener = (sharedPreferences, key) -> {
            String result = "";

            // On newer Android a preferences clear reports a null key, which reaches nothing.
            if (key == null)
                return;

            switch (key)
            {
                case _consentStringKey:
                    result = sharedPreferences.getString(key, "");
                    break;

                case "IABConsent_CMPPresent":
                    result = Boolean.toString(sharedPreferences.getBoolean(key, false));
                    break;

                default: break;
            }

            if (!result.isEmpty())
                _preferencesChangeListener.onPreferencesChanged(result);
        };

        _sharedPreferences.registerOnSharedPreferenceChangeListener(_listener);
    }

    public static void CheckForExistingConsent()
    {
        // Does nothing before registration. Unlike the change listener, it forwards the consent
        // string even when it is empty.
        if (_sharedPreferences != null && _preferencesChangeListener != null)
        {
            String existingConsentString = _sharedPreferences.getString(_consentStringKey, "");
            _preferencesChangeListener.onPreferencesChanged(existingConsentString);
        }
    }

    public static void unregister()
    {
        // Must follow registerListeners, which sets _sharedPreferences.
        _sharedPreferences.unregisterOnSharedPreferenceChangeListener(_listener);
    }

    public interface PreferencesChangeListener
    {
        void onPreferencesChanged(String consentString);
    }
}
